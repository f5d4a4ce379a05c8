/*
 * An AdMob ad listener for ExitActivity whose constructor and load-failure callback both do
 * nothing.
 */
package app.localad.listener;

import com.google.android.gms.ads.AdListener;
import com.norretec.clean.localad.ExitActivity;

public class ExitAdListener extends AdListener {
    public ExitAdListener(ExitActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
