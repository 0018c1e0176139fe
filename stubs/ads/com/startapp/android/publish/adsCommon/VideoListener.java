// Stand-in for the ad SDK's VideoListener, which cannot be had here.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
