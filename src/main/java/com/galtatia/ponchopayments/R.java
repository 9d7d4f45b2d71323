package com.galtatia.ponchopayments;

public final class R {
    private R() {}

    public static final class anim {
        public static final int slide_in_left = 2130772056;
        public static final int slide_in_right = 2130772057;
        public static final int slide_out_left = 2130772058;
        public static final int slide_out_right = 2130772059;
        public static final int slide_payment_pending_in = 2130772060;
        public static final int slide_payment_pending_out = 2130772061;

        private anim() {}
    }

    public static final class attr {
        public static final int aspectRatio = 2130968649;
        public static final int edit_text_hint = 2130969068;
        public static final int error_text = 2130969100;
        public static final int fontName = 2130969179;
        public static final int hint_color = 2130969220;
        public static final int inputType = 2130969256;
        public static final int scrimInsetForeground = 2130969733;

        private attr() {}
    }

    public static final class color {
        public static final int app_light_blue = 2131099689;
        public static final int app_title_text = 2131099691;
        public static final int black = 2131099698;
        public static final int button_color_box8_payment_interrupted = 2131099720;
        public static final int button_color_mojo_payment_interrupted = 2131099721;
        public static final int change_method_paymentpending = 2131099747;
        public static final int color_dark_blue = 2131099806;
        public static final int color_light_black = 2131099821;
        public static final int color_text_dark = 2131099852;
        public static final int dark_red = 2131099910;
        public static final int default_button_color_filled = 2131099911;
        public static final int default_button_color_hollow = 2131099912;
        public static final int disable_button = 2131099955;
        public static final int facebook_pressed = 2131099971;
        public static final int google_blue_light = 2131099989;
        public static final int google_pay_green = 2131099991;
        public static final int google_pay_white = 2131099992;
        public static final int gray_text = 2131099998;
        public static final int grey10 = 2131100001;
        public static final int grey2 = 2131100009;
        public static final int grey7 = 2131100014;
        public static final int grey9 = 2131100016;
        public static final int light_red = 2131100029;
        public static final int paytm_cross = 2131100757;
        public static final int paytm_view_seperator = 2131100758;
        public static final int rating_text = 2131101146;
        public static final int red = com.galtatia.R.color.red;
        public static final int red_error = 2131101148;
        public static final int teal = 2131101180;
        public static final int text_color_dark = 2131101188;
        public static final int theme_color_argb = 2131101199;
        public static final int toolbar_shadow = 2131101201;
        public static final int translucent = 2131101204;
        public static final int transparent = 2131101206;
        public static final int ttl_color_box8 = 2131101209;
        public static final int ttl_color_eatclub = 2131101210;
        public static final int ttl_color_mojo = 2131101211;
        public static final int white = 2131101219;

        private color() {}
    }

    public static final class dimen {
        public static final int dp1 = 2131165378;
        public static final int dp10 = 2131165379;
        public static final int dp100 = 2131165380;
        public static final int dp12 = 2131165381;
        public static final int dp15 = 2131165385;
        public static final int dp16 = 2131165386;
        public static final int dp18 = 2131165387;
        public static final int dp20 = 2131165389;
        public static final int dp24 = 2131165391;
        public static final int dp25 = 2131165392;
        public static final int dp30 = 2131165396;
        public static final int dp4 = 2131165402;
        public static final int dp40 = 2131165403;
        public static final int dp5 = 2131165406;
        public static final int dp56 = 2131165408;
        public static final int dp8 = 2131165412;
        public static final int toolbar_height = 2131166196;

        private dimen() {}
    }

