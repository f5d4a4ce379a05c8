package app.ads;

import android.annotation.SuppressLint;

import com.google.android.gms.ads.AdListener;

/**
 * Only closing matters: the page reloads the ad, while load and failure callbacks do nothing.
 */
public class AdClosedListener extends AdListener {
    public final CpuCoolerFragment fragment;

    public AdClosedListener(CpuCoolerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAdClosed() {
        CpuCoolerFragment.reloadAd(fragment);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}
