/*
 * Base class for the Robolectric tests. Before each test it starts a SoapService and points
 * Connectivity.URL at it, and after the test it stops that service. Its helpers fill user_info as
 * a sign-in would, give the device a GPS fix, put rows into the service's database, and pump the
 * main looper while background work finishes.
 */
package com.example.mmrysurveyapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.sql.PreparedStatement;
import java.util.function.BooleanSupplier;

import soapservice.SoapService;

/** Starts the stand-in web service for each test and points the app at it. */
public abstract class ServiceTest {

    SoapService service;

    @Before
    public void startService() throws Exception {
        service = SoapService.start(0);
        // Connectivity.URL is static, so it is set again for every test. StartTest overwrites it
        // with its own socket.
        Connectivity.URL = service.url();
    }

    @After
    public void stopService() throws Exception {
        service.stop();
    }

    /** Gives the device a known location (Robolectric's Geocoder finds no address for it). */
    static void setLocation(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Without this permission getLastKnownLocation throws SecurityException, which
        // Utility.last_location turns into null.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        // The simulated fix becomes the last known GPS location, which last_location reads first.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(loc);
    }

    /** Fills user_info as login_page does for a user of that level. */
    static void signIn(String userId, String level, String cmId) {
        user_info.user_id = userId;
        user_info.user_level = level;
        user_info.dist_code = "10";
        user_info.dist_nm = "Patna";
        user_info.block_code = "101";
        user_info.block_nm = "Phulwari";
        user_info.gp_id = "1001";
        user_info.gp_name = "Gonpura";
        user_info.user_name = "Sita Devi";
        user_info.cm_id = cmId;
    }

    /** Puts one row into a table, its values given as parameters. */
    void insert(String table, Object... values) throws Exception {
        // Three values give "?,?,?". With no values, repeat(-1) throws IllegalArgumentException,
        // so at least one value is needed.
        String marks = "?" + ",?".repeat(values.length - 1);
        // Values are bound by position, so they must follow the table's column order.
        try (PreparedStatement ps = service.db.prepareStatement("insert into " + table + " values (" + marks + ")")) {
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, values[i]);
            }
            ps.executeUpdate();
        }
    }

    /** Runs the main looper until the condition holds, the AsyncTask work finishing on its own thread. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of about 10 ms, roughly 5 s in all. If the condition never holds it
        // returns without failing, and the assertion that follows reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs the callbacks posted by the work that has just made the condition
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the latest dialog, once one other than the progress dialog shows. */
    static String dialogMessage() throws InterruptedException {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // null when no dialog other than a progress dialog appeared within the wait.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }
}
