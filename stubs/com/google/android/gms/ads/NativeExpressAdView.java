// Stand-in: the ad service is not rebuilt; a click opens the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    private AdListener listener;

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A click fires opened then left-application at once, with no landing page, unlike the
        // library's view.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdOpened();
                    listener.onAdLeftApplication();
                }
            }
        });
    }

    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
