package com.example.mmrysurveyapp;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int asterisk_red = 2131230808;
        public static int blue_border_rect = 2131230811;
        public static int eight = 2131230844;
        public static int five = 2131230845;
        public static int focus_edittext = 2131230846;
        public static int four = 2131230847;
        public static int fouroffive = 2131230848;
        public static int ic_back_button = 2131230851;
        public static int ic_cal = 2131230852;
        public static int ic_launcher_background = 2131230861;
        public static int ic_launcher_foreground = 2131230862;
        public static int ic_tick_mark_blue_fill = 2131230870;
        public static int ic_tick_mark_green_fill = 2131230871;
        public static int instruction = 2131230872;
        public static int logoimg = 2131230873;
        public static int nine = 2131230903;
        public static int one = 2131230917;
        public static int oneoffive = 2131230918;
        public static int seven = 2131230919;
        public static int six = 2131230920;
        public static int spinner_img = 2131230921;
        public static int takephoto = 2131230922;
        public static int text_background = 2131230925;
        public static int textbox_border = 2131230926;
        public static int textbox_border_light_col = 2131230927;
        public static int three = 2131230928;
        public static int threeoffive = 2131230929;
        public static int tick_mark = 2131230930;
        public static int two = 2131230933;
        public static int twooffive = 2131230934;

        private drawable() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int white = 2131100254;

        private color() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class id {
        public static int adView = 2131296326;
        public static int btn_after_login_chng_pwd = 2131296362;
        public static int btn_after_login_reports = 2131296363;
        public static int btn_after_login_survey_entry = 2131296364;
        public static int btn_business_update = 2131296365;
        public static int btn_change_password_close = 2131296366;
        public static int btn_change_password_login = 2131296367;
        public static int btn_farming_update = 2131296368;
        public static int btn_fimaly_dedails_update = 2131296369;
        public static int btn_govt_scheme_update = 2131296370;
        public static int btn_housing_and_toilet_update = 2131296371;
        public static int btn_livestock_details_update = 2131296372;
        public static int btn_login_page_submit = 2131296373;
        public static int btn_non_farm_dedails_update = 2131296374;
        public static int btn_profile_update = 2131296375;
        public static int btn_skill_update = 2131296376;
        public static int btn_training_activity_update = 2131296377;
        public static int chk_template_status = 2131296396;
        public static int grd_shg_list = 2131296481;
        public static int img_back_button = 2131296500;
        public static int lbl_after_login_page_block_nm = 2131296512;
        public static int lbl_after_login_page_dist_nm = 2131296513;
        public static int lbl_after_login_page_gp = 2131296514;
        public static int lbl_after_login_page_user_id = 2131296515;
        public static int lbl_after_login_page_user_level = 2131296516;
        public static int lbl_after_login_page_user_name = 2131296517;
        public static int lbl_after_login_page_ver = 2131296518;
        public static int lbl_business_update = 2131296519;
        public static int lbl_change_password_user_id = 2131296520;
        public static int lbl_farming_update = 2131296521;
        public static int lbl_fimaly_dedails_update = 2131296522;
        public static int lbl_govt_business_update = 2131296523;
        public static int lbl_housing_and_toilet_update = 2131296524;
        public static int lbl_livestock_details_update = 2131296525;
        public static int lbl_mem_name = 2131296526;
        public static int lbl_non_farm_update = 2131296527;
        public static int lbl_profile_update = 2131296528;
        public static int lbl_shg_name = 2131296529;
        public static int lbl_skill_update = 2131296530;
        public static int lbl_template_hus_fat_name = 2131296531;
        public static int lbl_template_mem_name = 2131296532;
        public static int lbl_template_mem_sl = 2131296533;
        public static int lbl_template_shg_name = 2131296534;
        public static int lbl_template_shg_sl = 2131296535;
        public static int lbl_template_survey_status = 2131296536;
        public static int lbl_template_theme_name = 2131296537;
        public static int lbl_template_tot_member = 2131296538;
        public static int lbl_template_tot_surveyed_member = 2131296539;
        public static int lbl_template_training_id = 2131296540;
        public static int lbl_template_training_name = 2131296541;
        public static int lbl_training_activity_update = 2131296542;
        public static int lbl_ver = 2131296543;
        public static int lin_start_app = 2131296548;
        public static int lin_template_cell = 2131296549;
        public static int lin_top = 2131296550;
        public static int sv_login_page = 2131296724;
        public static int txt_change_password_old_pass = 2131296775;
        public static int txt_change_password_pass1 = 2131296776;
        public static int txt_change_password_pass2 = 2131296777;
        public static int txt_login_page_pwd = 2131296778;
        public static int txt_login_page_user_id = 2131296779;
        public static int wv = 2131296801;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int after_login_page = 2131492894;
        public static int change_password = 2131492897;
        public static int check_version = 2131492898;
        public static int login_page = 2131492917;
        public static int member_selection = 2131492935;
        public static int mmry_business_details_entry = 2131492936;
        public static int mmry_member_profile_update = 2131492937;
        public static int mmry_training_details_entry = 2131492938;
        public static int rpt_mmry_survey_entry_report = 2131492974;
        public static int shg_selection_by_cm = 2131492978;
        public static int survey_entry_options = 2131492980;
        public static int template_member_selection = 2131492981;
        public static int template_shg_selection_by_cm = 2131492982;
        public static int template_training_list = 2131492983;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_MMRYSurveyApp = 2131755098;
        public static int Theme_MMRYSurveyApp = 2131755510;

        private style() {
        }
    }

    public static final class array {
        public static int crop_product = 2130903040;
        public static int gas_con_type = 2130903041;
        public static int house_condition = 2130903042;
        public static int house_type = 2130903043;
        public static int livestock_activity_type = 2130903044;
        public static int loan_source = 2130903045;
        public static int nonfarm_activity_type = 2130903046;
        public static int other_activity_type = 2130903047;
        public static int yes_no = 2130903048;
        public static int yes_no_na = 2130903049;

        private array() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }
}
