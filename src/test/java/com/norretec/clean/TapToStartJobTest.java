/*
 * Checks TapToStartActivity's navigation and ad handling under each ad network. open picks the
 * network, builds the activity and lets queued main-looper work run before a test acts. The tests
 * then press buttons or call the app's ad listeners directly, as the SDKs would. They check which
 * activity started next, whether the screen finishes, and which ad views it holds.
 */
package com.norretec.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.norretec.clean.localad.AdViewExitActivity;
import com.norretec.clean.localad.TapToStartActivity;

import app.localad.listener.TapAdCloseListener;
import app.localad.listener.TapInstallAdListener;
import app.localad.listener.TapInterstitialAdListener;
import app.localad.listener.TapNativeAdListener;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapToStartJobTest {
    /**
     * The 100 ms advance runs the no-fill errors that the fb SDK classes post. nextStarted then
     * discards one activity start made during setup, if there is one, so each test sees only the
     * starts it causes.
     */
    private static TapToStartActivity open(String network) {
        TestSupport.useNetwork(network);
        TapToStartActivity activity = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        TestSupport.advance(100);
        TestSupport.nextStarted();
        return activity;
    }

    @Test
    public void startGoesToMainActivity() {
        TapToStartActivity activity = open("fb");
        activity.findViewById(R.id.btn_tap_start).performClick();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted());
        // Start opens MainActivity but keeps this screen open, unlike back.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backGoesToAdViewExitActivity() {
        TapToStartActivity activity = open("admob");
        activity.onBackPressed();
        assertEquals(AdViewExitActivity.class.getName(), TestSupport.nextStarted());
        assertTrue(activity.isFinishing());
    }

    /** After the interstitial, each network's listener goes on to the target the activity set. */
    @Test
    public void closedInterstitialGoesOnToTheTarget() {
        TapToStartActivity google = open("admob");
        // Target 2 makes the admob close listener start AdViewExitActivity and finish. Below,
        // target 1 makes the fb dismiss listener start MainActivity and keep the screen open.
        google.adCloseTarget = 2;
        new TapAdCloseListener(google).onAdClosed();
        assertEquals(AdViewExitActivity.class.getName(), TestSupport.nextStarted());
        assertTrue(google.isFinishing());

        TapToStartActivity facebook = open("fb");
        facebook.interstitialDismissTarget = 1;
        new TapInterstitialAdListener(facebook).onInterstitialDismissed(facebook.interstitialAd);
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted());
        assertFalse(facebook.isFinishing());
    }

    @Test
    public void facebookNativeAdErrorAddsOneGoogleBanner() {
        TapToStartActivity activity = open("fb");
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        // The container's only child is an AdView, added after the fb native ad's no-fill error
        // ran during open.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    /** showNativeAd and populateAppInstallAdView, as the listeners call them when an ad loads. */
    @Test
    public void loadedNativeAdsAreShown() {
        TapToStartActivity activity = open("fb");
        // Calling onAdLoaded directly shows the ad: fbAdView ends up inside nativeAdContainer,
        // with its call-to-action view in the hierarchy.
        new TapNativeAdListener(activity).onAdLoaded(activity.nativeAd);
        assertSame(activity.nativeAdContainer, activity.fbAdView.getParent());
        assertTrue(activity.findViewById(R.id.native_ad_call_to_action) != null);

        TapInstallAdListener listener = new TapInstallAdListener(activity);
        // Two loads leave one child in the placeholder, so a new install ad replaces the old view
        // instead of stacking on it.
        listener.onAppInstallAdLoaded(new StandInAd());
        listener.onAppInstallAdLoaded(new StandInAd());
        ViewGroup placeholder = activity.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        NativeAppInstallAdView adView = (NativeAppInstallAdView) placeholder.getChildAt(0);
        assertEquals("Headline", ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals("Get it", ((TextView) adView.getCallToActionView()).getText().toString());
    }

    /**
     * A NativeAppInstallAd with fixed answers: the headline and call to action checked above, one
     * shared image for both icon and images, and a null price, store and star rating.
     */
    private static class StandInAd extends NativeAppInstallAd {
        private final NativeAd.Image image = new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                // Each call makes a new, empty ColorDrawable.
                return new ColorDrawable();
            }
        };

        public CharSequence getHeadline() {
            return "Headline";
        }

        public CharSequence getBody() {
            return "Body";
        }

        public CharSequence getCallToAction() {
            return "Get it";
        }

        public CharSequence getPrice() {
            return null;
        }

        public CharSequence getStore() {
            return null;
        }

        public NativeAd.Image getIcon() {
            return image;
        }

        public List<NativeAd.Image> getImages() {
            return Collections.singletonList(image);
        }

        public Double getStarRating() {
            return null;
        }
    }
}
