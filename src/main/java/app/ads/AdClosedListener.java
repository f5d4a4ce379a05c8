package app.ads;

import android.annotation.SuppressLint;

import com.google.android.gms.ads.AdListener;

/**
 * Only closing matters: the manager reloads the ad, while load and failure callbacks do nothing.
 */
public class AdClosedListener extends AdListener {
    public final AdManager manager;

    public AdClosedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAdClosed() {
        AdManager.reloadAd(manager);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}
