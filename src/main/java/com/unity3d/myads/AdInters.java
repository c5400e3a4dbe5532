/*
 * Runs a timed chain of Wortise interstitials: loadDelay waits 15 s and, if Helper.adData has a
 * nonzero time interval, shows one ad and calls loadDelaySecond, which waits 30 s and calls
 * showAdDelay. showAdDelay shows an ad and starts adDelayTimer, a three-minute timer that shows
 * the next ad and starts itself again. While an ad is on screen the timer is cancelled, and closing
 * the ad starts it over. Before each timed show the "isShown" flag written by AdInter is checked,
 * and a true flag costs the round one more wait. A loaded ad waits behind a 4.5 s loading dialog
 * and shows only while Helper.isIntersClosed is true; createAndShowSingleAd is a separate
 * on-demand path.
 */
package com.unity3d.myads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import com.craftsmankingcraft.craftsman4.R;
import com.mojang.minecraftpe.MainActivity;
import com.wortise.ads.AdError;
import com.wortise.ads.interstitial.InterstitialAd;

public class AdInters {
    /**
     * Ad for the on-demand path, kept across calls so one call can load it and a later call show
     * it.
     */
    public static InterstitialAd backInterstitial;
    private static final String TAG = "AdInters";
    /**
     * Ad for the timed chain; each showWortiseInter call replaces it.
     */
    public static InterstitialAd mInterstitial;
    public static boolean secondInterShown;
    public static boolean isFirstShown;
    /**
     * One dialog field shared by both display paths, so each dismiss acts on whichever dialog was
     * made last.
     */
    private static AlertDialog progressDialog;
    /**
     * The repeating three-minute timer; it stays null until initShowAdDelay first runs, and the
     * dismiss callback relies on that.
     */
    private static CountDownTimer adDelayTimer;

