// Stand-in for the ad SDK's Ad, which cannot be had here: an ad the listeners are told about.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
