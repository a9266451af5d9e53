// Stand-in for the AdMob ad listener: onAdFailedToLoad(errorCode), onAdClosed(),
// onAdLeftApplication().
package com.google.android.gms.ads;

/**
 * Unlike AdMob's, no onAdLoaded or onAdOpened.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
