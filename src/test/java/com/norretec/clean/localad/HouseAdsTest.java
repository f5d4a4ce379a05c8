/*
 * Runs StartActivity against a local HTTP server and checks the list of apps it shows, the ad ids
 * it stores and how it handles failure. Two AdsServer processes start once for the class, one with
 * the full apps file and one with a shorter copy. Each test points AdSettings.serverUrl at a
 * server and builds the activity. It then alternates real sleeps with main-looper idles until the
 * answer has been applied.
 */
package com.norretec.clean.localad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretec.clean.Application;
import com.norretec.clean.R;
import com.norretec.clean.TestSupport;
import com.norretec.clean.WebViewActivity;
import com.sun.net.httpserver.HttpServer;

import app.localad.listener.AdSettings;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * StartActivity's list of the maker's apps, asked from the ads-server replacement (stubs/ads-server).
 */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    /**
     * Started once in startServers and destroyed in stopServers, so both stay up for every test in
     * the class.
     */
    private static Process server;
    private static Process shortServer;
    private static int port;
    private static int shortPort;

    @BeforeClass
    public static void startServers() throws Exception {
        // freePort binds port 0 and closes the socket, which leaves that port free for the server
        // process to bind.
        port = TestSupport.freePort();
        server = TestSupport.startAdsServer(port);
        // the shipped list cut to three apps besides the asking one
        List<String> lines = Files.readAllLines(Path.of("stubs", "ads-server", "apps.tsv"));
        Path three = Files.createTempFile("apps", ".tsv");
        // The first line of the apps file names the fields, so the first five lines hold the
        // header and four apps. The server drops the asking app from its answer.
        Files.write(three, lines.subList(0, 5));
        shortPort = TestSupport.freePort();
        shortServer = TestSupport.startAdsServer(shortPort, three.toString());
    }

    @AfterClass
    public static void stopServers() {
        server.destroy();
        shortServer.destroy();
    }

    @Before
    public void noListYet() {
        // appList and idsLoaded are static and an earlier test may have filled them, so each test
        // starts with no list and no ids.
        StartActivity.appList.clear();
        AdSettings.idsLoaded = false;
        TestSupport.useNetwork("fb");
    }

    @Test
    public void showsTheMakersAppsAndOpensTheStorePageOfATappedOne() {
        StartActivity activity = startWithServer("http://127.0.0.1:" + port);
        RecyclerView list = activity.recyclerView;
        // Expects 12 rows, which is every app in the full file except the asking one.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Clean Master Lite", ((TextView) list.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        assertEquals("Calculator Plus", StartActivity.appList.get(11).name);
        assertTrue(AdSettings.idsLoaded);
        assertEquals("ca-app-pub-0000000000000000/10000000011", AdSettings.interstitialId);
        assertEquals("ca-app-pub-0000000000000000/10000000012", AdSettings.bannerId);
        assertEquals("ca-app-pub-0000000000000000/10000000013", AdSettings.nativeId);
        assertEquals("ca-app-pub-0000000000000000~10000000010", AdSettings.appId);

        // Tapping the third row opens that app's store page through an ACTION_VIEW market URI.
        list.getChildAt(2).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.norretec.speedbooster", store.getDataString());

        activity.findViewById(R.id.tv_privacy).performClick();
        Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://ads-host.example/privacy.html", privacy.getStringExtra("url"));

        // the fb stand-in has no interstitial loaded, so start goes on at once
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(TapToStartActivity.class.getName(), TestSupport.nextStarted());
    }

    @Test
    public void anAnswerWithFewerThanTwelveAppsListsThem() {
        StartActivity activity = startWithServer("http://127.0.0.1:" + shortPort);
        waitUntil(() -> activity.recyclerView.getAdapter().getItemCount() == 3);

        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertTrue(AdSettings.idsLoaded);
    }

    @Test
    public void anUnsuccessfulAnswerReportsFailure() throws Exception {
        // Answers every path with status 200 but success 0, so the failure has to come from the
        // body, not from the HTTP status.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"success\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        try {
            StartActivity activity = startWithServer("http://127.0.0.1:" + refusing.getAddress().getPort());
            // A failed answer hides the list, leaves it empty and loads no ids.
            waitUntil(() -> activity.recyclerView.getVisibility() == View.GONE);

            assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
            assertEquals(false, AdSettings.idsLoaded);
        } finally {
            refusing.stop(0);
        }
    }

    @Test
    public void aServerThatIsDownReportsFailure() throws Exception {
        // Nothing listens on a fresh free port, so the connection is refused.
        StartActivity activity = startWithServer("http://127.0.0.1:" + TestSupport.freePort());
        waitUntil(() -> activity.recyclerView.getVisibility() == View.GONE);

        assertEquals(0, StartActivity.appList.size());
    }

    private static StartActivity startWithServer(String base) {
        // The path must match the context AdsServer serves, because its HttpServer answers any
        // other path with a 404.
        AdSettings.serverUrl = base + "/localadservice/getalladsnew.php";
        Application.getInstance().successFlag = -1;
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Runs the main looper while the answer comes in on the client's own threads.
     */
    private static void waitUntil(BooleanSupplier condition) {
        // Runs at most 100 rounds of 100 ms real sleep, so about ten seconds pass before the final
        // assert fails with "timed out".
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            settle(100);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void settle(long millis) {
        try {
            // Sleeping lets real time pass for the answer, and idle then runs whatever has reached
            // the main looper. An interrupt fails the test as an AssertionError, so callers need
            // no throws clause.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
