/*
 * Manages six interstitial ads, a Google and a Facebook one for each of three tiers, and shows
 * whichever is ready when the game asks. The constructor builds each ad, attaches a listener and
 * starts its first load. showAd and showAdOnLoaded then check the tiers in a fixed order, tier 3
 * first. The listeners reload ads after one is closed, and they report load times and errors
 * through activity.trackEvent. Callers needing an ad that isn't loaded yet can leave one pending
 * show, held in showDeadline and showCancelled, and the first of the six ads to finish loading
 * takes it.
 */
package com.baidu.klondike;

import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.funbox.klondike.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAdManager {
    private KlondikeActivity activity;
    /**
     * Facebook interstitials; each stays null on devices below API 15 or until its init method has
     * run, so every use is guarded by a null check or a version check.
     */
    private InterstitialAd fbInterstitialAd1, fbInterstitialAd2, fbInterstitialAd3;
    /**
     * Google interstitials; each stays null below API 9, and then every show and load path skips
     * it.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd1, interstitialAd2, interstitialAd3;
    /**
     * Failure flag kept only for tier 1: load1 clears it, onAdFailedToLoad sets it, and showAd
     * reads it to decide whether to retry the load.
     */
    private boolean load1Failed;
    /**
     * One request object is built once and passed to every Google loadAd call in this class.
     */
    private AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * Wall-clock deadline in milliseconds for the single pending deferred show; 0 means none is
     * pending, and every checkDeferred method tests for that before doing anything.
     */
    private long showDeadline;
    /**
     * Set by cancelPendingShow and cleared whenever a pending show is scheduled or cleared, so a
     * cancel only affects the show that is pending at the time.
     */
    private boolean showCancelled;
    /**
     * Load start times from elapsedRealtime; 0 means no load is being timed, and each log method
     * resets its field to 0 after reporting once.
     */
    private long loadStartTime1, loadStartTime2, loadStartTime3, fbLoadStartTime1, fbLoadStartTime2, fbLoadStartTime3;

    /**
     * Google tier 1 is created first, then the tiers alternate Facebook and Google from tier 3
     * down to tier 1. A listener built early checks for null before touching ads made later,
     * because those fields may not exist yet.
     */
    public InterstitialAdManager(KlondikeActivity act) {
        activity = act;
        initAd1();
        initFbAd3();
        initAd3();
        initFbAd2();
        initAd2();
        initFbAd1();
    }

    /**
     * Only this tier's close handler reloads all six ad slots, and only its load failure is
     * recorded in load1Failed.
     */
    private void initAd1() {
        if (Build.VERSION.SDK_INT >= 9) {
            interstitialAd1 = new com.google.android.gms.ads.InterstitialAd(activity);
            interstitialAd1.setAdUnitId(activity.getText(R.string.interstitial_ad_unit_id).toString());
            interstitialAd1.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    // Every Google ad does this when it opens; the Facebook listeners leave
                    // onInterstitialDisplayed empty.
                    activity.showGameMenu();
                }

                @Override
                public void onAdClosed() {
                    // Once tier 1 closes, it reloads tiers 3, 2 and 1 in that order, one Facebook
                    // ad then one Google ad per tier. Each Facebook load is wrapped because loadAd
                    // can throw IllegalStateException; that is reported as an event and the Google
                    // load still runs.
                    try {
                        if (Build.VERSION.SDK_INT >= 15) if (fbInterstitialAd3 != null)
                            fbInterstitialAd3.loadAd();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd3 loaded error on create()");
                    }
                    load3();
                    try {
                        if (Build.VERSION.SDK_INT >= 15) if (fbInterstitialAd2 != null)
                            fbInterstitialAd2.loadAd();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd2 loaded error on create()");
                    }
                    load2();
                    try {
                        if (Build.VERSION.SDK_INT >= 15) if (fbInterstitialAd1 != null)
                            fbInterstitialAd1.loadAd();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd loaded error on create()");
                    }
                    load1();
                }

                @Override
                public void onAdLoaded() {
                    // Runs before the timing log so a pending show is settled as soon as this ad
                    // is ready; if no show is pending it does nothing.
                    checkDeferredShow1();
                    logLoadTime1();
                    Log.e("Ads", "Load1 is loaded!");
                    // Called on every successful load of any of the six ads, not only the first
                    // one.
                    activity.enableGameUi();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Makes the next showAd call that falls through to tier 1 report load_failed
                    // and start a new load.
                    load1Failed = true;
                    logLoadFailed1();
                    Log.e("Ads", "Load1 is failed!");
                    activity.trackEvent("ad", "interstitial_error_code", String.valueOf(errorCode));
                }
            });
            // The timer starts only here, so only this first load is timed; reloads after a close
            // leave loadStartTime1 at 0 and log nothing.
            startLoadTimer1();
            load1();
        }
    }

    /**
     * Clears load1Failed before each request, so between now and the result showAd treats tier 1
     * as still loading.
     */
    private void load1() {
        Log.e("Ads", "Load1 call load1");
        if (interstitialAd1 != null) {
            load1Failed = false;
            interstitialAd1.loadAd(adRequest);
        }
    }

    /**
     * Closing tier 2 reloads only tiers 3 and 2; tier 1 is left as it is.
     */
    private void initAd2() {
        if (Build.VERSION.SDK_INT >= 9) {
            interstitialAd2 = new com.google.android.gms.ads.InterstitialAd(activity);
            interstitialAd2.setAdUnitId(activity.getText(R.string.interstitial_ad_unit_id_2).toString());
            interstitialAd2.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    activity.showGameMenu();
                }

                @Override
                public void onAdClosed() {
                    // Same reload order as tier 1 (Facebook then Google, tier 3 before tier 2),
                    // with the same catch for IllegalStateException.
                    try {
                        if (Build.VERSION.SDK_INT >= 15) if (fbInterstitialAd3 != null)
                            fbInterstitialAd3.loadAd();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd3 loaded error on create()");
                    }
                    load3();
                    try {
                        if (Build.VERSION.SDK_INT >= 15) if (fbInterstitialAd2 != null)
                            fbInterstitialAd2.loadAd();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd2 loaded error on create()");
                    }
                    load2();
                }

                @Override
                public void onAdLoaded() {
                    checkDeferredShow2();
                    logLoadTime2();
                    activity.enableGameUi();
                    Log.e("Ads", "Load2 is loaded!");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Tier 2 keeps no failure flag, so showAd never retries it on request; it only
                    // reloads after a tier-2 or tier-1 ad closes.
                    logLoadFailed2();
                    Log.e("Ads", "Load2 is failed!");
                    activity.trackEvent("ad", "interstitial_error_code_2", String.valueOf(errorCode));
                }
            });
            startLoadTimer2();
            load2();
        }
    }

    /**
     * Closing tier 3 reloads tier 3 only.
     */
    private void initAd3() {
        if (Build.VERSION.SDK_INT >= 9) {
            interstitialAd3 = new com.google.android.gms.ads.InterstitialAd(activity);
            interstitialAd3.setAdUnitId(activity.getText(R.string.interstitial_ad_unit_id_3).toString());
            interstitialAd3.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    activity.showGameMenu();
                }

                @Override
                public void onAdClosed() {
                    try {
                        if (Build.VERSION.SDK_INT >= 15) if (fbInterstitialAd3 != null)
                            fbInterstitialAd3.loadAd();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd3 loaded error on create()");
                    }
                    load3();
                }

                @Override
                public void onAdLoaded() {
                    // If a show is pending, this calls interstitialAd3.show() right away, because
                    // it is the ad that has just loaded.
                    checkDeferredShow3();
                    logLoadTime3();
                    activity.enableGameUi();
                    Log.e("Ads", "Load3 is loaded!");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    logLoadFailed3();
                    Log.e("Ads", "Load3 is failed!");
                    activity.trackEvent("ad", "interstitial_error_code_3", String.valueOf(errorCode));
                }
            });
            startLoadTimer3();
            load3();
        }
    }

    /**
     * Facebook tier 1; its dismiss handler reloads Facebook tiers 3, 2 and 1 and Google tiers 3
     * and 2, calling loadAd directly on the Google ads rather than through load2 and load3.
     */
    private void initFbAd1() {
        if (Build.VERSION.SDK_INT >= 15) {
            fbInterstitialAd1 = new InterstitialAd(this.activity, "FB_PLACEMENT_ID_1");
            fbInterstitialAd1.setAdListener(new InterstitialAdListener() {

                @Override
                public void onError(Ad ad, AdError error) {
                    // Only the first failure after init is reported by logFbLoadFailed1, since
                    // that is the only load timed; the error code is tracked every time.
                    logFbLoadFailed1();
                    Log.e("Ads", "LoadFbAd is failed!");
                    activity.trackEvent("ad", "interstitial_error_code_fb", String.valueOf(error.getErrorCode()));
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Shows fbInterstitialAd1 itself if a deferred show is still within its
                    // deadline and not cancelled.
                    checkDeferredFb1();
                    logFbLoadTime1();
                    activity.enableGameUi();
                    Log.e("Ads", "FacebookAd is loaded!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("Ads", "FaceBookAd dismiss!");
                    // Facebook tier 3 is loaded here without a null check, unlike the Google calls
                    // that follow.
                    try {
                        fbInterstitialAd3.loadAd();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd3 loaded error on createFbAd()");
                    }
                    // Calls loadAd directly, so unlike load3 it writes no log line.
                    if (interstitialAd3 != null) interstitialAd3.loadAd(adRequest);
                    try {
                        fbInterstitialAd2.loadAd();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd2 loaded error on createFbAd()");
                    }
                    if (interstitialAd2 != null) interstitialAd2.loadAd(adRequest);
                    try {
                        fbInterstitialAd1.loadAd();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd loaded error on createFbAd()");
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

            });
            // The timer starts before loadAd, so a synchronous IllegalStateException leaves
            // fbLoadStartTime1 set with no load running.
            startFbLoadTimer1();
            try {
                fbInterstitialAd1.loadAd();
            } catch (IllegalStateException e) {
                activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd loaded error on createFbAd()");
            }
        }
    }

    /**
     * Facebook tier 2: on dismiss it reloads Facebook and Google tier 3, then Facebook tier 2
     * only.
     */
    private void initFbAd2() {
        if (Build.VERSION.SDK_INT >= 15) {
            fbInterstitialAd2 = new InterstitialAd(this.activity, "FB_PLACEMENT_ID_2");
            fbInterstitialAd2.setAdListener(new InterstitialAdListener() {

                @Override
                public void onError(Ad ad, AdError error) {
                    logFbLoadFailed2();
                    Log.e("Ads", "LoadFbAd2 is failed!");
                    activity.trackEvent("ad", "interstitial_error_code_fb2", String.valueOf(error.getErrorCode()));
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Shows this ad at once when a pending deferred show is still valid.
                    checkDeferredFb2();
                    logFbLoadTime2();
                    activity.enableGameUi();
                    Log.e("Ads", "FacebookAd2 is loaded!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("Ads", "FaceBookAd dismiss!");
                    try {
                        // Same order as the tier-2 Google close handler, Facebook tier 3, Google
                        // tier 3, then Facebook tier 2.
                        fbInterstitialAd3.loadAd();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd3 loaded error on createFbAd()");
                    }
                    if (interstitialAd3 != null) interstitialAd3.loadAd(adRequest);
                    try {
                        fbInterstitialAd2.loadAd();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd2 loaded error on createFbAd()");
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

            });
            startFbLoadTimer2();
            try {
                fbInterstitialAd2.loadAd();
            } catch (IllegalStateException e) {
                activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd2 loaded error on createFbAd()");
            }
        }

    }

    /**
     * Facebook tier 3: its dismiss handler reloads only itself, and the Google tier-3 ad is not
     * touched.
     */
    private void initFbAd3() {
        if (Build.VERSION.SDK_INT >= 15) {
            fbInterstitialAd3 = new InterstitialAd(this.activity, "FB_PLACEMENT_ID_3");
            fbInterstitialAd3.setAdListener(new InterstitialAdListener() {

                @Override
                public void onError(Ad ad, AdError error) {
                    logFbLoadFailed3();
                    Log.e("Ads", "LoadFbAd3 is failed!");
                    activity.trackEvent("ad", "interstitial_error_code_fb3", String.valueOf(error.getErrorCode()));
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Settles any pending deferred show by showing this ad or dropping the
                    // request.
                    checkDeferredFb3();
                    logFbLoadTime3();
                    activity.enableGameUi();
                    Log.e("Ads", "FacebookAd3 is loaded!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("Ads", "FaceBookAd dismiss!");
                    // Reloading right after dismissal gets the highest-priority slot ready for the
                    // next showAd.
                    try {
                        fbInterstitialAd3.loadAd();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd3 loaded error on createFbAd()");
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

            });
            startFbLoadTimer3();
            try {
                fbInterstitialAd3.loadAd();
            } catch (IllegalStateException e) {
                activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd3 loaded error on createFbAd()");
            }
        }
    }

    /**
     * No-op when the Google ad wasn't created (below API 9); unlike load1 it sets no failure flag.
     */
    private void load2() {
        Log.e("Ads", "Load2 call load2");
        if (interstitialAd2 != null) interstitialAd2.loadAd(adRequest);
    }

    private void load3() {
        Log.e("Ads", "Load3 call load3");
        if (interstitialAd3 != null) interstitialAd3.loadAd(adRequest);
    }

    /**
     * Tries the slots in priority order: Facebook 3, Google 3, Facebook 2, Google 2, Facebook 1,
     * Google 1. It shows the first loaded one and tracks which one it was. If none is loaded it
     * never waits; only the tier-1 Google state decides what is tracked. If that ad is null,
     * nothing is tracked at all.
     */
    public void showAd() {
        if (fbInterstitialAd3 != null && fbInterstitialAd3.isAdLoaded()) {
            try {
                // A Facebook show that throws is tracked as an error, yet the code still clears
                // the pending show and tracks ok_fb3 below.
                fbInterstitialAd3.show();
            } catch (IllegalStateException e) {
                activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd3 show error on show()");
            }
            // An ad has just been shown, so any earlier pending show is dropped; otherwise the
            // next load would show a second ad.
            clearShowOnLoaded();
            activity.trackEvent("ad", "show_interstitial", "ok_fb3");
        } else if (interstitialAd3 != null && interstitialAd3.isLoaded()) {
            interstitialAd3.show();
            clearShowOnLoaded();
            activity.trackEvent("ad", "show_interstitial", "ok_3");
        } else if (fbInterstitialAd2 != null && fbInterstitialAd2.isAdLoaded()) {
            try {
                fbInterstitialAd2.show();
            } catch (IllegalStateException e) {
                activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd2 show error on show()");
            }
            clearShowOnLoaded();
            activity.trackEvent("ad", "show_interstitial", "ok_fb2");
        } else if (interstitialAd2 != null && interstitialAd2.isLoaded()) {
            interstitialAd2.show();
            clearShowOnLoaded();
            activity.trackEvent("ad", "show_interstitial", "ok_2");
        } else if (fbInterstitialAd1 != null && fbInterstitialAd1.isAdLoaded()) {
            try {
                fbInterstitialAd1.show();
            } catch (IllegalStateException e) {
                activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd show error on show()");
            }
            clearShowOnLoaded();
            activity.trackEvent("ad", "show_interstitial", "ok_fb");
        } else if (interstitialAd1 != null) {
            if (interstitialAd1.isLoaded()) {
                interstitialAd1.show();
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial", "ok");
            } else if (load1Failed) {
                activity.trackEvent("ad", "show_interstitial", "load_failed");
                // the last load failed; try loading again
                load1();
            } else {
                activity.trackEvent("ad", "show_interstitial", "loading");
            }
        }
    }

    /**
     * Same priority order as showAd, with events under show_interstitial_on_loaded. If nothing is
     * ready, it leaves a pending show in place of reporting a load state. It schedules only when
     * the tier-1 Google ad exists but isn't loaded; when that ad is null, nothing happens.
     */
    public void showAdOnLoaded(long maxWaitTimeMs) {
        if (fbInterstitialAd3 != null && fbInterstitialAd3.isAdLoaded()) {
            try {
                fbInterstitialAd3.show();
            } catch (IllegalStateException e) {
                activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd3 show error on showOnLoaded()");
            }
            clearShowOnLoaded();
            activity.trackEvent("ad", "show_interstitial_on_loaded", "immediate_facebook_3");
        } else if (interstitialAd3 != null && interstitialAd3.isLoaded()) {
            interstitialAd3.show();
            clearShowOnLoaded();
            activity.trackEvent("ad", "show_interstitial_on_loaded", "immediate_3");
        } else if (fbInterstitialAd2 != null && fbInterstitialAd2.isAdLoaded()) {
            try {
                fbInterstitialAd2.show();
            } catch (IllegalStateException e) {
                activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd2 show error on showOnLoaded()");
            }
            clearShowOnLoaded();
            activity.trackEvent("ad", "show_interstitial_on_loaded", "immediate_facebook_2");
        } else if (interstitialAd2 != null && interstitialAd2.isLoaded()) {
            interstitialAd2.show();
            clearShowOnLoaded();
            activity.trackEvent("ad", "show_interstitial_on_loaded", "immediate_2");
        } else if (fbInterstitialAd1 != null && fbInterstitialAd1.isAdLoaded()) {
            try {
                fbInterstitialAd1.show();
            } catch (IllegalStateException e) {
                activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd show error on showOnLoaded()");
            }
            clearShowOnLoaded();
            activity.trackEvent("ad", "show_interstitial_on_loaded", "immediate_facebook");
        } else if (interstitialAd1 != null) {
            if (interstitialAd1.isLoaded()) {
                interstitialAd1.show();
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "immediate");
            } else {
                // Example: called at wall-clock 10,000 ms with 3000 ms of wait gives a deadline of
                // 13,000. The first of the six ads to load after that shows itself if the time is
                // still at or before 13,000.
                scheduleShowOnLoaded(maxWaitTimeMs);
            }
        }
    }

    /**
     * Leaves showDeadline set; the next load callback sees the flag, clears the pending state and
     * tracks a canceled event with no ad shown.
     */
    public void cancelPendingShow() {
        showCancelled = true;
    }

    /**
     * A new call replaces any earlier deadline and clears a prior cancel. With a wait of 0 the
     * deadline equals now, so a load in any later millisecond is a timeout; a negative wait always
     * gives a timeout.
     */
    private void scheduleShowOnLoaded(long maxWaitTimeMs) {
        showDeadline = System.currentTimeMillis() + maxWaitTimeMs;
        showCancelled = false;
    }

    /**
     * Resets both fields to the "nothing pending" state that every checkDeferred method looks for.
     */
    private void clearShowOnLoaded() {
        showDeadline = 0;
        showCancelled = false;
    }

    /**
     * Called from the tier-1 Google onAdLoaded. The first of the six load callbacks to run while a
     * show is pending clears it, so at most one ad is shown per pending request. Every path ends
     * in clearShowOnLoaded.
     */
    private void checkDeferredShow1() {
        if (showDeadline != 0) {
            // A strict comparison: a load in exactly the deadline millisecond still shows the ad.
            // Example: deadline 13,000, load at 13,001 tracks timeout.
            if (System.currentTimeMillis() > showDeadline) {
                // it's too late, better to cancel showing the Ad
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "timeout");
            } else if (showCancelled) {
                // defer show has been cancelled
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "canceled");
            } else {
                // deferred show still valid: time didn't expire, not cancelled
                interstitialAd1.show();
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "deferred");
            }
        }
    }

    /**
     * Same rules as checkDeferredShow1; it shows interstitialAd2 and tags events with _2.
     */
    private void checkDeferredShow2() {
        if (showDeadline != 0) {
            if (System.currentTimeMillis() > showDeadline) {
                // it's too late, better to cancel showing the Ad
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "timeout_2");
            } else if (showCancelled) {
                // defer show has been cancelled
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "canceled_2");
            } else {
                // deferred show still valid: time didn't expire, not cancelled
                interstitialAd2.show();
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "deferred_2");
            }
        }
    }

    /**
     * Same rules; it shows interstitialAd3, the ad whose load callback called it, and tags events
     * with _3.
     */
    private void checkDeferredShow3() {
        if (showDeadline != 0) {
            if (System.currentTimeMillis() > showDeadline) {
                // it's too late, better to cancel showing the Ad
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "timeout_3");
            } else if (showCancelled) {
                // defer show has been cancelled
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "canceled_3");
            } else {
                // deferred show still valid: time didn't expire, not cancelled
                interstitialAd3.show();
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "deferred_3");
            }
        }
    }

    /**
     * Facebook version, called from the tier-1 onAdLoaded. The show is wrapped because it can
     * throw IllegalStateException; even then the pending state is cleared and deferred_fb is
     * tracked.
     */
    private void checkDeferredFb1() {
        if (showDeadline != 0) {
            if (System.currentTimeMillis() > showDeadline) {
                // it's too late, better to cancel showing the Ad
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "timeout_fb");
            } else if (showCancelled) {
                // defer show has been cancelled
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "canceled_fb");
            } else {
                // deferred show still valid: time didn't expire, not cancelled
                if (fbInterstitialAd1 != null) {
                    try {
                        fbInterstitialAd1.show();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd show error on checkShowOnLoaded3()");
                    }
                }
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "deferred_fb");
            }
        }
    }

    /**
     * Same as checkDeferredFb1 for Facebook tier 2, with events tagged fb2.
     */
    private void checkDeferredFb2() {
        if (showDeadline != 0) {
            if (System.currentTimeMillis() > showDeadline) {
                // it's too late, better to cancel showing the Ad
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "timeout_fb2");
            } else if (showCancelled) {
                // defer show has been cancelled
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "canceled_fb2");
            } else {
                // deferred show still valid: time didn't expire, not cancelled
                if (fbInterstitialAd2 != null) {
                    try {
                        fbInterstitialAd2.show();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd2 show error on checkShowOnLoaded3()");
                    }
                }
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "deferred_fb2");
            }
        }
    }

    /**
     * Same as checkDeferredFb1 for Facebook tier 3, with events tagged fb3.
     */
    private void checkDeferredFb3() {
        if (showDeadline != 0) {
            if (System.currentTimeMillis() > showDeadline) {
                // it's too late, better to cancel showing the Ad
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "timeout_fb3");
            } else if (showCancelled) {
                // defer show has been cancelled
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "canceled_fb3");
            } else {
                // deferred show still valid: time didn't expire, not cancelled
                if (fbInterstitialAd3 != null) {
                    try {
                        fbInterstitialAd3.show();
                    } catch (IllegalStateException e) {
                        activity.trackEvent("ad", "interstitial_error_code", "facebook_interstitialAd3 show error on checkShowOnLoaded3()");
                    }
                }
                clearShowOnLoaded();
                activity.trackEvent("ad", "show_interstitial_on_loaded", "deferred_fb3");
            }
        }
    }

    /**
     * Uses elapsedRealtime, which does not jump when the wall clock changes, for load durations;
     * the deferred-show deadline uses currentTimeMillis instead.
     */
    private void startLoadTimer1() {
        loadStartTime1 = SystemClock.elapsedRealtime();
    }

    /**
     * Reports the first successful load once, then zeroes the start time so later loads don't
     * report durations measured from init.
     */
    private void logLoadTime1() {
        if (loadStartTime1 != 0) {
            long dt = SystemClock.elapsedRealtime() - loadStartTime1;
            loadStartTime1 = 0;
            // seconds, rounded to half a second
            double loadTimeS = ((dt + 499) / 500) / 2.0;
            activity.trackEvent("ad", "interstitial_load_time", loadTimeS + "s");
        }
    }

    /**
     * Shares the start time with logLoadTime1, so only whichever of load or failure comes first is
     * reported.
     */
    private void logLoadFailed1() {
        if (loadStartTime1 != 0) {
            loadStartTime1 = 0;
            activity.trackEvent("ad", "interstitial_load_time", "failed");
        }
    }

    /**
     * Set only from initAd2, so only the first tier-2 Google load is timed.
     */
    private void startLoadTimer2() {
        loadStartTime2 = SystemClock.elapsedRealtime();
    }


    /**
     * Same ceiling to half seconds as logLoadTime1, reported under interstitial_load_time_2.
     */
    private void logLoadTime2() {
        if (loadStartTime2 != 0) {
            long dt = SystemClock.elapsedRealtime() - loadStartTime2;
            loadStartTime2 = 0;
            double loadTimeS = ((dt + 499) / 500) / 2.0;
            activity.trackEvent("ad", "interstitial_load_time_2", loadTimeS + "s");
        }
    }

    /**
     * Reports failed once and zeroes the timer, so a later success is not timed.
     */
    private void logLoadFailed2() {
        if (loadStartTime2 != 0) {
            loadStartTime2 = 0;
            activity.trackEvent("ad", "interstitial_load_time_2", "failed");
        }
    }


    /**
     * Set only from initAd3.
     */
    private void startLoadTimer3() {
        loadStartTime3 = SystemClock.elapsedRealtime();
    }

    /**
     * Same rounding; for example dt 2600 gives (3099/500)=6, then 3.0s, under
     * interstitial_load_time_3.
     */
    private void logLoadTime3() {
        if (loadStartTime3 != 0) {
            long dt = SystemClock.elapsedRealtime() - loadStartTime3;
            loadStartTime3 = 0;
            double loadTimeS = ((dt + 499) / 500) / 2.0;
            activity.trackEvent("ad", "interstitial_load_time_3", loadTimeS + "s");
        }
    }

    /**
     * Reports once, like the other failure loggers.
     */
    private void logLoadFailed3() {
        if (loadStartTime3 != 0) {
            loadStartTime3 = 0;
            activity.trackEvent("ad", "interstitial_load_time_3", "failed");
        }
    }

    /**
     * Set only from initFbAd1, just before its first loadAd.
     */
    private void startFbLoadTimer1() {
        fbLoadStartTime1 = SystemClock.elapsedRealtime();
    }

    /**
     * Facebook tier-1 duration, rounded up to half seconds as in logLoadTime1.
     */
    private void logFbLoadTime1() {
        if (fbLoadStartTime1 != 0) {
            long dt = SystemClock.elapsedRealtime() - fbLoadStartTime1;
            fbLoadStartTime1 = 0;
            double loadTimeS = ((dt + 499) / 500) / 2.0;
            activity.trackEvent("ad", "interstitial_load_time_fb", loadTimeS + "s");
        }
    }

    /**
     * Called from the Facebook onError, which reports failed only while the first load is still
     * being timed.
     */
    private void logFbLoadFailed1() {
        if (fbLoadStartTime1 != 0) {
            fbLoadStartTime1 = 0;
            activity.trackEvent("ad", "interstitial_load_time_fb", "failed");
        }
    }

    /**
     * Set only from initFbAd2.
     */
    private void startFbLoadTimer2() {
        fbLoadStartTime2 = SystemClock.elapsedRealtime();
    }

    /**
     * Facebook tier-2 duration, using the same rounding and one-shot reset.
     */
    private void logFbLoadTime2() {
        if (fbLoadStartTime2 != 0) {
            long dt = SystemClock.elapsedRealtime() - fbLoadStartTime2;
            fbLoadStartTime2 = 0;
            double loadTimeS = ((dt + 499) / 500) / 2.0;
            activity.trackEvent("ad", "interstitial_load_time_fb2", loadTimeS + "s");
        }
    }

    /**
     * One-shot failure report for Facebook tier 2.
     */
    private void logFbLoadFailed2() {
        if (fbLoadStartTime2 != 0) {
            fbLoadStartTime2 = 0;
            activity.trackEvent("ad", "interstitial_load_time_fb2", "failed");
        }
    }

    /**
     * Set only from initFbAd3.
     */
    private void startFbLoadTimer3() {
        fbLoadStartTime3 = SystemClock.elapsedRealtime();
    }

    /**
     * Facebook tier-3 duration, using the same rounding and one-shot reset.
     */
    private void logFbLoadTime3() {
        if (fbLoadStartTime3 != 0) {
            long dt = SystemClock.elapsedRealtime() - fbLoadStartTime3;
            fbLoadStartTime3 = 0;
            double loadTimeS = ((dt + 499) / 500) / 2.0;
            activity.trackEvent("ad", "interstitial_load_time_fb3", loadTimeS + "s");
        }
    }

    /**
     * One-shot failure report for Facebook tier 3.
     */
    private void logFbLoadFailed3() {
        if (fbLoadStartTime3 != 0) {
            fbLoadStartTime3 = 0;
            activity.trackEvent("ad", "interstitial_load_time_fb3", "failed");
        }
    }


    /**
     * Calls destroy on each Facebook interstitial that was created; null slots from devices below
     * API 15 are skipped. The Google ads are not touched here.
     */
    public void destroyAds() {
        if (fbInterstitialAd1 != null) fbInterstitialAd1.destroy();
        if (fbInterstitialAd2 != null) fbInterstitialAd2.destroy();
        if (fbInterstitialAd3 != null) fbInterstitialAd3.destroy();
    }
}
