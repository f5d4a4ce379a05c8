/*
 * A Facebook interstitial listener for TapToStartActivity that acts only on dismissal and uses
 * interstitialDismissTarget to choose the next screen. A value of 1 opens MainActivity and keeps
 * the tap screen; 2 opens AdViewExitActivity as the only activity of a cleared task and finishes
 * the tap screen. Both branches then reload the interstitial, while any other value does nothing,
 * not even the reload.
 */
package app.localad.listener;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.norretec.clean.MainActivity;
import com.norretec.clean.localad.AdViewExitActivity;
import com.norretec.clean.localad.TapToStartActivity;

public class TapInterstitialAdListener implements InterstitialAdListener {
    public final TapToStartActivity activity;

    public TapInterstitialAdListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (activity.interstitialDismissTarget == 1) {
            Intent ia = new Intent(activity,
                    MainActivity.class);
            // If MainActivity is already in the task, CLEAR_TOP closes the activities above it
            // instead of adding another copy.
            ia.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(ia);
            activity.interstitialAd.loadAd();
        }
        // The two checks are separate ifs, but at most one matches, since nothing between them
        // changes the target.
        if (activity.interstitialDismissTarget == 2) {
            Intent ia = new Intent(activity.context,
                    AdViewExitActivity.class);
            ia.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(ia);
            activity.finish();
            activity.interstitialAd.loadAd();
        }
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
