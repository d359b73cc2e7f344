// Stand-in for the StartApp (Start.io) ad SDK, an ad service that is not rebuilt: it initialises,
// never has an ad ready, and showAd answers adNotDisplayed.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdDisplayListener {
    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}
