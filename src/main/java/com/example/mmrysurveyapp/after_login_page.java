/*
 * Shows the signed-in user's district, block, panchayat, name, ID and the app version, all read
 * from user_info as login_page filled it, and picks which actions to offer based on the user
 * level. Only level "7" reveals the survey entry and report buttons. The password button is always
 * offered. Every button opens its screen and finishes this one, so this activity leaves the back
 * stack. Pressing back asks for confirmation before returning to login_page.
 */
package com.example.mmrysurveyapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class after_login_page extends AppCompatActivity {

    TextView lbl_dist_nm,lbl_block_nm,lbl_gp,lbl_uname_name,lbl_user_id,lbl_ulevel,lbl_ver;
    Button btn_survey_entry,btn_reports,btn_change_password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_login_page);
        lbl_dist_nm=findViewById(R.id.lbl_after_login_page_dist_nm);
        lbl_block_nm=findViewById(R.id.lbl_after_login_page_block_nm);
        lbl_ulevel=findViewById(R.id.lbl_after_login_page_user_level);
        lbl_user_id=findViewById(R.id.lbl_after_login_page_user_id);
        lbl_uname_name=findViewById(R.id.lbl_after_login_page_user_name);
        lbl_gp=findViewById(R.id.lbl_after_login_page_gp);
        lbl_ver=findViewById(R.id.lbl_after_login_page_ver);

        btn_survey_entry=findViewById(R.id.btn_after_login_survey_entry);
        btn_reports=findViewById(R.id.btn_after_login_reports);
        btn_change_password=findViewById(R.id.btn_after_login_chng_pwd);

        if(user_info.user_id.equalsIgnoreCase("Admin"))
        {
        }

        lbl_dist_nm.setText(user_info.dist_nm);
        lbl_block_nm.setText(user_info.block_nm);
        lbl_user_id.setText(user_info.user_id);
        lbl_uname_name.setText(user_info.user_name);
        lbl_gp.setText(user_info.gp_name);
        lbl_ver.setText("App Version : "+ Utility.ver);

        // An empty user ID means no login has filled user_info, so the user is sent to login_page.
        // finish() does not end onCreate, so the setup below still runs for this closing instance.
        if (user_info.user_id==null||user_info.user_id.length()==0)
        {
            Intent p1=new Intent(getBaseContext(),login_page.class);
            startActivity(p1);
            finish();
        }


        // Both action buttons start hidden and only level "7" shows them. Levels "1" to "4" only
        // set the label, for example "3" gives "District Level" with no buttons. Any other level
        // leaves the label as the layout defines it.
        btn_survey_entry.setVisibility(View.GONE);
        btn_reports.setVisibility(View.GONE);
        if(user_info.user_level.equalsIgnoreCase("1"))
            lbl_ulevel.setText("Admin Level");
        else if(user_info.user_level.equalsIgnoreCase("2"))
             lbl_ulevel.setText("State Level");
        else if(user_info.user_level.equalsIgnoreCase("3"))
            lbl_ulevel.setText("District Level");
        else if(user_info.user_level.equalsIgnoreCase("4"))
            lbl_ulevel.setText("Block Level");
        else if(user_info.user_level.equalsIgnoreCase("7"))
        {
            lbl_ulevel.setText("CM User");
            btn_survey_entry.setVisibility(View.VISIBLE);
            btn_reports.setVisibility(View.VISIBLE);

        }




        // Each handler starts its target and finishes this activity, so getting back here depends
        // on the target starting after_login_page again, as change_password does.
        btn_survey_entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent p1=new Intent(after_login_page.this,shg_selection_by_cm.class);
                startActivity(p1);
                finish();

            }
        });

        btn_reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent p1=new Intent(after_login_page.this,rpt_mmry_survey_entry_report.class);
                startActivity(p1);
                finish();

            }
        });

        btn_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent p1=new Intent(after_login_page.this,change_password.class);
                startActivity(p1);
                finish();

            }
        });

    }

    /**
     * super is never called, so back never closes this screen directly. Only the Yes button
     * leaves, and it goes to login_page.
     */
    public void onBackPressed() {
        AlertDialog.Builder bldr = Utility.msgdlg(after_login_page.this, "Jeevika", "क्या आप पिछले पेज पर जाना चाहते हैं ?");

        // The No handler is empty, so the builder's default dismiss applies and the user stays on
        // this screen.
        bldr.setNegativeButton("नहीं (No)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        bldr.setPositiveButton("हाँ (Yes)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent p1=new Intent(after_login_page.this,login_page.class);
                startActivity(p1);
                finish();
            }
        });

        bldr.show();
    }
}
