package com.bellario;

public final class R {
    public static final class anim {
        public static final int main_btn=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050006;
        public static final int blank=0x7f050000;
        public static final int blue=0x7f05000a;
        public static final int dark=0x7f05000e;
        public static final int darkblue=0x7f050002;
        public static final int darkred=0x7f050003;
        public static final int glass=0x7f050004;
        public static final int gray=0x7f050007;
        public static final int lightblue=0x7f05000d;
        public static final int line_gray=0x7f050008;
        public static final int orange=0x7f050001;
        public static final int red=0x7f05000b;
        public static final int transparent=0x7f05000c;
        public static final int tv_blue=0x7f050009;
        public static final int white=0x7f050005;
    }
    public static final class drawable {
        public static final int add_btn=0x7f020000;
        public static final int add_btn0=0x7f020001;
        public static final int add_btn1=0x7f020002;
        public static final int app_icon=0x7f020003;
        public static final int back_btn=0x7f020004;
        public static final int back_btn0=0x7f020005;
        public static final int back_btn1=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int list_bg=0x7f020008;
        public static final int list_item_bg=0x7f020009;
        public static final int list_title=0x7f02000a;
        public static final int main_background=0x7f02000b;
        public static final int main_btn=0x7f02000c;
        public static final int main_btn1=0x7f02000d;
        public static final int main_btn2=0x7f02000e;
        public static final int write_bg=0x7f02000f;
        public static final int write_bg1=0x7f020010;
        public static final int write_bg10=0x7f020011;
        public static final int write_bg12=0x7f020012;
        public static final int write_bg2=0x7f020013;
        public static final int write_bg3=0x7f020014;
        public static final int write_bg4=0x7f020015;
        public static final int write_bg5=0x7f020016;
        public static final int write_bg6=0x7f020017;
        public static final int write_bg7=0x7f020018;
        public static final int write_bg8=0x7f020019;
        public static final int write_bg9=0x7f02001a;
    }
    public static final class id {
        public static final int adLayout=0x7f07000b;
        public static final int et_password=0x7f070004;
        public static final int et_write_text=0x7f07000d;
        public static final int gallery_bg=0x7f070008;
        public static final int ll_write_bg=0x7f07000a;
        public static final int lv_diaryList=0x7f070002;
        public static final int relative=0x7f070010;
        public static final int tv_bg=0x7f070009;
        public static final int tv_item_date=0x7f070000;
        public static final int tv_item_text=0x7f070001;
        public static final int tv_main_exit=0x7f070007;
        public static final int tv_main_lockUp=0x7f070006;
        public static final int tv_main_start=0x7f070005;
        public static final int tv_password=0x7f070003;
        public static final int tv_write_date=0x7f07000c;
        public static final int youmi_content=0x7f070013;
        public static final int youmi_icon=0x7f07000f;
        public static final int youmi_layout=0x7f07000e;
        public static final int youmi_time=0x7f070012;
        public static final int youmi_title=0x7f070011;
    }
    public static final class layout {
        public static final int diarylist_item=0x7f030000;
        public static final int diarylistactivity=0x7f030001;
        public static final int lock=0x7f030002;
        public static final int main=0x7f030003;
        public static final int switch_bg=0x7f030004;
        public static final int writedairyactivity=0x7f030005;
        public static final int youmipush=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int bg_no=0x7f060008;
        public static final int exit=0x7f060004;
        public static final int lock=0x7f060002;
        public static final int myDiary=0x7f060007;
        public static final int password=0x7f060009;
        public static final int password_hint=0x7f06000a;
        public static final int save=0x7f060005;
        public static final int start=0x7f060001;
        public static final int unLock=0x7f060003;
        public static final int writeDiary_hint=0x7f060006;
    }
}
