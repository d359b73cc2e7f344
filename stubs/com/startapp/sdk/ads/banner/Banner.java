// Stand-in for the StartApp (Start.io) ad SDK, an ad service that is not rebuilt: it initialises,
// never has an ad ready, and showAd answers adNotDisplayed.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain empty view in place of the banner. */
public class Banner extends FrameLayout {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
