package com.norretec.clean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norretec.clean.localad.Splace_Activity;

import app.localad.listener.AdSettings;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's host for a start (README): Robolectric in the part of Android. It starts the
 * ads-server replacement, launches Splace_Activity as the launcher would, runs the main looper,
 * starts each activity the app asks for, and prints every screen it reaches with the texts shown.
 * The user's input comes from -Dsteps: tap:ID (a click on the view with that id), page:N (a swipe to
 * page N of the ViewPager), back (the back key).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = AppHost.TaskShadowActivity.class)
public class AppHost {
    /**
     * finishAffinity asks the system to finish the task's activities: the host does that part.
     */
    @Implements(Activity.class)
    public static class TaskShadowActivity extends ShadowActivity {
        static boolean taskFinished;

        @Implementation
        protected void finishAffinity() {
            super.finishAffinity();
            taskFinished = true;
        }
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        int port = TestSupport.freePort();
        Process server = TestSupport.startAdsServer(port);
        try {
            AdSettings.serverUrl = "http://127.0.0.1:" + port + "/localadservice/getalladsnew.php";
            // Android creates the app's content providers when the app starts (WorkManager's among them)
            for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
            // the device's battery state, a sticky broadcast
            RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_SCALE, 100));
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), Splace_Activity.class);
            open(launch);
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(",")) {
                if (!step.isEmpty()) {
                    perform(step.trim());
                }
            }
        } finally {
            server.destroy();
        }
    }

    private void perform(String step) throws Exception {
        System.out.println("-> " + step);
        Activity activity = stack.peek().get();
        if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.startsWith("tap:")) {
            int id = activity.getResources().getIdentifier(step.substring(4), "id", activity.getPackageName());
            activity.findViewById(id).performClick();
            if (!settle()) {
                print(activity);
            }
            return;
        } else if (step.startsWith("page:")) {
            ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
            pager.setCurrentItem(Integer.parseInt(step.substring(5)), false);
            run();
            print(activity);
        }
        settle();
    }

    /**
     * Runs the main looper for a while (network answers arrive on other threads).
     */
    private static void run() throws Exception {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    /**
     * Does what Android does with the activities the app started or finished; false when there
     * were none.
     */
    private boolean settle() throws Exception {
        run();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            open(next);
            return true;
        }
        ActivityController<? extends Activity> top = stack.peek();
        stack.removeIf(controller -> (TaskShadowActivity.taskFinished || controller.get().isFinishing()) &&
                controller.pause().stop().destroy() != null);
        if (stack.isEmpty()) {
            System.out.println("== the app has closed");
        } else if (stack.peek() != top) {
            stack.peek().restart().resume();
            print(stack.peek().get());
            settle();
        } else {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        if (!stack.isEmpty()) {
            Activity top = stack.peek().get();
            stack.peek().pause().stop();
            // an activity that keeps no history is finished once the user leaves it
            if ((top.getPackageManager().getActivityInfo(top.getComponentName(), 0).flags & ActivityInfo.FLAG_NO_HISTORY) != 0) {
                stack.pop().destroy();
            }
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
        run();
        print(stack.peek().get());
        settle();
    }

    private void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private void printTexts(View view) {
        Rect rect = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
