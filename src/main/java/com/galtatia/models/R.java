package com.galtatia.models;

public final class R {
    private R() {}
    public static final class color {
        private color() {
        }

        public static final int app_white = 2131099692;
        public static final int button_add_normal = 2131099717;
        public static final int button_add_pressed = 2131099718;
        public static final int grey1 = 2131100000;
        public static final int grey10 = 2131100001;
        public static final int grey11 = 2131100002;
        public static final int grey12 = 2131100003;
        public static final int grey13 = 2131100004;
        public static final int grey14 = 2131100005;
        public static final int grey15 = 2131100006;
        public static final int grey2 = 2131100009;
        public static final int grey3 = 2131100010;
        public static final int grey4 = 2131100011;
        public static final int grey5 = 2131100012;
        public static final int grey6 = 2131100013;
        public static final int grey7 = 2131100014;
        public static final int grey8 = 2131100015;
        public static final int grey9 = 2131100016;
    }
    public static final class drawable {

        private drawable() {}

        public static final int button_apply = 2131231058;
        public static final int button_apply_active = 2131231059;
        public static final int button_apply_active_selector = 2131231061;
        public static final int button_apply_normal = 2131231063;
        public static final int button_apply_pressed = 2131231064;
    }
    public static final class string {
    private string() {}
        public static final int app_name = 2132017239;
    }

}
