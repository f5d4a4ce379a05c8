/*
 * Places a loaded AdMob app-install ad into the activity's placeholder frame. It inflates the ad
 * layout, lets ChargingFinishedActivity fill it, then swaps it in. The activity's content view
 * must contain fl_adplaceholder.
 */
package app.charging.ui;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.norretec.clean.ChargingFinishedActivity;
import com.norretec.clean.R;

public class ChargingInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

    public final ChargingFinishedActivity activity;

    public ChargingInstallAdListener(ChargingFinishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        FrameLayout frameLayout =
                (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_app_install, null);
        ChargingFinishedActivity.populateAppInstallAdView(activity, appInstallAd, adView);
        // Clearing first keeps a single ad in the frame if another ad loads later.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
