/*
 * Lists the members of the group whose "shg_id" and "shg_nm" arrive in the intent. Each member
 * gets a status of "Yes" only when matching rows exist in all three of the profile update,
 * business info and training info tables. myclass_show_all_mapped_member fetches the rows.
 * disp_all splits them and hands them to GridViewAdapter, which shows one cell per member. Tapping
 * a cell opens survey_entry_options with the member and group IDs and names. Back confirms and
 * then returns to shg_selection_by_cm.
 */
package com.example.mmrysurveyapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class member_selection extends AppCompatActivity {
    GridView grd1;
    TextView lbl_shg_nm;
    String shg_id="",shg_nm="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_selection);
        // Missing extras leave these null. In the query, String.valueOf turns a null shg_id into
        // the text "null".
        shg_id=getIntent().getStringExtra("shg_id");
        shg_nm=getIntent().getStringExtra("shg_nm");

        lbl_shg_nm=findViewById(R.id.lbl_shg_name);
        lbl_shg_nm.setText(shg_nm);

        grd1=findViewById(R.id.grd_shg_list);

        // Status is 'Yes' only when all three left joins find a row with a non-empty
        // beneficiary_id, otherwise 'No'. The select order (id, name, f_h_s_m_name, status) is the
        // order the adapter reads as items[0] to items[3].
        String qry="SELECT t4.id as member_id,t4.member_name,t4.f_h_s_m_name," +
                "case when len(t5.beneficiary_id)>0 and t5.beneficiary_id is not null and " +
                "len(t6.beneficiary_id)>0 and t6.beneficiary_id is not null and " +
                "len(t7.beneficiary_id)>0 and t7.beneficiary_id is not null then 'Yes' else 'No' end as status" +
                "  from MMRY_Rural_Enterprize.dbo.m_shg_details t2  join MMRY_Rural_Enterprize.dbo.mp_shg_details t3 on t3.shg_id=t2.id " +
                "join MMRY_Rural_Enterprize.dbo.beneficiary_details t4 on t3.shg_code=t4.shg_code  " +
                "left join MMRY_Rural_Enterprize.dbo.Beneficiary_Profile_Update t5 on t5.beneficiary_id=t4.id " +
                "left join MMRY_Rural_Enterprize.dbo.T_Beneficiary_Business_Info t6 on t6.beneficiary_id=t4.id " +
                "left join MMRY_Rural_Enterprize.dbo.T_Beneficiary_Training_Info t7 on t7.beneficiary_id=t4.id  " +
                "where t3.shg_id='" + String.valueOf(shg_id).replace("'", "''") + "' order by t4.member_name";

        myclass_show_all_mapped_member m1=new myclass_show_all_mapped_member();
        m1.execute(qry);

    }

    /**
     * Rows are separated by ":::" and columns by "__". split always returns at least one element,
     * so the real empty test is the column count of the first row. An empty reply gives [""],
     * which has one column, so the grid is cleared and its height set to 0.
     */
    public void disp_all(String res)
    {
        String[] arr=res.split(":::");
        int height=0;
        if(arr.length>=1)
        {
            int c=arr[0].split("__").length;
            if(c>1)
            {
                for(String str:arr)
                {
                    // The height is 270 times the row count, in pixels as LayoutParams uses them,
                    // so three members give 810.
                    height=height+270;
                }

                GridViewAdapter adapter = new GridViewAdapter(this,R.layout.template_member_selection,R.id.lbl_template_mem_name, arr);
                grd1.setAdapter(adapter);
                ViewGroup.LayoutParams params = grd1.getLayoutParams();
                params.height = height; //set manually
                grd1.setLayoutParams(params);
            }
            else
            {
                grd1.setAdapter(null);
                ViewGroup.LayoutParams params = grd1.getLayoutParams();
                params.height =0;
                grd1.setLayoutParams(params);
            }

        }
        else
        {
            grd1.setAdapter(null);
            ViewGroup.LayoutParams params = grd1.getLayoutParams();
            params.height =0;
            grd1.setLayoutParams(params);
        }

    }

