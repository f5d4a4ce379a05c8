/*
 * Drives the junk, battery, CPU and result screens on Robolectric's simulated clock and checks
 * what each shows at set times. Each test first fills the static state its screen reads, then
 * builds the activity. It moves the main looper on with run, one 100 ms frame at a time, and
 * checks texts, list sizes, child views and whether the activity is finishing.
 */
package com.norretec.clean;

import static com.norretec.clean.TestSupport.advance;
import static com.norretec.clean.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.CpuCoolerFragment;
import app.charging.model.AppItem;
import app.localad.listener.AdSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Frames come as the clock moves, not by themselves (animations would run the clock on). */
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    /** Runs the main looper for the given time, a frame each 100 ms. */
    private static void run(long millis) {
        // Steps in whole frames and then one partial frame: run(250) advances 100, 100, then 50
        // ms, while run(0) or a negative time advances nothing.
        for (long t = 0; t < millis; t += 100) {
            advance(Math.min(100, millis - t));
        }
    }

    /**
     * The lists are static and outlive each test, so clearing first leaves exactly count new
     * items, whatever an earlier test left.
     */
    private static void fill(List<AppItem> list, int count) {
        list.clear();
        for (int i = 0; i < count; i++) {
            list.add(new AppItem());
        }
    }

    @Test
    public void junkScanListsTheInstalledAppsEndsWithTheTotalAndCloses() throws Exception {
        MainScreenTest.install("com.example.game");
        MainScreenTest.install("com.example.mail");
        List<String> paths = new ArrayList<>();
        for (ApplicationInfo info : app.getPackageManager().getInstalledApplications(0)) {
            paths.add(info.sourceDir);
        }
        // The junk extra of 80 is the number the final text reports as 80 MB.
        Sacnning_Junk scan = Robolectric.buildActivity(Sacnning_Junk.class,
                new Intent(app, Sacnning_Junk.class).putExtra("junk", "80")).setup().get();
        TextView file = scan.findViewById(R.id.files);
        // the paths come from a real Timer; a frame (10 ms) lets its posts through while the view animates
        int waited = 0;
        // Runs at most 30 rounds. Each round sleeps 100 ms of real time for the Timer and advances
        // 10 ms of simulated time, and waited counts the simulated time spent.
        for (; waited < 300 && !paths.contains(file.getText().toString()); waited += 10) {
            Thread.sleep(100);
            advance(10);
        }
        assertTrue(file.getText().toString(), paths.contains(file.getText().toString()));
        // Tops the simulated time up to 1000 ms, however long the wait took: if the path showed
        // after 3 rounds, waited is 30 and this runs 970.
        run(1000 - waited);
        assertEquals(1, scan.recyclerView.getAdapter().getItemCount());
        run(7000);
        assertEquals("Cleared 80 MB", ((TextView) scan.findViewById(R.id.scanning)).getText().toString());
        // The screen closes between 11.9 s and 12.1 s after start: it is still open at 11900 ms in
        // total and finishing at 12100 ms.
        run(3900);
        assertTrue(!scan.isFinishing());
        run(200);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void batteryOptimizerStepsThroughTheAppsAndOpensTheResultOnlyWhileActive() {
        // Two activities share batteryItems, and the second is paused right after setup, so only
        // the one still active may open the result screen.
        fill(CpuCoolerFragment.batteryItems, 8);
        ActivityController<BatteryOptimizer> active = Robolectric.buildActivity(BatteryOptimizer.class).setup();
        Robolectric.buildActivity(BatteryOptimizer.class).setup().pause();
        run(900);
        assertEquals(6, CpuCoolerFragment.batteryItems.size());
        // Running 4599 ms and then 1 ms pins the result start to 5500 ms after setup: nothing has
        // started at 5499 and exactly one start comes at 5500. The second nextStarted shows the
        // paused activity started nothing.
        run(4599);
        assertNull(nextStarted());
        run(1);
        assertEquals(OptimizedActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
        assertTrue(active.get().isActive());
    }

    @Test
    public void cpuScannerStepsThroughTheAppsShowsTheCooledTextAndCloses() {
        // The eight items drop to seven by 900 ms and to two by 5500 ms, when the cooled text
        // shows. The screen then closes between 9400 and 9600 ms.
        fill(CpuCoolerFragment.arrangedAppList, 8);
        Cpu_Scanner scanner = Robolectric.buildActivity(Cpu_Scanner.class).setup().get();
        run(900);
        assertEquals(7, CpuCoolerFragment.arrangedAppList.size());
        run(4600);
        assertEquals(2, CpuCoolerFragment.arrangedAppList.size());
        assertEquals("Cooled CPU to 25.3°C", scanner.coolerText.getText().toString());
        run(3900);
        assertTrue(!scanner.isFinishing());
        run(200);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void resultScreenFlipsShowsTheNetworksBannerAndHomeGoesBack() {
        TestSupport.useNetwork("fb");
        OptimizedActivity result = Robolectric.buildActivity(OptimizedActivity.class).setup().get();
        assertNull(result.heartImage.getDrawable());
        assertEquals(1, ((ViewGroup) result.findViewById(R.id.adViewContainer)).getChildCount());
        assertEquals(0, ((ViewGroup) result.findViewById(R.id.l_adview)).getChildCount());
        run(1500);
        // With a delta of 1, the rotation must be more than one degree away from zero, so the flip
        // has begun.
        assertNotEquals(0f, result.scanImage.getRotationY(), 1f);
        shadowOf(result).clickMenuItem(android.R.id.home);
        assertTrue(result.isFinishing());

        // With admob and loaded ids, the banner goes into l_adview instead of adViewContainer.
        // idsLoaded is static, so it is set back to false, and the last screen built then leaves
        // l_adview empty.
        TestSupport.useNetwork("admob");
        AdSettings.idsLoaded = true;
        result = Robolectric.buildActivity(OptimizedActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) result.findViewById(R.id.adViewContainer)).getChildCount());
        assertEquals(1, ((ViewGroup) result.findViewById(R.id.l_adview)).getChildCount());
        AdSettings.idsLoaded = false;
        result = Robolectric.buildActivity(OptimizedActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) result.findViewById(R.id.l_adview)).getChildCount());
    }
}
