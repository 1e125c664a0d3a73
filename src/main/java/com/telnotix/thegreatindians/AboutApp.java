/*
 * Shows the about screen with a fixed version string, and shows or hides its banner and cover ads
 * according to Utils.showAdds. When ads are on, a back press goes through StartAppAd first, then
 * the activity closes as usual.
 */
package com.telnotix.thegreatindians;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.Cover;
import com.startapp.sdk.adsbase.StartAppAd;

public class AboutApp extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // to hide title bar
        // requestWindowFeature must come before setContentView, because Android refuses window
        // features once content has been set.
        setContentView(R.layout.about_app);

        TextView tv = findViewById(R.id.app_version);
        tv.setText("0.0.2.9");

        if (!Utils.showAdds(getApplicationContext())) {
            ((Banner) findViewById(R.id.about_app_banner)).hideBanner();
            ((Cover) findViewById(R.id.about_app_cover)).hideBanner();
        } else {
            ((Banner) findViewById(R.id.about_app_banner)).showBanner();
            ((Cover) findViewById(R.id.about_app_cover)).showBanner();
        }
    }


    @Override
    public void onBackPressed() {
        if (Utils.showAdds(getApplicationContext())) {
            StartAppAd.onBackPressed(this);
        }

        super.onBackPressed();
    }

}
