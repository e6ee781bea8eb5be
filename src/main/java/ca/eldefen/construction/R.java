package ca.eldefen.construction;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static int app_name = 2131755037;
        public static int main_topics_tab = 2131755113;
        public static int main_search_tab = 2131755112;
        public static int main_contact_tab = 2131755111;
        public static int main_about_tab = 2131755110;
        public static int search_field_hint = 2131755206;
        public static int settings_item = 2131755212;
        public static int settings_language_english_item = 2131755213;
        public static int settings_language_french_item = 2131755214;
        public static int about_header_label = 2131755035;
        public static int contact_header_label = 2131755074;
        public static int default_web_client_id = 2131755076;
        public static int firebase_database_url = 2131755083;
        public static int gcm_defaultSenderId = 2131755084;
        public static int google_api_key = 2131755085;
        public static int google_app_id = 2131755086;
        public static int google_crash_reporting_api_key = 2131755087;
        public static int google_storage_bucket = 2131755088;
        public static int launch_designed_by_label = 2131755092;
        public static int launch_title_english = 2131755093;
        public static int launch_title_french = 2131755094;
        public static int project_id = 2131755205;
        public static int search_header_label = 2131755207;
        public static int topic_back_button = 2131755219;
        public static int topic_legislation_section = 2131755220;
        public static int topic_resources_section = 2131755221;
        public static int topic_share_button = 2131755222;
        public static int topic_summary_section = 2131755223;
        public static int topics_by_hazard_title = 2131755224;
        public static int topics_by_industry_title = 2131755225;
        public static int topics_list_title = 2131755226;
    }

    public static final class color {
        private color() {}
        public static int colorPrimary = 2131034163;
        public static int colorPrimaryDark = 2131034164;
        public static int colorAccent = 2131034162;
        public static int background = 2131034141;
        public static int brand = 2131034147;
        public static int white = 2131034887;
        public static int black = 2131034146;
        public static int gray = 2131034222;
        public static int searchBarBackgroundColor = 2131034863;
        public static int searchFieldBackgroundColor = 2131034864;
        public static int searchResultHighlightColor = 2131034865;
        public static int topicListHeaderBackgroundColor = 2131034883;
        public static int topicListHeaderTextColor = 2131034884;
        public static int topicRowTextColor = 2131034886;
        public static int topicRowSelectedColor = 2131034885;
        public static int headerBackgroundColor = 2131034223;
        public static int headerTextColor = 2131034224;
        public static int tabBarBackgroundColor = 2131034879;
        public static int tabBarItemColor = 2131034880;
        public static int sectionButtonColor = 2131034870;
        public static int sectionButtonSelectedColor = 2131034871;
        public static int sectionButtonTextColor = 2131034872;
    }

    public static final class dimen {
        private dimen() {}
        public static int headerTextSize = 2131099795;
        public static int topicListHeaderTextSize = 2131100434;
        public static int topicRowTextSize = 2131100435;
        public static int sectionButtonVerticalPadding = 2131100425;
        public static int sectionButtonHorizontalPadding = 2131100423;
        public static int sectionButtonTextSize = 2131100424;
    }

    public static final class layout {
        private layout() {}
        public static int home_fragment = 2131427375;
        public static int search_fragment = 2131427452;
        public static int contact_fragment = 2131427357;
        public static int about_fragment = 2131427356;
        public static int topic_list_fragment = 2131427459;
        public static int topic_list_row = 2131427461;
        public static int topic_list_header = 2131427460;
        public static int search_row = 2131427453;
        public static int topic_fragment = 2131427458;
        public static int launch_activity = 2131427377;
        public static int main_activity = 2131427383;
    }

    public static final class id {
        private id() {}
        public static int main_pager = 2131230999;
        public static int main_tab_bar = 2131231001;
        public static int main_tab_home = 2131231003;
        public static int main_tab_search = 2131231004;
        public static int main_tab_contact = 2131231002;
        public static int main_tab_about = 2131231000;
        public static int topic_list_topic_list = 2131231259;
        public static int topic_list_row_name_label = 2131231258;
        public static int topic_list_header_view = 2131231257;
        public static int topic_list_header_letter_label = 2131231256;
        public static int topic_list_header_label = 2131231255;
        public static int search_search_bar = 2131231149;
        public static int search_list_view = 2131231144;
        public static int search_header_view = 2131231143;
        public static int search_header_label = 2131231142;
        public static int search_row_name_label = 2131231147;
        public static int search_row_summary_label = 2131231148;
        public static int contact_web_view = 2131230853;
        public static int about_header_view = 2131230735;
        public static int about_header_label = 2131230734;
        public static int about_web_view = 2131230736;
        public static int topic_header_view = 2131231253;
        public static int topic_header_label = 2131231252;
        public static int topic_summary_section_button = 2131231263;
        public static int topic_legislation_section_button = 2131231254;
        public static int topic_resources_section_button = 2131231260;
        public static int topic_web_view = 2131231264;
        public static int topic_back_button = 2131231251;
        public static int topic_share_button = 2131231262;
        public static int home_topic_list_fragment = 2131230947;
        public static int home_topic_fragment = 2131230946;
        public static int container = 2131230854;
        public static int topic_section_buttons = 2131231261;
        public static int contact_header_label = 2131230851;
        public static int contact_header_view = 2131230852;
        public static int home_pager = 2131230945;
        public static int launch_app_icon = 2131230979;
        public static int launch_background = 2131230980;
        public static int launch_ccohs_icon = 2131230981;
        public static int launch_designed_by_label = 2131230982;
        public static int launch_ihsa_icon = 2131230983;
        public static int launch_title_english = 2131230984;
        public static int launch_title_french = 2131230985;
        public static int settings_language_english_item = 2131231170;
        public static int settings_language_french_item = 2131231171;
    }

    public static final class menu {
        private menu() {}
        public static int main_menu = 2131558400;
        public static int main_tabs = 2131558401;
        public static int topic_menu = 2131558402;
    }

    public static final class drawable {
        private drawable() {}
        public static int section_button_divider = 2131165445;
        public static int section_button_center_background = 2131165442;
        public static int section_button_left_background = 2131165446;
        public static int section_button_right_background = 2131165449;
        public static int section_button_center_selected_background = 2131165443;
        public static int section_button_left_selected_background = 2131165447;
        public static int section_button_right_selected_background = 2131165450;
        public static int section_button_center_selector = 2131165444;
        public static int section_button_left_selector = 2131165448;
        public static int section_button_right_selector = 2131165451;
        public static int about = 2131165303;
        public static int background_horz_lrg = 2131165306;
        public static int background_vert = 2131165307;
        public static int ccohs_cchst = 2131165316;
        public static int constr_worker = 2131165336;
        public static int constr_worker_lrg = 2131165337;
        public static int contact = 2131165338;
        public static int header_brand = 2131165346;
        public static int ihsalogo_launch = 2131165366;
        public static int ihsalogo_launch_lrg = 2131165367;
        public static int search = 2131165440;
        public static int search_field_background = 2131165441;
        public static int settings = 2131165452;
        public static int share_icon = 2131165453;
        public static int topic_row_background = 2131165457;
        public static int topics = 2131165458;
    }

    public static final class style {
        private style() {}
        public static int OHS_ActionBar = 2131820850;
        public static int AppTheme = 2131820553;
        public static int OHS_LaunchScreen = 2131820851;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int app_icon = 2131623936;
        public static int app_icon_rnd = 2131623937;
    }

}
