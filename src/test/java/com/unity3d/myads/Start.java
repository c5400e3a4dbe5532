/*
 * The module's start: launches the host activity under Robolectric, steps the main looper's clock
 * through the module's delays, closes each ad dialog as a user would and prints what happened.
 * Run it with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.unity3d.myads;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import com.mojang.minecraftpe.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * One handle on the main looper serves every step, so all the waits below add up on the same
     * paused clock.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Test
    public void run() throws InterruptedException {
        // Sending Robolectric's log to stdout puts the module's Log lines between the lines that
        // print writes.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // JsonTask runs in the background; its result comes back to the main looper.
        while (Helper.adData == null) {
            // The sleep gives the background work time to end, and idle runs what it posted. The
            // loop stops only once Helper.adData is set, so a JsonTask that never ends keeps it
            // spinning.
            Thread.sleep(10);
            looper.idle();
        }
        print("host started, time interval " + Helper.adData.getTime_interval()
                + ", listeners " + activity.getListener());
        // The first request comes before the AdMob stub's 1 s load ends; the one after step(1000)
        // finds the ad loaded.
        activity.getListener().get(0).a();
        print("AdMob ad asked for before it loaded");
        step(1000, "1 s: AdMob ad loaded");
        activity.getListener().get(0).a();
        print("AdMob ad asked for after it loaded");
        closeAd();
        // The timed chain follows the printed labels. It starts 5 s in, loads its first ad 15 s
        // later, and the loading dialog goes 4.5 s after that.
        step(5000, "5 s: Wortise SDK initialized, chain started");
        step(15000, "15 s: first timed ad loaded");
        step(4500, "4.5 s: loading dialog gone");
        closeAd();
        // 25.5 s plus the 4.5 s already stepped makes 30 s between the first and second timed ads.
        step(25500, "30 s after the first: second timed ad loaded");
        step(4500, "4.5 s: loading dialog gone");
        closeAd();
        // Each of three later rounds waits 180000 ms, then 4.5 s, then closes any ad on screen.
        for (int round = 1; round <= 3; round++) {
            step(180000, "3 min: round " + round);
            step(4500, "4.5 s: loading dialog gone");
            closeAd();
        }
    }

    private void step(long millis, String what) {
        looper.idleFor(Duration.ofMillis(millis));
        print(what);
    }

    private void closeAd() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs without a positive button are left open. After a click, looper.idle runs the
            // queued dismiss callback, so print shows the state after the close.
            if (dialog.isShowing() && dialog instanceof AlertDialog) {
                Button close = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                if (close != null) {
                    close.performClick();
                    looper.idle();
                    print("ad closed");
                }
            }
        }
    }

    private void print(String what) {
        SharedPreferences prefs = Helper.mActivity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        StringBuilder showing = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                CharSequence title = shadowOf(dialog).getTitle();
                // A dialog with an empty title is printed as Loading Ads....
                showing.append(" [").append(title.length() > 0 ? title : "Loading Ads...").append("]");
            }
        }
        // The dialogs-shown count includes every dialog shown since launch, closed ones too. The
        // toast shown is the latest one, which may be old.
        System.out.println("== " + what + " | dialogs shown " + ShadowDialog.getShownDialogs().size()
                + ", on screen" + showing
                + " | toast " + ShadowToast.getTextOfLatestToast()
                + " | isShown " + prefs.getBoolean("isShown", false) + ", time " + prefs.getInt("time", 0));
    }
}
