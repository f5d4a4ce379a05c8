/*
 * AdMob listener with an empty load-failure callback; the constructor does not keep the activity
 * it receives.
 */
package app.charging.ui;

import com.norretec.clean.ChargingFinishedActivity;

import com.google.android.gms.ads.AdListener;

public class AdFailureListener extends AdListener {

    public AdFailureListener(ChargingFinishedActivity activity) {
        super();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
