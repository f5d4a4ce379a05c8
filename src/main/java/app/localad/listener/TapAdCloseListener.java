/*
 * An AdMob listener for TapToStartActivity that uses the activity's adCloseTarget to choose where
 * to go when the ad closes. A value of 1 opens MainActivity, 2 restarts on AdViewExitActivity in a
 * fresh task and finishes the tap screen, and any other value does nothing. Both paths then call
 * the activity's static close handler.
 */
package app.localad.listener;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.norretec.clean.MainActivity;
import com.norretec.clean.localad.AdViewExitActivity;
import com.norretec.clean.localad.TapToStartActivity;

public class TapAdCloseListener extends AdListener {
    public final TapToStartActivity activity;

    public TapAdCloseListener(TapToStartActivity activity) {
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
        if (activity.adCloseTarget == 1) {
            Intent ia = new Intent(activity,
                    MainActivity.class);
            ia.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(ia);
            TapToStartActivity.handleAdClosed(activity);
        }
        if (activity.adCloseTarget == 2) {
            Intent ia = new Intent(activity.context,
                    AdViewExitActivity.class);
            // Combining NEW_TASK with CLEAR_TASK empties the task first, so AdViewExitActivity
            // becomes its only activity.
            ia.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(ia);
            activity.finish();
            TapToStartActivity.handleAdClosed(activity);
        }

    }
}
