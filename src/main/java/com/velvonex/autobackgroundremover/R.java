package com.velvonex.autobackgroundremover;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131099797;
        public static final int purple_200 = 2131100452;
        public static final int purple_500 = 2131100453;
        public static final int purple_700 = 2131100454;
        public static final int teal_200 = 2131100480;
        public static final int teal_700 = 2131100481;
        public static final int white = 2131100512;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131231041;
        public static final int ic_launcher_foreground = 2131231042;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886209;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_BackgroundRemoverLibrary = 2131952154;

        private style() {
        }
    }
}
