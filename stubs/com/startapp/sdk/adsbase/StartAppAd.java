// Stand-in for the ad SDK's full-screen ads. No ad network is reachable here: every load reports
// onFailedToReceiveAd, and nothing is ever shown.
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd {

    public enum AdMode { REWARDED_VIDEO }

    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener videoListener) {
    }

    public void loadAd(AdMode adMode, AdEventListener listener) {
        listener.onFailedToReceiveAd(new Ad());
    }

    public boolean showAd() {
        return false;
    }

    public static void onBackPressed(Activity activity) {
    }
}
