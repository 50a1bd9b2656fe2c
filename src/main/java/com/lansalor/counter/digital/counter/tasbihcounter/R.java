package com.lansalor.counter.digital.counter.tasbihcounter;

public final class R {

    public static final class anim {
        public static int lansalor_animation = 2130772012;

        private anim() {
        }
    }

    public static final class array {
        public static int toast_mode = 2130903040;
        public static int toast_vibration = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static int ModeBody_Day = 2131099648;
        public static int ModeBody_Night = 2131099649;
        public static int ModeButton_Day = 2131099650;
        public static int ModeButton_Night = 2131099651;
        public static int ModeButton_Ripple = 2131099652;
        public static int ModeScreen_Day = 2131099653;
        public static int ModeScreen_Night = 2131099654;
        public static int ScreenText_1 = 2131099655;
        public static int ScreenText_2 = 2131099656;
        public static int black = 2131099690;
        public static int colorAccent = 2131099705;
        public static int colorPrimary = 2131099706;
        public static int colorPrimaryDark = 2131099707;
        public static int colorTheme_1 = 2131099708;
        public static int colorTheme_10 = 2131099709;
        public static int colorTheme_11 = 2131099710;
        public static int colorTheme_2 = 2131099711;
        public static int colorTheme_3 = 2131099712;
        public static int colorTheme_4 = 2131099713;
        public static int colorTheme_5 = 2131099714;
        public static int colorTheme_6 = 2131099715;
        public static int colorTheme_7 = 2131099716;
        public static int colorTheme_8 = 2131099717;
        public static int colorTheme_9 = 2131099718;
        public static int white = 2131100456;

        private color() {
        }
    }

    public static final class drawable {
        public static int back0 = 2131230841;
        public static int back1 = 2131230842;
        public static int back10 = 2131230843;
        public static int back2 = 2131230844;
        public static int back3 = 2131230845;
        public static int back4 = 2131230846;
        public static int back5 = 2131230847;
        public static int back6 = 2131230848;
        public static int back7 = 2131230849;
        public static int back8 = 2131230850;
        public static int back9 = 2131230851;
        public static int btn_bg = 2131230852;
        public static int button_dhikr = 2131230861;
        public static int button_dhikr_reset = 2131230862;
        public static int complete = 2131230882;
        public static int dail = 2131230883;
        public static int dhikr_remove = 2131230889;
        public static int ic_cell_phone_vibration = 2131230899;
        public static int ic_close = 2131230902;
        public static int ic_color_scheme = 2131230903;
        public static int ic_day_night = 2131230904;
        public static int ic_heart = 2131230905;
        public static int ic_list_menu = 2131230907;
        public static int ic_list_play = 2131230908;
        public static int ic_mosque = 2131230912;
        public static int ic_settings = 2131230918;
        public static int ic_share = 2131230919;
        public static int ic_smartphone = 2131230920;
        public static int ic_star = 2131230921;
        public static int ic_support_main = 2131230922;
        public static int ic_thank = 2131230923;
        public static int icon_dhikr = 2131230924;
        public static int launch_screen = 2131230926;
        public static int lrg_btn = 2131230927;
        public static int mode_day = 2131230949;
        public static int mode_night = 2131230950;
        public static int praytime_selector_bg_single = 2131231002;
        public static int praytime_txt_bg_top = 2131231003;
        public static int round_dhikr_count = 2131231004;
        public static int smal_btn = 2131231005;
        public static int splash = 2131231006;
        public static int splashh = 2131231007;
        public static int star = 2131231008;
        public static int lansalor_btn_bg = 2131231009;
        public static int lansalor_btn_bgr = 2131231010;
        public static int theme = 2131231012;
        public static int vibration_off = 2131231015;
        public static int vibration_on = 2131231016;
        public static int whit_bg = 2131231017;
        public static int zm_front_panel = 2131231018;

        private drawable() {
        }
    }

