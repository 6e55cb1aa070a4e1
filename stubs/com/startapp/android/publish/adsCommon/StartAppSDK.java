// Stand-in: the ad service is not rebuilt.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Empty here, unlike StartApp's real init.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
