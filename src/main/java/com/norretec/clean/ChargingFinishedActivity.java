package com.norretec.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.w.w;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.internal.zzaky;
import com.google.android.gms.internal.zzkh;
import com.google.android.gms.internal.zzlc;
import com.google.android.gms.internal.zzlo;
import com.google.android.gms.internal.zzsq;
import com.google.android.gms.internal.zzwe;
import com.norretec.clean.localad.Splace_Activity;

import d.d.b.a.k.b_2;
import d.d.b.a.k.c_2;
import d.d.b.a.k.d_2;
import d.d.b.a.k.e_2;
import d.d.b.a.k.l.g_2;
import app.charging.ui.AppInstallAdLoader;
import app.charging.ui.AdFailureListener;
import app.charging.ui.NativeAdHandler;
import app.localad.listener.AdSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows charging times from the "charging" prefs and the live battery level. The first
 * Splace_Activity.adEntries entry picks the one ad network used.
 */
public class ChargingFinishedActivity extends BaseActivity {
    public LinearLayout nativeAdContainer;
    public LinearLayout fbAdView;
    public TextView percentageText;
    public TextView timeText;
    public TextView overchargeText;

    public SharedPreferences prefs;
    public com.facebook.ads.NativeAd nativeAd;

    /**
     * EXTRA_LEVEL is shown raw with a % sign; it is a true percentage only when the scale is 100.
     * A missing extra shows 0%.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            percentageText.setText(battery + "%");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charging_finished_activity);
        // Ads load only when adEntries is non-empty. network must be exactly "admob" or "fb"; any
        // other value requests no ad.
        if (Splace_Activity.adEntries != null && Splace_Activity.adEntries.size() > 0) {
            if (Splace_Activity.adEntries.get(0).network.equals("admob")) {
                // loadAdmobBanner adds nothing until AdSettings.idsLoaded has been set by the ad
                // fetch.
                loadAdmobBanner();
                // Any exception in this block is swallowed. If zzdi() throws RemoteException, al
                // stays null, and the call at the end throws NullPointerException into this catch.
                try {
                    w.b(this, AdSettings.appId);
                    String str = AdSettings.nativeId;
                    w.a((Object) this, (Object) "context cannot be null");
                    zzlo c_admobjson_ad = zzlc.zzik().zzb(this, str, new zzwe());
                    AppInstallAdLoader mAd = new AppInstallAdLoader(this);
                    try {
                        c_admobjson_ad.zza(new zzsq(mAd));
                    } catch (RemoteException e) {
                        zzaky.zzc("Failed to add app install ad listener", e);
                    }
                    AdFailureListener af = new AdFailureListener(this);

                    try {
                        c_admobjson_ad.zzb(new zzkh(af));
                    } catch (RemoteException e2) {
                        zzaky.zzc("Failed to set AdListener.", e2);
                    }
                    b_2 al = null;
                    try {
                        al = new b_2(this, c_admobjson_ad.zzdi());
                    } catch (RemoteException e3) {
                        zzaky.zzb("Failed to build AdLoader.", e3);
                    }
                    al.a(new c_2.a().a());
                } catch (Exception e4) {
                }

            } else if (Splace_Activity.adEntries.get(0).network.equals("fb")) {
                loadFbBanner();
                // Uses the fb native id from the same first entry that selected the network.
                this.nativeAd = new com.facebook.ads.NativeAd(this, Splace_Activity.adEntries.get(0).fbNativeId);
                this.nativeAd.setAdListener(new NativeAdHandler(this));
                this.nativeAd.loadAd();
            }
        }



        percentageText = (TextView) findViewById(R.id.tv_charging_percentage);
        timeText = (TextView) findViewById(R.id.tv_charging_time);
        overchargeText = (TextView) findViewById(R.id.tv_overcharging_time);

        // Times are read as epoch millis, and a missing key reads 0.
        prefs = getSharedPreferences("charging", 0);
        long startTime = prefs.getLong("start_charging", 0);
        long stopTime = prefs.getLong("stop_charging", 0);
        long statusBatteryFull = prefs.getLong("status_full", 0);
        String percentage = prefs.getString("percentage", "-");
        String log = "onCreate: startTime = " + startTime + " stopTime = " + stopTime + " statusTime = " + statusBatteryFull + "  --- " + percentage;


        // hh is a 12-hour clock with no AM/PM marker, so 14:05 and 02:05 both show as 02:05.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startTime);
        String start = dateFormat.format(c.getTime());
        SimpleDateFormat dateFormatEND = new SimpleDateFormat("hh:mm");
        c = Calendar.getInstance();
        c.setTimeInMillis(stopTime);
        String end = dateFormatEND.format(c.getTime());

        // Minutes from full charge to unplug, truncated: 150000 ms apart gives 2. If stop comes
        // before full, the result is negative.
        long diff = ((stopTime - statusBatteryFull) / 1000) / 60;

        timeText.setText(start + " - " + end);
        // 0 means no full-charge time was stored. diff would then count minutes since the epoch,
        // so "0 min" is shown instead.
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
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level at once.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with registerReceiver in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay balanced.
        unregisterReceiver(batteryReceiver);
    }

    /**
     * Static entry point that forwards to populateAdmobAd on the given activity.
     */
    public static void bindAdmobAd(ChargingFinishedActivity chargingFinishedActivity, g_2 mAd, NativeAppInstallAdView installAdView) {
        chargingFinishedActivity.populateAdmobAd(mAd, installAdView);
    }

