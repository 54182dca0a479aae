// Stand-in for the Facebook Audience Network InterstitialAd: no network; a load is reported loaded and a show displayed then dismissed, posted on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Never calls onLoggingImpression, onAdClicked or onError, which the Audience Network SDK calls on
 * an impression, a click or a failure.
 */
public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (destroyed) return;
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            Log.w("Ads", "Interstitial " + placementId + " is not loaded");
            return false;
        }
        loaded = false;
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onInterstitialDisplayed(this);
        });
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onInterstitialDismissed(this);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
