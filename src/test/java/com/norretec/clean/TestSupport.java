package com.norretec.clean;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.norretec.clean.localad.Splace_Activity;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the app's static state set as a start leaves it, and WorkManager.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * One ad-network entry, as Splace_Activity makes it ("fb" or "admob").
     */
    public static void useNetwork(String network) {
        Splace_Activity.AdEntry entry = new Splace_Activity.AdEntry();
        entry.network = network;
        entry.placementId = "placement";
        entry.fbNativeId = "native";
        entry.fbBannerId = "banner";
        Splace_Activity.adEntries.clear();
        Splace_Activity.adEntries.add(entry);
    }

    /**
     * A WorkManager of this test's application, on a background thread. Android starts it through
     * the manifest's InitializationProvider; Robolectric keeps one across tests, so each test that
     * needs it makes its own.
     */
    public static WorkManagerImpl startWorkManager() {
        // its constraint trackers too are kept across tests, with the first test's context
        Trackers.setInstance(null);
        Configuration configuration = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build();
        WorkManagerImpl workManager = new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()));
        WorkManagerImpl.setDelegate(workManager);
        return workManager;
    }

    /**
     * Starts the ads-server replacement (stubs/ads-server) on the given port, with the shipped
     * list of apps or the given file, and waits until it answers.
     */
    public static Process startAdsServer(int port, String... appsFile) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + File.separator + "bin"
                + File.separator + "java", "stubs/ads-server/AdsServer.java", String.valueOf(port)));
        command.addAll(Arrays.asList(appsFile));
        Process server = new ProcessBuilder(command).inheritIO().start();
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return server;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        server.destroy();
        throw new IllegalStateException("the ads server did not start");
    }

    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Runs the main looper for the given simulated time.
     */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The class name of the next activity the app started, or null.
     */
    public static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