    public static final class drawable {
        public static final int background_bottomsheet = 2131230974;
        public static final int background_box8 = 2131230975;
        public static final int background_button_payment_interrupted_box8 = 2131230978;
        public static final int background_button_payment_interrupted_eatclub = 2131230979;
        public static final int background_button_payment_interrupted_mojo = 2131230980;
        public static final int background_eatclub = 2131230984;
        public static final int background_google_pay = 2131230991;
        public static final int background_mojo = 2131230997;
        public static final int background_oval_blue = 2131230999;
        public static final int border_bg = 2131231033;
        public static final int button_apply_active = 2131231059;
        public static final int button_apply_active_selector = 2131231061;
        public static final int button_border = 2131231065;
        public static final int button_checkbox_red = 2131231072;
        public static final int button_checkbox_red_normal = 2131231073;
        public static final int button_checkbox_red_pressed = 2131231074;
        public static final int circle_frame = 2131231125;
        public static final int customize_intent = 2131231182;
        public static final int default_bg_drawable_filled = 2131231184;
        public static final int default_bg_drawable_hollow = 2131231185;
        public static final int drawable_circle_background = 2131231206;
        public static final int drawable_progress_bar_circle = 2131231207;
        public static final int drop_shadow_2 = 2131231208;
        public static final int drop_shadow_3 = 2131231209;
        public static final int ic_amazon_pay = 2131231356;
        public static final int ic_bank_dummy = 2131231377;
        public static final int ic_default_loader = 2131231425;
        public static final int ic_freecharge = 2131231461;
        public static final int ic_google_pay = 2131231462;
        public static final int ic_lazypay_s2s = 2131231489;
        public static final int ic_pick_contact = 2131231559;
        public static final int ic_rupee2 = 2131231596;
        public static final int ic_tick_mark = 2131231621;
        public static final int ic_upi = 2131231623;
        public static final int paytm = 2131231874;
        public static final int paytm_postpaid_add_money_background = 2131231876;
        public static final int paytm_postpaid_background = 2131231877;
        public static final int paytm_wallet = 2131231878;
        public static final int profile_arrow = 2131231891;
        public static final int tick = 2131231973;
        public static final int toolbar_drop_shadow = 2131231976;
        public static final int transaction_interrupted_box8 = 2131231981;
        public static final int transaction_interrupted_eatclub = 2131231982;
        public static final int transaction_interrupted_mojo = 2131231983;
        public static final int white_circle = 2131232011;

        private drawable() {}
    }

