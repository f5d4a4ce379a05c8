/*
 * Audience Network interstitial callbacks for the booster screen, acting on the BoosterFragment
 * passed to the constructor through its prefs, prefsEditor and interstitialAd fields. A dismissal
 * with "booster" at "1", or unset, calls startBoost, writes "0" with a synchronous commit and sets
 * a one-shot Alaram_Booster broadcast 100 seconds ahead; with any other value it opens
 * OptimizedActivity.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.norretec.clean.Alaram_Booster;
import com.norretec.clean.OptimizedActivity;

/**
 * Same handling as BoosterAdListener, for the fragment's interstitialAd. Only dismissal has any
 * effect; the other callbacks are empty.
 */
public class BoosterInterstitialListener
  implements InterstitialAdListener
{
  public final BoosterFragment fragment;

  public BoosterInterstitialListener(BoosterFragment boosterFragment)
  {
    this.fragment = boosterFragment;
  }

  @Override
  public void onInterstitialDisplayed(Ad ad)
  {
  }

  @Override
  @SuppressLint({"WrongConstant"})
  public void onInterstitialDismissed(Ad ad)
  {
    // The read defaults to "1", so the boost branch runs when nothing has been saved yet.
    if (fragment.prefs.getString("booster", "1").equals("1"))
    {
      fragment.startBoost();
      fragment.prefsEditor = fragment.prefs.edit();
      fragment.prefsEditor.putString("booster", "0");
      fragment.prefsEditor.commit();

      AlarmManager mgr = (AlarmManager)fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
      Intent intent = new Intent(fragment.getActivity(), Alaram_Booster.class);
      // Request code 0 with FLAG_ONE_SHOT, so this PendingIntent can be sent only once.
      PendingIntent contentIntent = PendingIntent.getBroadcast(fragment.getActivity(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
      // 100000 ms is 100 seconds from now.
      mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 100000L, contentIntent);
    }
    else
    {
      fragment.startActivity(new Intent(fragment.getActivity(), OptimizedActivity.class));
      // Reloads the fragment's existing interstitialAd rather than creating a new one, so that
      // field must already be set here.
      fragment.interstitialAd.loadAd();
    }
  }

  @Override
  public void onError(Ad ad, AdError error)
  {
  }

  @Override
  public void onAdLoaded(Ad ad)
  {
  }

  @Override
  public void onAdClicked(Ad ad)
  {
  }

  @Override
  public void onLoggingImpression(Ad ad)
  {
  }
}
