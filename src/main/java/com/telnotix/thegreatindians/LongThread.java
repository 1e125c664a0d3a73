package com.telnotix.thegreatindians;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runnable that makes sure one file exists locally and reports the outcome to the handler, using
 * threadNo as the message code.
 */
public class LongThread implements Runnable{
	
	private Handler handler;
	private int threadNo;
	private String TAG = "AM_LongThread";
	private String fileName;
	private Activity activity;
	private Utils utils;

	public LongThread(){
		
	}

	public LongThread(int threadNo, String fileName, Handler handler, Activity activity){
		this.threadNo=threadNo;
		this.handler=handler;
		this.fileName = fileName;
		this.activity = activity;
		this.utils = new Utils(activity);
	}

	@Override
	public void run() {
		Log.i(TAG,"Starting Thread : "+(this.threadNo));
		//Long running job.. It can be file loading or api calling to load data or other heavy operations
		if(!utils.isFileAvailable(fileName)){
			boolean result = downloadFile(fileName);
			if(result)
				sendMessage(threadNo,"Thread Completed "+fileName);
			else
				sendMessage(threadNo,"Thread Failed "+fileName);
		}else{
			sendMessage(threadNo,"Thread Completed "+fileName);
		}
		Log.i(TAG,"Thread Completed "+ threadNo);
	}
	
	public void sendMessage(int threadNo, String message) {
		// obtainMessage puts threadNo in what and the text in obj, so the receiver tells jobs
		// apart by what.
		Message m = handler.obtainMessage(threadNo, message);
		m.sendToTarget();
	}

	/**
	 * Streams the response into a file named id inside the private "imageDir". Returns true once
	 * the whole response is saved; a transfer that fails leaves no file behind.
	 */
	private boolean downloadFile(String id){
		HttpURLConnection urlConnection = null;
		InputStream in = null;
		FileOutputStream fos = null;
		File dir = null;
		File mypath = null;

		try {
			final URL url = new URL(activity.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("FILES_URL", "https://drive.google.com/uc?id=1") + id);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setConnectTimeout(30000);
			urlConnection.setReadTimeout(30000);
			urlConnection.setInstanceFollowRedirects(true);

			in = urlConnection.getInputStream();
			if(in!=null){
				ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
				dir = cw.getDir("imageDir", Context.MODE_PRIVATE);

				mypath = new File(dir, id);
				fos = new FileOutputStream(mypath);

				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = in.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (mypath != null) {
				mypath.delete();
				mypath = null;
			}
		} finally {
			// Disconnect and both closes run whether the transfer finished or threw. A failed
			// close is only logged.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			try {
				if (in != null) {
					in.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				Log.e(TAG,"Error in when close the inputstream."+e);
			}
		}
		if(mypath !=null)
		{
			return true;
		}else{
			return false;
		}
	}
}
