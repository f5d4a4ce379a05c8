/*
 * Drives the junk-cleaner tab. onCreateView builds at most one interstitial, AdMob or Audience
 * Network, picked by the first entry of Splace_Activity.adEntries, then paints either a dirty
 * state with random per-category sizes or a cleaned state, chosen by the "junk" key in the
 * "cleaner_prefs" preferences. A tap on the main button shows a ready ad if there is one;
 * otherwise, with "junk" at "1" or unset, it opens Sacnning_Junk with the total and, 2000 ms
 * later, repaints the cleaned state, stores "0" and sets a ten-minute one-shot Alaram_Junk alarm,
 * while with "0" it opens OptimizedActivity. The two ad listener classes are handed this fragment
 * when the ads are created.
 */
package app.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.InterstitialAd;
import com.norretec.clean.Alaram_Junk;
import com.norretec.clean.MainActivity;
import com.norretec.clean.OptimizedActivity;
import com.norretec.clean.R;
import com.norretec.clean.Sacnning_Junk;
import com.norretec.clean.localad.Splace_Activity;

import app.localad.listener.AdSettings;

import com.google.android.gms.ads.AdRequest;

import java.util.Random;

public class JunkCleanerFragment extends Fragment {

    /**
     * Inflated in onCreateView and returned from it; every view field below is looked up inside
     * it.
     */
    public View rootView;


    /**
     * Opened in onCreateView; "junk" reads "1", or is missing, while junk is shown and "0" after a
     * clean. Each tap reads it again, so a clean that finished while this view stayed open is
     * picked up.
     */
    public SharedPreferences prefs;
    /**
     * Taken fresh from prefs.edit() before each write and committed straight away; it is not kept
     * open between writes.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * mainButton carries the click listener; its image shows clean or cleaned to match the pref.
     */
    public ImageView mainButton;
    public ImageView mainBrush,cacheIcon,tempIcon,residueIcon,systemIcon;
    public TextView mainText,cacheText,tempText,residueText,systemText;
    /**
     * Audience Network ad, created only when the first entry's network is "fb"; it stays null
     * otherwise, and the tap handler checks for that.
     */
    public InterstitialAd interstitialAd;
    /**
     * Sum of the four random sizes drawn in onCreateView; it is left unchanged when the view opens
     * already cleaned, and goes to Sacnning_Junk as a String extra.
     */
    public int junkTotal;
    /**
     * AdMob ad, created only for an "admob" first entry; it is null if its constructor threw,
     * which the tap handler checks before isLoaded.
     */
    public com.google.android.gms.ads.InterstitialAd adMobAd;

