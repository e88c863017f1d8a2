/*
 * Robolectric tests for the splash screen. The first resolves the launcher activity from the
 * manifest and checks that it initializes MobileAds, requests an ad, and starts check_version only
 * once it finishes. The second points Connectivity.URL at a socket that accepts connections but
 * never answers, and checks that the splash still moves on.
 */
package com.example.mmrysurveyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServiceTest {

    /** Job 1: the launcher starts MainActivity, which shows the ad and opens check_version after 2 s. */
    @Test
    public void launcherShowsAdThenOpensVersionCheck() throws Exception {
        insert("M_application", 15, 1);
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        // The launcher activity is resolved from the manifest, so the test follows whatever screen
        // is marked as launcher instead of naming one.
        launch.setClassName(app, info.activityInfo.name);

        Activity main = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        idleUntil(MobileAds::isInitialized);
        assertTrue(MobileAds.isInitialized());
        assertNotNull(((AdView) main.findViewById(R.id.adView)).getLastRequest());

        ShadowActivity shadow = shadowOf(main);
        // peekNextStartedActivity leaves the queue as it is. An empty queue here shows that the
        // next screen is started only after a delay.
        assertNull(shadow.peekNextStartedActivity());
        idleUntil(() -> main.isFinishing());
        Intent next = shadow.getNextStartedActivity();
        assertEquals(check_version.class.getName(), next.getComponent().getClassName());
    }

    /** A service that is slow to answer does not hold the splash screen's start. */
    @Test
    public void slowServiceDoesNotHoldStart() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        AtomicBoolean timedOut = new AtomicBoolean();
        // A loopback-only listener with a backlog of one. The thread below holds each connection
        // open without replying, until release is counted down or 10 s pass.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                while (true) {
                    try (Socket s = slow.accept()) {
                        // timedOut becomes true only if a connection sat unanswered for the full
                        // 10 s, which would mean the screen's setup had waited on the reply.
                        timedOut.set(!release.await(10, TimeUnit.SECONDS));
                    } catch (Exception closed) {
                        // When the try block closes slow, accept throws, and this return ends the
                        // thread.
                        return;
                    }
                }
            }).start();
            Connectivity.URL = "http://127.0.0.1:" + slow.getLocalPort() + "/";
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertFalse(timedOut.get());
            // Releasing drops the held connection, so the screen's pending request can end and the
            // splash can finish.
            release.countDown();
            idleUntil(main::isFinishing);
            assertEquals(check_version.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
