package com.norretec.clean.localad;

import app.localad.listener.AdViewExitAdListener;
import app.localad.listener.AdViewExitInstallAdListener;
import app.localad.listener.AdViewExitNativeAdListener;

/**
 * Exit screen opened by back on TapToStartActivity: ExitActivity with its own ad listeners.
 */
public class AdViewExitActivity extends ExitActivity {
    @Override
    public void loadExitAd() {
        loadNativeAd(new AdViewExitNativeAdListener(this), new AdViewExitInstallAdListener(this), new AdViewExitAdListener(this));
    }
}
