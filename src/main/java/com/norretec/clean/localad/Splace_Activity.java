package com.norretec.clean.localad;

import android.os.Bundle;

import com.facebook.ads.InterstitialAd;
import com.norretec.clean.BaseActivity;
import com.norretec.clean.R;

import app.localad.listener.SplashInterstitialAdListener;

import java.util.ArrayList;

/**
 * Launcher. Reads the ad-network entry that ships with the app, then shows the Facebook
 * interstitial; SplashInterstitialAdListener moves on to StartActivity.
 */
public class Splace_Activity extends BaseActivity {
    /**
     * The ad networks to use; every screen reads the first entry.
     */
    public static ArrayList<AdEntry> adEntries = new ArrayList<>();
    public InterstitialAd interstitialAd;

    public static class AdEntry {
        /**
         * "admob" or "fb".
         */
        public String network;
        public String placementId;
        public String fbNativeId;
        public String fbBannerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splace_activity);
        AdEntry entry = new AdEntry();
        entry.network = getString(R.string.ad_network);
        entry.placementId = getString(R.string.fb_interstitial_id);
        entry.fbNativeId = getString(R.string.fb_native_id);
        entry.fbBannerId = getString(R.string.fb_banner_id);
        adEntries.clear();
        adEntries.add(entry);

        interstitialAd = new InterstitialAd(this, entry.placementId);
        interstitialAd.setAdListener(new SplashInterstitialAdListener(this));
        interstitialAd.loadAd();
    }
}
