/*
 * Robolectric tests for the group list, the member list and the survey menu, the screens between
 * home and the forms. addGroups fills the service database with three groups, two of them
 * belonging to CM 5, together with their members, and marks which survey sections each member has
 * saved. The screens read this through the service and show it in a grid or as ticks. rows() and
 * tapRow() read the grid through its adapter, and extras() reduces a started intent to a short
 * string that FormsTest also uses.
 */
package com.example.mmrysurveyapp;

import static com.example.mmrysurveyapp.HomeAndPasswordTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest extends ServiceTest {

    /** Two groups of CM 5 and one of another CM; Rita has all three sections saved, Meena only a profile. */
    @Before
    public void addGroups() throws Exception {
        signIn("9431000001", "7", "5");
        // Group 3 belongs to CM 6, so the signed-in CM 5 must not see it in groupList.
        insert("MP_SHG_CM", 1, 5);
        insert("MP_SHG_CM", 2, 5);
        insert("MP_SHG_CM", 3, 6);
        insert("m_shg_details", 1, "Durga SHG");
        insert("m_shg_details", 2, "Lakshmi SHG");
        insert("m_shg_details", 3, "Other SHG");
        // These rows give each group id the code that beneficiary_details uses for its members.
        insert("mp_shg_details", 1, "SHG001");
        insert("mp_shg_details", 2, "SHG002");
        insert("mp_shg_details", 3, "SHG003");
        // Member id, group code, member name and husband or father name, the last shown in
        // lbl_template_hus_fat_name.
        insert("beneficiary_details", 11, "SHG001", "Rita Devi", "Ram Prasad");
        insert("beneficiary_details", 12, "SHG001", "Meena Devi", "Shyam Lal");
        insert("beneficiary_details", 21, "SHG002", "Anita Devi", "Mohan Lal");
        insert("beneficiary_details", 31, "SHG003", "Other Member", "Other Husband");
        // A row holding only the member id marks that section as saved. Rita (11) has all three
        // and counts as surveyed. Meena (12) has only a profile, so she shows "No".
        insert("Beneficiary_Profile_Update", 11);
        insert("T_Beneficiary_Business_Info", 11);
        insert("T_Beneficiary_Training_Info", 11);
        insert("Beneficiary_Profile_Update", 12);
    }

    /** The grid's rows as the adapter draws them, each label's text joined by "|". */
    static String rows(Activity screen, int... labels) throws InterruptedException {
        GridView grid = screen.findViewById(R.id.grd_shg_list);
        // The adapter is set only after the background fetch, so the test waits for it.
        idleUntil(() -> grid.getAdapter() != null);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row, so the text checked is
            // what getView writes.
            View row = grid.getAdapter().getView(i, null, grid);
            for (int id : labels) {
                sb.append(((TextView) row.findViewById(id)).getText()).append('|');
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    static void tapRow(Activity screen, int position) {
        GridView grid = screen.findViewById(R.id.grd_shg_list);
        // The clicked row is a fresh view from getView, so this works only because getView itself
        // attaches the click listener to lin_template_cell.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.lin_template_cell).performClick();
    }

    static String extras(Intent i, String... keys) {
        // getShortClassName gives the name relative to the package, such as ".member_selection". A
        // missing extra prints as "null".
        StringBuilder sb = new StringBuilder(i.getComponent().getShortClassName());
        for (String k : keys) {
            sb.append('|').append(i.getStringExtra(k));
        }
        return sb.toString();
    }

    /** Job 6: the CM's groups with member and completed-survey counts; a tap opens the member list. */
    @Test
    public void groupList() throws Exception {
        shg_selection_by_cm screen = Robolectric.buildActivity(shg_selection_by_cm.class).setup().get();
        // Durga has 2 members, of whom only Rita counts as surveyed, giving 1. Lakshmi has Anita,
        // with no sections saved, giving 0. Group 3 is absent.
        assertEquals("Durga SHG|2|1|\nLakshmi SHG|1|0|\n", rows(screen, R.id.lbl_template_shg_name,
                R.id.lbl_template_tot_member, R.id.lbl_template_tot_surveyed_member));
        tapRow(screen, 0);
        assertEquals(".member_selection|1|Durga SHG",
                extras(shadowOf(screen).getNextStartedActivity(), "shg_id", "shg_nm"));
    }

    /** Job 7: the group's members with their survey status; a tap opens the survey menu. */
    @Test
    public void memberList() throws Exception {
        Intent open = new Intent().putExtra("shg_id", "1").putExtra("shg_nm", "Durga SHG");
        member_selection screen = Robolectric.buildActivity(member_selection.class, open).setup().get();
        assertEquals("Durga SHG", text(screen, R.id.lbl_shg_name));
        // Meena comes before Rita although Rita has the lower id, so the list is expected in name
        // order.
        assertEquals("Meena Devi|Shyam Lal|No|\nRita Devi|Ram Prasad|Yes|\n", rows(screen, R.id.lbl_template_mem_name,
                R.id.lbl_template_hus_fat_name, R.id.lbl_template_survey_status));
        // Position 1 is Rita, member 11.
        tapRow(screen, 1);
        assertEquals(".survey_entry_options|11|Rita Devi|1|Durga SHG",
                extras(shadowOf(screen).getNextStartedActivity(), "mem_id", "mem_nm", "shg_id", "shg_nm"));

        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(screen::isFinishing);
        // Confirming back returns to the group list, with no extras checked.
        assertEquals(".shg_selection_by_cm", extras(shadowOf(screen).getNextStartedActivity()));
    }

    /** Whether the section's label shows the green tick, the only background that the screen sets. */
    static boolean tick(Activity screen, int label) {
        // This works only because the screen gives a background to saved sections alone.
        return screen.findViewById(label).getBackground() != null;
    }

    /** Job 8: a tick on each saved section, even two profile rows; the buttons open the forms. */
    @Test
    public void surveyMenu() throws Exception {
        // A second profile row for member 12 must still give one tick, and the new business row
        // adds a second tick.
        insert("Beneficiary_Profile_Update", 12);
        insert("T_Beneficiary_Business_Info", 12);
        Intent open = new Intent().putExtra("mem_id", "12").putExtra("mem_nm", "Meena Devi")
                .putExtra("shg_id", "1").putExtra("shg_nm", "Durga SHG");
        survey_entry_options screen = Robolectric.buildActivity(survey_entry_options.class, open).setup().get();
        assertEquals("Durga SHG|Meena Devi", text(screen, R.id.lbl_shg_name) + "|" + text(screen, R.id.lbl_mem_name));
        assertTrue(tick(screen, R.id.lbl_profile_update));
        assertTrue(tick(screen, R.id.lbl_business_update));
        // Member 12 has no training row, so that label stays without a background.
        assertFalse(tick(screen, R.id.lbl_training_activity_update));

        int[] buttons = {R.id.btn_profile_update, R.id.btn_business_update, R.id.btn_training_activity_update};
        String[] forms = {".mmry_member_profile_update", ".mmry_business_details_entry", ".mmry_training_details_entry"};
        for (int i = 0; i < 3; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(forms[i] + "|12|Meena Devi|1|Durga SHG",
                    extras(shadowOf(screen).getNextStartedActivity(), "mem_id", "mem_nm", "shg_id", "shg_nm"));
        }

        // A new screen for the back test, separate from the one whose buttons were just clicked.
        survey_entry_options again = Robolectric.buildActivity(survey_entry_options.class, open).setup().get();
        again.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(again::isFinishing);
        assertEquals(".member_selection|1|Durga SHG", extras(shadowOf(again).getNextStartedActivity(), "shg_id", "shg_nm"));
    }
}
