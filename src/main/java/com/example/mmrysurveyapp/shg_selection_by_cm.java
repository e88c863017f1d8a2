/*
 * Lists the groups mapped to the session's cm_id, each with its member count and its count of
 * fully surveyed members, and opens member_selection for a tapped group. onCreate builds one SQL
 * query and hands it to an AsyncTask. That task shows a progress dialog, runs the query through
 * Connectivity.get_records_sql off the main thread, and passes the text result to disp_all.
 * disp_all splits the text into rows on ":::" and fields on "__". GridViewAdapter then reads each
 * row's fields in the query's select order: group id, name, member count and surveyed count.
 */
package com.example.mmrysurveyapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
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

public class shg_selection_by_cm extends AppCompatActivity {
    GridView grd1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shg_selection_by_cm);
        grd1=findViewById(R.id.grd_shg_list);
        // A member counts as surveyed only when all three left joins find a row. For example,
        // profile and business rows with no training row give 1+1+0=2, so survey_completed is 0.
        // The outer query then counts members and sums those flags per group.
        String qry = "select tt1.shg_id,tt1.shg_name,COUNT(tt1.total_mem_id) as total_mem ,sum(tt1.survey_completed) survey_completed from (" +
                "SELECT t2.id as shg_id,t2.shg_name,t4.id as total_mem_id,case when (case when t5.beneficiary_id is null then 0 else 1 end +case when t6.beneficiary_id is null then 0 else 1 end +case when t7.beneficiary_id is null then 0 else 1 end )=3 then 1 else 0 end as survey_completed " +
                "from MP_SHG_CM t1 " +
                "join m_shg_details t2 on t2.id=t1.shg_id " +
                "join mp_shg_details t3 on t3.shg_id=t1.shg_id " +
                "join beneficiary_details t4 on t3.shg_code=t4.shg_code " +
                "left join Beneficiary_Profile_Update t5 on t4.id=t5.beneficiary_id " +
                "left join T_Beneficiary_Business_Info t6 on t4.id=t6.beneficiary_id " +
                "left join T_Beneficiary_Training_Info t7 on t4.id=t7.beneficiary_id " +
                "where cm_id='"+user_info.cm_id+"') tt1 " +
                "group by tt1.shg_id,tt1.shg_name " +
                "order by tt1.shg_name";
        myclass_show_all_mapped_shg_with_cm m1=new myclass_show_all_mapped_shg_with_cm();
        m1.execute(qry);
    }


    class myclass_show_all_mapped_shg_with_cm extends AsyncTask<String,String,String>
    {

        /**
         * This is assigned in onPreExecute, which runs before onPostExecute dismisses it.
         */
        ProgressDialog pd;
        @Override
        protected String doInBackground(String... params) {
            return Connectivity.get_records_sql(params[0]);
        }

        @Override
        protected void onPreExecute() {
            pd= ProgressDialog.show(shg_selection_by_cm.this,"ProgressDialog","Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String s) {
            // This runs on the main thread, so the grid can be changed here. The progress dialog
            // closes only after the rows are bound.
            disp_all(s);
            pd.dismiss();
        }
    }

    public void disp_all(String res)
    {
        String[] arr=res.split(":::");
        // A response made only of separators, such as ":::", splits to an empty array, so the
        // length test guards arr[0]. A first row with a single field, as an empty response gives,
        // is treated as no data.
        if(arr.length>=1 && arr[0].split("__").length>1) {
            int height = 0;
            // The loop only counts rows, at 270 pixels per entry. For example, 4 groups give a
            // height of 1080.
            for (String str : arr) {
                height +=270;
            }
            GridViewAdapter adapter=new GridViewAdapter(this,R.layout.template_shg_selection_by_cm,R.id.lbl_template_shg_name,arr);
            grd1.setAdapter(adapter);
            ViewGroup.LayoutParams params = grd1.getLayoutParams();
            params.height = height;


            // Set the Height
            grd1.setLayoutParams(params);
        }
        else
        {
            // When there is no data, the adapter is removed and the height set to 0, so the grid
            // takes no space.
            grd1.setAdapter(null);
            ViewGroup.LayoutParams params = grd1.getLayoutParams();
            params.height = 0;


            // Set the Height
            grd1.setLayoutParams(params);
        }

    }


    /**
     * This class is both the adapter and the shared click listener for every cell. item_list keeps
     * the raw "__"-joined rows, so getView and onClick split the same text.
     */
    class GridViewAdapter extends ArrayAdapter<String> implements View.OnClickListener
    {
        Context context; String[] item_list;
        int groupid;
        ArrayList<String> desc;
        public GridViewAdapter(Context context, int vg, int id, String[] item_list)
        {
            super(context,vg,id,item_list);
            this.context=context;
            groupid=vg;
            this.item_list=item_list;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            ViewHolder viewHolder = new ViewHolder();
            // Child views are looked up only when a cell is first inflated and are kept as its
            // tag. A recycled cell reuses that holder, and the one created above is then
            // discarded.
            if (rowView == null)
            {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(groupid, parent, false);
                viewHolder.lin_cell=rowView.findViewById(R.id.lin_template_cell);

                viewHolder.lbl_sl = rowView.findViewById(R.id.lbl_template_shg_sl);
                viewHolder.lbl_shg_name = rowView.findViewById(R.id.lbl_template_shg_name);
                viewHolder.lbl_tot_member= rowView.findViewById(R.id.lbl_template_tot_member);
                viewHolder.lbl_tot_surveyed_mem= rowView.findViewById(R.id.lbl_template_tot_surveyed_member);



                rowView.setTag(viewHolder);
            }
            String[] items=item_list[position].split("__");
            viewHolder = (ViewHolder) rowView.getTag();
            viewHolder.lbl_sl.setText(""+(position+1));
            viewHolder.lbl_shg_name.setText(items[1]);

            // OR-ing the flag onto the current flags sets the underline once, so rebinding a
            // recycled cell adds nothing more.
            viewHolder.lbl_tot_member.setPaintFlags(viewHolder.lbl_tot_member.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            viewHolder.lbl_tot_member.setText(items[2]);

            viewHolder.lbl_tot_surveyed_mem.setText(items[3]);

            viewHolder.lin_cell.setOnClickListener(this);
            // The position tag lets the shared onClick find which row was tapped.
            viewHolder.lin_cell.setTag(position);
            return rowView;
        }
        class ViewHolder {
            LinearLayout lin_cell;
            public TextView lbl_sl,lbl_shg_name,lbl_tot_member,lbl_tot_surveyed_mem;
        }


        @Override
        public void onClick(View v) {
            int position=(Integer)v.getTag();
            String[] items=item_list[position].split("__");
            String shg_id = items[0],shg_nm=items[1];

            // The id and name dialog is shown, then member_selection starts. This screen is not
            // finished, so going back from member_selection returns here.
            AlertDialog.Builder dlog = Utility.msgdlg(shg_selection_by_cm.this,"", shg_id + " : " + shg_nm);
            dlog.show();
            Intent p1=new Intent(shg_selection_by_cm.this,member_selection.class);
            p1.putExtra("shg_id",shg_id);
            p1.putExtra("shg_nm",shg_nm);
            startActivity(p1);


        }
    }
    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder bldr=Utility.msgdlg(this,"Livelihood Survey", "क्या आप पिछले पेज पर जाना चाहते हैं ?");
        bldr.setNegativeButton("नहीं (No)", new DialogInterface.OnClickListener() {
            // The empty listener means No only dismisses the dialog.
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        bldr.setPositiveButton("हाँ (Yes)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Intent p1=new Intent(shg_selection_by_cm.this,after_login_page.class);
                startActivity(p1);
                finish();

            }
        });

        bldr.show();
    }

}
