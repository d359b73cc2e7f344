// Stand-in for the StartApp (Start.io) ad SDK, an ad service that is not rebuilt: it initialises,
// never has an ad ready, and showAd answers adNotDisplayed.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing in this stub; the real SDK sets itself up with this app ID.
     */
    public static void init(Context context, String appId) {
    }
}
