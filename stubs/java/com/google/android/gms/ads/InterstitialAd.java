// Stand-in for the Google Mobile Ads SDK's full-screen ad (com.google.android.gms.ads.InterstitialAd).
// No ad service is rebuilt here: no ad is ever loaded, so isLoaded is always false and every
// caller goes straight on to its screen or page.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The listener is never called, as no ad is ever shown or closed.
     */
    public void setAdListener(AdListener adListener) {
    }

    /**
     * No ad is ever loaded.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing, as no ad is ever loaded.
     */
    public void show() {
    }
}
