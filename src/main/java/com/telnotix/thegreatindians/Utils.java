package com.telnotix.thegreatindians;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class Utils {
    private Activity activity;

    public Utils(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when the file is already in the private "imageDir" folder, where LongThread saves it.
     */
    public boolean isFileAvailable(String name) {
        return new File(activity.getDir("imageDir", Context.MODE_PRIVATE), name).exists();
    }

    /**
     * Ads need the network, so they are shown only while the active network is connected.
     */
    public static boolean showAdds(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
