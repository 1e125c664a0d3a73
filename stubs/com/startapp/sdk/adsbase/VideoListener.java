// Stand-in for the ad SDK's rewarded video callback.
package com.startapp.sdk.adsbase;

public interface VideoListener {
    void onVideoCompleted();
}
