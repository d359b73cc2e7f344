// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt: it initialises and
// calls back, and every ad load answers "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts a load callback to the main looper, as the real SDK answers asynchronously. */
public final class MobileAdsNoFill {
    private MobileAdsNoFill() {
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
