/*
 * Builds the start screen. The list is backed by the static appList, and its adapter reads that
 * list directly, so rows appear only after AdsLoadedCallback copies Application.adItems into it
 * and refreshes. onAdsFailed hides the list instead. onCreate prepares the interstitial named by
 * the first ad entry and wires the privacy and start buttons. It then asks Application to load the
 * ads.
 */
package com.norretec.clean.localad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.norretec.clean.Application;
import com.norretec.clean.BaseActivity;
import com.norretec.clean.R;
import com.norretec.clean.WebViewActivity;

import app.localad.listener.AdSettings;
import app.localad.listener.AppViewHolder;
import app.localad.listener.ItemClickSupport;
import app.localad.listener.StartAdListener;
import app.localad.listener.StartInterstitialAdListener;
import app.localad.listener.StartItemClickListener;

import java.util.ArrayList;

/**
 * Lists the maker's other apps from the ads server; a tap opens an app's store page. The start
 * button shows a loaded interstitial, or else opens TapToStartActivity.
 */
public class StartActivity extends BaseActivity {
    /**
     * Static, so the last fetched apps outlive the activity; each successful load clears it before
     * adding, so entries are not duplicated.
     */
    public static ArrayList<Application.AdItem> appList = new ArrayList<>();
    public RecyclerView recyclerView;
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AppListAdapter());
        ItemClickSupport.getOrCreate(recyclerView).setItemClickListener(new StartItemClickListener(this));

        if (Splace_Activity.adEntries != null && Splace_Activity.adEntries.size() > 0) {
            if (Splace_Activity.adEntries.get(0).network.equals("admob")) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                admobInterstitial.setAdUnitId(AdSettings.interstitialId);
                admobInterstitial.setAdListener(new StartAdListener(this));
                // Here handleAdClosed makes the first request for the interstitial that was just
                // created.
                handleAdClosed(this);
            } else if (Splace_Activity.adEntries.get(0).network.equals("fb")) {
                interstitialAd = new InterstitialAd(this, Splace_Activity.adEntries.get(0).placementId);
                interstitialAd.setAdListener(new StartInterstitialAdListener(this));
                interstitialAd.loadAd();
            }
        }

        findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the first app's privacyPolicyUrl, so the tap does nothing until ads have
                // loaded.
                if (appList.size() > 0) {
                    Intent intent = new Intent(StartActivity.this, WebViewActivity.class);
                    intent.putExtra("url", appList.get(0).privacyPolicyUrl);
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an ad is shown, TapToStartActivity is not opened here; with no ready ad it
                // opens at once.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                } else {
                    startActivity(new Intent(StartActivity.this, TapToStartActivity.class));
                }
            }
        });

        // Runs after the adapter is attached, because the callback notifies that adapter.
        Application.getInstance().loadAds(new AdsLoadedCallback(this));
    }

    /**
     * Opens the store page of the given package.
     */
    public void openApp(String packageName) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * The apps could not be had: the list is hidden and the screen goes on without it.
     */
    public static void onAdsFailed(StartActivity activity) {
        // Only hides the list; appList keeps whatever it held before.
        activity.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Loads the Google interstitial again for the next start.
     */
    public static void handleAdClosed(StartActivity activity) {
        activity.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    public static class AdsLoadedCallback implements Application.AdsLoadedListener {
        public final StartActivity activity;

        public AdsLoadedCallback(StartActivity activity) {
            this.activity = activity;
        }

        public void onAdsLoaded() {
            appList.clear();
            appList.addAll(Application.adItems);
            // Visible again, undoing an earlier onAdsFailed.
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {
        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false));
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            // position is below appList.size(), the count that getItemCount reports.
            Application.AdItem item = appList.get(position);
            holder.name.setText(item.name);
            // Glide fetches the icon from its URL in the background, tied to this activity's
            // lifecycle.
            Glide.with(StartActivity.this).load(item.getIconUrl()).into(holder.icon);
        }

        @Override
        public int getItemCount() {
            return appList.size();
        }
    }
}
