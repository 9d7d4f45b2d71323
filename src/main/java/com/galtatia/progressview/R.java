package com.galtatia.progressview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cpv_anim_duration = 2130968979;

        public static final int cpv_image = 2130968980;

        public static final int cpv_image_visibility = 2130968981;

        public static final int cpv_inner_color = 2130968982;

        public static final int cpv_inner_padding = 2130968983;

        public static final int cpv_inner_visibility = 2130968984;

        public static final int cpv_outer_color = 2130968985;

        public static final int cpv_rainbow = 2130968986;

        public static final int cpv_thickness = 2130968987;

        public static final int dpv_anim_duration = 2130969038;

        public static final int dpv_inner_color = 2130969039;

        public static final int dpv_inner_padding = 2130969040;

        public static final int dpv_outer_color = 2130969041;

        public static final int dpv_thickness = 2130969042;

        public static final int el_duration = 2130969069;

        public static final int el_expanded = 2130969070;

        public static final int el_parallax = 2130969071;

        public static final int lpv_anim_duration = 2130969436;

        public static final int lpv_background_color = 2130969437;

        public static final int lpv_highlight_color = 2130969438;

        public static final int lpv_main_color = 2130969439;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099760;

        public static final int colorPrimary = 2131099772;

        public static final int colorPrimaryDark = 2131099773;

        public static final int color_bg_white = 2131099785;

        public static final int google_blue = 2131099988;

        public static final int google_green = 2131099990;

        public static final int google_red = 2131099993;

        public static final int google_yellow = 2131099994;

        public static final int progress_inner_color = 2131100797;

        public static final int progress_outer_color = 2131100799;

        private color() {
        }
    }

    public static final class dimen {
        public static final int default_height = 2131165316;

        public static final int default_inner_padding = 2131165318;

        public static final int default_thickness = 2131165324;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_circular_progress = 2131231017;

        public static final int favicon = 2131231312;

        public static final int ic_launcher_background = 2131231487;

        public static final int ic_launcher_foreground = 2131231488;

        private drawable() {
        }
    }

    public static final class id {
        public static final int dpv = 2131362361;

        public static final int image_logo = 2131362672;

        public static final int view_bg_circular = 2131364090;

        private id() {
        }
    }

    public static final class integer {
        public static final int default_anim_duration = 2131427336;

        public static final int default_anim_step = 2131427337;

        public static final int default_start_angle = 2131427338;

        private integer() {
        }
    }

    public static final class layout {
        public static final int indeterminate_circular_progress = 2131558574;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755011;

        public static final int ic_launcher_round = 2131755012;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017239;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132082704;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ExpandableLayout = {
                16842948, 2130969069, 2130969070, 2130969071
        };

        public static final int ExpandableLayout_android_orientation = 0;

        public static final int ExpandableLayout_el_duration = 1;

        public static final int ExpandableLayout_el_expanded = 2;

        public static final int ExpandableLayout_el_parallax = 3;

        public static final int[] IndeterminateCircularProgress = {
                2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987
        };

        public static final int IndeterminateCircularProgress_cpv_anim_duration = 0;

        public static final int IndeterminateCircularProgress_cpv_image = 1;

        public static final int IndeterminateCircularProgress_cpv_image_visibility = 2;

        public static final int IndeterminateCircularProgress_cpv_inner_color = 3;

        public static final int IndeterminateCircularProgress_cpv_inner_padding = 4;

        public static final int IndeterminateCircularProgress_cpv_inner_visibility = 5;

        public static final int IndeterminateCircularProgress_cpv_outer_color = 6;

        public static final int IndeterminateCircularProgress_cpv_rainbow = 7;

        public static final int IndeterminateCircularProgress_cpv_thickness = 8;

        public static final int[] IndeterminateLinearProgress = {
                2130969436, 2130969437, 2130969438, 2130969439
        };

        public static final int IndeterminateLinearProgress_lpv_anim_duration = 0;

        public static final int IndeterminateLinearProgress_lpv_background_color = 1;

        public static final int IndeterminateLinearProgress_lpv_highlight_color = 2;

        public static final int IndeterminateLinearProgress_lpv_main_color = 3;

        public static final int[] Loader = {
                2130969038, 2130969039, 2130969040, 2130969041, 2130969042
        };

        public static final int Loader_dpv_anim_duration = 0;

        public static final int Loader_dpv_inner_color = 1;

        public static final int Loader_dpv_inner_padding = 2;

        public static final int Loader_dpv_outer_color = 3;

        public static final int Loader_dpv_thickness = 4;

        private styleable() {
        }
    }
}
