// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt: the banner is a plain
// empty view, and a load answers "no fill" (nothing is shown).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing; the SDK would load a banner and call its listener.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
