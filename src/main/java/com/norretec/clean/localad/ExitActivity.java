/*
 * Builds the exit screen. onCreate calls the overridable loadExitAd, then wires the button whose
 * finishAffinity closes this activity and those below it in the task.
 */
package com.norretec.clean.localad;

import android.os.Bundle;
import android.view.View;

import com.norretec.clean.BaseActivity;
import com.norretec.clean.R;

import app.localad.listener.ExitAdListener;
import app.localad.listener.ExitInstallAdListener;
import app.localad.listener.ExitNativeAdListener;

/**
 * Exit screen opened by back on MainActivity: a native ad and a button that closes the app.
 */
public class ExitActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);
        loadExitAd();
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }

    /**
     * AdViewExitActivity overrides this to pass its own listeners.
     */
    public void loadExitAd() {
        loadNativeAd(new ExitNativeAdListener(this), new ExitInstallAdListener(this), new ExitAdListener(this));
    }
}
