/*
 * Stand-in for the Wortise SDK's interstitial (ad services are not rebuilt). A load finishes later
 * on the main looper and fails before WortiseSdk.initialize or without a network; the ad is
 * available from its load until it is shown, shows as a plain dialog, and the user closing it
 * dismisses the ad.
 */
package com.wortise.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.wortise.ads.AdError;
import com.wortise.ads.WortiseSdk;

public class InterstitialAd {
    public interface Listener {
        void onInterstitialLoaded(InterstitialAd interstitial);

        void onInterstitialFailedToLoad(InterstitialAd interstitial, AdError error);

        void onInterstitialClicked(InterstitialAd interstitial);

        void onInterstitialShown(InterstitialAd interstitial);

        void onInterstitialDismissed(InterstitialAd interstitial);

        void onInterstitialFailedToShow(InterstitialAd interstitial, AdError error);

        void onInterstitialImpression(InterstitialAd interstitial);
    }

    private final Context context;
    private final String adUnitId;
    private Listener listener;
    private boolean available;

    public InterstitialAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isAvailable() {
        return available;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            boolean online = network != null && network.isConnected();
            available = WortiseSdk.isInitialized() && online;
            if (listener == null) return;
            if (available) listener.onInterstitialLoaded(this);
            else listener.onInterstitialFailedToLoad(this, online ? AdError.NOT_INITIALIZED : AdError.NO_NETWORK);
        });
    }

    public void showAd(Activity activity) {
        if (!available) {
            if (listener != null) listener.onInterstitialFailedToShow(this, AdError.NOT_AVAILABLE);
            return;
        }
        available = false;
        new AlertDialog.Builder(activity)
                .setTitle("Wortise ad")
                .setMessage(adUnitId)
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> {
                    if (listener != null) listener.onInterstitialDismissed(this);
                })
                .show();
        if (listener != null) {
            listener.onInterstitialShown(this);
            listener.onInterstitialImpression(this);
        }
    }
}
