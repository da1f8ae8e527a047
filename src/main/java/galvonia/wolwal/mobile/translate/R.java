package galvonia.wolwal.mobile.translate;

public final class R {
    public static final class array {
        public static final int langList=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int alpha_1=0x7f05000a;
        public static final int alpha_10=0x7f050009;
        public static final int alpha_all=0x7f050007;
        public static final int alpha_half=0x7f050008;
        public static final int black=0x7f050001;
        public static final int font_red=0x7f050006;
        public static final int gray=0x7f050002;
        public static final int radiobg_normal=0x7f050005;
        public static final int radiobg_press=0x7f050004;
        public static final int red=0x7f050003;
        public static final int white=0x7f050000;
    }
    public static final class drawable {
        public static final int area=0x7f020000;
        public static final int arrow_left=0x7f020001;
        public static final int arrowright=0x7f020002;
        public static final int bg_line=0x7f020003;
        public static final int bg_line_1=0x7f020004;
        public static final int bg_tab=0x7f020005;
        public static final int bg_title=0x7f020006;
        public static final int button=0x7f020007;
        public static final int button_aere=0x7f020008;
        public static final int favorites=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int imageview_bg=0x7f02000b;
        public static final int item_about=0x7f02000c;
        public static final int listview_bg=0x7f02000d;
        public static final int logo=0x7f02000e;
        public static final int more_feedback=0x7f02000f;
        public static final int more_wolwal=0x7f020010;
        public static final int play_voice_anim=0x7f020011;
        public static final int play_voice_anim_store=0x7f020012;
        public static final int spinner_bg=0x7f020013;
        public static final int spinner_normal=0x7f020014;
        public static final int spinner_press=0x7f020015;
        public static final int spinner_select=0x7f020016;
        public static final int star_mark=0x7f020017;
        public static final int star_unmark=0x7f020018;
        public static final int tab_line=0x7f020019;
        public static final int titel_selected=0x7f02001a;
        public static final int tool_trans=0x7f02001b;
        public static final int volume_1=0x7f02001c;
        public static final int volume_11=0x7f02001d;
        public static final int volume_2=0x7f02001e;
        public static final int volume_22=0x7f02001f;
        public static final int volume_3=0x7f020020;
        public static final int volume_33=0x7f020021;
        public static final int wave_line=0x7f020022;
    }
    public static final class id {
        public static final int about_title=0x7f070002;
        public static final int back_img=0x7f070001;
        public static final int btn_about=0x7f070023;
        public static final int btn_email=0x7f07000a;
        public static final int btn_exchange_lang=0x7f07001e;
        public static final int btn_translate=0x7f070021;
        public static final int btn_website=0x7f070009;
        public static final int content_title_layout=0x7f070000;
        public static final int favorites_img=0x7f07001b;
        public static final int favourite_list=0x7f07000f;
        public static final int favourite_title=0x7f07000e;
        public static final int from_lang=0x7f07001d;
        public static final int imageView1=0x7f070024;
        public static final int img_arrow=0x7f07000d;
        public static final int img_favourite=0x7f070015;
        public static final int img_ico=0x7f07000b;
        public static final int img_logo=0x7f070005;
        public static final int img_voice=0x7f070016;
        public static final int item_flag=0x7f070018;
        public static final int item_txt=0x7f070019;
        public static final int lang_list=0x7f07001c;
        public static final int my_imageView=0x7f070025;
        public static final int my_textView=0x7f070026;
        public static final int tans_progress=0x7f070020;
        public static final int text1=0x7f070017;
        public static final int text_content_id=0x7f070010;
        public static final int text_native_lang=0x7f070012;
        public static final int text_native_sign=0x7f070011;
        public static final int text_obj_lang=0x7f070014;
        public static final int text_obj_sign=0x7f070013;
        public static final int title_Layout=0x7f070003;
        public static final int to_lang=0x7f07001f;
        public static final int txt_content=0x7f070008;
        public static final int txt_tab=0x7f070004;
        public static final int txt_title=0x7f070007;
        public static final int txt_translate=0x7f070022;
        public static final int txt_url=0x7f07000c;
        public static final int txt_version=0x7f070006;
        public static final int type_title=0x7f07001a;
    }
    public static final class layout {
        public static final int about_page=0x7f030000;
        public static final int about_page_item_view=0x7f030001;
        public static final int favourite_page=0x7f030002;
        public static final int favourite_page_listview=0x7f030003;
        public static final int main=0x7f030004;
        public static final int test_dropdown_item=0x7f030005;
        public static final int translate_lang_list_dropdown_item=0x7f030006;
        public static final int translate_lang_list_item=0x7f030007;
        public static final int translate_page=0x7f030008;
        public static final int welcome_page=0x7f030009;
        public static final int widget_imageview_text=0x7f03000a;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int ar=0x7f06001f;
        public static final int ca=0x7f060020;
        public static final int check_contentshort=0x7f060013;
        public static final int check_network=0x7f06000e;
        public static final int cs=0x7f060021;
        public static final int cy=0x7f060022;
        public static final int da=0x7f060023;
        public static final int de=0x7f060024;
        public static final int el=0x7f060025;
        public static final int en=0x7f060026;
        public static final int eo=0x7f060027;
        public static final int err_text005=0x7f060049;
        public static final int err_text903=0x7f060014;
        public static final int err_text_player=0x7f060008;
        public static final int es=0x7f060028;
        public static final int favourite_cancel=0x7f06000d;
        public static final int favourite_message=0x7f06000a;
        public static final int favourite_ok=0x7f06000c;
        public static final int favourite_title=0x7f06000b;
        public static final int fi=0x7f060029;
        public static final int fr=0x7f06002a;
        public static final int hi=0x7f06002b;
        public static final int hr=0x7f06002c;
        public static final int ht=0x7f06002d;
        public static final int hu=0x7f06002e;
        public static final int hy=0x7f06002f;
        public static final int id=0x7f060030;
        public static final int is=0x7f060031;
        public static final int it=0x7f060032;
        public static final int ja=0x7f060033;
        public static final int ko=0x7f060034;
        public static final int la=0x7f060035;
        public static final int lv=0x7f060036;
        public static final int mk=0x7f060037;
        public static final int nl=0x7f060038;
        public static final int no=0x7f060039;
        public static final int pl=0x7f06003a;
        public static final int pt=0x7f06003b;
        public static final int quit_cancel=0x7f060005;
        public static final int quit_message=0x7f06000f;
        public static final int quit_ok=0x7f060004;
        public static final int quit_title=0x7f060010;
        public static final int ro=0x7f06003c;
        public static final int ru=0x7f06003d;
        public static final int sk=0x7f06003e;
        public static final int sq=0x7f06003f;
        public static final int sr=0x7f060040;
        public static final int sv=0x7f060041;
        public static final int sw=0x7f060042;
        public static final int ta=0x7f060043;
        public static final int th=0x7f060044;
        public static final int title_about=0x7f060016;
        public static final int tr=0x7f060045;
        public static final int txt_about_content=0x7f060018;
        public static final int txt_about_tab=0x7f060017;
        public static final int txt_content_description=0x7f060015;
        public static final int txt_email=0x7f06001b;
        public static final int txt_email_addr=0x7f06001c;
        public static final int txt_favourite=0x7f060003;
        public static final int txt_favourite_tab=0x7f060009;
        public static final int txt_play=0x7f060002;
        public static final int txt_soft_title=0x7f06001e;
        public static final int txt_support_tans=0x7f060011;
        public static final int txt_translate_btn=0x7f060001;
        public static final int txt_translate_fail=0x7f060007;
        public static final int txt_translate_hint=0x7f060006;
        public static final int txt_translate_tab=0x7f060012;
        public static final int txt_version=0x7f06001d;
        public static final int txt_website=0x7f060019;
        public static final int txt_website_url=0x7f06001a;
        public static final int vi=0x7f060046;
        public static final int zh_CN=0x7f060047;
        public static final int zh_TW=0x7f060048;
    }
    public static final class styleable {
        public static final int[] ImageViewWithText={ 0x01010119, 0x0101014f};
        public static final int ImageViewWithText_android_src=0;
        public static final int ImageViewWithText_android_text=1;
    }
}