/**
 * A non-static inner class, so it can reach member_selection.this, shg_id and shg_nm. Each item is
 * one "__"-joined row, and groupid is the cell layout inflated for it.
 */
class GridViewAdapter extends ArrayAdapter<String>
        implements View.OnClickListener
{
    Context context;
    int groupid;
    String[] item_list;
    ArrayList<String> desc;


    public GridViewAdapter(Context context, int vg, int id, String[] item_list)
    {
        super(context, vg, id, item_list);
        this.context = context;
        groupid = vg;
        this.item_list = item_list;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        View rowView;

        rowView=convertView;
        ViewHolder viewHolder=new ViewHolder();


        /* create a new view of my layout and inflate it in the row */
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(groupid, parent, false);

            viewHolder.lin_cell=rowView.findViewById(R.id.lin_template_cell);
            viewHolder.lbl_sl=rowView.findViewById(R.id.lbl_template_mem_sl);
            viewHolder.lbl_mem_name = rowView.findViewById(R.id.lbl_template_mem_name);
            viewHolder.lbl_hus_fat_name=rowView.findViewById(R.id.lbl_template_hus_fat_name);
            viewHolder.lbl_survey_status=rowView.findViewById(R.id.lbl_template_survey_status);

            rowView.setTag(viewHolder);
        }

        String[] items = item_list[position].split("__");

        viewHolder = (ViewHolder) rowView.getTag();
        viewHolder.lbl_sl.setText((position+1)+"");
        viewHolder.lbl_mem_name.setText(items[1]);
        viewHolder.lbl_hus_fat_name.setText(items[2]);
        viewHolder.lbl_survey_status.setText(items[3]);

        // One listener, the adapter itself, serves every cell. The tag is reset on every bind
        // because a recycled cell may now show a different position.
        viewHolder.lin_cell.setOnClickListener(this);
        viewHolder.lin_cell.setTag(position);


        return rowView;
    }
    @Override
    public void onClick(View v) {

        // The tag holds the position as an Integer, which indexes item_list to get the row's ID
        // and name.
        int position = (Integer) v.getTag();
        String[] items = item_list[position].split("__");

        String mem_id = items[0];
        String  mem_nm = items[1];

        Utility.msgdlg(member_selection.this, "", mem_id +" : "+ mem_nm).show();

        Intent p1=new Intent(member_selection.this,survey_entry_options.class);
        p1.putExtra("mem_id",mem_id);
        p1.putExtra("mem_nm",mem_nm);
        p1.putExtra("shg_nm",shg_nm);
        p1.putExtra("shg_id",shg_id);
        startActivity(p1);
        finish();


    }

    class ViewHolder {
        LinearLayout lin_cell;
        public TextView lbl_hus_fat_name,lbl_sl,lbl_mem_name,lbl_survey_status;
    }

}

    /**
     * disp_all runs on the UI thread in onPostExecute, before the progress dialog is dismissed.
     */
    class myclass_show_all_mapped_member extends AsyncTask<String, String, String> {
        ProgressDialog pd;

        @Override
        protected String doInBackground(String... params) {

            return Connectivity.get_records_sql(params[0]);
        }

        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(member_selection.this, "ProgressDialog", "Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String s) {

            disp_all(s);
            pd.dismiss();


        }
    }

/**
 * super is not called. Only Yes leaves this screen, and it goes to shg_selection_by_cm.
 */
public void onBackPressed() {

        AlertDialog.Builder bldr = Utility.msgdlg(member_selection.this, "Jeevika","क्या आप पिछले पेज पर जाना चाहते हैं ?");

        bldr.setNegativeButton("नहीं (No)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        bldr.setPositiveButton("हाँ (Yes)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Intent p1=new Intent(member_selection.this,shg_selection_by_cm.class);
                startActivity(p1);
                finish();
            }
        });

        bldr.show();

        }


    }
