/*
 * Checks that the splash screen starts StartActivity and finishes when its ad load reports no
 * fill, and that it recorded fb as its first ad entry.
 */
package com.norretec.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norretec.clean.localad.Splace_Activity;
import com.norretec.clean.localad.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    @Test
    public void splashMovesOnToStartActivityWhenTheAdHasNoFill() {
        ActivityController<Splace_Activity> splash = Robolectric.buildActivity(Splace_Activity.class).setup();
        // Idling runs the no-fill error that AdError.reportNoFill posts to the main looper, and
        // that error moves the splash screen on.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        assertEquals("fb", Splace_Activity.adEntries.get(0).network);
    }
}
