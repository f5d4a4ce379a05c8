/*
 * Puts a loaded native app-install ad into AdViewExitActivity. When the ad arrives, it inflates
 * the app-install layout, has the activity's static helper fill that view from the ad, and swaps
 * the view into the activity's placeholder frame.
 */
package app.localad.listener;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.norretec.clean.R;
import com.norretec.clean.localad.AdViewExitActivity;

public class AdViewExitInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    public final AdViewExitActivity activity;

    public AdViewExitInstallAdListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        FrameLayout frameLayout =
                (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_app_install, null);
        AdViewExitActivity.populateAppInstallAdView(activity, appInstallAd, adView);
        // Clearing the frame first means only the newest ad is shown when several loads complete.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
