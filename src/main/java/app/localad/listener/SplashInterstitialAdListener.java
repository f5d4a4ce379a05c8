/*
 * Drives the splash screen's Facebook interstitial. The ad is shown as soon as it loads. The
 * splash then moves on to StartActivity without animation and finishes, either when the ad is
 * dismissed or when loading fails, so a failed ad never leaves the splash stuck.
 */
package app.localad.listener;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.norretec.clean.localad.Splace_Activity;
import com.norretec.clean.localad.StartActivity;

public class SplashInterstitialAdListener implements InterstitialAdListener {
    public final Splace_Activity activity;

    public SplashInterstitialAdListener(Splace_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.interstitialAd.show();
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

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent launchnext = new Intent(activity, StartActivity.class);
        launchnext.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(launchnext);
        // Finishing the splash removes it from the back stack, so Back from StartActivity does not
        // return here.
        activity.finish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Intent launchnext = new Intent(activity, StartActivity.class);
        launchnext.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(launchnext);
        activity.finish();
    }
}
