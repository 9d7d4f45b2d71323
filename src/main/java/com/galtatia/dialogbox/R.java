package com.galtatia.dialogbox;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int dialog_slide_in_up = 2130772002;
        public static final int dialog_slide_out_down = 2130772003;
        public static final int dialog_slide_out_down_slow = 2130772004;
        public static final int dialog_slide_up = 2130772005;
        public static final int dialog_slide_up_slow = 2130772006;
        public static final int shake = 2130772054;

        private anim() {
        }
    }

    public static final class color {
        public static final int app_white = 2131099692;
        public static final int button_add_normal = 2131099717;
        public static final int colorAccent = 2131099760;
        public static final int colorPrimary = 2131099772;
        public static final int colorPrimaryDark = 2131099773;
        public static final int color_bg_white = 2131099785;
        public static final int color_text_dark = 2131099852;
        public static final int google_blue = 2131099988;
        public static final int google_green = 2131099990;
        public static final int google_red = 2131099993;
        public static final int grey = 2131099999;
        public static final int grey1 = 2131100000;
        public static final int grey17 = 2131100007;
        public static final int grey6 = 2131100013;
        public static final int grey8 = 2131100015;
        public static final int red = 2131101147;
        public static final int red_error = 2131101148;
        public static final int separator1 = 2131101161;
        public static final int separator2 = 2131101162;
        public static final int text_address_title_color = 2131101181;
        public static final int theme_status_bar = 2131101200;

        private color() {
        }
    }

    public static final class drawable {
        public static final int background_rateus = 2131231004;
        public static final int button_apply = 2131231058;
        public static final int button_apply_normal = 2131231063;
        public static final int button_apply_pressed = 2131231064;
        public static final int coupon_bg = 2131231175;
        public static final int cross = 2131231177;
        public static final int dialog = 2131231196;
        public static final int dialog_background = 2131231197;
        public static final int dislike = 2131231200;
        public static final int ic_close_black = 2131231410;
        public static final int ic_photo_camera_box8 = 2131231557;
        public static final int ic_photo_library_box8 = 2131231558;
        public static final int ic_rupee1 = 2131231595;
        public static final int img_cross_red = 2131231650;
        public static final int key = 2131231655;
        public static final int like = 2131231665;
        public static final int rateus_star = 2131231898;

        private drawable() {
        }
    }

    public static final class id {
        public static final int button_close = 2131362071;
        public static final int button_negative = 2131362088;
        public static final int button_positive = 2131362096;
        public static final int divider = 2131362353;
        public static final int divider1 = 2131362354;
        public static final int edit_one_tap_code = 2131362400;
        public static final int edit_remark = 2131362406;
        public static final int image_close = 2131362655;
        public static final int image_cross = 2131362659;
        public static final int image_one_tap = 2131362675;
        public static final int image_remove = 2131362693;
        public static final int image_upload = 2131362702;
        public static final int layout_dislike = 2131362797;
        public static final int layout_like = 2131362812;
        public static final int layout_star = 2131362841;
        public static final int layout_title = 2131362846;
        public static final int linear_camera = 2131362865;
        public static final int linear_gallery = 2131362872;
        public static final int relativeLayout = 2131363342;
        public static final int relative_main = 2131363360;
        public static final int text_apply = 2131363693;
        public static final int text_ask_permission = 2131363694;
        public static final int text_camera = 2131363703;
        public static final int text_cancel = 2131363704;
        public static final int text_character = 2131363713;
        public static final int text_error = 2131363763;
        public static final int text_gallery = 2131363786;
        public static final int text_image_upload = 2131363795;
        public static final int text_message = 2131363820;
        public static final int text_message1 = 2131363821;
        public static final int text_message2 = 2131363822;
        public static final int text_ok = 2131363839;
        public static final int text_one_tap_title = 2131363840;
        public static final int text_permission_message = 2131363874;
        public static final int text_permission_title = 2131363875;
        public static final int text_skip = 2131363924;
        public static final int text_title = 2131363938;
        public static final int text_title1 = 2131363939;
        public static final int text_title2 = 2131363940;

        private id() {
        }
    }

    public static final class layout {
        public static final int db_custom_alert_dialog = 2131558500;
        public static final int db_dialog_feedback = 2131558501;
        public static final int db_edit_dialog = 2131558502;
        public static final int db_paytm_one_tap_payment = 2131558503;
        public static final int db_popup_image_upload = 2131558504;
        public static final int db_rateus_dialog = 2131558505;
        public static final int db_rateus_star_dialog = 2131558506;
        public static final int layout_dialog_permission = 2131558614;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017239;
        public static final int button_no = 2132017323;
        public static final int button_rate_us = 2132017332;
        public static final int button_text_not_now = 2132017347;
        public static final int msg_rate_us_play_store = 2132018191;

        private string() {
        }
    }

    public static final class style {
        public static final int AdvertisementImageDialog = 2132082688;
        public static final int AppTheme = 2132082704;
        public static final int CustomAlertDialog = 2132083001;
        public static final int MyButton = 2132083085;
        public static final int PermissionDialog = 2132083090;
        public static final int PopupDialog = 2132083111;
        public static final int anim_advert_dialog = 2132083969;
        public static final int dialog_animation_fade = 2132083980;
        public static final int dialog_animation_up = 2132083981;
        public static final int dialog_animation_up_down_slow = 2132083982;

        private style() {
        }
    }
}
