/*
 * State shared by the module's parts: the host activity, the ad config that JsonTask sets, and
 * whether no Wortise interstitial is on screen (true at start, since none is open yet).
 */
package com.unity3d.myads;

import android.app.Activity;
import android.util.Log;

public class Helper {
    private static final String TAG = "MyAds";
    public static Activity mActivity;
    public static AddConfig adData;
    public static boolean isIntersClosed = true;

    public static void showLog(String message) {
        Log.d(TAG, message);
    }
}
