/*
 * The ad config: which ad kinds are on, the time interval that drives the timed chain, a second
 * interval and the ad unit ids.
 */
package com.unity3d.myads;

public class AddConfig {
    private final boolean bannerEnabled;
    private final boolean interEnabled;
    private final int time_interval;
    private final int second_interval;
    private final String bannerId;
    private final String interstitialId;

    public AddConfig(boolean bannerEnabled, boolean interEnabled, int time_interval, int second_interval,
                     String bannerId, String interstitialId) {
        this.bannerEnabled = bannerEnabled;
        this.interEnabled = interEnabled;
        this.time_interval = time_interval;
        this.second_interval = second_interval;
        this.bannerId = bannerId;
        this.interstitialId = interstitialId;
    }

    public int getTime_interval() {
        return time_interval;
    }
}