    public static final class id {
        public static int body = 2131296354;
        public static int btn_Dhikr = 2131296360;
        public static int btn_DhikrList = 2131296361;
        public static int btn_DhikrRemove = 2131296362;
        public static int btn_DhikrReset = 2131296363;
        public static int btn_DhikrSave = 2131296364;
        public static int btn_continue = 2131296365;
        public static int btn_continue_purchase = 2131296366;
        public static int btn_done_thank = 2131296367;
        public static int btn_pay = 2131296368;
        public static int btn_prayertime = 2131296369;
        public static int btn_rate_app = 2131296370;
        public static int btn_rl_sp = 2131296371;
        public static int btn_share_app = 2131296372;
        public static int chk_touch = 2131296388;
        public static int chk_volume = 2131296389;
        public static int content = 2131296402;
        public static int contin = 2131296405;
        public static int et_DhikrName = 2131296459;
        public static int fab_mode = 2131296463;
        public static int fab_star = 2131296464;
        public static int fab_theme = 2131296465;
        public static int fab_vibration = 2131296466;
        public static int home_adView = 2131296497;
        public static int img_color = 2131296508;
        public static int img_r1 = 2131296509;
        public static int img_r2 = 2131296510;
        public static int img_setting = 2131296511;
        public static int img_star = 2131296512;
        public static int img_vib = 2131296513;
        public static int img_vibrate = 2131296514;
        public static int l_asar = 2131296525;
        public static int l_dhuhar = 2131296526;
        public static int l_fajar = 2131296527;
        public static int l_isha = 2131296528;
        public static int l_maghrib = 2131296529;
        public static int main = 2131296542;
        public static int rel_icon = 2131296660;
        public static int rel_icon_thank = 2131296661;
        public static int relativeLayout = 2131296662;
        public static int relativeLayout2 = 2131296663;
        public static int relativeLayout3 = 2131296664;
        public static int relative_bottom = 2131296665;
        public static int relative_continue_purchase = 2131296666;
        public static int relative_rate = 2131296667;
        public static int relative_share = 2131296668;
        public static int relative_thank_purchase = 2131296669;
        public static int relative_top = 2131296670;
        public static int remove = 2131296671;
        public static int rl_BackPanel = 2131296678;
        public static int rl_DhikrsListItem = 2131296679;
        public static int rl_DhikrsListItemContent = 2131296680;
        public static int rl_Screen = 2131296681;
        public static int rl_bottom = 2131296682;
        public static int rl_content = 2131296683;
        public static int rl_cr = 2131296684;
        public static int rl_header = 2131296685;
        public static int rl_sp = 2131296686;
        public static int rv_Dhikrs = 2131296689;
        public static int toolbar = 2131296786;
        public static int tv_Brand = 2131296801;
        public static int tv_DhikrCount = 2131296802;
        public static int tv_DhikrCount_Back = 2131296803;
        public static int tv_DhikrDate = 2131296804;
        public static int tv_DhikrName = 2131296805;
        public static int tv_DhikrNull = 2131296806;
        public static int tv_DhikrRemoveMessage = 2131296807;
        public static int txt_asar_name = 2131296808;
        public static int txt_asar_time = 2131296809;
        public static int txt_dhuhar_name = 2131296810;
        public static int txt_dhuhar_time = 2131296811;
        public static int txt_fajar_name = 2131296812;
        public static int txt_fajar_time = 2131296813;
        public static int txt_isha_name = 2131296814;
        public static int txt_isha_time = 2131296815;
        public static int txt_maghrib_name = 2131296816;
        public static int txt_maghrib_time = 2131296817;
        public static int txt_or = 2131296818;
        public static int txt_plan_name = 2131296819;
        public static int txt_remaining_time_topbar = 2131296820;
        public static int txt_sprt = 2131296821;
        public static int txt_sprt_det = 2131296822;
        public static int txt_sprt_det_thank = 2131296823;
        public static int txt_sprt_det_thank_sp = 2131296824;
        public static int txt_sprt_thank = 2131296825;
        public static int txt_thank = 2131296826;

        private id() {
        }
    }

    public static final class layout {
        public static int a_dhikrs = 2131492864;
        public static int a_home = 2131492865;
        public static int activity_main = 2131492894;
        public static int activity_my_billing = 2131492895;
        public static int activity_pray_extra = 2131492896;
        public static int activity_setting = 2131492897;
        public static int activity_splash = 2131492898;
        public static int activity_thank = 2131492899;
        public static int dhikr_list_row = 2131492916;
        public static int dialog_save = 2131492917;
        public static int i_bottom = 2131492918;
        public static int i_content = 2131492919;
        public static int i_header = 2131492920;
        public static int layout_degree_last = 2131492923;
        public static int layout_degree_main = 2131492924;
        public static int support_sheet = 2131492985;
        public static int u_header = 2131492988;

        private layout() {
        }
    }

    public static final class menu {
        public static int single_option_menu = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131886108;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_LansalorCounterApp = 2131951736;
        public static int Theme_LansalorCounterApp = 2131952245;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082690;

        private xml() {
        }
    }

    private R() {
    }
}
