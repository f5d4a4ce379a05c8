/*
 * Robolectric tests for the charging feature. In one test, MainActivity posts the daily
 * notification and enqueues work tagged "charging"; a charging broadcast then completes that work,
 * which starts ChargingForegroundService. In another, the service is driven directly: power and
 * battery broadcasts store start, full and stop times in the "charging" preferences, and the stop
 * action ends the service and queues the next work. The finished notification then opens
 * ChargingFinishedActivity, which shows those stored times and the battery level. The waitFor
 * helper polls across threads because WorkManager runs its work off the main looper.
 */
package com.norretec.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.norretec.clean.localad.Splace_Activity;

import app.charging.receiver.ChargingReceiver;
import app.localad.listener.AdSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ChargingTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the charging code writes start_charging, stop_charging and
     * percentage into.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("charging", 0);
    private WorkManagerImpl workManager;

    @Before
    public void setUp() {
        workManager = TestSupport.startWorkManager();
        // adEntries is static, so clearing it stops an ad network set by one test from leaking
        // into the next.
        Splace_Activity.adEntries.clear();
    }

    @Test
    public void mainActivityRunsTheDailyNotificationAndTheChargingWorkerWhileCharging() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The notification is posted asynchronously, so the test polls until id 123 appears rather
        // than checking once.
        waitFor(() -> notification(123) != null);
        Notification daily = notification(123);
        assertEquals(R.layout.notification_layout, daily.contentView.getLayoutId());
        assertNotNull("channel " + daily.getChannelId(), manager().getNotificationChannel(daily.getChannelId()));
        ViewGroup parent = new FrameLayout(app);
        // Inflates the notification's RemoteViews into a throwaway parent, so the click handler on
        // ll_optimaze can be exercised like a real tap.
        daily.contentView.apply(app, parent).findViewById(R.id.ll_optimaze).performClick();
        assertEquals(Splace_Activity.class.getName(), TestSupport.nextStarted());

        assertEquals(WorkInfo.State.ENQUEUED, chargingWork().get(0).getState());
        // The ENQUEUED work from MainActivity runs once this broadcast arrives and then reaches
        // SUCCEEDED.
        app.sendBroadcast(new Intent(BatteryManager.ACTION_CHARGING));
        waitFor(() -> chargingWork().get(0).getState() == WorkInfo.State.SUCCEEDED);
        assertTrue(prefs.getLong("start_charging", 0) > 0);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ChargingForegroundService.class.getName(), service.getComponent().getClassName());
        assertEquals("ACTION_START_FOREGROUND_SERVICE", service.getAction());
    }

    @Test
    @Config(instrumentedPackages = "com.norretec.clean") // so that its clock is the looper's
    public void aChargeStoresItsTimesAndFirstFullReportStopsTheServiceAndTheNotificationShowsThem() throws Exception {
        ServiceController<ChargingForegroundService> controller = Robolectric.buildService(ChargingForegroundService.class,
                new Intent(app, ChargingForegroundService.class).setAction("ACTION_START_FOREGROUND_SERVICE")).create().startCommand(0, 1);
        ChargingForegroundService service = controller.get();
        // The service must enter the foreground with id 1234 as soon as it handles the start
        // action.
        assertEquals(1234, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.checking_battery_notification_title),
                shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle());

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Advancing by zero runs the receivers queued by the broadcast, so start_charging is
        // written before it is read.
        TestSupport.advance(0);
        long start = prefs.getLong("start_charging", 0);
        assertTrue(start > 0);
        // The first full report comes at level 90; the later report at 100 must not replace it, as
        // the percentage assertion below shows.
        reportFull(90);
        TestSupport.advance(60 * 1000);
        reportFull(100);
        TestSupport.advance(2 * 60 * 1000);
        // Disconnect comes 60000 plus 120000 ms after the first full report, which is the 3 min
        // overcharge asserted below.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        TestSupport.advance(0);
        long stop = prefs.getLong("stop_charging", 0);
        assertTrue(stop >= start);

        Intent stopAction = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", stopAction.getAction());
        // Reuses the same controller with startId 2, so the same service instance handles the
        // stop.
        controller.withIntent(stopAction).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Stopping the service queues a fresh charging work for the next charge.
        assertEquals(WorkInfo.State.ENQUEUED, chargingWork().get(0).getState());
        // The service's power receiver must be unregistered on stop.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == service.powerReceiver));

        Notification finished = notification(121);
        assertEquals(app.getString(R.string.charging_finished_title), shadowOf(finished).getContentTitle());
        assertEquals("90", prefs.getString("percentage", "-"));
        Intent open = shadowOf(finished.contentIntent).getSavedIntent();
        ChargingFinishedActivity activity = Robolectric.buildActivity(ChargingFinishedActivity.class, open).setup().get();
        SimpleDateFormat format = new SimpleDateFormat("hh:mm");
        assertEquals(format.format(new Date(start)) + " - " + format.format(new Date(stop)), text(activity, R.id.tv_charging_time));
        // Worked example: full at 90 at time T, then 1 + 2 minutes pass before disconnect, giving
        // "3 min".
        assertEquals("3 min", text(activity, R.id.tv_overcharging_time));

        // the next charge, started by the queued work, never reaches full
        app.sendBroadcast(new Intent(BatteryManager.ACTION_CHARGING));
        waitFor(() -> chargingWork().get(0).getState() == WorkInfo.State.SUCCEEDED);
        // Start ids 3 and 4 continue the sequence for the second charge on the same service.
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        TestSupport.advance(0);
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 4);
        activity = Robolectric.buildActivity(ChargingFinishedActivity.class, open).setup().get();
        // With no full report in this charge, the overcharge shown drops to "0 min".
        assertEquals("0 min", text(activity, R.id.tv_overcharging_time));

        Robolectric.buildActivity(MainActivity.class).setup();
        // Opening MainActivity again must not enqueue a second charging work beside the one
        // already waiting.
        assertEquals(1, chargingWork().stream().filter(w -> w.getState() == WorkInfo.State.ENQUEUED).count());

        assertTrue(app.getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_POWER_CONNECTED), 0).stream()
                .anyMatch(r -> r.activityInfo.name.equals(ChargingReceiver.class.getName())));
    }

    @Test
    public void aStopActionWithoutAStartDoesNotThrow() throws Exception {
        ServiceController<ChargingForegroundService> controller = Robolectric.buildService(ChargingForegroundService.class,
                new Intent(app, ChargingForegroundService.class).setAction("ACTION_STOP_FOREGROUND_SERVICE")).create().startCommand(0, 1);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // Even without a start, the stop path leaves exactly one charging work.
        assertEquals(1, chargingWork().size());
    }

    @Test
    public void chargingFinishedShowsBatteryAdsPerNetworkAndOpensTheBatteryTab() {
        // Values are in milliseconds: stop at 300000 and full at 150000 give a 2.5 minute gap,
        // which the screen shows as "2 min".
        prefs.edit().putLong("stop_charging", 5 * 60 * 1000).putLong("status_full", 2 * 60 * 1000 + 30 * 1000).commit();
        TestSupport.useNetwork("fb");
        ChargingFinishedActivity fb = Robolectric.buildActivity(ChargingFinishedActivity.class).setup().get();
        TestSupport.advance(0);
        assertEquals("2 min", text(fb, R.id.tv_overcharging_time));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57));
        TestSupport.advance(0);
        assertEquals("57%", text(fb, R.id.tv_charging_percentage));
        // With the "fb" network, one ad view goes into adViewContainer and a Google banner fills
        // native_ad_container.
        assertEquals(1, ((ViewGroup) fb.findViewById(R.id.adViewContainer)).getChildCount());
        assertTrue("banner fallback", ((ViewGroup) fb.findViewById(R.id.native_ad_container)).getChildAt(0)
                instanceof com.google.android.gms.ads.AdView);

        fb.findViewById(R.id.tv_open_app).performClick();
        Intent main = shadowOf(fb).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The intent from tv_open_app must open MainActivity on page 1.
        assertEquals(1, mainActivity.viewPager.getCurrentItem());

        TestSupport.useNetwork("admob");
        // Marks the ad ids as loaded, so the admob path fills l_adview.
        AdSettings.idsLoaded = true;
        ChargingFinishedActivity admob = Robolectric.buildActivity(ChargingFinishedActivity.class).setup().get();
        TestSupport.advance(0);
        assertEquals(1, ((ViewGroup) admob.findViewById(R.id.l_adview)).getChildCount());
    }

    private void reportFull(int level) {
        // The level and the full status travel in one broadcast, then the receivers are run.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        TestSupport.advance(0);
    }

    private List<WorkInfo> chargingWork() {
        try {
            return workManager.getWorkInfosByTag("charging").get();
        } catch (Exception e) {
            // Wraps the checked exceptions of the future in an AssertionError, so callers and
            // lambdas need no throws clause.
            throw new AssertionError(e);
        }
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification notification(int id) {
        return shadowOf(manager()).getNotification(id);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 seconds. Each round idles the main looper and
        // sleeps so work on other threads can finish, and the assertion after the loop fails on
        // timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
