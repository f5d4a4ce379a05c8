/*
 * Builds the tap-to-start screen and prepares one interstitial, Google or Facebook, chosen by the
 * network of the first entry in Splace_Activity.adEntries; other networks or an empty list leave
 * both null. The start button and the back key both go through goTo. goTo stores the target in two
 * fields before showing a loaded interstitial, or opens the target directly when none is ready.
 * The Google ad's first load is requested through handleAdClosed while onCreate runs.
 */
package com.norretec.clean.localad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.norretec.clean.BaseActivity;
import com.norretec.clean.MainActivity;
import com.norretec.clean.R;

import app.localad.listener.AdSettings;
import app.localad.listener.TapAdCloseListener;
import app.localad.listener.TapAdListener;
import app.localad.listener.TapInstallAdListener;
import app.localad.listener.TapInterstitialAdListener;
import app.localad.listener.TapNativeAdListener;

/**
 * Start opens MainActivity (target 1) and back opens AdViewExitActivity (target 2), after a loaded
 * interstitial when there is one; its listeners then go on to the target.
 */
public class TapToStartActivity extends BaseActivity {
    public Context context;
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Set together by goTo, always to the same value, before an interstitial is shown.
     */
    public int adCloseTarget;
    public int interstitialDismissTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tap_to_start);
        context = this;
        // Only the first entry decides the network, and the match is exact and case-sensitive.
        // With no entries, goTo always opens the target at once.
        if (Splace_Activity.adEntries != null && Splace_Activity.adEntries.size() > 0) {
            if (Splace_Activity.adEntries.get(0).network.equals("admob")) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                admobInterstitial.setAdUnitId(AdSettings.interstitialId);
                admobInterstitial.setAdListener(new TapAdCloseListener(this));
                // Requests the first ad right away. handleAdClosed needs admobInterstitial to
                // exist already, and only this branch creates it.
                handleAdClosed(this);
            } else if (Splace_Activity.adEntries.get(0).network.equals("fb")) {
                interstitialAd = new InterstitialAd(this, Splace_Activity.adEntries.get(0).placementId);
                interstitialAd.setAdListener(new TapInterstitialAdListener(this));
                interstitialAd.loadAd();
            }
        }
        loadNativeAd(new TapNativeAdListener(this), new TapInstallAdListener(this), new TapAdListener(this));

        findViewById(R.id.btn_tap_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(1);
            }
        });
    }

    @Override
    public void onBackPressed() {
        goTo(2);
    }

    /**
     * Shows a loaded interstitial, whose listener goes on to the target; with none, goes at once.
     */
    public void goTo(int target) {
        adCloseTarget = target;
        interstitialDismissTarget = target;
        // Facebook is checked first, though onCreate creates at most one of the two. An ad that is
        // still loading counts as none.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if (target == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            // The start path leaves this activity open, while the exit path below finishes it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, AdViewExitActivity.class));
            finish();
        }
    }

    /**
     * Loads the Google interstitial again for the next tap.
     */
    public static void handleAdClosed(TapToStartActivity activity) {
        // Throws if admobInterstitial was never created, so only the admob branch of onCreate may
        // call it.
        activity.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }
}