    public static void loadDelay() {
        Log.e(TAG, "loadDelay: ");
        new CountDownTimer(15 * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                Helper.showLog("Load delay");
                // A zero interval ends the chain here, so no timed ad is shown.
                if (Helper.adData.getTime_interval() == 0) {
                    Helper.showLog("Show Once");
                } else {
                    showWortiseInter();
                    loadDelaySecond();
                }
            }
        }.start();
    }

    public static void loadDelaySecond() {
        Log.e(TAG, "loadDelay: ");
        new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                Helper.showLog("Load delay");
                showAdDelay();
            }
        }.start();
    }

    public static void showAdDelay() {
        showWortiseInter();
        initShowAdDelay();
    }

    public static void initShowAdDelay() {
        // 3 * 1000 * 60 = 180000 ms, the same span AdInter adds per closed ad. A timer already
        // started is cancelled first, so only one chain runs.
        if (adDelayTimer != null)
            adDelayTimer.cancel();
        adDelayTimer = new CountDownTimer(3 * 1000 * 60, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                Helper.showLog("Show delay");
                // Skip this round if an AdMob interstitial was shown recently, and restart the timer
                SharedPreferences prefs = Helper.mActivity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                boolean isShown = prefs.getBoolean("isShown", false);
                // A true flag means an AdMob ad was shown during this round, so the flag is
                // cleared and the same timer waits another full 180000 ms; the next round then
                // shows unless AdInter sets it again.
                if (isShown) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("isShown", false);
                    editor.apply();
                    if (adDelayTimer != null) {
                        adDelayTimer.cancel();
                        adDelayTimer.start();
                    }
                } else {
                    // showAdDelay calls initShowAdDelay, which puts a new timer in adDelayTimer, so
                    // the chain repeats.
                    showAdDelay();
                }
            }
        }.start();
    }


    public static void createAndShowSingleAd() {

        // A missing or not yet ready ad starts a fresh load and returns without showing, so the
        // first call only loads and a later call after loading shows the ad.
        if (backInterstitial == null || !backInterstitial.isAvailable()) {
            backInterstitial = new InterstitialAd(Helper.mActivity, "");
            backInterstitial.loadAd();
        } else {
            if (backInterstitial.isAvailable()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Helper.mActivity);
                ProgressBar progressBar = new ProgressBar(Helper.mActivity);
                progressBar.setIndeterminate(true);
                progressBar.setLayoutParams(new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Create a LinearLayout to hold the ProgressBar and the message TextView
                LinearLayout linearLayout = new LinearLayout(Helper.mActivity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                // Add a space view above the message text
                Space spaceView = new Space(Helper.mActivity);
                spaceView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        30));
                linearLayout.addView(spaceView);

                // Add the message TextView
                TextView messageTextView = new TextView(Helper.mActivity);
                messageTextView.setText("Loading Ads...");
                messageTextView.setGravity(Gravity.CENTER);
                messageTextView.setTextSize(20);
                messageTextView.setPadding(10, 15, 10, 10);
                linearLayout.addView(messageTextView);

                Space spaceView2 = new Space(Helper.mActivity);
                spaceView2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                linearLayout.addView(spaceView2);
                // Create and add the ImageView to the layout
                ImageView imageView = new ImageView(Helper.mActivity);
                imageView.setImageResource(R.drawable.icon);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(200, 200)); // Set width and height for the image
                linearLayout.addView(imageView);

                // Add a space view below the image
                Space spaceView3 = new Space(Helper.mActivity);
                spaceView3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                linearLayout.addView(spaceView3);

                linearLayout.addView(progressBar);

                builder.setView(linearLayout);

                progressDialog = builder.create();

                // Show the dialog box
                progressDialog.show();

                // The window is resized after show(); for example, a 1080 by 1920 pixel screen
                // gives a 648 by 1152 dialog, 60% of each side.
                progressDialog.getWindow().setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(progressDialog.getWindow().getAttributes());
                params.width = (int) (Helper.mActivity.getResources().getDisplayMetrics().widthPixels * 0.6);
                params.height = (int) (Helper.mActivity.getResources().getDisplayMetrics().heightPixels * 0.6);
                progressDialog.getWindow().setAttributes(params);

                Handler handler = new Handler();
                // The dialog stays up for 1 s before the ad replaces it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        backInterstitial.showAd(Helper.mActivity);
                    }
                }, 1000);
            }
        }


    }

    public static void showWortiseInter() {
        // A new ad object on every call replaces the previous one in mInterstitial.
        mInterstitial = new InterstitialAd(Helper.mActivity, "YOUR_WORTISE_INTERSTITIAL_ID");
        mInterstitial.loadAd();
        mInterstitial.setListener(new InterstitialAd.Listener() {
            @Override
            public void onInterstitialLoaded(InterstitialAd interstitial) {
                // An ad that loads while the flag is false is never shown, and it stays held until
                // the next call replaces it. In this class the flag becomes true only when an ad
                // is closed, and false when an ad is shown.
                if (Helper.isIntersClosed) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(Helper.mActivity);
                    ProgressBar progressBar = new ProgressBar(Helper.mActivity);
                    progressBar.setIndeterminate(true);
                    progressBar.setLayoutParams(new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // Create a LinearLayout to hold the ProgressBar and the message TextView
                    LinearLayout linearLayout = new LinearLayout(Helper.mActivity);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    // Add a space view above the message text
                    Space spaceView = new Space(Helper.mActivity);
                    spaceView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            30));
                    linearLayout.addView(spaceView);

                    // Add the message TextView
                    TextView messageTextView = new TextView(Helper.mActivity);
                    messageTextView.setText("Loading Ads...");
                    messageTextView.setGravity(Gravity.CENTER);
                    messageTextView.setTextSize(20);
                    messageTextView.setPadding(10, 15, 10, 10);
                    linearLayout.addView(messageTextView);

                    Space spaceView2 = new Space(Helper.mActivity);
                    spaceView2.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            50));
                    linearLayout.addView(spaceView2);
                    // Create and add the ImageView to the layout
                    ImageView imageView = new ImageView(Helper.mActivity);
                    imageView.setImageResource(R.drawable.icon);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(200, 200)); // Set width and height for the image
                    linearLayout.addView(imageView);

                    // Add a space view below the image
                    Space spaceView3 = new Space(Helper.mActivity);
                    spaceView3.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            50));
                    linearLayout.addView(spaceView3);

                    linearLayout.addView(progressBar);

                    builder.setView(linearLayout);

                    progressDialog = builder.create();

                    // Show the dialog box
                    progressDialog.show();

                    progressDialog.getWindow().setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(progressDialog.getWindow().getAttributes());
                    params.width = (int) (Helper.mActivity.getResources().getDisplayMetrics().widthPixels * 0.6);
                    params.height = (int) (Helper.mActivity.getResources().getDisplayMetrics().heightPixels * 0.6);
                    progressDialog.getWindow().setAttributes(params);

                    Handler handler = new Handler();
                    // The dialog stays up for 4.5 s before the ad shows; isFirstShown then records
                    // that a timed ad was shown.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            mInterstitial.showAd(Helper.mActivity);
                            isFirstShown = true;
                        }
                    }, 4500);

                    ((MainActivity) Helper.mActivity).onPause();
                }
            }

            @Override
            public void onInterstitialFailedToLoad(InterstitialAd interstitial, AdError error) {
                Log.e(TAG, error.toString());
                // The flag is left as it is, since a failed load puts no ad on screen.
                mInterstitial = null;
            }

            @Override
            public void onInterstitialClicked(InterstitialAd interstitial) {

            }

            @Override
            public void onInterstitialShown(InterstitialAd interstitial) {
                Helper.isIntersClosed = false;
                // Cancelling pauses the three-minute round while the ad is on screen, so the next
                // one is not counted during it.
                if (adDelayTimer != null)
                    adDelayTimer.cancel();
            }

            @Override
            public void onInterstitialDismissed(InterstitialAd interstitial) {
                Helper.isIntersClosed = true;
                // CountDownTimer.start() begins the full 180000 ms again. With no timer yet, the
                // case after the first chained ad, a new repeating timer starts only when the
                // interval is positive.
                if (adDelayTimer != null)
                    adDelayTimer.start();
                else {
                    if (Helper.adData.getTime_interval() > 0)
                        initShowAdDelay();
                }
            }

            @Override
            public void onInterstitialFailedToShow(InterstitialAd interstitial, AdError error) {

            }

            @Override
            public void onInterstitialImpression(InterstitialAd interstitial) {

            }
        });
    }
}
