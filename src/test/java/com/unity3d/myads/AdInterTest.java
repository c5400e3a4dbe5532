/*
 * Robolectric tests of the AdMob ad that the host's first registered listener asks for, and of the
 * isShown and time values kept in MyPrefsFile. Each test launches the host with JsonTask run
 * inline, moves the main looper's clock with idle, and reads dialogs through Host.screen. The
 * AdMob stub's load ends 1000 ms after it starts.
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
import static org.junit.Assert.assertTrue;

import com.mojang.minecraftpe.ActivityListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdInterTest {
    @Test
    public void adMobOnRequestShowsToastUntilLoadedThenAdThatExtendsTimeAndLoadsNext() {
        ActivityListener listener = launch(true).getListener().get(0);
        listener.a();
        // The request came before the 1 s load ended, so only a toast is expected. After
        // idle(1000) the same call finds the ad loaded.
        assertEquals("Ad loading, Please wait...", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("isShown", true));
        idle(1000);
        listener.a();
        assertEquals("AdMob ad;", screen());
        closeAd();
        assertTrue(prefs().getBoolean("isShown", false));
        assertEquals(180000, prefs().getInt("time", 0));
        idle(1000);
        listener.a();
        assertEquals("AdMob ad;", screen());
    }

    @Test
    public void requestAfterFailedLoadLoadsAnotherAd() {
        ActivityListener listener = launch(true).getListener().get(0);
        network(false);
        idle(1000);
        network(true);
        listener.a();
        idle(1000);
        listener.a();
        assertEquals("AdMob ad;", screen());
    }

    @Test
    public void startExtendsWhenFlagIsTrueAndCountdownEndClearsTime() {
        ActivityListener listener = launch(true).getListener().get(0);
        idle(1000);
        listener.a();
        closeAd();
        // With the ad closed at about 1 s, time holds 180000. By about 10 s after launch, the
        // start step sees isShown true and adds 180000 more, for 360000. A 360000 ms wait then
        // brings time to 0 and clears the flag.
        idle(9000);
        assertEquals(360000, prefs().getInt("time", 0));
        idle(360000);
        assertEquals(0, prefs().getInt("time", -1));
        assertFalse(prefs().getBoolean("isShown", true));
    }

    @Test
    public void startDoesNotExtendWhenFlagIsFalseAndExtendAddsThreeMinutes() {
        launch(true);
        // No ad was closed, so the flag stays false and time is 0 after the start step. A bare
        // extend then adds 180000.
        idle(10000);
        assertEquals(0, prefs().getInt("time", -1));
        AdInter.extend();
        assertEquals(180000, prefs().getInt("time", 0));
    }
}
