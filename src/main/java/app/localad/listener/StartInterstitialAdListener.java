/*
 * A Facebook interstitial listener for StartActivity that handles only dismissal. It opens
 * TapToStartActivity and then loads the same interstitial object again so it can be shown another
 * time. All other callbacks are empty.
 */
package app.localad.listener;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.norretec.clean.localad.StartActivity;
import com.norretec.clean.localad.TapToStartActivity;

public class StartInterstitialAdListener implements InterstitialAdListener {
    public final StartActivity activity;

    public StartInterstitialAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent i = new Intent(activity,
                TapToStartActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        // After this ad has been shown and dismissed, the same interstitial is loaded again so the
        // activity holds a fresh ad for its next show.
        activity.interstitialAd.loadAd();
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
