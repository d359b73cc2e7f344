// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt: it initialises and
// calls back, and every ad load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain empty view in place of the banner. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
