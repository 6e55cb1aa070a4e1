// Stand-in: the ad service is not rebuilt; an ad is a toast.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.widget.Toast;

public class StartAppAd {
    public static void showAd(Context context) {
        // Shows a toast, not StartApp's real ad.
        Toast.makeText(context, "Sponsored app", Toast.LENGTH_SHORT).show();
    }
}
