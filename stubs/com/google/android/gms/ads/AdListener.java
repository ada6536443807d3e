// Stand-in for Google Mobile Ads' AdListener (an ad service is not rebuilt): no ad loads, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
