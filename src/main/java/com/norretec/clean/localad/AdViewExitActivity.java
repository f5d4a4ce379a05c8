package com.norretec.clean.localad;

import android.os.Bundle;
import android.view.View;

import com.norretec.clean.BaseActivity;
import com.norretec.clean.R;

import app.localad.listener.AdViewExitAdListener;
import app.localad.listener.AdViewExitInstallAdListener;
import app.localad.listener.AdViewExitNativeAdListener;

/**
 * Exit screen opened by back on TapToStartActivity: a native ad and a button that closes the app.
 */
public class AdViewExitActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);
        loadNativeAd(new AdViewExitNativeAdListener(this), new AdViewExitInstallAdListener(this), new AdViewExitAdListener(this));
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }
}
