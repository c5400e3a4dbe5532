/*
 * Robolectric tests of the timed Wortise chain and the on-demand Wortise ad. Each test works only
 * through the host, Helper's shared fields and the main looper's clock. Tests that launch with
 * launch(false) never get a config or an initialized SDK from JsonTask, so they set both up by
 * hand.
 */
package com.unity3d.myads;

import static com.unity3d.myads.Host.closeAd;
import static com.unity3d.myads.Host.idle;
import static com.unity3d.myads.Host.launch;
import static com.unity3d.myads.Host.network;
import static com.unity3d.myads.Host.prefs;
import static com.unity3d.myads.Host.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mojang.minecraftpe.MainActivity;
import com.wortise.ads.WortiseSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AdIntersTest {
    /**
     * Without this call, every load of the Wortise stub fails as not initialized.
     */
    private static void startWortise() {
        WortiseSdk.initialize(Helper.mActivity, "", () -> Unit.INSTANCE);
    }

    @Test
    public void startSetsConfigRegistersTimerAndStartsChainFiveSecondsLater() {
        MainActivity activity = launch(true);
        assertEquals(15, Helper.adData.getTime_interval());
        assertNotNull(JsonTask.getTimer());
        assertEquals(List.of(JsonTask.getTimer()), activity.getListener());
        // The chain's first log must appear at exactly 5000 ms after launch, not at 4900.
        idle(4900);
        assertTrue(ShadowLog.getLogsForTag("AdInters").isEmpty());
        idle(100);
        assertEquals("loadDelay: ", ShadowLog.getLogsForTag("AdInters").get(0).msg);
    }

    @Test
    public void timedChainShowsAdsBehindLoadingDialogThenEveryRound() {
        launch(true);
        // The first round comes 15 s after the 5 s start, which is 15 × 1000 ms. Its loading
        // dialog stays 4.5 s before the ad replaces it.
        idle(5000 + 15000);
        assertEquals("Loading Ads...;", screen());
        idle(4500);
        assertEquals("Wortise ad;", screen());
        assertFalse(Helper.isIntersClosed);
        closeAd();
        assertTrue(Helper.isIntersClosed);
        // The next round comes 30 s after the last one began. After that, rounds are 180000 ms
        // apart, so nothing shows at 179 s and the ad shows at 180 s plus 4.5 s.
        idle(30000 - 4500);
        assertEquals("Loading Ads...;", screen());
        idle(4500);
        assertEquals("Wortise ad;", screen());
        closeAd();
        idle(179000);
        assertEquals("", screen());
        idle(1000 + 4500);
        assertEquals("Wortise ad;", screen());
    }

    @Test
    public void failedLoadDoesNotStopLaterTimedAds() {
        launch(false);
        startWortise();
        // The first load fails offline. The test expects a call made after the network returns
        // still to bring up the loading dialog.
        network(false);
        AdInters.showWortiseInter();
        idle(0);
        network(true);
        AdInters.showWortiseInter();
        idle(0);
        assertEquals("Loading Ads...;", screen());
    }

    @Test
    public void roundIsSkippedAndFlagClearedWhileIsShownIsTrue() {
        launch(false);
        Helper.adData = new AddConfig(true, true, 15, 30, "", "");
        startWortise();
        prefs().edit().putBoolean("isShown", true).apply();
        AdInters.initShowAdDelay();
        // The first 180 s round finds isShown true, so it shows nothing and clears the flag. The
        // next round, 180 s later, shows an ad; 185000 covers 180000 plus the 4.5 s dialog.
        idle(180000 + 4500);
        assertEquals("", screen());
        assertFalse(prefs().getBoolean("isShown", true));
        idle(185000);
        assertEquals("Wortise ad;", screen());
    }

    @Test
    public void noTimedAdWhileAnAdIsOpenOrWithZeroInterval() {
        launch(false);
        startWortise();
        Helper.isIntersClosed = false;
        AdInters.showWortiseInter();
        idle(5000);
        assertEquals("", screen());

        Helper.isIntersClosed = true;
        Helper.adData = new AddConfig(true, true, 0, 30, "", "");
        // With a time interval of 0, no ad appears even after 15 + 30 + 4.5 s, and the second
        // MyAds log line must read Show Once.
        AdInters.loadDelay();
        idle(15000 + 30000 + 4500);
        assertEquals("", screen());
        assertEquals("Show Once", ShadowLog.getLogsForTag("MyAds").get(1).msg);
    }

    @Test
    public void onDemandAdLoadsOnFirstCallAndShowsOnNextAfterOneSecond() {
        launch(true);
        idle(5000);
        AdInters.createAndShowSingleAd();
        // The first call only starts a load, which idle(0) runs. The second call shows the loading
        // dialog, and the ad follows 1 s later.
        idle(0);
        assertEquals("", screen());
        AdInters.createAndShowSingleAd();
        assertEquals("Loading Ads...;", screen());
        idle(1000);
        assertEquals("Wortise ad;", screen());
    }
}
