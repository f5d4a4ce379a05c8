/*
 * Keeps the cooler page's Facebook interstitial ready by starting a new load each time it is
 * dismissed; all other callbacks are empty.
 */
package app.ads;

import android.annotation.SuppressLint;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialDismissListener implements InterstitialAdListener {

    public final CpuCoolerFragment fragment;

    public InterstitialDismissListener(CpuCoolerFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reuses the fragment's existing interstitial object, so a later show depends on this load
        // succeeding, since onError does nothing.
        fragment.facebookInterstitial.loadAd();
    }


    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
}
