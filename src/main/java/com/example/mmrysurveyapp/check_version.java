/*
 * Gates app start. It checks for a network connection, reads version_table from the server, and
 * opens login_page only when the first returned field equals Utility.ver and a usable latitude is
 * available. Otherwise it shows the server's message, the raw reply, or a connection message.
 * check_verson runs once in onCreate and again on every tap of lin_start_app, so the user can
 * retry.
 */
package com.example.mmrysurveyapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class check_version extends AppCompatActivity {

    AdView adView;
    LinearLayout lin_start_app;
    AdRequest ar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_version);

        lin_start_app=findViewById(R.id.lin_start_app);
        lin_start_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_verson();
            }
        });


        check_verson();

    }

    void check_verson()
    {
        if(Utility.check_network_Available(check_version.this)==true)
        {
            String ver_qry= "Select * from version_table";
            String res= Connectivity.get_one_row_sql(ver_qry);
            String[] arr=res.split("__");
            // Exactly two "__"-separated fields are expected: a version string and a message to
            // show when the versions differ. Any other count is treated as a slow connection, and
            // the raw reply is appended to that message.
            if(arr.length==2)
            {
                if(arr[0].equalsIgnoreCase(Utility.ver))
                {
                    String lat_val=""+ Utility.getLat(check_version.this);
                    // The latitude is turned into a string by concatenation. A value of five
                    // characters or fewer, such as "0.0", quietly stays on this screen with no
                    // message, and a tap retries.
                    if(lat_val.length()>5)
                    {
                        Intent p1 = new Intent(check_version.this, login_page.class);
                        startActivity(p1);
                        finish();
                    }
                }
                else
                {
                    Utility.msgdlg( check_version.this,"Jeevika",arr[1]).show();
                }

            }
            else
                Utility.msgdlg( check_version.this,"Jeevika","Internet Speed is too slow. "+ res).show();
        }
        else
            Utility.msgdlg(check_version.this,"JEEViKA","Internet is not Found or Speed is too slow.").show();

    }
}
