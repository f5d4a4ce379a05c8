/*
 * Robolectric tests for the two exit screens and the web page screen. The exit test builds
 * ExitActivity and AdViewExitActivity in turn with the "fb" network, and checks that btn_exit
 * finishes each one. The web test opens WebViewActivity with a url extra, plays the page-finished
 * callback itself and then presses home.
 */
package com.norretec.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.norretec.clean.localad.AdViewExitActivity;
import com.norretec.clean.localad.ExitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ExitAndWebJobTest {
    /** Both exit screens close the app from their button; ExitActivity's failed Facebook ad leaves a banner. */
    @Test
    public void exitButtonFinishesTheTask() {
        TestSupport.useNetwork("fb");
        // The same steps run for both exit screens, and only ExitActivity's ad container is
        // checked.
        for (Class<? extends Activity> type : java.util.Arrays.asList(ExitActivity.class, AdViewExitActivity.class)) {
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // Runs the delayed ad callbacks, so the banner is in place before it is checked.
            TestSupport.advance(100);
            if (type == ExitActivity.class) {
                ViewGroup container = activity.findViewById(R.id.native_ad_container);
                assertEquals(1, container.getChildCount());
                assertTrue(container.getChildAt(0) instanceof AdView);
            }
            activity.findViewById(R.id.btn_exit).performClick();
            assertTrue(type.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void webPageLoadsItsUrlAndHidesTheProgressBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "http://127.0.0.1/privacy");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/privacy", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // The shadow WebView records the URL but loads nothing, so the test calls the client's
        // onPageFinished itself to hide the progress bar.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, "http://127.0.0.1/privacy");
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // Home must be handled, set RESULT_OK and finish the activity.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
