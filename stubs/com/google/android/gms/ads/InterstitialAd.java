// Stand-in for Google Mobile Ads' InterstitialAd (an ad service is not rebuilt): no ad ever loads or shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        // Always false here; in the library it turns true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
