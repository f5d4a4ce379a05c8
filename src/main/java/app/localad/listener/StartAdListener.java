/*
 * An AdMob listener for StartActivity that acts only when the ad is closed. It opens
 * TapToStartActivity and then passes the closed-ad follow-up to StartActivity's static handler.
 */
package app.localad.listener;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.norretec.clean.localad.StartActivity;
import com.norretec.clean.localad.TapToStartActivity;

public class StartAdListener extends AdListener {
    public final StartActivity activity;

    public StartAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdClosed() {
        Intent i = new Intent(activity,
                TapToStartActivity.class);
        // If TapToStartActivity is already in the task, CLEAR_TOP closes the activities above it
        // rather than stacking a second copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);

        StartActivity.handleAdClosed(activity);
    }
}
