package com.meltalia.lite;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;

/**
 * Chooses the banner of a screen from adsPref, which SplashActivity fills from AdsControl in the
 * database: AdMob first, StartApp when only it is on, neither when both are off. The banner not
 * used is hidden.
 */
public class AdsControl {

    /**
     * Every branch changes both views' visibility, so both arguments must be non-null.
     */
    public static void showBannerAds(Activity activity, AdView admobBannerAd, Banner startappBannerAd) {
        SharedPreferences adsPref = activity.getSharedPreferences("adsPref", Activity.MODE_PRIVATE);
        // AdMob wins when both flags are on. A missing flag counts as off.
        if (adsPref.getBoolean("admobEnabled", false)) {
            startappBannerAd.setVisibility(View.GONE);
            admobBannerAd.setVisibility(View.VISIBLE);
            // The unit id is set before loadAd, because the request needs it.
            admobBannerAd.setAdUnitId(adsPref.getString("admobBannerId", ""));
            admobBannerAd.loadAd(new AdRequest.Builder().build());
        } else if (adsPref.getBoolean("startappEnabled", false)) {
            admobBannerAd.setVisibility(View.GONE);
            // For StartApp only visibility changes; no load call is made here.
            startappBannerAd.setVisibility(View.VISIBLE);
        } else {
            admobBannerAd.setVisibility(View.GONE);
            startappBannerAd.setVisibility(View.GONE);
        }
    }
}
