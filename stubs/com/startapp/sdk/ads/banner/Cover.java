// Stand-in for the ad SDK's cover view: a larger ad placeholder, shown and hidden like Banner.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;

public class Cover extends Banner {

    public Cover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
