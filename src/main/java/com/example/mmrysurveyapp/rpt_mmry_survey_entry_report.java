/*
 * Shows the survey report page in a WebView, scoped only by the session values in user_info. No
 * member or group extras are read here. A missing session sends the user to login_page, and no
 * network shows a dialog whose OK closes the screen. The back button and the confirmed system back
 * key both open after_login_page and finish this screen.
 */
package com.example.mmrysurveyapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

public class rpt_mmry_survey_entry_report extends AppCompatActivity {
    WebView wv;
    ImageButton img_back_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpt_mmry_survey_entry_report);
        wv=findViewById(R.id.wv);
        // Only the session id is checked here, because this screen reads no group name. A null id
        // becomes "null" through String.valueOf.
        if(String.valueOf(user_info.user_id).equalsIgnoreCase("null") )
        {
            Intent p1=new Intent(this,login_page.class);
            startActivity(p1);
            finish();
            return;
        }
        if(Utility.check_network_Available(this))
        {
            // The report is selected purely by the four user_info values passed as uid, ulevel,
            // did and bid.
            wv.loadUrl("http://203.0.113.10/common_web_application_for_all_mobile_apps_pages/RPT_MMRY_Survey_Report.aspx?uid="+user_info.user_id+"&ulevel="+user_info.user_level+"&did="+user_info.dist_code+"&bid="+user_info.block_code);
            wv.getSettings().setJavaScriptEnabled(true);
            // This keeps links followed from the report inside this WebView rather than in a
            // browser app.
            wv.setWebViewClient(new WebViewClient());
        }
        else
        {
            AlertDialog.Builder bldr=Utility.msgdlg(this,"Livelihood Survey", "Please Check your Internet Connection.");
            bldr.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            bldr.show();
        }

        // The back button is wired on both branches of the network check.
        img_back_button=findViewById(R.id.img_back_button);
        img_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent p1=new Intent(rpt_mmry_survey_entry_report.this,after_login_page.class);
                startActivity(p1);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder bldr=Utility.msgdlg(this,"Livelihood Survey", "क्या आप पिछले पेज पर जाना चाहते हैं ?");
        bldr.setNegativeButton("नहीं (No)", new DialogInterface.OnClickListener() {
            // The empty No listener only closes the dialog.
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        bldr.setPositiveButton("हाँ (Yes)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Intent p1=new Intent(rpt_mmry_survey_entry_report.this,after_login_page.class);
                startActivity(p1);
                finish();

            }
        });

        bldr.show();
    }
}