    /**
     * Loads adMobAd with a request that also names a test device, so adMobAd must be created
     * first; onCreateView calls this only right after doing so, inside the same try. Loading
     * finishes in the background, so isLoaded stays false until then.
     */
    public final void requestTestAd(){
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        adMobAd.loadAd(adRequest);

    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * When the tab becomes visible, puts its title into MainActivity's static titleText, reading
     * the string through MainActivity's static context; both must be set before this fragment is
     * shown, or this throws.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser)
        {
            MainActivity.titleText.setText(MainActivity.context.getResources().getString(R.string.Junk_Cleaner));
        }
    }

    /**
     * Steps run in order: ad setup, view lookups, then, inside one try, reading prefs, painting
     * the state and attaching the click listener, which relies on prefs and junkTotal. Any
     * exception in that try is swallowed, so a failure before setOnClickListener leaves the button
     * with no listener, while the view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.junk_cleaner, container, false);

        // The ad network is picked from the first entry of adEntries only. With a null or empty list
        // neither ad object is created, and every tap goes straight to the scan flow.
        if(Splace_Activity.adEntries != null)
        {
            if(Splace_Activity.adEntries.size() > 0)
            {
                // The first entry's network is compared with equals outside any try, so it must be
                // non-null; values other than "admob" and "fb" set up no ad.
                if(Splace_Activity.adEntries.get(0).network.equals("admob")) {

                    // Errors while creating or loading the AdMob ad are dropped, leaving adMobAd
                    // null or never loaded; taps then fall back to the clean flow.
                    try {
                        adMobAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
                        // The unit id is read from AdSettings now, at view creation, not at tap
                        // time.
                        adMobAd.setAdUnitId(AdSettings.interstitialId);
                        adMobAd.setAdListener(new FragmentAdClosedListener(this));
                        requestTestAd();
                    }
                    catch (Exception e)
                    {}
                }
                else if(Splace_Activity.adEntries.get(0).network.equals("fb")) {
                    // Only this constructor call sits outside the try, taking the placement id
                    // from the same first entry; a throw here propagates out of onCreateView.
                    interstitialAd = new InterstitialAd(getActivity(), Splace_Activity.adEntries.get(0).placementId);

                    try {
                        interstitialAd.setAdListener(new FragmentInterstitialListener(this));
                        // loadAd returns before the ad is ready, so isAdLoaded reads false for a
                        // tap made before loading ends, and that tap takes the clean flow.
                        interstitialAd.loadAd();
                    } catch (Exception e) {
                    }
                }
            }
        }

        // These lookups run before the try; an id missing from the layout gives null here, and the
        // first call on it below throws inside the try.
        mainBrush = rootView.findViewById(R.id.mainbrush);
        mainButton = rootView.findViewById(R.id.mainbutton);
        cacheIcon = rootView.findViewById(R.id.cache);
        tempIcon = rootView.findViewById(R.id.temp);
        residueIcon = rootView.findViewById(R.id.residue);
        systemIcon = rootView.findViewById(R.id.system);
        mainText = rootView.findViewById(R.id.maintext);
        cacheText = rootView.findViewById(R.id.cachetext);
        tempText = rootView.findViewById(R.id.temptext);
        residueText = rootView.findViewById(R.id.residuetext);
        systemText = rootView.findViewById(R.id.systemtext);


        try {
            // The "junk" read defaults to "1", so a first run with no saved value shows the dirty
            // state.
            prefs = getActivity().getSharedPreferences("cleaner_prefs",Context.MODE_PRIVATE);

            if(prefs.getString("junk","1").equals("1")) {
                mainBrush.setImageResource(R.drawable.junk_red);
                mainButton.setImageResource(R.drawable.clean);
                cacheIcon.setImageResource(R.drawable.cache);
                tempIcon.setImageResource(R.drawable.temp);
                residueIcon.setImageResource(R.drawable.res);
                systemIcon.setImageResource(R.drawable.sys);
                // Each size is nextInt(n) plus an offset: cache 5 to 24, temp 10 to 24, residue 15
                // to 44, system 10 to 34 MB, so junkTotal lies between 40 and 126. Draws of 3, 4,
                // 10 and 6 give 8 + 14 + 25 + 16 = 63, shown as "63 MB". New values are drawn
                // every time the view is created.
                int cache = new Random().nextInt(20) + 5;
                int temp = new Random().nextInt(15) + 10;
                int res = new Random().nextInt(30) + 15;
                int system = new Random().nextInt(25) + 10;
                junkTotal = cache + temp + res + system;
                mainText.setText("" + junkTotal + " MB");
                mainText.setTextColor(getResources().getColor(R.color.colorRedText));
                cacheText.setText("" + cache + " MB");
                cacheText.setTextColor(getResources().getColor(R.color.colorRedText));
                tempText.setText("" + temp + " MB");
                tempText.setTextColor(getResources().getColor(R.color.colorRedText));
                residueText.setText("" + res + " MB");
                residueText.setTextColor(getResources().getColor(R.color.colorRedText));
                systemText.setText("" + system + " MB");
                systemText.setTextColor(getResources().getColor(R.color.colorRedText));
            }
            else
            {
                // Cleaned state: the alternate icons, CRYSTAL_CLEAR as the headline and "0 MB" in
                // every category, the same look the delayed runnables apply after a clean.
                mainBrush.setImageResource(R.drawable.junk_blue);
                mainButton.setImageResource(R.drawable.cleaned);
                cacheIcon.setImageResource(R.drawable.cache2);
                tempIcon.setImageResource(R.drawable.temp2);
                residueIcon.setImageResource(R.drawable.res2);
                systemIcon.setImageResource(R.drawable.sys2);

                mainText.setText(getResources().getString(R.string.CRYSTAL_CLEAR));
                mainText.setTextColor(getResources().getColor(R.color.colorGreenText));
                cacheText.setText("0 MB");
                cacheText.setTextColor(getResources().getColor(R.color.colorGreenText));
                tempText.setText("0 MB");
                tempText.setTextColor(getResources().getColor(R.color.colorGreenText));
                residueText.setText("0 MB");
                residueText.setTextColor(getResources().getColor(R.color.colorGreenText));
                systemText.setText("0 MB");
                systemText.setTextColor(getResources().getColor(R.color.colorGreenText));

            }

            // Each tap walks these checks in order: list non-null, list non-empty, the network of
            // entry 0, then for "admob" AdSettings.idsLoaded and whether adMobAd has loaded.
            // Showing an ad ends the tap; the clean flow runs only when no ad is shown. The list
            // is read again on every tap, so it may differ from what onCreateView saw, and an
            // "admob" entry with no adMobAd falls to the clean flow.
            mainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(Splace_Activity.adEntries != null)
                    {
                        if(Splace_Activity.adEntries.size() > 0)
                        {
                            if(Splace_Activity.adEntries.get(0).network.equals("admob")) {

                                // With idsLoaded false the ad is skipped even if it has loaded.
                                if(AdSettings.idsLoaded)
                                {
                                    // Both checks are needed: adMobAd is null when its constructor
                                    // threw or no "admob" entry was first at view creation.
                                    if(adMobAd != null && adMobAd.isLoaded())
                                        adMobAd.show();
                                    else {
                                        // Dirty state: start the scan screen now and mark the
                                        // clean later; a saved "0" goes to OptimizedActivity
                                        // instead.
                                        if (prefs.getString("junk", "1").equals("1")) {
                                            Intent in = new Intent(getActivity(), Sacnning_Junk.class);

                                            // The total goes as a decimal String under "junk", for
                                            // example "63".
                                            in.putExtra("junk", "" + junkTotal);
                                            startActivity(in);
                                            // The cleaned look and the "0" pref are applied 2000
                                            // ms after the scan screen starts, if this fragment is
                                            // still attached. A second tap within that window
                                            // still reads "1"; the scan screen is singleTop, so it
                                            // opens no second one.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // If the fragment was detached during the 2000 ms
                                                    // wait, nothing is repainted or written, so "junk"
                                                    // stays "1" and the next visit shows junk again; the
                                                    // views and getActivity() below need the fragment
                                                    // attached.
                                                    if (!isAdded()) return;

                                                    mainBrush.setImageResource(R.drawable.junk_blue);
                                                    mainButton.setImageResource(R.drawable.cleaned);
                                                    cacheIcon.setImageResource(R.drawable.cache2);
                                                    tempIcon.setImageResource(R.drawable.temp2);
                                                    residueIcon.setImageResource(R.drawable.res2);
                                                    systemIcon.setImageResource(R.drawable.sys2);

                                                    mainText.setText(getResources().getString(R.string.CRYSTAL_CLEAR));
                                                    mainText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                                    cacheText.setText("0 MB");
                                                    cacheText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                                    tempText.setText("0 MB");
                                                    tempText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                                    residueText.setText("0 MB");
                                                    residueText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                                    systemText.setText("0 MB");
                                                    systemText.setTextColor(getResources().getColor(R.color.colorGreenText));

                                                    // commit writes synchronously, so a tap right after
                                                    // this already sees "0" and opens OptimizedActivity.
                                                    prefsEditor = prefs.edit();
                                                    prefsEditor.putString("junk", "0");
                                                    prefsEditor.commit();

                                                    AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                                                    Intent intent = new Intent(getActivity(), Alaram_Junk.class);
                                                    // Request code 0, the same Alaram_Junk intent each
                                                    // time, and FLAG_ONE_SHOT, so this PendingIntent can
                                                    // be sent only once.
                                                    PendingIntent contentIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                                                    // 10 * 60 * 1000 is 600000 ms, ten minutes past the
                                                    // current wall-clock time; RTC_WAKEUP wakes the
                                                    // device when it is due.
                                                    mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (10 * 60 * 1000), contentIntent);

                                                }
                                            }, 2000);
                                        } else {
                                            startActivity(new Intent(getActivity(), OptimizedActivity.class));
                                        }
                                    }
                                }
                                else
                                {
                                    // Same dirty-or-cleaned choice as the admob path above,
                                    // reached here with no ad check at all.
                                    if (prefs.getString("junk", "1").equals("1")) {
                                        Intent in = new Intent(getActivity(), Sacnning_Junk.class);

                                        in.putExtra("junk", "" + junkTotal);
                                        startActivity(in);
                                        // new Handler() binds to the looper of the thread running
                                        // onClick, the main thread, so the runnable may touch
                                        // views. This is one of five copies of the same delayed
                                        // update in this listener, one per path; they must stay
                                        // alike for every path to end in the same state.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Skips the update when detached, leaving "junk" at
                                                // "1".
                                                if (!isAdded()) return;

                                                mainBrush.setImageResource(R.drawable.junk_blue);
                                                mainButton.setImageResource(R.drawable.cleaned);
                                                cacheIcon.setImageResource(R.drawable.cache2);
                                                tempIcon.setImageResource(R.drawable.temp2);
                                                residueIcon.setImageResource(R.drawable.res2);
                                                systemIcon.setImageResource(R.drawable.sys2);

                                                mainText.setText(getResources().getString(R.string.CRYSTAL_CLEAR));
                                                mainText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                                cacheText.setText("0 MB");
                                                cacheText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                                tempText.setText("0 MB");
                                                tempText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                                residueText.setText("0 MB");
                                                residueText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                                systemText.setText("0 MB");
                                                systemText.setTextColor(getResources().getColor(R.color.colorGreenText));

                                                prefsEditor = prefs.edit();
                                                prefsEditor.putString("junk", "0");
                                                prefsEditor.commit();

                                                // Ten-minute one-shot alarm, as in the first copy.
                                                AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                                                Intent intent = new Intent(getActivity(), Alaram_Junk.class);
                                                PendingIntent contentIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                                                mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (10 * 60 * 1000), contentIntent);

                                            }
                                        }, 2000);
                                    } else {
                                        // Already cleaned: straight to OptimizedActivity with no
                                        // scan.
                                        startActivity(new Intent(getActivity(), OptimizedActivity.class));
                                    }
                                }
                            }
                            else {

                                // This branch checks for null, so a failed setup here, or a
                                // network other than "admob" and "fb", falls through to the scan
                                // flow.
                                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                    // The ad is shown and the tap ends here; no scan screen starts
                                    // from this tap.
                                    interstitialAd.show();
                                } else {
                                    if (prefs.getString("junk", "1").equals("1")) {
                                        // Non-admob path: same scan start as the admob paths.
                                        Intent in = new Intent(getActivity(), Sacnning_Junk.class);

                                        in.putExtra("junk", "" + junkTotal);
                                        startActivity(in);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Guard against detachment during the delay, as in
                                                // every copy.
                                                if (!isAdded()) return;

                                                mainBrush.setImageResource(R.drawable.junk_blue);
                                                mainButton.setImageResource(R.drawable.cleaned);
                                                cacheIcon.setImageResource(R.drawable.cache2);
                                                tempIcon.setImageResource(R.drawable.temp2);
                                                residueIcon.setImageResource(R.drawable.res2);
                                                systemIcon.setImageResource(R.drawable.sys2);

                                                mainText.setText(getResources().getString(R.string.CRYSTAL_CLEAR));
                                                mainText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                                cacheText.setText("0 MB");
                                                cacheText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                                tempText.setText("0 MB");
                                                tempText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                                residueText.setText("0 MB");
                                                residueText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                                systemText.setText("0 MB");
                                                systemText.setTextColor(getResources().getColor(R.color.colorGreenText));

                                                prefsEditor = prefs.edit();
                                                prefsEditor.putString("junk", "0");
                                                // The saved "0" makes later taps and the next
                                                // onCreateView take the cleaned branch.
                                                prefsEditor.commit();

                                                AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                                                Intent intent = new Intent(getActivity(), Alaram_Junk.class);
                                                PendingIntent contentIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                                                // Same 600000 ms delay as the other copies.
                                                mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (10 * 60 * 1000), contentIntent);

                                            }
                                        }, 2000);
                                    } else {
                                        startActivity(new Intent(getActivity(), OptimizedActivity.class));
                                    }
                                }

                            }
                        }
                        else
                        {
                            // Empty list: no ad, straight to the flow.
                            if (prefs.getString("junk", "1").equals("1")) {
                                Intent in = new Intent(getActivity(), Sacnning_Junk.class);

                                // junkTotal is the value drawn when this view was created.
                                in.putExtra("junk", "" + junkTotal);
                                startActivity(in);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Detached during the wait: nothing is painted or saved.
                                        if (!isAdded()) return;

                                        mainBrush.setImageResource(R.drawable.junk_blue);
                                        mainButton.setImageResource(R.drawable.cleaned);
                                        cacheIcon.setImageResource(R.drawable.cache2);
                                        tempIcon.setImageResource(R.drawable.temp2);
                                        residueIcon.setImageResource(R.drawable.res2);
                                        systemIcon.setImageResource(R.drawable.sys2);

                                        mainText.setText(getResources().getString(R.string.CRYSTAL_CLEAR));
                                        mainText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                        cacheText.setText("0 MB");
                                        cacheText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                        tempText.setText("0 MB");
                                        tempText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                        residueText.setText("0 MB");
                                        residueText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                        systemText.setText("0 MB");
                                        systemText.setTextColor(getResources().getColor(R.color.colorGreenText));

                                        prefsEditor = prefs.edit();
                                        prefsEditor.putString("junk", "0");
                                        prefsEditor.commit();

                                        AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                                        Intent intent = new Intent(getActivity(), Alaram_Junk.class);
                                        PendingIntent contentIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                                        // Ten-minute one-shot alarm to Alaram_Junk.
                                        mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (10 * 60 * 1000), contentIntent);

                                    }
                                }, 2000);
                            } else {
                                // Already cleaned: OptimizedActivity without a scan.
                                startActivity(new Intent(getActivity(), OptimizedActivity.class));
                            }
                        }
                    }
                    else
                    {
                        // Null list: onCreateView created no ad object, so the tap goes straight
                        // to the dirty-or-cleaned choice.
                        if (prefs.getString("junk", "1").equals("1")) {
                            Intent in = new Intent(getActivity(), Sacnning_Junk.class);

                            in.putExtra("junk", "" + junkTotal);
                            startActivity(in);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Detached during the wait: "junk" keeps its "1".
                                    if (!isAdded()) return;

                                    mainBrush.setImageResource(R.drawable.junk_blue);
                                    mainButton.setImageResource(R.drawable.cleaned);
                                    cacheIcon.setImageResource(R.drawable.cache2);
                                    tempIcon.setImageResource(R.drawable.temp2);
                                    residueIcon.setImageResource(R.drawable.res2);
                                    systemIcon.setImageResource(R.drawable.sys2);

                                    mainText.setText(getResources().getString(R.string.CRYSTAL_CLEAR));
                                    mainText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                    cacheText.setText("0 MB");
                                    cacheText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                    tempText.setText("0 MB");
                                    tempText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                    residueText.setText("0 MB");
                                    residueText.setTextColor(getResources().getColor(R.color.colorGreenText));
                                    systemText.setText("0 MB");
                                    systemText.setTextColor(getResources().getColor(R.color.colorGreenText));

                                    prefsEditor = prefs.edit();
                                    prefsEditor.putString("junk", "0");
                                    // Synchronous write of "0" before the alarm is set.
                                    prefsEditor.commit();

                                    AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                                    Intent intent = new Intent(getActivity(), Alaram_Junk.class);
                                    PendingIntent contentIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                                    // Ten-minute one-shot alarm, same as the other copies.
                                    mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (10 * 60 * 1000), contentIntent);

                                }
                            }, 2000);
                        } else {
                            // Already cleaned: OptimizedActivity without a scan.
                            startActivity(new Intent(getActivity(), OptimizedActivity.class));
                        }
                    }

                }
            });

        }
        catch (Exception e)
        {

        }


        // Returned even after an exception in the try, so the screen shows whatever state was set
        // before the failure.
        return rootView;
    }
}
