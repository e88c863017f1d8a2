/*
 * Robolectric tests for check_version and login_page against the service. check_version compares
 * Utility.ver with the version_table row and goes on to login when they match. Otherwise it shows
 * that row's message, and with no row or no network it shows its own errors, while tapping
 * lin_start_app checks again. The login tests put M_user rows and place names into the database,
 * submit the form through submit(), and check user_info, the next screen, the dialog or toast, and
 * what the service wrote back to M_User.
 */
package com.example.mmrysurveyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;

@RunWith(RobolectricTestRunner.class)
public class VersionAndLoginTest extends ServiceTest {

    /** Job 2: the app's version and a known location open the login page. */
    @Test
    public void sameVersionOpensLogin() throws Exception {
        // A version row that equals Utility.ver, with the message that would show if it differed.
        insert("version_table", Utility.ver, "Please update the app.");
        setLocation(25.594095, 85.137566);
        check_version screen = Robolectric.buildActivity(check_version.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(login_page.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void versionCheckErrors() throws Exception {
        check_version screen = Robolectric.buildActivity(check_version.class).setup().get();
        // With version_table empty the screen shows the slow-internet message, trailing space
        // included.
        assertEquals("Internet Speed is too slow. ", dialogMessage());

        insert("version_table", "0.9", "Please update the app.");
        // The tap runs the check again, which now finds "0.9" against Utility.ver and shows that
        // row's message.
        screen.findViewById(R.id.lin_start_app).performClick();
        assertEquals("Please update the app.", dialogMessage());

        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next tap must show a third, different message.
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.findViewById(R.id.lin_start_app).performClick();
        assertEquals("Internet is not Found or Speed is too slow.", dialogMessage());
    }

    login_page submit(String uid, String pwd) {
        login_page screen = Robolectric.buildActivity(login_page.class).setup().get();
        ((EditText) screen.findViewById(R.id.txt_login_page_user_id)).setText(uid);
        ((EditText) screen.findViewById(R.id.txt_login_page_pwd)).setText(pwd);
        screen.findViewById(R.id.btn_login_page_submit).performClick();
        return screen;
    }

    void addUser(String uid, boolean active) throws Exception {
        // The last column starts as "old place", so activeUserSignsIn can see the login overwrite
        // it.
        insert("M_user", uid, "secret", active, 7, 10, 101, 1001, "Sita Devi", null, null, "old place");
    }

    /** Job 3: an active user is signed in, taken home, and their device and place recorded. */
    @Test
    public void activeUserSignsIn() throws Exception {
        addUser("9431000001", true);
        insert("lokos_district", 10, "Patna");
        insert("lokos_block", 101, "Phulwari");
        insert("lokos_panchayat", 1001, "Gonpura");
        insert("m_cm_profile", 5, "9431000001");
        // A known ANDROID_ID, which Utility.getDeviceUniqueID reads, so the Device_ID stored after
        // login can be checked.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-42");
        setLocation(25.594095, 85.137566);

        login_page screen = submit("9431000001", "secret");
        idleUntil(screen::isFinishing);
        assertEquals(after_login_page.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // user_info must be filled from the user's M_user row, with codes 10, 101 and 1001 looked
        // up as Patna, Phulwari and Gonpura. The CM id 5 comes from the m_cm_profile row that
        // links it to this user id.
        assertEquals("9431000001|7|10|Patna|101|Phulwari|1001|Gonpura|Sita Devi|5",
                String.join("|", user_info.user_id, user_info.user_level, user_info.dist_code, user_info.dist_nm,
                        user_info.block_code, user_info.block_nm, user_info.gp_id, user_info.gp_name,
                        user_info.user_name, user_info.cm_id));
        try (ResultSet rs = service.db.createStatement().executeQuery(
                "select Device_ID, Last_Login_Date, Last_Login_Location from M_User")) {
            rs.next();
            assertEquals("dev-42", rs.getString(1));
            assertNotNull(rs.getTimestamp(2));
            // Robolectric's Geocoder finds no address, so Utility.getCurrentLocation gives "", and
            // that empty text replaces "old place".
            assertEquals("", rs.getString(3));
        }
    }

    @Test
    public void loginErrors() throws Exception {
        addUser("9431000001", true);
        addUser("9431000002", false);

        // A password of a single space is rejected at once with a toast. The cases after it each
        // wait for a dialog instead.
        submit("9431000001", " ");
        assertEquals("Invalid user id or password.", ShadowToast.getTextOfLatestToast());

        submit("9431000001", "wrong");
        assertEquals("Invalid User ID or Password.", dialogMessage());

        // An inactive user with the right password gets the inactive message rather than the
        // invalid one.
        submit("9431000002", "secret");
        assertEquals("User ID is Inactive, Please Contact Admin Person.", dialogMessage());

        login_page screen = Robolectric.buildActivity(login_page.class).setup().get();
        screen.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure? Want to Close the Application", String.valueOf(shadowOf(ask).getMessage()));
        // Confirming the close dialog must finish the login screen.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
