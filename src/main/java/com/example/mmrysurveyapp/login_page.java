/*
 * Handles sign-in. It sends a query that joins M_user with the district, block, panchayat and
 * profile tables for the entered credentials, and runs it through myclass_check_login. If the
 * reply has at least two "__" fields and the first is "true", user_info is filled from the row and
 * after_login_page opens. Then the device ID, login time and location are written back to the user
 * row. A first field other than "true" means an inactive account. Fewer fields mean invalid
 * credentials. Back asks before closing the app.
 */
package com.example.mmrysurveyapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class login_page extends AppCompatActivity {
    EditText txt_uid, txt_pwd;
    Button btn_user_register, btn_login;
    Spinner cmb_user_id;
    String user_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_page);
        txt_uid = findViewById(R.id.txt_login_page_user_id);
        txt_pwd = findViewById(R.id.txt_login_page_pwd);

        btn_login = findViewById(R.id.btn_login_page_submit);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only input counts as empty. The query uses the trimmed values.
                if(txt_uid.getText().toString().trim().length()>0 && txt_pwd.getText().toString().trim().length()>0)
                {
                    // quotes are doubled so user input cannot break out of the SQL string literals
                    String qry = "select t1.ISActive,UserType  ,isnull(t1.DISTRICT_ID,'0') as DISTRICT_ID  ,isnull(t2.DISTRICT_NAME,'.') as DISTRICT_NAME,    isnull(t1.BLOCK_ID,'0') as BLOCK_ID," +
                            "  isnull(t3.BLOCK_NAME,'.') as BLOCK_NAME,    isnull(t1.panchayat_id,'0') as Panchayat_ID,   isnull(t4.panchayat_name,'.') as Panchayat_NAME,   " +
                            "isnull(NAME,'.') as name,isnull(t5.cm_id,'0') as cm_id  from M_user t1    left join lokos_district t2 on t1.district_id=t2.district_id  " +
                            " left join lokos_block t3 on t1.block_id=t3.block_id    left join lokos_panchayat t4 on t1.panchayat_id=t4.panchayat_id  " +
                            " left join m_cm_profile t5 on t1.username=t5.cm_mobile  where username='" + txt_uid.getText().toString().trim().replace("'", "''") + "' and password='" + txt_pwd.getText().toString().trim().replace("'", "''") + "' ";
                    myclass_check_login m1 = new myclass_check_login();
                    m1.execute(qry);
                }
                else
                    Toast.makeText(login_page.this,"Invalid user id or password.",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Looks up the user name stored for this device's ID. String.valueOf turns a null ID into the
     * text "null" before quoting.
     */
    String fetch_uid_of_device_id()
    {
        String dev_id= Utility.getDeviceUniqueID(login_page.this);
        String qry="select username from M_User where Device_ID='"+String.valueOf(dev_id).replace("'", "''")+"'";
        return Connectivity.find_one_record_sql(qry);
    }

    class myclass_check_login extends AsyncTask<String, String,String> {

        String[] arr;
        ProgressDialog pd;
        ArrayList<String> al=new ArrayList<String>();

        @Override
        protected String doInBackground(String... params) {

            return Connectivity.get_one_row_sql(params[0]);
        }

        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(login_page.this, "ProgressDialog", "Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String res) {

            pd.dismiss();
            // The reply is one row with its columns separated by "__". isnull in the query keeps
            // the district, block, panchayat, name and cm_id columns from coming back null.
            String[] arr=res.split("__");
             Utility.msgdlg(login_page.this,"",""+res).show();

            // Positions follow the select list: 0 ISActive, 1 UserType, 2 DISTRICT_ID, 3
            // DISTRICT_NAME, 4 BLOCK_ID, 5 BLOCK_NAME, 6 Panchayat_ID, 7 Panchayat_NAME, 8 name, 9
            // cm_id. Changing the column order in the query shifts every field assigned below.
            if(arr.length>1)
            {
                if (arr[0].equalsIgnoreCase("true")==true)
                {
                    // The stored user ID is the trimmed text the user typed, not a value returned
                    // by the server.
                    user_info.user_id=txt_uid.getText().toString().trim();
                    user_info.user_level = arr[1];
                    user_info.dist_code = arr[2];
                    user_info.dist_nm = arr[3];
                    user_info.block_code = arr[4];
                    user_info.block_nm = arr[5];
                    user_info.gp_id = arr[6];
                    user_info.gp_name = arr[7];
                    user_info.user_name = arr[8];
                    user_info.cm_id=arr[9];
                    // finish() does not stop this method, so the device and location update below
                    // still runs after the next screen is requested.
                    Intent p1 = new Intent(login_page.this, after_login_page.class);
                    startActivity(p1);
                    finish();

                    String dev_id= Utility.getDeviceUniqueID(login_page.this);
                    String address= Utility.getCurrentLocation(login_page.this);

                    String qry="update M_User set Device_ID='"+String.valueOf(dev_id).replace("'", "''")+"',Last_Login_Date=getdate(),Last_Login_Location='"+String.valueOf(address).replace("'", "''")+"' where Username='"+txt_uid.getText().toString().replace("'", "''")+"'";
                    Connectivity.save_record_sql(qry);
                }
                else
                {
                    Utility.msgdlg(login_page.this, "Jeevika", "User ID is Inactive, Please Contact Admin Person.").show();
                }
            }
            else
                Utility.msgdlg(login_page.this, "Jeevika", "Invalid User ID or Password.").show();


        }
    }

    /**
     * super is not called. Yes finishes this activity, and No only dismisses the dialog.
     */
    public void onBackPressed() {
        AlertDialog.Builder bldr = Utility.msgdlg(this, "Jeevika", "Are you sure? Want to Close the Application");

        bldr.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        bldr.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });

        bldr.show();

    }
}