    public static final class id {
        public static final int add_amount = com.galtatia.R.id.add_amount;
        public static final int airtel_add_amount = com.galtatia.R.id.airtel_add_amount;
        public static final int airtel_add_amount_txt = com.galtatia.R.id.airtel_add_amount_txt;
        public static final int airtel_amount_paid_txt = com.galtatia.R.id.airtel_amount_paid_txt;
        public static final int airtel_available_balance_txt = com.galtatia.R.id.airtel_available_balance_txt;
        public static final int amount = com.galtatia.R.id.amount;
        public static final int amount_one = com.galtatia.R.id.amount_one;
        public static final int amount_paid = com.galtatia.R.id.amount_paid;
        public static final int amount_text = com.galtatia.R.id.amount_text;
        public static final int amount_three = com.galtatia.R.id.amount_three;
        public static final int amount_to_be_paid = 2131361935;
        public static final int amount_two = com.galtatia.R.id.amount_two;
        public static final int available_balance_text = com.galtatia.R.id.available_balance_text;
        public static final int background_payment_pending = 2131361975;
        public static final int balance_wallet = 2131361978;
        public static final int bank_logo = 2131361981;
        public static final int bank_otp_button = 2131361983;
        public static final int bottom_sheet = 2131362020;
        public static final int btn_pay_using_amazonpay = 2131362047;
        public static final int btn_pay_using_phonepe = 2131362048;
        public static final int button_add_money_wallet = 2131362060;
        public static final int button_automatic_payment = com.galtatia.R.id.button_automatic_payment;
        public static final int button_back = 2131362063;
        public static final int button_back_icon = 2131362064;
        public static final int button_cancel = 2131362066;
        public static final int button_checkbox_paytm_wallet = com.galtatia.R.id.button_checkbox_paytm_wallet;
        public static final int button_checkbox_postpaid = com.galtatia.R.id.button_checkbox_postpaid;
        public static final int button_generate_otp = com.galtatia.R.id.button_generate_otp;
        public static final int button_normal_payment = com.galtatia.R.id.button_normal_payment;
        public static final int button_pay = com.galtatia.R.id.button_pay;
        public static final int button_resend_otp = 2131362104;
        public static final int button_validate_otp = 2131362115;
        public static final int button_verify_pay = 2131362117;
        public static final int checkbox_agreement = com.galtatia.R.id.checkbox_agreement;
        public static final int circular_progress = 2131362195;
        public static final int confirm_button = 2131362231;
        public static final int constraintLayout = 2131362234;
        public static final int cta_button1 = 2131362279;
        public static final int cta_button2 = 2131362280;
        public static final int edit_amount_to_add = 2131362391;
        public static final int edit_phone_number = com.galtatia.R.id.edit_phone_number;
        public static final int edit_text_otp = 2131362411;
        public static final int edit_validate_otp = 2131362412;
        public static final int enter_otp = 2131362423;
        public static final int enter_otp_text = 2131362424;
        public static final int google_pay_image = 2131362575;
        public static final int helper_text = 2131362612;
        public static final int image_bank = 2131362650;
        public static final int image_bank_view = 2131362651;
        public static final int image_contact = 2131362656;
        public static final int image_cross = 2131362659;
        public static final int image_paytm = 2131362684;
        public static final int image_tick = 2131362695;
        public static final int image_toggle1 = 2131362697;
        public static final int image_toggle2 = 2131362698;
        public static final int img_lazypay_logo = 2131362709;
        public static final int insufficient_amount_text = com.galtatia.R.id.insufficient_amount_text;
        public static final int interrupted_description = 2131362727;
        public static final int interrupted_msg_heading = 2131362728;
        public static final int layout_anim = 2131362771;
        public static final int layout_nonetwork = 2131362819;
        public static final int layout_paytm_balance = 2131362829;
        public static final int layout_paytm_otp = 2131362830;
        public static final int layout_postpaid_enabled = com.galtatia.R.id.layout_postpaid_enabled;
        public static final int layout_resend_otp = 2131362836;
        public static final int linear_bottom_sheet = 2131362863;
        public static final int linear_pay = com.galtatia.R.id.linear_pay;
        public static final int linear_progress = com.galtatia.R.id.linear_progress;
        public static final int linear_resend_otp = com.galtatia.R.id.linear_resend_otp;
        public static final int linear_selector = 2131362884;
        public static final int linear_sufficient_balance_layout = com.galtatia.R.id.linear_sufficient_balance_layout;
        public static final int lp_otp_check_box_agreement = 2131362923;
        public static final int main_layout = 2131362927;
        public static final int otp = 2131363167;
        public static final int otp_not_received_text = 2131363169;
        public static final int otp_text = 2131363172;
        public static final int payment_interrupted_image = 2131363233;
        public static final int paytm_account_available_text = 2131363235;
        public static final int paytm_account_available_text_1 = com.galtatia.R.id.paytm_account_available_text_1;
        public static final int paytm_account_available_text_3 = com.galtatia.R.id.paytm_account_available_text_3;
        public static final int paytm_balance = com.galtatia.R.id.paytm_balance;
        public static final int paytm_image = 2131363236;
        public static final int paytm_image_paytm_wallet = com.galtatia.R.id.paytm_image_paytm_wallet;
        public static final int paytm_postpaid_feature_1 = com.galtatia.R.id.paytm_postpaid_feature_1;
        public static final int paytm_postpaid_feature_2 = com.galtatia.R.id.paytm_postpaid_feature_2;
        public static final int paytm_postpaid_features = com.galtatia.R.id.paytm_postpaid_features;
        public static final int paytm_postpaid_payment_text = com.galtatia.R.id.paytm_postpaid_payment_text;
        public static final int paytm_postpaid_text = com.galtatia.R.id.paytm_postpaid_text;
        public static final int paytm_text = 2131363237;
        public static final int paytm_wallet_image = com.galtatia.R.id.paytm_wallet_image;
        public static final int paytm_wallet_text = com.galtatia.R.id.paytm_wallet_text;
        public static final int progressBarCircle = 2131363283;
        public static final int progress_loader = 2131363287;
        public static final int relative_enter_amount = 2131363351;
        public static final int relative_enter_otp = 2131363354;
        public static final int relative_header = 2131363355;
        public static final int relative_info_app = 2131363356;
        public static final int relative_info_vpa = 2131363357;
        public static final int relative_layout_image = 2131363358;
        public static final int relative_layout_text = 2131363359;
        public static final int relative_paytm_postpaid_eligible_text = com.galtatia.R.id.relative_paytm_postpaid_eligible_text;
        public static final int relative_paytm_wallet = com.galtatia.R.id.relative_paytm_wallet;
        public static final int relative_progress = 2131363368;
        public static final int relative_progress_text = 2131363371;
        public static final int relative_wallet = 2131363378;
        public static final int resend_otp = 2131363390;
        public static final int root = 2131363422;
        public static final int scroll_view = 2131363461;
        public static final int seconds = 2131363481;
        public static final int share_items_gridview = 2131363517;
        public static final int string_accept_request = 2131363584;
        public static final int string_complete_payment = 2131363585;
        public static final int string_open_app = 2131363586;
        public static final int subtext = 2131363600;
        public static final int taptoretryconnection = 2131363629;
        public static final int terms_and_condition_end = 2131363634;
        public static final int terms_and_condition_middle = 2131363635;
        public static final int terms_and_condition_start = 2131363636;
        public static final int terms_condition = 2131363638;
        public static final int text_accept_payment = 2131363673;
        public static final int text_accept_payment_one = 2131363674;
        public static final int text_account_linked = com.galtatia.R.id.text_account_linked;
        public static final int text_add_money_error = 2131363679;
        public static final int text_amount = 2131363688;
        public static final int text_amount_due = 2131363689;
        public static final int text_amount_to_pay = com.galtatia.R.id.text_amount_to_pay;
        public static final int text_btn_amount = com.galtatia.R.id.text_btn_amount;
        public static final int text_cart_value = 2131363707;
        public static final int text_current_balance = 2131363727;
        public static final int text_email = 2131363759;
        public static final int text_enter_otp = com.galtatia.R.id.text_enter_otp;
        public static final int text_freecharge = 2131363785;
        public static final int text_info = 2131363796;
        public static final int text_info_app = 2131363797;
        public static final int text_info_vpa = 2131363798;
        public static final int text_mobile_number = 2131363824;
        public static final int text_mobile_number_2 = com.galtatia.R.id.text_mobile_number_2;
        public static final int text_mobile_number_linked = com.galtatia.R.id.text_mobile_number_linked;
        public static final int text_otp_timer = 2131363849;
        public static final int text_pay_amount1 = 2131363869;
        public static final int text_pay_amount2 = 2131363870;
        public static final int text_payment_amount = com.galtatia.R.id.text_payment_amount;
        public static final int text_payment_processing = 2131363871;
        public static final int text_paypal_email = com.galtatia.R.id.text_paypal_email;
        public static final int text_paytm_account_balance = 2131363872;
        public static final int text_paytm_wallet = 2131363873;
        public static final int text_paytm_wallet_insufficient = com.galtatia.R.id.text_paytm_wallet_insufficient;
        public static final int text_processing_description = 2131363883;
        public static final int text_progress = 2131363885;
        public static final int text_resend = 2131363909;
        public static final int text_resend_otp = com.galtatia.R.id.text_resend_otp;
        public static final int text_select_offer = com.galtatia.R.id.text_select_offer;
        public static final int text_title = 2131363938;
        public static final int text_validate = 2131363961;
        public static final int text_validate_otp_error = 2131363962;
        public static final int text_view = 2131363964;
        public static final int text_view_time = 2131363972;
        public static final int text_vpa = 2131363973;
        public static final int toolBar = 2131363998;
        public static final int toolbar = 2131364000;
        public static final int ttl = 2131364030;
        public static final int txt1 = 2131364033;
        public static final int txt_amount_to_be_paid = 2131364034;
        public static final int txt_available_balance = 2131364035;
        public static final int view_blocker = com.galtatia.R.id.view_blocker;
        public static final int view_cart_separator = 2131364092;
        public static final int view_separator = 2131364102;
        public static final int view_separator1 = 2131364103;
        public static final int webview1 = 2131364133;

