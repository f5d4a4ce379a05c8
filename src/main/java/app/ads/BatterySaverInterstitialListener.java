/*
 * Facebook counterpart of BatterySaverAdListener. Only the dismissal callback acts; a failed load
 * leaves isAdLoaded false, so the fragment's tap handler takes its no-ad path. On dismissal it
 * opens BatteryOptimizer, and after three seconds it grows the fragment's estimate by 10% and sets
 * returnedFromOptimizer. Once that flag is set, it opens OptimizedActivity instead and loads
 * another ad.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.norretec.clean.BatteryOptimizer;
import com.norretec.clean.OptimizedActivity;

public class BatterySaverInterstitialListener implements InterstitialAdListener {
    public final BatterySaverFragment fragment;

    public BatterySaverInterstitialListener(BatterySaverFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onInterstitialDismissed(Ad ad) {

        if (!fragment.returnedFromOptimizer) {
            fragment.startActivity(new Intent(fragment.getActivity(), BatteryOptimizer.class));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.remainingSeconds *= 1.1;
                    fragment.hourView.setText(String.valueOf(fragment.remainingSeconds / 60));
                    fragment.minutesView.setText(String.valueOf(fragment.remainingSeconds % 60));
                    fragment.returnedFromOptimizer = true;
                }
            }, 3000);
        } else {

            fragment.startActivity(new Intent(fragment.getActivity(), OptimizedActivity.class));
            // fragment.interstitialAd is non-null here because it is the only ad this listener
            // gets attached to; reloading lets the next tap show an ad.
            fragment.interstitialAd.loadAd();


        }
    }
}
