/*
 * Robolectric tests for MainActivity's four pages: junk cleaner, battery saver, booster and CPU
 * cooler. Each test opens MainActivity on a page chosen by the "tab" extra and finds that page's
 * fragment. It taps the page's buttons and checks the started activities, the values in the
 * "cleaner_prefs" preferences and the alarms the alarm manager holds. Firing those alarms shows
 * each page returning from its optimized state. Battery levels are sent as sticky broadcasts, so a
 * receiver registered later still gets the current level.
 */
package com.norretec.clean;

import static com.norretec.clean.TestSupport.advance;
import static com.norretec.clean.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norretec.clean.localad.ExitActivity;

import app.ads.CpuCoolerFragment;
import app.ads.BatterySaverFragment;
import app.ads.BoosterFragment;
import app.ads.JunkCleanerFragment;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("cleaner_prefs", 0);
    /**
     * Shadow of the real alarm manager, used both to read the alarms the pages schedule and to
     * fire them.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Before
    public void setUp() {
        TestSupport.startWorkManager();
        TestSupport.useNetwork("fb");
        // Level 64 gives the 7:30 estimate the battery test starts from.
        battery(64);
    }

    /** A user app as the package manager lists it. */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // A path under /data/app makes the package look like an installed user app rather than a
        // system one.
        info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private void battery(int level) {
        // Sticky, so a fragment that registers after this call still receives the level.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level));
        advance(0);
    }

    private MainActivity main(int tab) {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("tab", tab)).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type);
    }

    private String shown(BatterySaverFragment saver) {
        return saver.hourView.getText() + ":" + saver.minutesView.getText();
    }

    @Test
    public void fourPagesWithTheirTitlesTheTabExtraAndBackToExit() {
        MainActivity activity = main(1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("Battery Saver", MainActivity.titleText.getText().toString());
        // Index order matches the pager positions. The loop walks them backwards from 3, so every
        // title change comes from a real page switch.
        String[] titles = {"Junk Cleaner", "Battery Saver", "Phone Booster", "CPU Cooler"};
        for (int i = 3; i >= 0; i--) {
            activity.viewPager.setCurrentItem(i);
            advance(0);
            assertEquals(titles[i], MainActivity.titleText.getText().toString());
        }
        // All four page fragments stay attached after visiting each page.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(0, main(0).viewPager.getCurrentItem());
        assertEquals(2, main(2).viewPager.getCurrentItem());
        // Drops any start already queued, so the next one read comes from the back key.
        nextStarted();
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextStarted());
    }

    @Test
    public void junkCleanScansThenShowsCleanedAndTheAlarmBringsTheJunkBack() {
        JunkCleanerFragment junk = page(main(0), JunkCleanerFragment.class);
        int total = 0;
        for (TextView size : new TextView[] {junk.cacheText, junk.tempText, junk.residueText, junk.systemText}) {
            // Each size reads like "12 MB", and the headline must show their sum with the same
            // suffix.
            total += Integer.parseInt(size.getText().toString().replace(" MB", ""));
        }
        assertEquals(total + " MB", junk.mainText.getText().toString());
        assertEquals(app.getResources().getColor(R.color.colorRedText), junk.mainText.getCurrentTextColor());

        junk.mainButton.performClick();
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(Sacnning_Junk.class.getName(), scan.getComponent().getClassName());
        // The total is passed on as a string extra named "junk".
        assertEquals("" + total, scan.getStringExtra("junk"));
        // After 2000 ms the page shows the cleaned state and stores "0".
        advance(2000);
        assertEquals("Crystal clear", junk.mainText.getText().toString());
        assertEquals("0", prefs.getString("junk", null));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(Alaram_Junk.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The alarm is due 600000 ms, ten minutes, from now, within one second.
        assertEquals(System.currentTimeMillis() + 600000, alarm.getTriggerAtMs(), 1000);

        junk.mainButton.performClick();
        assertEquals(OptimizedActivity.class.getName(), nextStarted());
        alarms.fireAlarm(alarm);
        advance(0);
        // The fired alarm sets the preference back to "1", and the button then starts a new scan.
        assertEquals("1", prefs.getString("junk", null));
        junk.mainButton.performClick();
        assertEquals(Sacnning_Junk.class.getName(), nextStarted());
    }

    @Test
    public void anotherAdNetworkStillStartsTheJunkScanAndTheBatteryOptimizer() {
        // A network with no case of its own must still lead to both screens.
        TestSupport.useNetwork("unity");
        MainActivity activity = main(0);
        nextStarted();
        page(activity, JunkCleanerFragment.class).mainButton.performClick();
        assertEquals(Sacnning_Junk.class.getName(), nextStarted());
        page(activity, BatterySaverFragment.class).saveBatteryButton.performClick();
        assertEquals(BatteryOptimizer.class.getName(), nextStarted());
    }

    @Test
    public void batterySaverEstimatesFromTheLevelAndSavingRaisesItByATenth() {
        BatterySaverFragment saver = page(main(1), BatterySaverFragment.class);
        // Level 64 falls in the 51 to 65 row, 450 minutes, shown as hours and minutes: 7:30.
        assertEquals("7:30", shown(saver));
        saver.saveBatteryButton.performClick();
        assertEquals(BatteryOptimizer.class.getName(), nextStarted());
        advance(2900);
        // The raised value appears only after 3000 ms. 450 minutes plus a tenth is 495, which is
        // 8:15.
        assertEquals("7:30", shown(saver));
        advance(100);
        assertEquals("8:15", shown(saver));
        battery(90);
        // After saving, a new level no longer changes the shown time.
        assertEquals("8:15", shown(saver));
        saver.saveBatteryButton.performClick();
        assertEquals(OptimizedActivity.class.getName(), nextStarted());
    }

    @Test
    public void batteryLevelTableEdges() {
        BatterySaverFragment saver = page(main(1), BatterySaverFragment.class);
        // Each pair of levels marks the two ends of one row. For example, 76 and 85 both give 855
        // minutes, shown as 14:15.
        int[] levels = {0, 5, 6, 10, 11, 15, 16, 25, 26, 35, 36, 50, 51, 65, 66, 75, 76, 85, 86, 100};
        int[] minutes = {15, 15, 30, 30, 45, 45, 90, 90, 140, 140, 320, 320, 450, 450, 550, 550, 855, 855, 1245, 1245};
        for (int i = 0; i < levels.length; i++) {
            battery(levels[i]);
            // Hours are not padded, so 15 minutes shows as "0:15".
            assertEquals("level " + levels[i], minutes[i] / 60 + ":" + minutes[i] % 60, shown(saver));
        }
    }

    @Test
    public void boosterListsRunningAppsBoostsAndTheAlarmMakesItOptimizableAgain() {
        install("com.example.game");
        // A running process named after the installed package, which is what the booster list
        // counts.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.example.game", 42, new String[] {"com.example.game"});
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        BoosterFragment booster = page(main(2), BoosterFragment.class);
        RecyclerView list = booster.rootView.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());

        ImageView boost = booster.rootView.findViewById(R.id.boost_image);
        boost.performClick();
        // Boosting empties the list, swaps in the boosted image and stores "0".
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(R.drawable.boosted, shadowOf(boost.getDrawable()).getCreatedFromResId());
        assertEquals("0", prefs.getString("booster", null));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(Alaram_Booster.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // This alarm is due 100000 ms from now, within one second.
        assertEquals(System.currentTimeMillis() + 100000, alarm.getTriggerAtMs(), 1000);

        nextStarted();
        boost.performClick();
        assertEquals(OptimizedActivity.class.getName(), nextStarted());
        alarms.fireAlarm(alarm);
        advance(0);
        assertEquals("1", prefs.getString("booster", null));
        assertEquals(R.drawable.optimize, shadowOf(boost.getDrawable()).getCreatedFromResId());
        boost.performClick();
        // After the alarm, the booster shows optimize again but a tap starts no activity.
        assertNull(nextStarted());
    }

    @Test
    public void cpuCoolerFillsItsListsFromTheInstalledAppsAndOpensTheScanner() {
        install("com.example.game");
        install("com.example.mail");
        CpuCoolerFragment cooler = page(main(3), CpuCoolerFragment.class);
        int installed = app.getPackageManager().getInstalledApplications(0).size();
        // The package manager may list more than the two added packages, so the test compares
        // against its actual count.
        assertTrue(installed >= 2);
        assertEquals(installed, CpuCoolerFragment.arrangedAppList.size());
        // Both static lists on CpuCoolerFragment hold one item per installed application.
        assertEquals(installed, CpuCoolerFragment.batteryItems.size());
        nextStarted();
        cooler.rootView.findViewById(R.id.iv_cool).performClick();
        assertEquals(Cpu_Scanner.class.getName(), nextStarted());
    }
}
