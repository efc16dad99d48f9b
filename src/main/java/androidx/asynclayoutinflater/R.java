package androidx.asynclayoutinflater;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968646;
        public static final int font = 2130969191;
        public static final int fontProviderAuthority = 2130969193;
        public static final int fontProviderCerts = 2130969194;
        public static final int fontProviderFetchStrategy = 2130969196;
        public static final int fontProviderFetchTimeout = 2130969197;
        public static final int fontProviderPackage = 2130969198;
        public static final int fontProviderQuery = 2130969199;
        public static final int fontStyle = 2130969201;
        public static final int fontVariationSettings = 2130969202;
        public static final int fontWeight = 2130969203;
        public static final int ttcIndex = 2130970087;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100811;
        public static final int notification_icon_bg_color = 2131100812;
        public static final int ripple_material_light = 2131100876;
        public static final int secondary_text_default_material_light = 2131100880;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165410;
        public static final int compat_button_inset_vertical_material = 2131165411;
        public static final int compat_button_padding_horizontal_material = 2131165412;
        public static final int compat_button_padding_vertical_material = 2131165413;
        public static final int compat_control_corner_material = 2131165414;
        public static final int compat_notification_large_icon_max_height = 2131165415;
        public static final int compat_notification_large_icon_max_width = 2131165416;
        public static final int notification_action_icon_size = 2131166290;
        public static final int notification_action_text_size = 2131166291;
        public static final int notification_big_circle_margin = 2131166292;
        public static final int notification_content_margin_start = 2131166299;
        public static final int notification_large_icon_height = 2131166305;
        public static final int notification_large_icon_width = 2131166306;
        public static final int notification_main_column_padding_top = 2131166307;
        public static final int notification_media_narrow_margin = 2131166308;
        public static final int notification_right_icon_size = 2131166309;
        public static final int notification_right_side_padding_top = 2131166310;
        public static final int notification_small_icon_background_padding = 2131166311;
        public static final int notification_small_icon_size_as_large = 2131166312;
        public static final int notification_subtext_size = 2131166313;
        public static final int notification_top_pad = 2131166315;
        public static final int notification_top_pad_large_text = 2131166316;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231380;
        public static final int notification_bg = 2131231381;
        public static final int notification_bg_low = 2131231382;
        public static final int notification_bg_low_normal = 2131231383;
        public static final int notification_bg_low_pressed = 2131231384;
        public static final int notification_bg_normal = 2131231385;
        public static final int notification_bg_normal_pressed = 2131231386;
        public static final int notification_icon_background = 2131231388;
        public static final int notification_template_icon_bg = 2131231390;
        public static final int notification_template_icon_low_bg = 2131231391;
        public static final int notification_tile_bg = 2131231392;
        public static final int notify_panel_notification_icon_bg = 2131231393;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296327;
        public static final int action_divider = 2131296332;
        public static final int action_image = 2131296333;
        public static final int action_text = 2131296345;
        public static final int actions = 2131296349;
        public static final int async = 2131296416;
        public static final int blocking = 2131296432;
        public static final int chronometer = 2131296521;
        public static final int forever = 2131296697;
        public static final int icon = 2131296743;
        public static final int icon_group = 2131296745;
        public static final int info = 2131296910;
        public static final int italic = 2131296921;
        public static final int line1 = 2131296938;
        public static final int line3 = 2131296939;
        public static final int normal = 2131297137;
        public static final int notification_background = 2131297140;
        public static final int notification_main_column = 2131297143;
        public static final int notification_main_column_container = 2131297144;
        public static final int right_icon = 2131297264;
        public static final int right_side = 2131297265;
        public static final int tag_transition_group = 2131297404;
        public static final int tag_unhandled_key_event_manager = 2131297405;
        public static final int tag_unhandled_key_listeners = 2131297406;
        public static final int text = 2131297408;
        public static final int text2 = 2131297409;
        public static final int time = 2131297570;
        public static final int title = 2131297571;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361865;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493230;
        public static final int notification_action_tombstone = 2131493231;
        public static final int notification_template_custom_big = 2131493242;
        public static final int notification_template_icon_group = 2131493243;
        public static final int notification_template_part_chronometer = 2131493247;
        public static final int notification_template_part_time = 2131493248;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131887106;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131952404;
        public static final int TextAppearance_Compat_Notification_Info = 2131952405;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952407;
        public static final int TextAppearance_Compat_Notification_Time = 2131952410;
        public static final int TextAppearance_Compat_Notification_Title = 2131952412;
        public static final int Widget_Compat_NotificationActionContainer = 2131952868;
        public static final int Widget_Compat_NotificationActionText = 2131952869;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968646, 2130969306};
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
                2130969199, 2130969200};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969191,
                2130969201, 2130969202, 2130969203, 2130970087};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
