/*
 * Shows one person's name, life info and description, all taken from the launching intent, at a
 * text size the user can adjust and that is kept in AM_PREFS. A share action sends the same text
 * plus an install link. When ads are enabled, a once-a-second timer counts how long the screen has
 * been open. onBackPressed uses that count to choose between a back-press interstitial and the
 * preloaded rewarded video, and a short description also shows a cover ad.
 */
package com.telnotix.thegreatindians;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.Cover;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.Timer;
import java.util.TimerTask;

public class DescriptionActivity extends Activity implements View.OnClickListener {
    private SeekBar simpleSeekBar;
    private SharedPreferences prefs;
    private Timer appTimer;

    StartAppAd rewardedVideo;
    /**
     * Overwritten with the description length in onCreate; the cover ad shows only when that
     * length is at most 299.
     */
    int descLength = 1000;
    /**
     * Share text, built as a line with the upper-cased name, a line with the life info, and the
     * description. Name "Abc" and title "x" give "\nABC : \nx : \n" followed by the description.
     */
    private String details = "";
    boolean isAddLoaded = false;
    /**
     * Seconds on screen. startTimer increments it on the UI thread, so onBackPressed reads it on
     * the same thread as the writes.
     */
    private int tCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // to hide title bar
        setContentView(R.layout.des_act);

        simpleSeekBar = findViewById(R.id.simpleseekbar); // initiate the Seek bar
        prefs = getApplicationContext().getSharedPreferences("AM_PREFS", Context.MODE_PRIVATE);

        ImageView changeTextSize = findViewById(R.id.changeFont);

        String lifeInfo = getIntent().getStringExtra("title");
        String name = getIntent().getStringExtra("name");
        details = details + "\n" + name.toUpperCase() + " : ";
        details = details + "\n" + lifeInfo + " : ";

        String description = getIntent().getStringExtra("desc");
        details = details + "\n" + description;

        descLength = description.length();

        TextView tv = findViewById(R.id.desc_name);
        tv.setText(name);

        TextView tvTitle = findViewById(R.id.desc_title);
        tvTitle.setText(lifeInfo);

        final TextView descTv = findViewById(R.id.name);
        // The default size is 16. setTextSize also writes the value back, moves the seek bar to it
        // and hides the bar, so the bar starts hidden.
        float size = prefs.getFloat("desc_text_size", 16);
        setTextSize(descTv, size);


        descTv.setText(description);

        changeTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(simpleSeekBar.getVisibility() == View.VISIBLE)
                    simpleSeekBar.setVisibility(View.GONE);
                else
                    simpleSeekBar.setVisibility(View.VISIBLE);
            }
        });

        simpleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Starts from the progress set by setTextSize above. The size is applied only when the
            // user lifts the finger, not while dragging.
            int progressChangedValue = simpleSeekBar.getProgress();

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                setTextSize(descTv, progressChangedValue);
            }
        });

        findViewById(R.id.share_fav).setOnClickListener(this);


        if(!Utils.showAdds(getApplicationContext())) {
            ((Banner) findViewById(R.id.desc_act_banner)).hideBanner();
            ((Cover) findViewById(R.id.desc_act_cover)).hideBanner();
        } else {
            startTimer();
            loadVideoAdd();
            ((Banner) findViewById(R.id.desc_act_banner)).showBanner();
            Cover cover = findViewById(R.id.desc_act_cover);
            if(descLength > 299)
            {
                cover.hideBanner();
            } else {
                cover.showBanner();
            }
        }
    }

    /**
     * Saves the size, at least 10 so the text stays readable, applies it in the TextView's default
     * unit (sp), moves the seek bar to it and closes the bar.
     */
    private void setTextSize(TextView descTv, float progressChangedValue) {
        // A drag to 4 stores and shows 10 and moves the bar to 10.
        progressChangedValue = Math.max(progressChangedValue, 10);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat("desc_text_size", progressChangedValue);
        edit.apply();

        descTv.setTextSize(progressChangedValue);

        simpleSeekBar.setProgress((int) progressChangedValue);
        simpleSeekBar.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // From 6 to 99 seconds the ad SDK's back-press interstitial runs. Above 100 the rewarded
        // video plays if it has loaded, and at exactly 100 nothing is shown. The back press then
        // always goes on to super.onBackPressed.
        if (tCount > 5 && tCount < 100) {
            StartAppAd.onBackPressed(this);
        } else if (tCount > 100 && isAddLoaded) {
            rewardedVideo.showAd();
        }

        tCount = 0;

        if (appTimer != null) {
            appTimer.cancel();
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (appTimer != null) {
            appTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_fav) {
            shareImage();
        }
    }

    private void startTimer() {
        // Daemon timer, cancelled in onBackPressed and onDestroy.
        appTimer = new Timer(true);
        // The first tick comes after one second and then every second. The counter is changed
        // inside runOnUiThread rather than on the timer thread.
        appTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tCount = tCount + 1;
                    }
                });
            }
        }, 1000, 1000);
    }

    private void loadVideoAdd() {
        rewardedVideo = new StartAppAd(this);
        rewardedVideo.setVideoListener(new VideoListener() {
            @Override public void onVideoCompleted() {
                finish();
            }
        });
        // isAddLoaded gates the video in onBackPressed. A failed load leaves it false, so the
        // video is simply skipped.
        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                isAddLoaded = true;
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });
    }

    private void shareImage() {
        String title = getResources().getString(R.string.app_name);
        String desc = "For More Information Please Install : https://play.google.com/store/apps/details?id=" + getPackageName();

        // The link goes on a copy, so details stays the same for the next share.
        String text = details + "\n\n" + desc;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, title));
    }
}
