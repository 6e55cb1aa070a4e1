// Stand-in: the ad service is not rebuilt; it keeps its unit id.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;

    /**
     * The context is ignored here; this stub never loads or shows an ad.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once.");
        }
        this.adUnitId = adUnitId;
    }
}
