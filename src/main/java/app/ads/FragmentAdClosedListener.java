/*
 * Reacts to the closing of a Google interstitial on the junk cleaner page, using the fragment's
 * shared "junk" preference to choose what happens next. While that preference reads "1" or is
 * missing, closing opens the scanning screen with the junk total. Two seconds later it repaints
 * the fragment as cleaned, stores "0" and arms a reminder alarm. Once "0" is stored, later
 * closings open the optimized screen and request a fresh ad instead.
 */
package app.ads;

import android.annotation.SuppressLint;

import com.google.android.gms.ads.AdListener;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.norretec.clean.Alaram_Junk;
import com.norretec.clean.OptimizedActivity;
import com.norretec.clean.R;
import com.norretec.clean.Sacnning_Junk;

public class FragmentAdClosedListener extends AdListener {

    public final JunkCleanerFragment fragment;

    public FragmentAdClosedListener(JunkCleanerFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onAdClosed() {
        // The default "1" makes a missing key count as not yet cleaned, so the first close runs
        // the cleaning path.
        if (fragment.prefs.getString("junk", "1").equals("1")) {
            Intent i = new Intent(fragment.getActivity(), Sacnning_Junk.class);
            // Concatenating with an empty string sends the total as a String extra, so the
            // scanning screen has to read it as a string.
            i.putExtra("junk", "" + fragment.junkTotal);
            fragment.startActivity(i);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable fires two seconds later, when the fragment may already be
                    // detached; without this check getActivity() would return null and
                    // getResources() would throw.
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
                    // Writing "0" flips the branch taken above, so later closes go to the
                    // optimized screen until "1" is stored again; commit() writes synchronously
                    // before the alarm is armed.
                    fragment.prefsEditor.putString("junk", "0");
                    fragment.prefsEditor.commit();

                    // Schedule the junk reminder broadcast in ten minutes
                    AlarmManager alarmMgr = null;
                    PendingIntent alarmIntent;
                    alarmMgr = (AlarmManager) fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
                    Intent i = new Intent(fragment.getActivity(), Alaram_Junk.class);
                    alarmIntent = PendingIntent.getBroadcast(fragment.getActivity(), 0, i, PendingIntent.FLAG_ONE_SHOT);
                    // 600000 ms is 10 × 60 × 1000, and RTC_WAKEUP wakes the device at that
                    // wall-clock time.
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600000, alarmIntent);
                }
            }, 2000);
        } else {
            Intent i = new Intent(this.fragment.getActivity(), OptimizedActivity.class);
            fragment.startActivity(i);
            // Requests the next ad so one is ready for a later close.
            fragment.requestTestAd();
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}