        private id() {}
    }

    public static final class layout {
        public static final int activity_airtel_enter_phone_number = com.galtatia.R.layout.activity_airtel_enter_phone_number;
        public static final int activity_airtel_payment_add_money_and_pay = com.galtatia.R.layout.activity_airtel_payment_add_money_and_pay;
        public static final int activity_card_otp_validation = 2131558433;
        public static final int activity_dialog_axis_upi = 2131558438;
        public static final int activity_generalized_web_view = 2131558440;
        public static final int activity_google_pay_collect_flow = 2131558441;
        public static final int activity_google_pay_verify = 2131558442;
        public static final int activity_lazypay = 2131558443;
        public static final int activity_lazypay_complete_payment = 2131558444;
        public static final int activity_lazypay_send_otp = 2131558445;
        public static final int activity_link_and_add_money = 2131558446;
        public static final int activity_paytm_bottom_sheet_fragment = com.galtatia.R.layout.activity_paytm_bottom_sheet_fragment;
        public static final int activity_paytm_dialog = 2131558449;
        public static final int activity_paytm_wallet = com.galtatia.R.layout.activity_paytm_wallet;
        public static final int activity_upi_intent_flow = 2131558459;
        public static final int bottom_paypal_auto_payment = com.galtatia.R.layout.bottom_paypal_auto_payment;
        public static final int dialog_axis_payment = 2131558525;
        public static final int fragment_amazon_bottom_sheet = 2131558541;
        public static final int fragment_bottom_sheet_paypal_dialog = com.galtatia.R.layout.fragment_bottom_sheet_paypal_dialog;
        public static final int fragment_payment_interrupted_bottom_sheet = 2131558560;
        public static final int fragment_payment_pending = 2131558561;
        public static final int fragment_phonepe_bottom_sheet = 2131558562;
        public static final int fragment_unipay_paypal_bottom_sheet = com.galtatia.R.layout.fragment_unipay_paypal_bottom_sheet;
        public static final int fragment_unipay_paypal_profile_bottom_sheet = com.galtatia.R.layout.fragment_unipay_paypal_profile_bottom_sheet;
        public static final int list_item_netbanking_bank = 2131558710;
        public static final int nonetwork = 2131558817;
        public static final int progress_loader = 2131558864;
        public static final int toolbar_with_back_button = 2131558901;

