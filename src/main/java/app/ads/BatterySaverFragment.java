/*
 * Shows the battery level in an animated wave and turns it into a time estimate from a fixed
 * table. The save-battery button is gated behind an AdMob or Facebook interstitial, chosen by the
 * network of the first entry in Splace_Activity.adEntries. While returnedFromOptimizer is false, a
 * battery broadcast receiver keeps the readout current. The first tap, or the close of the ad it
 * shows, opens BatteryOptimizer, and three seconds later the estimate grows by 10% and the readout
 * freezes. Later taps open OptimizedActivity. The two listener classes reach into this fragment's
 * public fields to take the same steps.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.norretec.clean.BatteryOptimizer;
import com.norretec.clean.MainActivity;
import com.norretec.clean.OptimizedActivity;
import com.norretec.clean.R;
import com.norretec.clean.localad.Splace_Activity;

import app.localad.listener.AdSettings;

import me.itangqi.waveloadingview.WaveLoadingView;

public class BatterySaverFragment extends Fragment {

    /**
     * Facebook interstitial, created only when the first ad entry's network is "fb"; otherwise it
     * stays null, which the click handler checks for.
     */
    public InterstitialAd interstitialAd;
    /**
     * AdMob interstitial, created only on the "admob" branch; loadAdRequest dereferences it, so it
     * must be set before that method runs.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public View rootView;
    public WaveLoadingView waveView;
    public ImageView saveBatteryButton;
    /**
     * The hour view shows this value divided by 60 and the minutes view shows the remainder; it
     * stays 0 until the receiver maps a level.
     */
    public int remainingSeconds = 0;
    public SharedPreferences prefs;
    /**
     * Only the delayed task after BatteryOptimizer opens sets this to true, and no code here
     * resets it. Once it is true, broadcasts no longer change the readout and taps lead to
     * OptimizedActivity.
     */
    public boolean returnedFromOptimizer = false;
    public TextView hourView, minutesView;


    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // A missing level extra reads as 0, which falls in the lowest bracket; the raw level
            // serves as the percent for both the wave and its title.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            if(!returnedFromOptimizer) {
                waveView.setProgressValue(level);
                waveView.setCenterTitle(level + "%");

                // The brackets cover every level up to 100 without gaps and apply only when the
                // "mode" preference is "0", which is also the default when it is unset. In any
                // other mode, or above 100, the previous value is kept. Example: level 42 falls in
                // 36..50 and gives 320, shown as 5 and 20.
                if (level <= 5 && prefs.getString("mode", "0").equals("0"))
                    remainingSeconds = 15;
                if (level > 5 && level <= 10 && prefs.getString("mode", "0").equals("0"))
                    remainingSeconds = 30;
                if (level > 10 && level <= 15 && prefs.getString("mode", "0").equals("0"))
                    remainingSeconds = 45;
                if (level > 15 && level <= 25 && prefs.getString("mode", "0").equals("0"))
                    remainingSeconds = 90;
                if (level > 25 && level <= 35 && prefs.getString("mode", "0").equals("0"))
                    remainingSeconds = 140;
                if (level > 35 && level <= 50 && prefs.getString("mode", "0").equals("0"))
                    remainingSeconds = 320;
                if (level > 50 && level <= 65 && prefs.getString("mode", "0").equals("0"))
                    remainingSeconds = 450;
                if (level > 65 && level <= 75 && prefs.getString("mode", "0").equals("0"))
                    remainingSeconds = 550;
                if (level > 75 && level <= 85 && prefs.getString("mode", "0").equals("0"))
                    remainingSeconds = 855;
                if (level > 85 && level <= 100 && prefs.getString("mode", "0").equals("0"))
                    remainingSeconds = 1245;

                hourView.setText(String.valueOf(remainingSeconds / 60));
                minutesView.setText(String.valueOf(remainingSeconds % 60));
            }
        }
    };

    /**
     * Requests a new AdMob interstitial, registering the test-device placeholder.
     */

    public final void loadAdRequest() {
        // A new request is built on each call; it is called at setup and again by
        // BatterySaverAdListener after an ad closes, so a later tap finds an ad ready.
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        admobInterstitial.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.battery_saver, container, false);
        waveView =  (WaveLoadingView) rootView.findViewById(R.id.waveView);
        saveBatteryButton = (ImageView) rootView.findViewById(R.id.iv_save_battery);
        hourView = (TextView) rootView.findViewById(R.id.hourmain);
        minutesView = (TextView) rootView.findViewById(R.id.minutesmain);

        prefs = getActivity().getSharedPreferences("was", Context.MODE_PRIVATE);

        // Prefs and views are assigned before this because ACTION_BATTERY_CHANGED is sticky, so
        // the receiver gets the current battery state right after registering.
        getActivity().registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        /*
         * loads the interstitial of the configured ad network
         */

        if(Splace_Activity.adEntries!=null && Splace_Activity.adEntries.size()>0) {
            // Only the first entry decides the network; any value other than "admob" or "fb"
            // leaves both interstitials null, and taps then go straight to the activities.
            if (Splace_Activity.adEntries.get(0).network.equals("admob")) {
                // Exceptions are swallowed. If one happens after construction, admobInterstitial
                // is non-null but not loaded, so the tap takes the no-ad path.
                try {
                    admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
                    admobInterstitial.setAdUnitId(AdSettings.interstitialId);
                    admobInterstitial.setAdListener(new BatterySaverAdListener(this));
                    loadAdRequest();
                } catch (Exception e) {
                    //Do Nothing
                }


            } else if (Splace_Activity.adEntries.get(0).network.equals("fb")) {
                interstitialAd = new InterstitialAd(getActivity(), Splace_Activity.adEntries.get(0).placementId);

                try{
                    interstitialAd.setAdListener(new BatterySaverInterstitialListener(this));
                    interstitialAd.loadAd();
                }catch(Exception e){

                }

            }
        }

        // Each branch ends in one of three ways: show a loaded interstitial and let its listener
        // navigate on close, open BatteryOptimizer on the first pass, or open OptimizedActivity
        // after that.
        saveBatteryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Splace_Activity.adEntries!=null && Splace_Activity.adEntries.size()>0) {
                    if (Splace_Activity.adEntries.get(0).network.equals("admob")) {

                        // With idsLoaded false, the AdMob interstitial is never shown, even if
                        // loaded.
                        if (AdSettings.idsLoaded == true) {
                            // Showing the ad skips navigation here;
                            // BatterySaverAdListener.onAdClosed then takes the same
                            // BatteryOptimizer or OptimizedActivity step.
                            if (admobInterstitial != null && admobInterstitial.isLoaded())
                                admobInterstitial.show();
                            else if (!returnedFromOptimizer) {
                                startActivity(new Intent(getActivity(), BatteryOptimizer.class));
                                // The Handler is created on the main thread during the click, so
                                // the task runs there three seconds after BatteryOptimizer starts.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The result is cast back to int, truncating: 320 * 1.1 =
                                        // 352.0, so the readout becomes 5 and 52, and 15 becomes
                                        // 16.
                                        remainingSeconds *= 1.1;
                                        hourView.setText(String.valueOf(remainingSeconds / 60));
                                        minutesView.setText(String.valueOf(remainingSeconds % 60));
                                        returnedFromOptimizer = true;
                                    }
                                }, 3000);
                            } else {

                                startActivity(new Intent(getActivity(), OptimizedActivity.class));


                            }
                        } else {
                            if (!returnedFromOptimizer) {
                                startActivity(new Intent(getActivity(), BatteryOptimizer.class));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        remainingSeconds *= 1.1;
                                        hourView.setText(String.valueOf(remainingSeconds / 60));
                                        minutesView.setText(String.valueOf(remainingSeconds % 60));
                                        returnedFromOptimizer = true;
                                    }
                                }, 3000);
                            } else {

                                startActivity(new Intent(getActivity(), OptimizedActivity.class));


                            }
                        }
                    } else {
                        // The null check covers a Facebook interstitial that was never created, as
                        // for any network other than "admob" and "fb".
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else if (!returnedFromOptimizer) {
                            startActivity(new Intent(getActivity(), BatteryOptimizer.class));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    remainingSeconds *= 1.1;
                                    hourView.setText(String.valueOf(remainingSeconds / 60));
                                    minutesView.setText(String.valueOf(remainingSeconds % 60));
                                    returnedFromOptimizer = true;
                                }
                            }, 3000);
                        } else {

                            startActivity(new Intent(getActivity(), OptimizedActivity.class));


                        }
                    }
                } else {
                    if (!returnedFromOptimizer) {
                        startActivity(new Intent(getActivity(), BatteryOptimizer.class));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                remainingSeconds *= 1.1;
                                hourView.setText(String.valueOf(remainingSeconds / 60));
                                minutesView.setText(String.valueOf(remainingSeconds % 60));
                                returnedFromOptimizer = true;
                            }
                        }, 3000);
                    } else {

                        startActivity(new Intent(getActivity(), OptimizedActivity.class));


                    }
                }
            }
        });

        // Styling failures are swallowed so the view is still returned with the library's default
        // look.
        try {
            waveView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
            waveView.setCenterTitleColor(Color.parseColor("#FFFFFF"));
            waveView.setBottomTitleColor(Color.parseColor("#FFFFFF"));
            waveView.setBorderWidth(10);
            waveView.setAmplitudeRatio(30);
            waveView.setWaveColor(getResources().getColor(R.color.colorWave));
            waveView.setBorderColor(Color.parseColor("#000000"));
            waveView.setTopTitleStrokeColor(Color.BLUE);
            waveView.setTopTitleStrokeWidth(3);
            waveView.setAnimDuration(3000);
            waveView.startAnimation();
        } catch (Exception e) {

        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers again after onStop removed the receiver, so the readout resumes when the
        // fragment comes back.
        getActivity().registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onStop() {
        super.onStop();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps onStop from failing in that case.
        try {
            getActivity().unregisterReceiver(this.batteryReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * When this page becomes visible it sets MainActivity's static title view, so
     * MainActivity.titleText and MainActivity.context must already be set.
     */
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {


            MainActivity.titleText.setText(MainActivity.context.getResources().getString(R.string.battery_saver));

        }
    }

 }
