/*
 * Listens to the Facebook native ad of ChargingFinishedActivity. A successful load displays the ad
 * through the activity, and an error puts an AdMob banner into the native ad container instead.
 * The click, impression and media callbacks do nothing.
 */
package app.charging.ui;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.norretec.clean.ChargingFinishedActivity;
import com.norretec.clean.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.localad.listener.AdSettings;

public class NativeAdHandler implements NativeAdListener {

    public final ChargingFinishedActivity activity;

    public NativeAdHandler(ChargingFinishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (activity.nativeAd != null) {
            // The identity check ignores callbacks for any ad other than the activity's current
            // nativeAd.
            if (activity.nativeAd == ad) {
                activity.showNativeAd(activity.nativeAd);
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Falls back to an AdMob banner when the native ad fails
        final LinearLayout native_ad_container = (LinearLayout) activity.findViewById(R.id.native_ad_container);
        // The banner is built with the application context. Each error adds another banner to
        // native_ad_container, which must exist in the activity's layout.
        final AdView adView = new AdView(activity.getApplicationContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdSettings.bannerId);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        native_ad_container.addView(adView, params);

    }

}