        private layout() {}
    }

    public static final class raw {
        public static final int payment_pending_box8 = 2131951635;
        public static final int payment_pending_eatclub = 2131951636;
        public static final int payment_pending_mojo = 2131951637;

        private raw() {}
    }

    public static final class string {
        public static final int account_eligible = 2132017187;
        public static final int account_ineligible = 2132017188;
        public static final int account_not_linked = 2132017189;
        public static final int almost_there = 2132017216;
        public static final int amazon_payment = 2132017220;
        public static final int amount_mismatch = 2132017225;
        public static final int amount_to_be_paid = 2132017226;
        public static final int app_name = 2132017239;
        public static final int axis_pay_features_1 = 2132017265;
        public static final int axis_pay_features_1_cred = 2132017266;
        public static final int axis_pay_features_2 = 2132017267;
        public static final int axis_pay_features_3 = 2132017268;
        public static final int axis_pay_features_3_cred = 2132017269;
        public static final int axis_pay_features_4 = 2132017270;
        public static final int axis_title = 2132017271;
        public static final int bank_otp_helper_text = 2132017275;
        public static final int bank_otp_redirect = 2132017276;
        public static final int button_add_money = 2132017306;
        public static final int button_add_money_and_pay = 2132017307;
        public static final int button_no = 2132017323;
        public static final int button_pay_securely = com.galtatia.R.string.button_pay_securely;
        public static final int button_paytm_postpaid = com.galtatia.R.string.button_paytm_postpaid;
        public static final int button_text_cancel = 2132017340;
        public static final int button_text_resend = 2132017350;
        public static final int button_text_resend_otp = 2132017351;
        public static final int button_text_send_otp = 2132017354;
        public static final int button_validate = 2132017363;
        public static final int button_yes = 2132017365;
        public static final int cancel = 2132017375;
        public static final int card_checksum_paytm_failure = 2132017385;
        public static final int card_otp_title = 2132017387;
        public static final int change_method = 2132017437;
        public static final int changed_mind = 2132017439;
        public static final int dont_keep_activity_msg = 2132017579;
        public static final int dont_keep_activity_toast = 2132017580;
        public static final int hello_blank_fragment = 2132017771;
        public static final int hide_toast = 2132017775;
        public static final int invalid_cvv = 2132017809;
        public static final int invalid_payment_option_code = 2132017810;
        public static final int invalid_VPA = com.galtatia.R.string.invalid_VPA;
        public static final int just_few_steps_away = 2132017827;
        public static final int keep_loader = 2132017828;
        public static final int lazy_pay_by_date = 2132017832;
        public static final int lazy_pay_features = 2132017833;
        public static final int lazy_pay_features_1 = 2132017834;
        public static final int lazy_pay_features_2 = 2132017835;
        public static final int lazy_pay_features_3 = 2132017836;
        public static final int lazy_pay_features_4 = 2132017837;
        public static final int lazy_pay_terms = 2132017838;
        public static final int lazy_pay_terms_and_conditions = 2132017839;
        public static final int msg_account_linked = 2132018057;
        public static final int msg_add_amount = 2132018058;
        public static final int msg_airtel_wallet = com.galtatia.R.string.msg_airtel_wallet;
        public static final int msg_amazon_pay_issue = 2132018064;
        public static final int msg_amount_to_be_paid = 2132018068;
        public static final int msg_available_balance = 2132018072;
        public static final int msg_complete_payment = 2132018088;
        public static final int msg_dialog_axis_popup = 2132018101;
        public static final int msg_didnt_get_otp = 2132018102;
        public static final int msg_download_link = 2132018106;
        public static final int msg_hint_enter_otp = 2132018129;
        public static final int msg_mins = 2132018135;
        public static final int msg_no_internet_retry = 2132018140;
        public static final int msg_otp = 2132018163;
        public static final int msg_paytm_wallet = com.galtatia.R.string.msg_paytm_wallet;
        public static final int msg_secs = 2132018208;
        public static final int msg_select_option = 2132018209;
        public static final int msg_terms_and_condition_end = 2132018232;
        public static final int msg_terms_and_condition_middle = 2132018233;
        public static final int msg_terms_and_condition_start = 2132018234;
        public static final int msg_text_remaining = 2132018235;
        public static final int msg_transaction_cancelled_by_user = com.galtatia.R.string.msg_transaction_cancelled_by_user;
        public static final int msg_unknown_payment_state = 2132018238;
        public static final int msg_upi1 = 2132018240;
        public static final int msg_upi2 = 2132018241;
        public static final int msg_virtual_payment1 = 2132018243;
        public static final int msg_virtual_payment3 = 2132018244;
        public static final int msg_virtual_payment_verify = 2132018245;
        public static final int msg_warning_otp = com.galtatia.R.string.msg_warning_otp;
        public static final int msg_warning_phone_number = com.galtatia.R.string.msg_warning_phone_number;
        public static final int no_internet = 2132018336;
        public static final int ok_button = 2132018359;
        public static final int pay_using_amazon_pay = 2132018428;
        public static final int pay_using_phonepe = 2132018430;
        public static final int payment = 2132018433;
        public static final int payment_not_complete_message = 2132018436;
        public static final int payment_status_not_confirmed = 2132018440;
        public static final int paytm_add_money_to_wallet = com.galtatia.R.string.paytm_add_money_to_wallet;
        public static final int paytm_mid_for_pg_box8 = 2132018448;
        public static final int paytm_mid_for_pg_eatclub = 2132018449;
        public static final int paytm_mid_for_pg_mojo = 2132018450;
        public static final int paytm_pay_from_wallet = 2132018451;
        public static final int phonepe_app_not_found = 2132018460;
        public static final int phonepe_payment = 2132018463;
        public static final int phopepe_app_id = 2132018464;
        public static final int phopepe_merchant_id = 2132018465;
        public static final int rupee = 2132018587;
        public static final int something_wrong = 2132018658;
        public static final int success_code = 2132018677;
        public static final int text_account_linked = 2132018699;
        public static final int text_automatic_payment = 2132018701;
        public static final int text_automatic_payment_description = 2132018702;
        public static final int text_cart_value = 2132018706;
        public static final int text_current_balance = 2132018710;
        public static final int text_email = 2132018714;
        public static final int text_email_id = 2132018715;
        public static final int text_enter_amount = 2132018716;
        public static final int text_freecharge_balance = 2132018718;
        public static final int text_generate_otp = com.galtatia.R.string.text_generate_otp;
        public static final int text_google_pay = 2132018721;
        public static final int text_google_pay_account_error = 2132018722;
        public static final int text_google_pay_payment1 = 2132018723;
        public static final int text_google_pay_payment2 = 2132018724;
        public static final int text_google_payment_processsing = 2132018725;
        public static final int text_info = 2132018727;
        public static final int text_info_upi1 = 2132018728;
        public static final int text_info_upi2 = 2132018729;
        public static final int text_info_upi2_cred = 2132018730;
        public static final int text_link_wallet = com.galtatia.R.string.text_link_wallet;
        public static final int text_mob = 2132018737;
        public static final int text_network_sub = 2132018738;
        public static final int text_otp_not_received = 2132018744;
        public static final int text_payment_option_selection_error = 2132018749;
        public static final int text_paytm_add_money_hint = 2132018751;
        public static final int text_paytm_balance = 2132018752;
        public static final int text_paytm_no_offer = com.galtatia.R.string.text_paytm_no_offer;
        public static final int text_paytm_package_name = 2132018754;
        public static final int text_phone = 2132018758;
        public static final int text_phone_no = 2132018759;
        public static final int text_send_otp = 2132018771;
        public static final int text_status_upi = 2132018777;
        public static final int text_system_settings = 2132018779;
        public static final int text_timer = 2132018781;
        public static final int text_warning = 2132018784;
        public static final int title_common_heading = 2132018807;
        public static final int title_data_services = 2132018811;
        public static final int title_freecharge = 2132018815;
        public static final int title_google = 2132018816;
        public static final int title_lazy_pay = 2132018820;
        public static final int title_payment_method = 2132018834;
        public static final int title_paytm_wallet = 2132018835;
        public static final int title_wallet = 2132018845;
        public static final int topup_phonepe_wallet = 2132018857;
        public static final int unipay_mismatch = 2132018872;
        public static final int wallet_unlinked = 2132018898;

        private string() {}
    }

    public static final class style {
        public static final int BottomSheetDialogStyle = 2132082990;
        public static final int DialogFragmentAnimation = 2132083006;
        public static final int NoTitleTheme = 2132083086;
        public static final int Theme_AppCompat_Translucent = 2132083348;
        public static final int bottomSheetBackground = 2132083970;
        public static final int dialog_animation_fade = 2132083980;

        private style() {}
    }

    public static final class styleable {
        public static final int CustomEditText_edit_text_hint = 0;
        public static final int CustomEditText_error_text = 1;
        public static final int CustomEditText_hint_color = 2;
        public static final int CustomEditText_inputType = 3;
        public static final int[] CustomEditText = {2130969068, 2130969100, 2130969220, 2130969256};
        public static final int CustomTextView_fontName = 0;
        public static final int[] CustomTextView = {2130969179};
        public static final int FixedAspectImageView_aspectRatio = 0;
        public static final int[] FixedAspectImageView = {2130968649};
        public static final int ScrimInsetsView_scrimInsetForeground = 0;
        public static final int[] ScrimInsetsView = {2130969733};

        private styleable() {}
    }
}
