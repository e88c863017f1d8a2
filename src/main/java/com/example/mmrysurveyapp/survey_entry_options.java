/*
 * Shows a hub screen for one member: it displays the group and member names received in the
 * launching intent, puts a green tick on each of three survey sections that already has rows for
 * this member in the local database, and opens the matching entry screen when that section's
 * button is tapped. Each button forwards the same four extras and then calls finish(), which
 * removes this screen from the back stack. A back press asks for confirmation first and then
 * returns to member_selection.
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

public class survey_entry_options extends AppCompatActivity {


    /**
     * The lbl_*_update labels only act as status markers; their background changes to a tick, and
     * they get no text.
     */
    TextView lbl_shg_nm,lbl_mem_nm,lbl_profile_update,lbl_business_update,lbl_training_update;
    Button btn_profile_update,btn_business_update,btn_training_update;

    /**
     * The empty defaults are overwritten in onCreate by getStringExtra, which yields null for any
     * extra the intent lacks.
     */
    String shg_id="",mem_id="",mem_nm="",shg_nm="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_entry_options);

        // These fields are read once here, and the click listeners and the back handler below
        // forward them unchanged.
        shg_id = getIntent().getStringExtra("shg_id");
        mem_id = getIntent().getStringExtra("mem_id");
        mem_nm= getIntent().getStringExtra("mem_nm");
        shg_nm = getIntent().getStringExtra("shg_nm");

        lbl_shg_nm=findViewById(R.id.lbl_shg_name);
        lbl_mem_nm=findViewById(R.id.lbl_mem_name);
        lbl_shg_nm.setText(shg_nm);
        lbl_mem_nm.setText(mem_nm);

        btn_profile_update=findViewById(R.id.btn_profile_update);
        btn_business_update=findViewById(R.id.btn_business_update);
        btn_training_update=findViewById(R.id.btn_training_activity_update);

        lbl_profile_update=findViewById(R.id.lbl_profile_update);
        lbl_business_update=findViewById(R.id.lbl_business_update);
        lbl_training_update=findViewById(R.id.lbl_training_activity_update);

        // quotes doubled so the id cannot break out of the SQL literal
        String mem_id_sql=String.valueOf(mem_id).replace("'","''");

        //Beneficiary_Profile_Update

        String qry_is_submited_data="select count(*) from Beneficiary_Profile_Update where beneficiary_id='"+mem_id_sql+"' ";
        // Concatenating with "" turns the single count value into a string (a null result becomes
        // "null") before Utility.str_to_int parses it. The tick is set only for a positive count,
        // e.g. 3 gives a tick and 0 leaves the layout's background unchanged.
        if(Utility.str_to_int(""+Connectivity.find_one_record_sql(qry_is_submited_data))>0)
        {
            lbl_profile_update.setBackgroundResource(R.drawable.ic_tick_mark_green_fill);
        }

        // This uses the same count-and-tick check as the profile section, here for the business
        // info table.
        String  qry_business_data_submitted="select count(*) from T_Beneficiary_Business_Info where beneficiary_id='"+mem_id_sql+"' ";
        if(Utility.str_to_int(""+Connectivity.find_one_record_sql(qry_business_data_submitted))>0)
        {
            lbl_business_update.setBackgroundResource(R.drawable.ic_tick_mark_green_fill);
        }

        // This uses the same count-and-tick check again, here for the training info table.
        String qry_training_data_submitted="select count(*) from T_Beneficiary_Training_Info where beneficiary_id='"+mem_id_sql+"' ";
        if(Utility.str_to_int(""+Connectivity.find_one_record_sql(qry_training_data_submitted))>0)
        {
            lbl_training_update.setBackgroundResource(R.drawable.ic_tick_mark_green_fill);
        }

        btn_profile_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty member id skips navigation, so tapping the button has no effect.
                if(mem_id.length()>0)
                {
                    // All four extras are passed on so the entry screen can show the same names
                    // and pass them on in turn.
                    Intent intent=new Intent(survey_entry_options.this,mmry_member_profile_update.class);
                    intent.putExtra("shg_id",shg_id);
                    intent.putExtra("mem_id",mem_id);
                    intent.putExtra("mem_nm",mem_nm);
                    intent.putExtra("shg_nm",shg_nm);
                    startActivity(intent);
                    // Finishing here means the entry screen's back handling must start this or
                    // another screen itself.
                    finish();
                }
            }
        });


        btn_business_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the same empty-id guard and extras as the profile button, but targets
                // the business entry screen.
                if(mem_id.length()>0)
                {
                    Intent intent=new Intent(survey_entry_options.this,mmry_business_details_entry.class);
                    intent.putExtra("shg_id",shg_id);
                    intent.putExtra("mem_id",mem_id);
                    intent.putExtra("mem_nm",mem_nm);
                    intent.putExtra("shg_nm",shg_nm);
                    startActivity(intent);
                    finish();
                }
            }
        });

        btn_training_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the same guard and extras again, here targeting the training entry
                // screen.
                if(mem_id.length()>0)
                {
                    Intent intent=new Intent(survey_entry_options.this,mmry_training_details_entry.class);
                    intent.putExtra("shg_id",shg_id);
                    intent.putExtra("mem_id",mem_id);
                    intent.putExtra("mem_nm",mem_nm);
                    intent.putExtra("shg_nm",shg_nm);
                    startActivity(intent);
                    finish();
                }

            }
        });



    }

    @Override
    public void onBackPressed() {
        // The message asks, in Hindi, whether to go back to the previous page. super.onBackPressed
        // is never called, so back only acts through this dialog.
        AlertDialog.Builder bldr=Utility.msgdlg(this,"Survey App","क्या आप पिछले पेज पर जाना चाहते हैं ?");
        // The empty handler only dismisses the dialog, and the user stays on this screen.
        bldr.setNegativeButton("नहीं (No)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        bldr.setPositiveButton("हाँ (Yes)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Only the group extras are passed back, so member_selection receives no member id
                // or name.
                Intent intent=new Intent(survey_entry_options.this,member_selection.class);
                intent.putExtra("shg_id",shg_id);
                intent.putExtra("shg_nm",shg_nm);
                startActivity(intent);
                finish();
            }
        }).show();
    }
}
