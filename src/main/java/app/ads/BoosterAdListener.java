/*
 * Handles the AdMob interstitial closing on the booster screen, acting on the BoosterFragment
 * passed to the constructor. On close, a "booster" pref of "1", or no saved value, calls
 * startBoost, stores "0" and sets a one-shot Alaram_Booster broadcast 100 seconds ahead; any other
 * value opens OptimizedActivity and calls the fragment's loadAdmobAd.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.norretec.clean.Alaram_Booster;
import com.norretec.clean.OptimizedActivity;

import com.google.android.gms.ads.AdListener;

public class BoosterAdListener extends AdListener
{
  public final BoosterFragment fragment;

  public BoosterAdListener(BoosterFragment boosterFragment) {
    this.fragment = boosterFragment;
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    super.onAdFailedToLoad(errorCode);
  }

  @Override
  public void onAdLoaded()
  {
  }

  @Override
  @SuppressLint({"WrongConstant"})
  public void onAdClosed()
  {
    // Requires the fragment's prefs to be set and the fragment to be attached, since prefs and
    // getActivity() are used here without checks.
    if (fragment.prefs.getString("booster", "1").equals("1"))
    {
      fragment.startBoost();
      fragment.prefsEditor = fragment.prefs.edit();
      fragment.prefsEditor.putString("booster", "0");
      fragment.prefsEditor.commit();

      AlarmManager mgr = (AlarmManager)fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
      Intent intent = new Intent(fragment.getActivity(), Alaram_Booster.class);
      PendingIntent contentIntent = PendingIntent.getBroadcast(fragment.getActivity(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
      // 100000 ms is 100 seconds from now.
      mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 100000L, contentIntent);
    }
    else
    {
      fragment.startActivity(new Intent(fragment.getActivity(), OptimizedActivity.class));
      fragment.loadAdmobAd();
    }
  }
}