    /**
     * Adds nothing until idsLoaded is true. Any failure, such as a missing l_adview container, is
     * swallowed.
     */
    public void loadAdmobBanner() {
        try {

            if (AdSettings.idsLoaded) {
                // Create an ad request.
                e_2 adView;
                adView = new e_2(getApplicationContext());
                c_2 adRequest = new c_2.a().a();
                adView.setAdUnitId(AdSettings.bannerId);
                adView.setAdSize(d_2.d_4);
                adView.a(adRequest);
                LinearLayout adContainer = (LinearLayout) findViewById(R.id.l_adview);
                adContainer.addView(adView);
            }


        } catch (Exception ignored) {
        }
    }

    /**
     * Reads adEntries.get(0) again; onCreate calls this only after checking the list is non-empty.
     * Other errors are swallowed.
     */
    public void loadFbBanner() {
        AdView adView;
        try {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.adViewContainer);
            adView = new AdView(this, Splace_Activity.adEntries.get(0).fbBannerId, AdSize.BANNER_320_50);

// Add the ad view to your activity layout
            layout.addView(adView);

// Request an ad
            adView.loadAd();
        } catch (Exception ignored) {
        }
    }

    /**
     * unregisterView detaches the ad from views it was registered with before new ones are bound.
     * Each call adds another fb_ad_unit, and it puts AdChoicesView at index 0 of the same
     * container, above the ad unit.
     */
    public final void populateFbAd(NativeAd mAd) {
        mAd.unregisterView();
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
// Inflate the Ad view.

        fbAdView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(fbAdView);

// Add the AdChoicesView
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, mAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

// Create native UI using the ad metadata.
        AdIconView nativeAdIcon = (AdIconView) findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) findViewById(R.id.native_ad_call_to_action);

// Set the Text.
        nativeAdTitle.setText(mAd.getAdvertiserName());
        nativeAdBody.setText(mAd.getAdBodyText());
        nativeAdSocialContext.setText(mAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(mAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(mAd.getAdCallToAction());
        sponsoredLabel.setText(mAd.getSponsoredTranslation());

// Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

// Register the Title and CTA button to listen for clicks.
        mAd.registerViewForInteraction(
                fbAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    /**
     * setNativeAd comes last, after every asset view has been registered and filled.
     */
    public final void populateAdmobAd(g_2 mAd, NativeAppInstallAdView mAdView) {
        mAdView.setHeadlineView(mAdView.findViewById(R.id.appinstall_headline));
        mAdView.setImageView(mAdView.findViewById(R.id.appinstall_image));
        mAdView.setBodyView(mAdView.findViewById(R.id.appinstall_body));
        mAdView.setCallToActionView(mAdView.findViewById(R.id.appinstall_call_to_action));
        mAdView.setIconView(mAdView.findViewById(R.id.appinstall_app_icon));
        mAdView.setPriceView(mAdView.findViewById(R.id.appinstall_price));
        mAdView.setStarRatingView(mAdView.findViewById(R.id.appinstall_stars));
        mAdView.setStoreView(mAdView.findViewById(R.id.appinstall_store));

        ((TextView) mAdView.getHeadlineView()).setText(mAd.getHeadline());
        ((TextView) mAdView.getBodyView()).setText(mAd.getBody());
        ((Button) mAdView.getCallToActionView()).setText(mAd.getCallToAction());
        ((ImageView) mAdView.getIconView()).setImageDrawable(mAd.getIcon().getDrawable());

        List<d.d.b.a.k.l.c_2.b_2> images = mAd.getImages();
        // Only the first image is shown. With no images, the image view keeps whatever it already
        // held.
        if (images.size() > 0) {
            ((ImageView) mAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Price, store and star rating are optional. A null value hides its view, and INVISIBLE
        // keeps the view's space.
        if (mAd.getPrice() == null) {
            mAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            mAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) mAdView.getPriceView()).setText(mAd.getPrice());
        }

        if (mAd.getStore() == null) {
            mAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            mAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) mAdView.getStoreView()).setText(mAd.getStore());
        }

        if (mAd.getStarRating() == null) {
            mAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) mAdView.getStarRatingView())
                    .setRating(mAd.getStarRating().floatValue());
            mAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        mAdView.setNativeAd(mAd);
    }
}
