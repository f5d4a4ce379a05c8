/*
 * Takes the step that a button tap on the battery saver screen put off while an AdMob interstitial
 * was showing. On the first close it opens BatteryOptimizer, and three seconds later it grows the
 * fragment's estimate by 10% and sets returnedFromOptimizer. After that flag is set, it opens
 * OptimizedActivity and requests another ad. It reads and writes the fragment's public fields
 * directly.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;

import com.norretec.clean.BatteryOptimizer;
import com.norretec.clean.OptimizedActivity;

import com.google.android.gms.ads.AdListener;

public class BatterySaverAdListener extends AdListener {
    public final BatterySaverFragment fragment;

    public BatterySaverAdListener(BatterySaverFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onAdClosed() {
        if (!fragment.returnedFromOptimizer) {
            fragment.startActivity(new Intent(fragment.getActivity(), BatteryOptimizer.class));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The compound assignment truncates back to int: 450 * 1.1 gives 495, shown as
                    // 8 and 15.
                    fragment.remainingSeconds *= 1.1;
                    fragment.hourView.setText(String.valueOf(fragment.remainingSeconds / 60));
                    fragment.minutesView.setText(String.valueOf(fragment.remainingSeconds % 60));
                    fragment.returnedFromOptimizer = true;
                }
            }, 3000);
        } else {

            fragment.startActivity(new Intent(fragment.getActivity(), OptimizedActivity.class));
            fragment.loadAdRequest();


        }
    }
}
