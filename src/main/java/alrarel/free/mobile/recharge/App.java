/*
 * Creates one interstitial ad object when the app process starts and parks it in Globals for
 * screens to share.
 */
package alrarel.free.mobile.recharge;

import android.app.Application;

import com.google.android.gms.ads.InterstitialAd;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Globals.interstitialAds = new InterstitialAd(this);
    }
}
