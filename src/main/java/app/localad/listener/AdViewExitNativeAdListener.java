/*
 * A Facebook native-ad listener for AdViewExitActivity in which only a finished load does
 * anything; every other callback is empty.
 */
package app.localad.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.norretec.clean.localad.AdViewExitActivity;

public class AdViewExitNativeAdListener implements NativeAdListener {
    public final AdViewExitActivity activity;

    public AdViewExitNativeAdListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown only if it is the very object the activity holds as nativeAd, so a
        // callback for any other ad, or one arriving after nativeAd becomes null, is ignored.
        if (activity.nativeAd != null && activity.nativeAd == ad)
            activity.showNativeAd(activity.nativeAd);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }
}
