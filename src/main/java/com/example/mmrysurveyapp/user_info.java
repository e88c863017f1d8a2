/*
 * Static fields holding user and area details, shared across classes.
 */
package com.example.mmrysurveyapp;

public class user_info {

    public static String user_name,mobile,dist_code,block_code,gp_id,gp_name,dist_nm,block_nm,user_id,cm_id,user_level;

}
