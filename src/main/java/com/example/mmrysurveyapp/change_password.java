/*
 * Lets the signed-in user change their password with one SQL update run in the background. Save
 * first passes validate(), then builds an update that matches both the user name and the old
 * password, and runs it through myclass_change_password. A result of exactly "1" counts as success
 * and leads to login_page. Any other result is reported as a wrong old password. Close and back
 * both start after_login_page and finish this screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class change_password extends AppCompatActivity {
    TextView lbl_user_id;
    EditText txt_old_pass,txt_new_pass1,txt_new_pass2;
    Button btn_close,btn_save;
    LinearLayout lin_top;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);

        lin_top=findViewById(R.id.lin_top);
        // Returning false leaves the long click unconsumed. The dialog only shows this file's
        // name.
        lin_top.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Utility.msgdlg(change_password.this,"Jeevika","change_password.java").show();
                return false;
            }
        });

        lbl_user_id=findViewById(R.id.lbl_change_password_user_id);
        txt_old_pass=findViewById(R.id.txt_change_password_old_pass);
        txt_new_pass1=findViewById(R.id.txt_change_password_pass1);
        txt_new_pass2=findViewById(R.id.txt_change_password_pass2);
        btn_close=findViewById(R.id.btn_change_password_close);
        btn_save=findViewById(R.id.btn_change_password_login);
        // The update reads the user name back from this label's text, not from user_info directly.
        lbl_user_id.setText(user_info.user_id);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validate() shows its own message when it fails, so a failed check needs nothing
                // more here.
                if(validate())
                {
                    // quotes are doubled so user input cannot break out of the SQL string literals
                    String qry="update MMRY_Rural_Enterprize.dbo.m_user set password='"+txt_new_pass1.getText().toString().replace("'","''")+"' where username='"+lbl_user_id.getText().toString().replace("'","''")+"' and password='"+txt_old_pass.getText().toString().replace("'","''")+"'";
                    // Because the WHERE clause pairs the user name with the old password, a wrong
                    // old password matches no row and nothing changes.
                    myclass_change_password m1=new myclass_change_password();
                    m1.execute(qry);
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent p1=new Intent(change_password.this,after_login_page.class);
                startActivity(p1);
                finish();
            }
        });

    }

    public void onBackPressed() {
        Intent p1=new Intent(change_password.this,after_login_page.class);
        startActivity(p1);
        finish();

    }

    /**
     * The query runs in doInBackground, off the UI thread. The progress dialog is opened in
     * onPreExecute and dismissed in onPostExecute, both of which run on the UI thread.
     */
    class myclass_change_password extends AsyncTask<String,String,String>  {
        ProgressDialog pd;

        @Override
        protected String doInBackground(String... params) {
            return Connectivity.save_record_sql(params[0]);
        }
        @Override
        protected void onPreExecute()
        {
            pd=ProgressDialog.show(change_password.this, "ProgressDialog", "Update Data, Wait for a few Seconds");
        }
        @Override
        protected void onPostExecute(String res) {
            Utility.msgdlg( change_password.this,"",res).show();
            pd.dismiss();

            // Only the exact string "1" counts as success. Anything else, including an error text,
            // leads to the wrong-password message.
            if(res.equals("1"))
            {
                AlertDialog.Builder bldr=Utility.msgdlg(change_password.this,"JEEViKA","Successfully Changed Password.");

                // On success the next screen is the login form, not after_login_page, so the user
                // signs in again.
                bldr.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent p1=new Intent(change_password.this,login_page.class);
                        startActivity(p1);
                        finish();
                    }
                });

                bldr.show();


            }
            else
                Utility.msgdlg(change_password.this,"Jeevika","Old Password is Wrong.").show();

        }
    }


    /**
     * The checks run in order and stop at the first failure, so only one message shows. The blank
     * checks trim the text, but the match check compares the untrimmed text. For example, "abc "
     * and "abc" both pass as non-blank, yet they fail to match.
     */
    public boolean validate()
    {
        boolean flag=true;
        String msg="";

        if(txt_old_pass.getText().toString().trim().length()==0)
        {
            flag=false;msg="Must input old password.";
        }
        else if(txt_new_pass1.getText().toString().trim().length()==0)
        {
            flag=false;msg="Must input New password.";
        }
        else if(txt_new_pass2.getText().toString().trim().length()==0)
        {
            flag=false;msg="Must input Confirm password.";
        }
        else if(!txt_new_pass1.getText().toString().equals(txt_new_pass2.getText().toString()))
        {
            flag=false;msg="Password and Confirm Password does not matched";
        }


        if(flag==false)
            Utility.msgdlg(this,"Jeevika",msg).show();
        return flag;
    }

}
