/*
 * Robolectric tests for the home screen after_login_page and for change_password. Home is checked
 * by reading its labels after signIn fills user_info, then by clicking each button and reading the
 * intent it started. A level 3 user must see the survey and report buttons hidden, and confirming
 * the back dialog must return to login. The password tests put one M_user row into the service's
 * database, fill the three fields through fill(), and then read the dialog message or the stored
 * password.
 */
package com.example.mmrysurveyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.sql.ResultSet;

@RunWith(RobolectricTestRunner.class)
public class HomeAndPasswordTest extends ServiceTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String nextScreen(Activity a) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call in
        // cmUserHome sees the intent from the button clicked just before it.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Job 4: a CM user's home shows their place and name and opens the three screens. */
    @Test
    public void cmUserHome() {
        signIn("9431000001", "7", "5");
        after_login_page home = Robolectric.buildActivity(after_login_page.class).setup().get();
        // Level "7" must show as "CM User". The version label is "App Version : " followed by
        // Utility.ver, so changing ver needs no change here.
        assertEquals("Patna|Phulwari|Gonpura|9431000001|Sita Devi|App Version : " + Utility.ver + "|CM User",
                String.join("|", text(home, R.id.lbl_after_login_page_dist_nm), text(home, R.id.lbl_after_login_page_block_nm),
                        text(home, R.id.lbl_after_login_page_gp), text(home, R.id.lbl_after_login_page_user_id),
                        text(home, R.id.lbl_after_login_page_user_name), text(home, R.id.lbl_after_login_page_ver),
                        text(home, R.id.lbl_after_login_page_user_level)));

        home.findViewById(R.id.btn_after_login_survey_entry).performClick();
        assertEquals(shg_selection_by_cm.class.getName(), nextScreen(home));
        home.findViewById(R.id.btn_after_login_reports).performClick();
        assertEquals(rpt_mmry_survey_entry_report.class.getName(), nextScreen(home));
        home.findViewById(R.id.btn_after_login_chng_pwd).performClick();
        assertEquals(change_password.class.getName(), nextScreen(home));
    }

    @Test
    public void otherLevelsAndBack() throws Exception {
        // A district-level user (level "3") with CM id "0".
        signIn("9431000001", "3", "0");
        after_login_page home = Robolectric.buildActivity(after_login_page.class).setup().get();
        assertEquals("District Level", text(home, R.id.lbl_after_login_page_user_level));
        assertEquals(View.GONE, home.findViewById(R.id.btn_after_login_survey_entry).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_after_login_reports).getVisibility());

        home.onBackPressed();
        // Back opens a confirmation dialog. Its positive button leads to login only after queued
        // work runs, hence the idleUntil that follows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(home::isFinishing);
        assertEquals(login_page.class.getName(), nextScreen(home));
    }

    change_password fill(String old, String pass1, String pass2) {
        // Each call builds a new screen, so the cases in passwordErrors share no field text or
        // dialogs.
        change_password screen = Robolectric.buildActivity(change_password.class).setup().get();
        ((EditText) screen.findViewById(R.id.txt_change_password_old_pass)).setText(old);
        ((EditText) screen.findViewById(R.id.txt_change_password_pass1)).setText(pass1);
        ((EditText) screen.findViewById(R.id.txt_change_password_pass2)).setText(pass2);
        screen.findViewById(R.id.btn_change_password_login).performClick();
        return screen;
    }

    /** Job 5: the right old password changes the stored one, and OK goes to login. */
    @Test
    public void changesPassword() throws Exception {
        // The values go in M_user's column order: user id, password, active flag, level, district,
        // block, panchayat code and name, with the last three columns left null.
        insert("M_user", "9431000001", "secret", true, 7, 10, 101, 1001, "Sita Devi", null, null, null);
        signIn("9431000001", "7", "5");
        change_password screen = fill("secret", "newpass", "newpass");
        assertEquals("Successfully Changed Password.", dialogMessage());
        // The password is read straight from the service's database, proving the change was stored
        // there and not only shown.
        try (ResultSet rs = service.db.createStatement().executeQuery("select Password from M_user")) {
            rs.next();
            assertEquals("newpass", rs.getString(1));
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(screen::isFinishing);
        assertEquals(login_page.class.getName(), nextScreen(screen));
    }

    @Test
    public void passwordErrors() throws Exception {
        insert("M_user", "9431000001", "secret", true, 7, 10, 101, 1001, "Sita Devi", null, null, null);
        signIn("9431000001", "7", "5");
        // Each row holds the old, new and confirm text and the expected message. Empty fields are
        // reported before a mismatch, and a mismatch before a wrong old password. "Newpass"
        // against "newpass" shows the compare is case-sensitive.
        String[][] cases = {
                {"", "a", "a", "Must input old password."},
                {"secret", "", "a", "Must input New password."},
                {"secret", "a", "", "Must input Confirm password."},
                {"secret", "a", "b", "Password and Confirm Password does not matched"},
                {"secret", "Newpass", "newpass", "Password and Confirm Password does not matched"},
                {"wrong", "a", "a", "Old Password is Wrong."},
        };
        for (String[] c : cases) {
            fill(c[0], c[1], c[2]);
            assertEquals(c[3], dialogMessage());
        }

        // Close must finish the screen even with every field empty.
        change_password screen = fill("", "", "");
        screen.findViewById(R.id.btn_change_password_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
