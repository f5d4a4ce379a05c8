/*
 * An AdMob ad listener for AdViewExitActivity whose constructor and load-failure callback both do
 * nothing.
 */
package app.localad.listener;

import com.google.android.gms.ads.AdListener;
import com.norretec.clean.localad.AdViewExitActivity;

public class AdViewExitAdListener extends AdListener {
    public AdViewExitAdListener(AdViewExitActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
