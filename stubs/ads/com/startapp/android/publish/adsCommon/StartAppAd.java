// Stand-in for the ad SDK's StartAppAd, which cannot be had here: no ad service is rebuilt. Every
// load answers onFailedToReceiveAd on the main thread, so no ad is ever shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener listener) {
    }

    public void loadAd(AdMode mode, final AdEventListener listener) {
        Log.i("StartAppAd", "loadAd " + mode);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(StartAppAd.this);
            }
        });
    }

    /**
     * Returns false: no ad was loaded to show.
     */
    public boolean showAd() {
        return false;
    }
}
