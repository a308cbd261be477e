package com.prirevik.pentakill;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int aced=0x7f020000;
        public static final int background=0x7f020001;
        public static final int doublekill=0x7f020002;
        public static final int first=0x7f020003;
        public static final int garen=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int info=0x7f020006;
        public static final int map=0x7f020007;
        public static final int nasus=0x7f020008;
        public static final int orianna=0x7f020009;
        public static final int pentakill=0x7f02000a;
        public static final int play=0x7f02000b;
        public static final int quadrakill=0x7f02000c;
        public static final int sona=0x7f02000d;
        public static final int tripplekill=0x7f02000e;
        public static final int vayne=0x7f02000f;
        public static final int victory=0x7f020010;
        public static final int welcome=0x7f020011;
        public static final int win=0x7f020012;
    }
    public static final class id {
        public static final int Container=0x7f080003;
        public static final int action_settings=0x7f08000b;
        public static final int garen=0x7f080007;
        public static final int greet=0x7f080002;
        public static final int info=0x7f080001;
        public static final int map=0x7f080004;
        public static final int nasus=0x7f080005;
        public static final int orianna=0x7f080006;
        public static final int sona=0x7f080009;
        public static final int vayne=0x7f080008;
        public static final int win=0x7f08000a;
        public static final int wrap=0x7f080000;
    }
    public static final class layout {
        public static final int activity_info=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_map=0x7f030002;
    }
    public static final class menu {
        public static final int main=0x7f070000;
        public static final int map=0x7f070001;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int greet=0x7f050002;
        public static final int hello_world=0x7f050004;
        public static final int info=0x7f050003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
