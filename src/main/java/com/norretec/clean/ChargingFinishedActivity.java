/*
 * Screen shown after charging. It displays the live battery level, the session's start and end
 * clock times, and the minutes spent plugged in after full, all read from the "charging"
 * preferences. Banner and native ads come from AdMob or Facebook, chosen by the network of the
 * first Splace_Activity.adEntries entry. The battery receiver is registered in onResume and
 * unregistered in onStop, and the open button starts MainActivity with extra tab=1.
 */
package com.norretec.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.norretec.clean.localad.Splace_Activity;

import app.charging.ui.ChargingInstallAdListener;
import app.charging.ui.AdFailureListener;
import app.charging.ui.NativeAdHandler;
import app.localad.listener.AdSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChargingFinishedActivity extends BaseActivity {
    public TextView percentageText;
    public TextView timeText;
    public TextView overchargeText;

    public SharedPreferences prefs;

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Level defaults to 0 if the extra is missing. It is shown without dividing by
            // EXTRA_SCALE, so it is a true percentage only when the scale is 100.
            int battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            percentageText.setText(battery + "%");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charging_finished_activity);
        // No ads load when adEntries is null or empty. Only the first entry's network is checked,
        // and any value other than "admob" or "fb" loads nothing.
        if (Splace_Activity.adEntries != null && Splace_Activity.adEntries.size() > 0) {
            if (Splace_Activity.adEntries.get(0).network.equals("admob")) {
                loadAdmobBanner();
                // Any exception in this block is swallowed.
                try {
                    // The app and native IDs come from AdSettings, which Application.fetchAds
                    // fills from the first server entry.
                    MobileAds.initialize(this, AdSettings.appId);
                    AdLoader.Builder builder = new AdLoader.Builder(this, AdSettings.nativeId);
                    builder.forAppInstallAd(new ChargingInstallAdListener(this));
                    builder.withAdListener(new AdFailureListener(this));
                    builder.build().loadAd(new AdRequest.Builder().build());
                } catch (Exception e) {
                }

            } else if (Splace_Activity.adEntries.get(0).network.equals("fb")) {
                loadFbBanner();
                this.nativeAd = new com.facebook.ads.NativeAd(this, Splace_Activity.adEntries.get(0).fbNativeId);
                this.nativeAd.setAdListener(new NativeAdHandler(this));
                this.nativeAd.loadAd();
            }
        }



        percentageText = (TextView) findViewById(R.id.tv_charging_percentage);
        timeText = (TextView) findViewById(R.id.tv_charging_time);
        overchargeText = (TextView) findViewById(R.id.tv_overcharging_time);

        prefs = getSharedPreferences("charging", Context.MODE_PRIVATE);
        // Each stored time defaults to 0 when unset, and 0 formats as the epoch instant in the
        // local time zone.
        long startTime = prefs.getLong("start_charging", 0);
        long stopTime = prefs.getLong("stop_charging", 0);
        long statusBatteryFull = prefs.getLong("status_full", 0);


        // hh is the 12-hour field with no AM/PM marker, so 13:05 shows as 01:05.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startTime);
        String start = dateFormat.format(c.getTime());
        SimpleDateFormat dateFormatEND = new SimpleDateFormat("hh:mm");
        c = Calendar.getInstance();
        c.setTimeInMillis(stopTime);
        String end = dateFormatEND.format(c.getTime());

        // Whole minutes from full battery to unplug. For example, 3,900,000 ms gives 3900 s / 60 =
        // 65; division truncates, so 119 s gives 1.
        long diff = ((stopTime - statusBatteryFull) / 1000) / 60;

        timeText.setText(start + " - " + end);
        // A status_full of 0 means no full-charge time was stored, so 0 min is shown instead of a
        // difference taken from 0.
        if (statusBatteryFull == 0) {
            overchargeText.setText("0 min");
        } else {
            overchargeText.setText(diff + " min");
        }


        findViewById(R.id.tv_open_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChargingFinishedActivity.this, MainActivity.class);
                intent.putExtra("tab", 1);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is sticky, so the last level is delivered right after registering
        // and the percentage fills in on resume.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(batteryReceiver);
    }

    public void loadAdmobBanner() {
        try {

            // The banner loads only once Application.fetchAds has copied server IDs into
            // AdSettings; otherwise nothing is added.
            if (AdSettings.idsLoaded) {
                // Create an ad request.
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdUnitId(AdSettings.bannerId);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.loadAd(adRequest);
                LinearLayout adContainer = (LinearLayout) findViewById(R.id.l_adview);
                adContainer.addView(adView);
            }


        } catch (Exception ignored) {
        }
    }

    public void loadFbBanner() {
        AdView adView;
        try {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.adViewContainer);
            // Uses the first adEntries entry's Facebook banner ID at 320x50. Any failure, such as
            // a missing container, is swallowed.
            adView = new AdView(this, Splace_Activity.adEntries.get(0).fbBannerId, AdSize.BANNER_320_50);

// Add the ad view to your activity layout
            layout.addView(adView);

// Request an ad
            adView.loadAd();
        } catch (Exception ignored) {
        }
    }
}
