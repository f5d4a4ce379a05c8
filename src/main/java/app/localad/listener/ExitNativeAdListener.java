/*
 * Handles the Facebook native ad for ExitActivity. A finished load shows the ad through the
 * activity, and a load error falls back to an AdMob banner that is added to the activity's
 * native-ad container. The remaining callbacks are empty.
 */
package app.localad.listener;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.norretec.clean.R;
import com.norretec.clean.localad.ExitActivity;

public class ExitNativeAdListener implements NativeAdListener {
    public final ExitActivity activity;

    public ExitNativeAdListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown only when it is the very object the activity holds as nativeAd, so a
        // callback for any other ad, or one arriving after nativeAd is cleared to null, does
        // nothing.
        if (activity.nativeAd != null && activity.nativeAd == ad)
            activity.showNativeAd(activity.nativeAd);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LinearLayout adContainer =
                (LinearLayout) activity.findViewById(R.id.native_ad_container);

        // Create an adView
        AdView adView;
        adView = new AdView(activity.getApplicationContext());
        adView.setAdSize(AdSize.BANNER);
        // The size and unit id are set before loadAd runs, as the AdMob view requires them in
        // place before a request.
        adView.setAdUnitId(AdSettings.bannerId);

        // Create an ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad
        adView.loadAd(adRequest);

        // The banner fills the width and sizes its own height. Nothing is removed first, so each
        // error call appends another banner.
        adContainer.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
