package app.charging.ui;

import com.norretec.clean.ChargingFinishedActivity;

import d.d.b.a.k.a;

/**
 * Load failures are ignored, and the activity argument is never stored.
 */
public class AdFailureListener extends a {

    public AdFailureListener(ChargingFinishedActivity activity) {
        super();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
