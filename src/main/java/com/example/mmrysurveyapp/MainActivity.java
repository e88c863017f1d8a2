/*
 * Shows the splash layout and starts two independent background threads. One asks the service for
 * an ad flag and, if it parses to 1, sets up the banner on the UI thread; the other waits two
 * seconds, then opens check_version and closes this screen.
 */
package com.example.mmrysurveyapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    AdView adView;
    AdRequest ar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        //**************** For AdMob
        String qry_admob="select admob from cp.dbo.M_application where app_id=15"; 
        
        // Runs on its own thread because find_one_record_sql blocks on the network.
        new Thread()
        {
          public void run()
            {
        String r=Connectivity.find_one_record_sql(qry_admob);
         
        if(Utility.str_to_int(r)==1)
        {
          // View lookup and ad loading must happen on the UI thread.
          runOnUiThread(new Runnable()
          {
            public void run()
            {
            MobileAds.initialize(MainActivity.this);
                    
            adView=findViewById(R.id.adView);
            ar=new AdRequest.Builder().build();
            adView.loadAd(ar);
        
            }
          });
        }
            }
        }.start();
        
        Thread background = new Thread()
        {
          public void run()
            {
              try
              {
                  sleep(2000);
                  
                  Intent i = new Intent(getBaseContext(), check_version.class);
                  startActivity(i);
                  // finish removes the splash from the back stack, so pressing Back from
                  // check_version does not return here.
                  finish();
                  
              }
              catch(Exception ex)
              {
                  
              }
                    
                    
            }
            
        };
        background.start();
        
        
    }
}
