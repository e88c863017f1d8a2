/*
 * Loads a server-rendered profile update page for a single group member in a WebView. The member
 * id and name, group id and group name arrive as intent extras. A null session id or group name
 * redirects to login_page. Otherwise the extras, user_info fields and the current location form
 * the page's query string. With no network, a dialog appears whose OK finishes the screen. Both
 * the toolbar back button and the confirmed system back key open survey_entry_options with the
 * four extras passed on unchanged.
 */
package com.example.mmrysurveyapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

public class mmry_member_profile_update extends AppCompatActivity {
    WebView wv;
    /**
     * Each field is overwritten by getStringExtra in onCreate, which returns null when the extra
     * is absent.
     */
    String shg_id="",mem_id="",mem_nm="",shg_nm="";
    ImageButton img_back_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmry_member_profile_update);
        shg_id=getIntent().getStringExtra("shg_id");
        mem_id=getIntent().getStringExtra("mem_id");
        mem_nm=getIntent().getStringExtra("mem_nm");
        shg_nm=getIntent().getStringExtra("shg_nm");
        // The "" prefix converts whatever location value is returned into a string; a null object
        // reference becomes "null".
        String lat_val =""+ Utility.getLat(this);
        String long_val =""+ Utility.getLong(this);
        String address =""+ Utility.getCurrentLocation(this);

        wv=findViewById(R.id.wv);
        // A null user_id turns into the text "null" through String.valueOf, so unset and literally
        // "null" ids are treated alike. Returning here skips all later setup.
        if(String.valueOf(user_info.user_id).equalsIgnoreCase("null")
                || shg_nm.equalsIgnoreCase("null"))
        {
            Intent p1=new Intent(this,login_page.class);
            startActivity(p1);
            finish();
            return;
        }
        if(Utility.check_network_Available(this))
        {
            // Uri.encode is applied to the free-text values. For example, a name with a space and
            // "&" becomes "%20" and "%26", so it stays inside its own parameter.
            wv.loadUrl("http://203.0.113.10/common_web_application_for_all_mobile_apps_pages/mmry_member_profile_update.aspx?uid="+user_info.user_id+"&ulevel="+user_info.user_level+"&did="+user_info.dist_code+"&bid="+user_info.block_code+"&mem_id="+mem_id+"&lat_val="+lat_val+"&long_val="+long_val+"&address="+Uri.encode(address)+"&mem_nm="+Uri.encode(mem_nm)+"&shg_nm="+Uri.encode(shg_nm));

            wv.getSettings().setJavaScriptEnabled(true);
            // The plain WebViewClient keeps page navigation inside this WebView rather than
            // opening an external browser.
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


        // This runs on both branches of the network check.
        img_back_button=findViewById(R.id.img_back_button);
        img_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent p1=new Intent(mmry_member_profile_update.this,survey_entry_options.class);
                p1.putExtra("mem_id",mmry_member_profile_update.this.mem_id);
                p1.putExtra("mem_nm",mmry_member_profile_update.this.mem_nm);
                p1.putExtra("shg_id",mmry_member_profile_update.this.shg_id);
                p1.putExtra("shg_nm",mmry_member_profile_update.this.shg_nm);
                startActivity(p1);
                finish();
            }
        });

    }
    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder bldr=Utility.msgdlg(this,"Livelihood Survey", "क्या आप पिछले पेज पर जाना चाहते हैं ?");
        // No has an empty listener, so the dialog just closes and the profile page stays.
        bldr.setNegativeButton("नहीं (No)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        bldr.setPositiveButton("हाँ (Yes)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent p1=new Intent(mmry_member_profile_update.this,survey_entry_options.class);
                p1.putExtra("mem_id",mmry_member_profile_update.this.mem_id);
                p1.putExtra("mem_nm",mmry_member_profile_update.this.mem_nm);
                p1.putExtra("shg_id",mmry_member_profile_update.this.shg_id);
                p1.putExtra("shg_nm",mmry_member_profile_update.this.shg_nm);
                startActivity(p1);
                finish();
            }
        });

        bldr.show();
    }
}
