// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served here): it reaches no ad
// network, so no ad ever loads and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * The listener is dropped here, whereas the SDK keeps it and calls it.
     */
    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
