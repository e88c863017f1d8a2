/*
 * Robolectric tests for the three survey forms and the report screen. Each screen builds a page
 * address from user_info, the intent's member extras and the device location, loads it into the
 * WebView wv, and on its back button starts the screen before it. loaded() drives one screen and
 * returns the loaded URL and the next screen's extras, joined by a newline, so one string compare
 * checks both. Every test starts signed in at level 7 with a fixed GPS fix, set by signedInCm
 * after ServiceTest has started the service.
 */
package com.example.mmrysurveyapp;

import static com.example.mmrysurveyapp.SurveyTest.extras;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormsTest extends ServiceTest {

    static final String PAGES = "http://203.0.113.10/common_web_application_for_all_mobile_apps_pages/";
    /**
     * The query the forms append for member 12. The coordinates come from setLocation. The address
     * is empty because Robolectric's Geocoder finds none. The names are URL-encoded, with a space
     * as %20.
     */
    static final String MEMBER = "&mem_id=12&lat_val=25.594095&long_val=85.137566&address=&mem_nm=Meena%20Devi&shg_nm=Durga%20SHG";

    final Intent open = new Intent().putExtra("mem_id", "12").putExtra("mem_nm", "Meena Devi")
            .putExtra("shg_id", "1").putExtra("shg_nm", "Durga SHG");

    @Before
    public void signedInCm() {
        // signIn sets district 10 and block 101, which appear in USER as did and bid.
        signIn("9431000001", "7", "5");
        setLocation(25.594095, 85.137566);
    }

    /** Opens the screen and gives the page its WebView loaded; the back button's next screen follows. */
    String loaded(Class<? extends Activity> form, Intent intent) {
        Activity screen = Robolectric.buildActivity(form, intent).setup().get();
        String url = shadowOf((WebView) screen.findViewById(R.id.wv)).getLastLoadedUrl();
        screen.findViewById(R.id.img_back_button).performClick();
        // extras() gives the short class name, then each string extra after a "|", and prints
        // "null" for a missing one.
        return url + "\n" + extras(shadowOf(screen).getNextStartedActivity(), "mem_id", "mem_nm", "shg_id", "shg_nm");
    }

    /**
     * What a form's back button must start: survey_entry_options, carrying the same member and
     * group.
     */
    static final String BACK_TO_MENU = "\n.survey_entry_options|12|Meena Devi|1|Durga SHG";
    static final String USER = "?uid=9431000001&ulevel=7&did=10&bid=101";

    /** Job 9. */
    @Test
    public void profileForm() {
        assertEquals(PAGES + "mmry_member_profile_update.aspx" + USER + MEMBER + BACK_TO_MENU,
                loaded(mmry_member_profile_update.class, open));
    }

    /** Job 10. */
    @Test
    public void businessForm() {
        assertEquals(PAGES + "mmry_survey_entry_page.aspx" + USER + MEMBER + BACK_TO_MENU,
                loaded(mmry_business_details_entry.class, open));
    }

    /** Job 11. */
    @Test
    public void trainingForm() {
        assertEquals(PAGES + "mmry_survey_entry_training.aspx" + USER + MEMBER + BACK_TO_MENU,
                loaded(mmry_training_details_entry.class, open));
    }

    /** Job 12: the report page for the user, and the back button returns home. */
    @Test
    public void surveyReport() {
        // The report is opened with an empty Intent, so its URL has no member query, and the home
        // screen it returns to gets four null extras.
        assertEquals(PAGES + "RPT_MMRY_Survey_Report.aspx" + USER + "\n.after_login_page|null|null|null|null",
                loaded(rpt_mmry_survey_entry_report.class, new Intent()));
    }

    static final List<Class<? extends Activity>> FORMS = List.of(mmry_member_profile_update.class,
            mmry_business_details_entry.class, mmry_training_details_entry.class);

    /** Names with spaces, commas and ampersands reach the page whole. */
    @Test
    public void formsSendNamesWhole() {
        Intent names = new Intent(open).putExtra("mem_nm", "Sita & Gita").putExtra("shg_nm", "Durga SHG, Phulwari");
        for (Class<? extends Activity> form : FORMS) {
            // getQueryParameter decodes the value, so the check passes only if the form encoded
            // the names. An unencoded "&" would cut "Sita & Gita" short at the ampersand.
            Uri page = Uri.parse(loaded(form, names).split("\n")[0]);
            assertEquals("Sita & Gita|Durga SHG, Phulwari", page.getQueryParameter("mem_nm") + "|" + page.getQueryParameter("shg_nm"));
        }
    }

    /** A user who is not logged in is sent to login, and the form loads no page. */
    @Test
    public void formsSendSignedOutUserToLogin() {
        // Both the text "null" and a real null must count as signed out.
        for (String user : new String[] {"null", null}) {
            user_info.user_id = user;
            for (Class<? extends Activity> form : FORMS) {
                Activity screen = Robolectric.buildActivity(form, open).setup().get();
                assertTrue(screen.isFinishing());
                assertNull(shadowOf((WebView) screen.findViewById(R.id.wv)).getLastLoadedUrl());
                // extras() with no keys gives just the short class name of the started screen.
                assertEquals(".login_page", extras(shadowOf(screen).getNextStartedActivity()));
            }
        }
    }

    @Test
    public void formWithoutNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes Utility.check_network_Available false, and the form
        // must answer with the dialog checked below.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity screen = Robolectric.buildActivity(mmry_member_profile_update.class, open).setup().get();
        assertEquals("Please Check your Internet Connection.", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes only after the dialog's click has been handled on the looper, so the
        // test waits for it.
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
