package app.localad.listener;

import com.google.android.gms.ads.AdListener;
import com.norretec.clean.localad.TapToStartActivity;

/**
 * An AdMob ad listener for TapToStartActivity whose constructor and load-failure callback both do
 * nothing.
 */
public class TapAdListener extends AdListener {
    public TapAdListener(TapToStartActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
