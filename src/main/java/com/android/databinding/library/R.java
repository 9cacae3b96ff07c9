package com.android.databinding.library;

public final class R {

    public static final class attr {
        public static final int font = 2130968850;
        public static final int fontProviderAuthority = 2130968852;
        public static final int fontProviderCerts = 2130968853;
        public static final int fontProviderFetchStrategy = 2130968854;
        public static final int fontProviderFetchTimeout = 2130968855;
        public static final int fontProviderPackage = 2130968856;
        public static final int fontProviderQuery = 2130968857;
        public static final int fontStyle = 2130968858;
        public static final int fontWeight = 2130968860;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099896;
        public static final int notification_icon_bg_color = 2131099897;
        public static final int ripple_material_light = 2131099940;
        public static final int secondary_text_default_material_light = 2131099949;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165267;
        public static final int compat_button_inset_vertical_material = 2131165268;
        public static final int compat_button_padding_horizontal_material = 2131165269;
        public static final int compat_button_padding_vertical_material = 2131165270;
        public static final int compat_control_corner_material = 2131165271;
        public static final int notification_action_icon_size = 2131165421;
        public static final int notification_action_text_size = 2131165422;
        public static final int notification_big_circle_margin = 2131165423;
        public static final int notification_content_margin_start = 2131165424;
        public static final int notification_large_icon_height = 2131165425;
        public static final int notification_large_icon_width = 2131165426;
        public static final int notification_main_column_padding_top = 2131165427;
        public static final int notification_media_narrow_margin = 2131165428;
        public static final int notification_right_icon_size = 2131165429;
        public static final int notification_right_side_padding_top = 2131165430;
        public static final int notification_small_icon_background_padding = 2131165431;
        public static final int notification_small_icon_size_as_large = 2131165432;
        public static final int notification_subtext_size = 2131165433;
        public static final int notification_top_pad = 2131165434;
        public static final int notification_top_pad_large_text = 2131165435;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231066;
        public static final int notification_bg = 2131231067;
        public static final int notification_bg_low = 2131231068;
        public static final int notification_bg_low_normal = 2131231069;
        public static final int notification_bg_low_pressed = 2131231070;
        public static final int notification_bg_normal = 2131231071;
        public static final int notification_bg_normal_pressed = 2131231072;
        public static final int notification_icon_background = 2131231073;
        public static final int notification_template_icon_bg = 2131231074;
        public static final int notification_template_icon_low_bg = 2131231075;
        public static final int notification_tile_bg = 2131231076;
        public static final int notify_panel_notification_icon_bg = 2131231077;

        private drawable() {
        }
    }

    public static final class id {
        static {
            dataBinding = 2131296505;
        }

        public static final int action_container = 2131296283;
        public static final int action_divider = 2131296285;
        public static final int action_image = 2131296286;
        public static final int action_text = 2131296292;
        public static final int actions = 2131296294;
        public static final int async = 2131296326;
        public static final int blocking = 2131296365;
        public static final int chronometer = 2131296430;
        public static final int dataBinding;
        public static final int forever = 2131296601;
        public static final int icon = 2131296660;
        public static final int icon_group = 2131296661;
        public static final int info = 2131296698;
        public static final int italic = 2131296738;
        public static final int line1 = 2131296825;
        public static final int line3 = 2131296826;
        public static final int normal = 2131296920;
        public static final int notification_background = 2131296921;
        public static final int notification_main_column = 2131296922;
        public static final int notification_main_column_container = 2131296923;
        public static final int right_icon = 2131297105;
        public static final int right_side = 2131297109;
        public static final int text = 2131297286;
        public static final int text2 = 2131297287;
        public static final int time = 2131297300;
        public static final int title = 2131297305;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361806;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493122;
        public static final int notification_action_tombstone = 2131493123;
        public static final int notification_template_custom_big = 2131493130;
        public static final int notification_template_icon_group = 2131493131;
        public static final int notification_template_part_chronometer = 2131493135;
        public static final int notification_template_part_time = 2131493136;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131756527;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820832;
        public static final int TextAppearance_Compat_Notification_Info = 2131820833;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820835;
        public static final int TextAppearance_Compat_Notification_Time = 2131820838;
        public static final int TextAppearance_Compat_Notification_Title = 2131820840;
        public static final int Widget_Compat_NotificationActionContainer = 2131821008;
        public static final int Widget_Compat_NotificationActionText = 2131821009;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {
            2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857
        };
        public static final int FontFamily_fontProviderAuthority = 0x0000000;
        public static final int FontFamily_fontProviderCerts = 0x0000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x0000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x0000003;
        public static final int FontFamily_fontProviderPackage = 0x0000004;
        public static final int FontFamily_fontProviderQuery = 0x0000005;
        public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130968850, 2130968858, 2130968859, 2130968860, 2130969384
        };
        public static final int FontFamilyFont_android_font = 0x0000000;
        public static final int FontFamilyFont_android_fontStyle = 0x0000002;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x0000004;
        public static final int FontFamilyFont_android_fontWeight = 0x0000001;
        public static final int FontFamilyFont_android_ttcIndex = 0x0000003;
        public static final int FontFamilyFont_font = 0x0000005;
        public static final int FontFamilyFont_fontStyle = 0x0000006;
        public static final int FontFamilyFont_fontVariationSettings = 0x0000007;
        public static final int FontFamilyFont_fontWeight = 0x0000008;
        public static final int FontFamilyFont_ttcIndex = 0x0000009;

        private styleable() {
        }
    }

    private R() {
    }
}
