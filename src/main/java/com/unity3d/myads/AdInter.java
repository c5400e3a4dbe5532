/*
 * Shows an AdMob interstitial on request and keeps a shown flag and a millisecond counter in the
 * private preferences file "MyPrefsFile", whose "isShown" key AdInters also reads. The constructor
 * resets both stored values and starts loading the first ad. When the user closes an ad, the
 * reference is cleared, the flag is stored as true, the counter grows by three minutes through
 * extendTimer and the next ad is requested. extendTimer runs a CountDownTimer whose finish zeroes
 * the counter and stores the flag as false. a() shows the loaded ad or, if none is loaded, requests
 * one and shows a toast. The context, timer, counter and flag are static, so every instance
 * shares them.
 */
package com.unity3d.myads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mojang.minecraftpe.ActivityListener;
import com.mojang.minecraftpe.MainActivity;

public class AdInter implements ActivityListener {
    private Handler mHandler;
    /**
     * Must be assigned before any preference helper runs, since all four read their preferences
     * through it.
     */
    private static Activity mContext;
    /**
     * The one running countdown; extendTimer cancels it before replacing it, so two never run at
     * once.
     */
    private static CountDownTimer adFreeTimer;
    private InterstitialAd interstitialAd;
    /**
     * Milliseconds of extended time; only extendTimer and the timer's finish change it, so it does
     * not shrink while the timer ticks.
     */
    private static int mTimeLeft;
    private static boolean mIsShown;
    public static boolean shown=true;

    private static final String PREFS_NAME = "MyPrefsFile";
    private static final String IS_SHOWN_KEY = "isShown";
    private static final String TIME_KEY = "time";


    /**
     * The order matters: mContext is set first for the helpers, the stored flag is written false
     * before getIsShown reads it back, and the counter is stored as 0 before getTimeLeft loads it,
     * so both fields start cleared.
     */
    public AdInter(Activity context) {
        mContext = context;
        setIsShown(false);
        mHandler = new Handler();
        mIsShown = getIsShown();
        updateTimeLeft(0);
        mTimeLeft = getTimeLeft();
        loadAdMob();


    }


    /**
     * Requests a new ad only while none is held; the load uses Helper.mActivity rather than
     * mContext.
     */
    private void loadAdMob(){

        if (interstitialAd==null){

            String AdMobId="YOUR_ADMOB_INTERSTITIAL_ID";
               InterstitialAd.load(Helper.mActivity,AdMobId, new AdRequest.Builder().build(),new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    AdInter.this.interstitialAd = interstitialAd;

                    if (AdInter.this.interstitialAd==null){
                        return;
                    }
                    AdInter.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the reference first lets the loadAdMob call below pass its
                            // null guard and fetch the next ad.
                            AdInter.this.interstitialAd = null;
                            setIsShown(true);
                            extendTimer();
                            loadAdMob();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // Marks that no ad appeared; nothing in this class sets shown back to
                            // true. The failed ad is dropped and the next one requested.
                            shown=false;
                            AdInter.this.interstitialAd = null;
                            loadAdMob();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    shown=false;
                }
            });

        }


    }


    /**
     * Waits 20 s when mIsShown is true and 10 s otherwise, then extends the timer only if the
     * stored flag is still true.
     */
    public void start() {
        int delay = mIsShown ? 20000 : 10000;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getIsShown()) extendTimer();

            }
        }, delay);
    }

    public  static void extend() {
        extendTimer();

    }


    /**
     * Each call adds 180000 ms to the running total, e.g. 0 becomes 180000 and a second call
     * during that countdown makes 360000, since ticks do not lower mTimeLeft; a new timer then
     * runs for the whole total.
     */
    public static void extendTimer() {
        mTimeLeft = mTimeLeft + 180000; // extend by 3 minutes (in milliseconds)

        updateTimeLeft(mTimeLeft);


        // Both branches start the same timer; this one first cancels the old one so only one
        // finish fires. With mIsShown false no timer starts.
        if (mIsShown && adFreeTimer != null) {
            adFreeTimer.cancel();
            adFreeTimer = null;

            adFreeTimer = new CountDownTimer(mTimeLeft, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // At the end both the field and the stored value go back to 0 and the stored
                    // flag goes to false.
                    mTimeLeft = 0;
                    updateTimeLeft(0);
                    setIsShown(false);
                }
            }.start();
        } else if (mIsShown && adFreeTimer == null) {
            adFreeTimer = new CountDownTimer(mTimeLeft, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    mTimeLeft = 0;
                    updateTimeLeft(0);
                    setIsShown(false);
                }
            }.start();
        }
    }


    private boolean getIsShown() {

        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Reads false when the key was never written.
        return prefs.getBoolean(IS_SHOWN_KEY, false);
    }

    /**
     * Stores the given value under "isShown" and in mIsShown.
     */
    private static void setIsShown(boolean isShown) {
        mIsShown = isShown;

        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_SHOWN_KEY, isShown);
        editor.apply();
    }

    private int getTimeLeft() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(TIME_KEY, 0);
    }

    private static void updateTimeLeft(int timeLeft) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(TIME_KEY, timeLeft);
        editor.apply();
    }


    /**
     * The cast needs mContext to be a MainActivity. Without a loaded ad it stores the flag as
     * false, requests an ad and shows a toast, so the user taps again later; otherwise the ad
     * shows and the dismiss callback takes over.
     */
    @Override
    public void a() {
        if (interstitialAd==null){
            ((MainActivity)mContext).getListener();



            setIsShown(false);
            loadAdMob();
            Toast.makeText(mContext, "Ad loading, Please wait...", Toast.LENGTH_SHORT).show();
        } else {
            interstitialAd.show(mContext);
        }
    }


    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (adFreeTimer != null) adFreeTimer.cancel();
    }
}
