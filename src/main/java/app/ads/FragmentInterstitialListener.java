/*
 * Does the same work as the Google-ad listener, but for a Facebook interstitial on the junk
 * cleaner page. On dismissal, the fragment's "junk" preference picks the path. "1" or a missing
 * key opens the scanning screen with the junk total; two seconds later it repaints the page as
 * cleaned, stores "0" and arms a ten-minute reminder. Any other value opens the optimized screen
 * and reloads the interstitial. Every other callback is empty, so errors, loads, clicks and
 * impressions change nothing.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.norretec.clean.Alaram_Junk;
import com.norretec.clean.OptimizedActivity;
import com.norretec.clean.R;
import com.norretec.clean.Sacnning_Junk;

public class FragmentInterstitialListener implements InterstitialAdListener {

    public final JunkCleanerFragment fragment;

    public FragmentInterstitialListener(JunkCleanerFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Any stored value other than "1" takes the else branch, including values not written by
        // this class.
        if (fragment.prefs.getString("junk", "1").equals("1")) {
            Intent i = new Intent(fragment.getActivity(), Sacnning_Junk.class);
            i.putExtra("junk", "" + fragment.junkTotal);
            fragment.startActivity(i);

            // Handler() binds to the looper of the thread making this call, so the repaint runs on
            // that thread 2000 ms later, after the scanning screen has been started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Returns before touching views or getActivity() when the fragment has been
                    // detached during the delay.
                    if (!fragment.isAdded()) return;
                    fragment.mainBrush.setImageResource(R.drawable.junk_blue);
                    fragment.mainButton.setImageResource(R.drawable.cleaned);
                    fragment.cacheIcon.setImageResource(R.drawable.cache2);
                    fragment.tempIcon.setImageResource(R.drawable.temp2);
                    fragment.residueIcon.setImageResource(R.drawable.res2);
                    fragment.systemIcon.setImageResource(R.drawable.sys2);
                    fragment.mainText.setText(fragment.getResources().getString(R.string.CRYSTAL_CLEAR));
                    fragment.mainText.setTextColor(fragment.getResources().getColor(R.color.colorGreenText));
                    fragment.cacheText.setText("0 MB");
                    fragment.cacheText.setTextColor(fragment.getResources().getColor(R.color.colorGreenText));
                    fragment.tempText.setText("0 MB");
                    fragment.tempText.setTextColor(fragment.getResources().getColor(R.color.colorGreenText));
                    fragment.residueText.setText("0 MB");
                    fragment.residueText.setTextColor(fragment.getResources().getColor(R.color.colorGreenText));
                    fragment.systemText.setText("0 MB");
                    fragment.systemText.setTextColor(fragment.getResources().getColor(R.color.colorGreenText));
                    fragment.prefsEditor = fragment.prefs.edit();
                    fragment.prefsEditor.putString("junk", "0");
                    // commit() saves synchronously, so "0" is stored before the alarm is
                    // scheduled.
                    fragment.prefsEditor.commit();

                    // Schedule the junk reminder broadcast in ten minutes
                    AlarmManager alarmMgr = null;
                    PendingIntent alarmIntent;
                    alarmMgr = (AlarmManager) fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
                    Intent i = new Intent(fragment.getActivity(), Alaram_Junk.class);
                    // The same request code 0 and Alaram_Junk intent are used on every run;
                    // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
                    alarmIntent = PendingIntent.getBroadcast(fragment.getActivity(), 0, i, PendingIntent.FLAG_ONE_SHOT);
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600000, alarmIntent);
                }
            }, 2000);
        } else {
            Intent i = new Intent(this.fragment.getActivity(), OptimizedActivity.class);
            fragment.startActivity(i);
            // Reloads the same interstitial object so it can be shown again on a later dismissal.
            fragment.interstitialAd.loadAd();
        }

    }

    /**
     * Load failures are ignored with no retry, so the ad stays unloaded until the next reload in
     * the else branch above.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
}
