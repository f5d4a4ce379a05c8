/*
 * Builds the CPU-cooler page. onCreateView refills two static lists from every installed app,
 * putting the same AppItem objects into both. It then prepares the interstitial named by the first
 * ad entry. The cool button shows a ready ad and starts Cpu_Scanner in the same tap, so the
 * scanner opens whether or not an ad was shown. reloadAd is static and takes the fragment as an
 * argument.
 */
package app.ads;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.norretec.clean.Cpu_Scanner;
import com.norretec.clean.MainActivity;
import com.norretec.clean.R;
import com.norretec.clean.localad.Splace_Activity;

import app.charging.model.AppItem;
import app.localad.listener.AdSettings;

import java.util.ArrayList;

/**
 * CPU-cooler page. Fills the lists that Cpu_Scanner and BatteryOptimizer step through from the
 * installed apps; the cool button shows a loaded interstitial and opens Cpu_Scanner.
 */
public class CpuCoolerFragment extends Fragment {
    /**
     * Static, so these lists outlive the fragment; onCreateView clears them before refilling so
     * that recreating the page does not duplicate entries.
     */
    public static ArrayList<AppItem> arrangedAppList = new ArrayList<>();
    public static ArrayList<AppItem> batteryItems = new ArrayList<>();
    public View rootView;
    public InterstitialAd facebookInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cpu_cooler, container, false);

        PackageManager pm = getActivity().getPackageManager();
        arrangedAppList.clear();
        batteryItems.clear();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            AppItem item = new AppItem();
            item.label = pm.getApplicationLabel(info).toString();
            item.icon = pm.getApplicationIcon(info);
            // The same item goes into both lists, so a change to one AppItem shows in both.
            arrangedAppList.add(item);
            batteryItems.add(item);
        }

        // With no entries, or a network other than "admob" or "fb", both ad fields stay null and
        // the button only opens Cpu_Scanner.
        if (Splace_Activity.adEntries != null && Splace_Activity.adEntries.size() > 0) {
            if (Splace_Activity.adEntries.get(0).network.equals("admob")) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
                admobInterstitial.setAdUnitId(AdSettings.interstitialId);
                admobInterstitial.setAdListener(new AdClosedListener(this));
                // This first call to reloadAd makes the initial Google ad request.
                reloadAd(this);
            } else if (Splace_Activity.adEntries.get(0).network.equals("fb")) {
                facebookInterstitial = new InterstitialAd(getActivity(), Splace_Activity.adEntries.get(0).placementId);
                facebookInterstitial.setAdListener(new InterstitialDismissListener(this));
                facebookInterstitial.loadAd();
            }
        }

        rootView.findViewById(R.id.iv_cool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                }
                // Runs even right after show(), so Cpu_Scanner starts while the interstitial is
                // being shown.
                startActivity(new Intent(getActivity(), Cpu_Scanner.class));
            }
        });
        return rootView;
    }

    /**
     * Loads the Google interstitial again for the next tap.
     */
    public static void reloadAd(CpuCoolerFragment fragment) {
        // Needs admobInterstitial to be non-null, which only the "admob" branch of onCreateView
        // ensures.
        fragment.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Relies on MainActivity having set titleText and context before this page becomes
            // visible.
            MainActivity.titleText.setText(MainActivity.context.getResources().getString(R.string.cpu_cooler));
        }
    }
}
