// Stand-in for the ad SDK's banner view: no ad network is reachable, so it shows a plain "Ad" strip
// that the app can show or hide.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void showBanner() {
        setVisibility(VISIBLE);
    }

    public void hideBanner() {
        setVisibility(GONE);
    }
}
