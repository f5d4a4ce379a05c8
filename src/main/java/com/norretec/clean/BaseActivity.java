/*
 * Shared base of the app's screens: it tracks whether the screen is in the foreground, loads a
 * native ad and draws a loaded one. onResume and onPause flip the active flag. loadNativeAd reads
 * the first Splace_Activity.adEntries entry to pick the Google AdLoader or a Facebook NativeAd,
 * and hands results to listeners that the caller supplies. showNativeAd fills the Facebook layout
 * in native_ad_container, and populateAdmobAd binds a Google app-install ad into its view; the
 * static populateAppInstallAdView only forwards to populateAdmobAd.
 */
package com.norretec.clean;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.norretec.clean.localad.Splace_Activity;

import app.localad.listener.AdSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: knows whether it is in the foreground, and shows a native ad of the
 * network named by the first Splace_Activity.adEntries entry.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Stays false until the first onResume.
     */
    public boolean active;
    public LinearLayout nativeAdContainer;
    /**
     * Set by each showNativeAd call to the unit it inflated last.
     */
    public LinearLayout fbAdView;
    /**
     * Replaced on every Facebook load, so the listener that was passed in sees only the newest ad.
     */
    public com.facebook.ads.NativeAd nativeAd;

    @Override
    public void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
    }

    /**
     * True between onResume and onPause.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Loads the native ad: Facebook's into nativeAd, or Google's app-install ad through an
     * AdLoader. A null or empty adEntries, or another network, loads none.
     */
    public void loadNativeAd(NativeAdListener fbListener, NativeAppInstallAd.OnAppInstallAdLoadedListener installListener, AdListener failureListener) {
        if (Splace_Activity.adEntries == null || Splace_Activity.adEntries.isEmpty()) {
            return;
        }
        // The entry's network must not be null, since equals is called on it; any value other than
        // "admob" or "fb" loads nothing.
        if (Splace_Activity.adEntries.get(0).network.equals("admob")) {
            // The Google path takes its unit id from AdSettings.nativeId, not from the entry, and
            // reports failures to failureListener.
            new AdLoader.Builder(this, AdSettings.nativeId).forAppInstallAd(installListener)
                    .withAdListener(failureListener).build().loadAd(new AdRequest.Builder().build());
        } else if (Splace_Activity.adEntries.get(0).network.equals("fb")) {
            nativeAd = new NativeAd(this, Splace_Activity.adEntries.get(0).fbNativeId);
            nativeAd.setAdListener(fbListener);
            nativeAd.loadAd();
        }
    }

    public static void populateAppInstallAdView(BaseActivity activity, NativeAppInstallAd mAd, NativeAppInstallAdView installAdView) {
        activity.populateAdmobAd(mAd, installAdView);
    }

    public final void showNativeAd(NativeAd mAd) {
        // Detaches the ad from any views registered before, so registerViewForInteraction below
        // binds it to this new unit only.
        mAd.unregisterView();
        // The current layout must contain native_ad_container, or the addView calls below throw.
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
// Inflate the Ad view.

        fbAdView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        // Inflated with attachToRoot false and then added by hand, so each call adds one more ad
        // unit to the container.
        nativeAdContainer.addView(fbAdView);

// Add the AdChoicesView
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, mAd, true);
        // Index 0 puts the AdChoices view ahead of the ad unit in the same container.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        nativeAdCallToAction.setVisibility(mAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(mAd.getAdCallToAction());
        sponsoredLabel.setText(mAd.getSponsoredTranslation());

// Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button take clicks; the media and the icon are passed separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

// Register the Title and CTA button to listen for clicks.
        mAd.registerViewForInteraction(
                fbAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    public final void populateAdmobAd(NativeAppInstallAd mAd, NativeAppInstallAdView mAdView) {
        // Each asset view is registered with the ad view before it is filled, so the SDK knows
        // each view's role.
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

        List<com.google.android.gms.ads.formats.NativeAd.Image> images = mAd.getImages();
        // Only the first image is shown; an empty list leaves the image view as it was.
        if (images.size() > 0) {
            ((ImageView) mAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Price, store and rating are optional: a missing one is hidden but keeps its space.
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
            // The rating is set before the bar is made visible, so the bar never shows a stale
            // value.
            mAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view has been registered and filled.
        mAdView.setNativeAd(mAd);
    }
}
