// Stand-in for the StartApp (Start.io) ad SDK, an ad service that is not rebuilt: it initialises,
// never has an ad ready, and showAd answers adNotDisplayed.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    /**
     * Fetches nothing in this stub; the real SDK starts loading an ad here.
     */
    public void loadAd() {
    }

    public boolean isReady() {
        return false;
    }

    public void setVideoListener(VideoListener listener) {
    }

    public boolean showAd(AdDisplayListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.adNotDisplayed(this));
        return false;
    }
}
