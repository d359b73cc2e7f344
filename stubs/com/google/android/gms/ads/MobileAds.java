// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt: it initialises and
// calls back, and every ad load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        MobileAdsNoFill.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
