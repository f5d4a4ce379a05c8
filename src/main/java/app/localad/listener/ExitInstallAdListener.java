/*
 * Puts a loaded native app-install ad into ExitActivity. When the ad arrives, it inflates the
 * app-install layout, has the activity's static helper fill that view from the ad, and swaps the
 * view into the activity's placeholder frame.
 */
package app.localad.listener;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.norretec.clean.R;
import com.norretec.clean.localad.ExitActivity;

public class ExitInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    public final ExitActivity activity;

    public ExitInstallAdListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        FrameLayout frameLayout =
                (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_app_install, null);
        ExitActivity.populateAppInstallAdView(activity, appInstallAd, adView);
        // Clearing the frame first means only the newest ad is shown when several loads complete.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
