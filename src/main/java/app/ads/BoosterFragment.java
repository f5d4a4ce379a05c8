/*
 * Builds the phone-booster page around the "booster" value in "cleaner_prefs". onCreateView lists
 * the running packages only while that value is "1", then prepares whichever interstitial the
 * first ad entry names. Tapping the boost image shows a ready ad. With the Google network,
 * BoosterAdListener carries out the boost or the result screen when the ad closes. With no ready
 * ad, the click handler runs the same steps itself. runningPackages and runningApps are filled
 * together by loadRunningApps and emptied together by startBoost, which relies on onCreateView
 * having set adapter and boostImage.
 */
package app.ads;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.norretec.clean.Alaram_Booster;
import com.norretec.clean.MainActivity;
import com.norretec.clean.OptimizedActivity;
import com.norretec.clean.R;
import com.norretec.clean.localad.Splace_Activity;

import app.charging.model.AppItem;
import app.charging.ui.RecentAppsAdapter;
import app.localad.listener.AdSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone-booster page. The pref "booster" in "cleaner_prefs" is "1" (or unset) until a boost, which
 * kills the listed apps' background processes; Alaram_Booster sets it back 100 s later.
 */
public class BoosterFragment extends Fragment {
    public View rootView;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Static, so Alaram_Booster can show the optimize image again.
     */
    public static ImageView boostImage;
    public RecyclerView recyclerView;
    public RecentAppsAdapter adapter;
    /**
     * Rows for the adapter, one per entry of runningPackages and in the same order.
     */
    public List<AppItem> runningApps = new ArrayList<>();
    /**
     * Package names already listed, used to skip repeats and as the kill list for startBoost.
     */
    public List<String> runningPackages = new ArrayList<>();
    /**
     * Created only when the first ad entry's network is "fb".
     */
    public InterstitialAd interstitialAd;
    /**
     * Created only when the first ad entry's network is "admob", and loadAdmobAd needs it.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.booster, container, false);
        // BoosterAdListener reads and writes the same "booster" key through this field.
        prefs = getActivity().getSharedPreferences("cleaner_prefs", Context.MODE_PRIVATE);
        boostImage = (ImageView) rootView.findViewById(R.id.boost_image);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecentAppsAdapter(runningApps);
        recyclerView.setAdapter(adapter);

        // "1" or a missing key means not yet boosted, so the list is filled. Otherwise only the
        // boosted image shows and the lists stay empty, so startBoost would kill nothing.
        if (prefs.getString("booster", "1").equals("1")) {
            loadRunningApps();
        } else {
            boostImage.setImageResource(R.drawable.boosted);
        }

        // Only the first entry counts. An empty list or any other network leaves both ads null, so
        // every tap takes the fallback branches.
        if (Splace_Activity.adEntries != null && Splace_Activity.adEntries.size() > 0) {
            if (Splace_Activity.adEntries.get(0).network.equals("admob")) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
                admobInterstitial.setAdUnitId(AdSettings.interstitialId);
                admobInterstitial.setAdListener(new BoosterAdListener(this));
                loadAdmobAd();
            } else if (Splace_Activity.adEntries.get(0).network.equals("fb")) {
                interstitialAd = new InterstitialAd(getActivity(), Splace_Activity.adEntries.get(0).placementId);
                interstitialAd.setAdListener(new BoosterInterstitialListener(this));
                interstitialAd.loadAd();
            }
        }

        // A loaded ad is shown and its listener boosts on close; without one, the same steps run
        // at once.
        boostImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ad that is still loading or failed to load falls through to the next branch.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                } else if (prefs.getString("booster", "1").equals("1")) {
                    startBoost();
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("booster", "0");
                    prefsEditor.commit();
                    AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                    Intent intent = new Intent(getActivity(), Alaram_Booster.class);
                    PendingIntent contentIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                    mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 100000L, contentIntent);
                } else {
                    // Already boosted. Unlike the Google-ad path, no new ad is requested here.
                    startActivity(new Intent(getActivity(), OptimizedActivity.class));
                }
            }
        });
        return rootView;
    }

    /**
     * Lists the packages of the running processes, this app's own left out.
     */
    public void loadRunningApps() {
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = getActivity().getPackageManager();
        // With a null result the lists and adapter are left untouched.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            for (String packageName : process.pkgList) {
                // A package shared by several processes is added once. For example, pkgList [a, b]
                // then [b] gives a and b.
                if (packageName.equals(getActivity().getPackageName()) || runningPackages.contains(packageName)) {
                    continue;
                }
                AppItem item = new AppItem();
                // The package name stays as the label, with no icon, when PackageManager cannot
                // find the package.
                item.label = packageName;
                try {
                    item.label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
                    item.icon = pm.getApplicationIcon(packageName);
                } catch (PackageManager.NameNotFoundException e) {
                }
                runningPackages.add(packageName);
                runningApps.add(item);
            }
        }
        // One refresh after the whole loop rather than one per item.
        adapter.notifyDataSetChanged();
    }

    public void loadAdmobAd() {
        // Valid only after onCreateView took the "admob" branch, since that branch is the only one
        // that creates admobInterstitial.
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Kills the listed apps' background processes, empties the list and shows the boosted image.
     */
    public void startBoost() {
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (String packageName : runningPackages) {
            // killBackgroundProcesses affects only background processes of each package;
            // foreground ones are left running.
            am.killBackgroundProcesses(packageName);
        }
        // Both lists are cleared together so they stay aligned; a second boost then finds nothing
        // to kill.
        runningPackages.clear();
        runningApps.clear();
        adapter.notifyDataSetChanged();
        boostImage.setImageResource(R.drawable.boosted);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The shared title changes only when this page becomes visible, and it needs
            // MainActivity.onCreate to have set titleText and context.
            MainActivity.titleText.setText(MainActivity.context.getResources().getString(R.string.phone_booster));
        }
    }
}
