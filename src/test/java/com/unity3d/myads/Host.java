/* Test helper: launches the host activity as the game does, steps its clock and reads the screen. */
package com.unity3d.myads;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mojang.minecraftpe.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

final class Host {
    /** Launches the host; without runJsonTask its JsonTask never finishes, so no module part starts. */
    static MainActivity launch(boolean runJsonTask) {
        // Static state outlives a test in Robolectric's shared class loader; a fresh program has none.
        Helper.isIntersClosed = true;
        AdInters.backInterstitial = null;
        ShadowPausedAsyncTask.overrideExecutor(runJsonTask ? Runnable::run : task -> { });
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The dialogs on screen: a loading dialog's message, else the ad dialog's title. */
    static String screen() {
        StringBuilder screen = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View view = shadowOf((AlertDialog) dialog).getView();
            screen.append(view == null ? shadowOf(dialog).getTitle()
                    : ((TextView) ((ViewGroup) view).getChildAt(1)).getText()).append(';');
        }
        return screen.toString();
    }

    static void closeAd() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        idle(0);
    }

    /** Drops the device's network, or brings back its default mobile network. */
    static void network(boolean on) {
        ConnectivityManager manager = Helper.mActivity.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static SharedPreferences prefs() {
        return Helper.mActivity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }
}
