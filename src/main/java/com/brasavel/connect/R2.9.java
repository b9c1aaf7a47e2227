package com.brasavel.connect;

/**
 * Every field in the nested classes is a static final int initialised with a literal, so each is a
 * compile-time constant. Java copies its value into any class that uses it at compile time. If a
 * number here changes, every class that reads it must be recompiled, or it keeps the old number
 * without any error. These constants can also serve as switch case labels.
 */
public final class R2 {

    /**
     * The anim values run from 1 to 62 with no gaps and no repeats, one per name. The names are in
     * alphabetical order, so the values also rise in name order. Keeping the three nested classes
     * in separate, non-overlapping ranges lets a single int be traced back to exactly one name. A
     * value reused across classes would make two cases in one switch collide and stop the switch
     * from compiling.
     */
    public static final class anim {
        /**
         * The first anim value is 1, not 0, so every constant in this class is non-zero. Code that
         * treats 0 as "no value" will therefore never mistake one of these for an empty value.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        public static final int bottom_pop_hidden_anim = 13;
        public static final int bottom_pop_show_anim = 14;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 15;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 16;
        public static final int btn_checkbox_to_checked_icon_null_animation = 17;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 18;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 19;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 20;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 21;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 22;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 23;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 24;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 25;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 26;
        public static final int design_bottom_sheet_slide_in = 27;
        public static final int design_bottom_sheet_slide_out = 28;
        public static final int design_snackbar_in = 29;
        public static final int design_snackbar_out = 30;
        public static final int down_pull_hide = 31;
        public static final int down_pull_show = 32;
        public static final int fragment_fast_out_extra_slow_in = 33;
        public static final int mtrl_bottom_sheet_slide_in = 34;
        public static final int mtrl_bottom_sheet_slide_out = 35;
        public static final int mtrl_card_lowers_interpolator = 36;
        public static final int pop_enter_anim = 37;
        public static final int pop_exit_anim = 38;
        public static final int ps_anim_album_dismiss = 39;
        public static final int ps_anim_album_show = 40;
        public static final int ps_anim_alpha_enter = 41;
        public static final int ps_anim_alpha_exit = 42;
        public static final int ps_anim_anticipate_interpolator = 43;
        public static final int ps_anim_down_out = 44;
        public static final int ps_anim_enter = 45;
        public static final int ps_anim_exit = 46;
        public static final int ps_anim_fade_in = 47;
        public static final int ps_anim_fade_out = 48;
        public static final int ps_anim_fall_enter = 49;
        public static final int ps_anim_layout_fall_enter = 50;
        public static final int ps_anim_modal_in = 51;
        public static final int ps_anim_modal_out = 52;
        public static final int ps_anim_overshoot_interpolator = 53;
        public static final int ps_anim_up_in = 54;
        public static final int refresh_rotate = 55;
        public static final int rotate_anim = 56;
        public static final int rotate_weight = 57;
        /**
         * Constants with different names in different nested classes never conflict, because each
         * one is reached through its own nested class name.
         */
        public static final int scale = 58;
        public static final int ucrop_item_animation_fall_down = 59;
        public static final int ucrop_layout_animation_fall_down = 60;
        public static final int ucrop_loader_circle_path = 61;
        /**
         * This is the highest anim value. Adding an anim entry without moving array up by one
         * would give it 63, which clashes with the first array constant.
         */
        public static final int ucrop_loader_circle_scale = 62;
    }

    /**
     * The array values carry on from anim, starting at 63, which is one past anim's last value of
     * 62. The 27 entries end at 89 (89 - 63 + 1 = 27). The next value after that belongs to the
     * range kept for attr.
     */
    public static final class array {
        /**
         * This is the lowest array value and must stay above anim's highest value of 62 to avoid
         * overlap.
         */
        public static final int ar_band_language = 63;
        public static final int cn_band_language = 64;
        public static final int cs_band_language = 65;
        public static final int dashboard_card = 66;
        public static final int dashboard_list = 67;
        public static final int de_band_language = 68;
        public static final int en_band_language = 69;
        public static final int es_band_language = 70;
        public static final int fr_band_language = 71;
        public static final int heart_day_hour = 72;
        public static final int hi_band_language = 73;
        public static final int hk_band_language = 74;
        public static final int hu_band_language = 75;
        public static final int in_band_language = 76;
        public static final int it_band_language = 77;
        public static final int iw_band_language = 78;
        public static final int ja_band_language = 79;
        public static final int ko_band_language = 80;
        public static final int months = 81;
        public static final int nl_band_language = 82;
        public static final int pl_band_language = 83;
        public static final int pt_band_language = 84;
        /**
         * The arrays in this class are named by what they hold or by a two-letter prefix. Only the
         * int values here are fixed; what each value stands for is defined wherever it is
         * resolved.
         */
        public static final int question_type = 85;
        public static final int ro_band_language = 86;
        public static final int ru_band_language = 87;
        public static final int sk_band_language = 88;
        /**
         * This is the highest array value. Any new array entry must stay below 1123 so it does not
         * clash with the first attr value.
         */
        public static final int tr_band_language = 89;
    }

    /**
     * The attr values start at 1123, not right after array's last value of 89. They run without
     * gaps from 1123 to 1299, which is 177 entries. No attr value falls in the anim range (1 to
     * 62) or the array range (63 to 89).
     */
    public static final class attr {
        /**
         * This is the lowest attr value. The attr names in this class are in alphabetical order
         * from here on, and each value is one more than the line before it. An entry inserted out
         * of that order still works as a constant but breaks the rule that ascending names give
         * ascending values.
         */
        public static final int tabPaddingTop = 1123;
        public static final int tabRippleColor = 1124;
        public static final int tabSelectedTextColor = 1125;
        public static final int tabStyle = 1126;
        public static final int tabTextAppearance = 1127;
        public static final int tabTextColor = 1128;
        public static final int tabUnboundedRipple = 1129;
        public static final int targetId = 1130;
        public static final int tb_click_color = 1131;
        public static final int tb_color = 1132;
        public static final int tb_is_check = 1133;
        public static final int tb_text = 1134;
        public static final int tb_text_size = 1135;
        public static final int telltales_tailColor = 1136;
        public static final int telltales_tailScale = 1137;
        public static final int telltales_velocityMode = 1138;
        public static final int textAllCaps = 1139;
        public static final int textAppearanceBody1 = 1140;
        public static final int textAppearanceBody2 = 1141;
        public static final int textAppearanceButton = 1142;
        public static final int textAppearanceCaption = 1143;
        public static final int textAppearanceHeadline1 = 1144;
        public static final int textAppearanceHeadline2 = 1145;
        public static final int textAppearanceHeadline3 = 1146;
        public static final int textAppearanceHeadline4 = 1147;
        public static final int textAppearanceHeadline5 = 1148;
        public static final int textAppearanceHeadline6 = 1149;
        public static final int textAppearanceLargePopupMenu = 1150;
        public static final int textAppearanceLineHeightEnabled = 1151;
        /**
         * Several names here share a prefix, such as tb_, telltales_, ucrop_ and wheelview_. Each
         * one is still a separate constant with its own value, and nothing links entries that
         * share a prefix.
         */
        public static final int textAppearanceListItem = 1152;
        public static final int textAppearanceListItemSecondary = 1153;
        public static final int textAppearanceListItemSmall = 1154;
        public static final int textAppearanceOverline = 1155;
        public static final int textAppearancePopupMenuHeader = 1156;
        public static final int textAppearanceSearchResultSubtitle = 1157;
        public static final int textAppearanceSearchResultTitle = 1158;
        public static final int textAppearanceSmallPopupMenu = 1159;
        public static final int textAppearanceSubtitle1 = 1160;
        public static final int textAppearanceSubtitle2 = 1161;
        public static final int textBackground = 1162;
        public static final int textBackgroundPanX = 1163;
        public static final int textBackgroundPanY = 1164;
        public static final int textBackgroundRotate = 1165;
        public static final int textBackgroundZoom = 1166;
        public static final int textColorAlertDialogListItem = 1167;
        public static final int textColorSearchUrl = 1168;
        public static final int textEndPadding = 1169;
        public static final int textFillColor = 1170;
        public static final int textInputLayoutFocusedRectEnabled = 1171;
        public static final int textInputStyle = 1172;
        public static final int textLocale = 1173;
        public static final int textOutlineColor = 1174;
        public static final int textOutlineThickness = 1175;
        public static final int textPanX = 1176;
        public static final int textPanY = 1177;
        public static final int textStartPadding = 1178;
        public static final int textureBlurFactor = 1179;
        public static final int textureEffect = 1180;
        public static final int textureHeight = 1181;
        public static final int textureWidth = 1182;
        public static final int theme = 1183;
        public static final int themeLineHeight = 1184;
        /**
         * Short names such as thickness, tint, title, track and theme share this flat class with
         * longer names. Each name must be unique within attr, or the class will not compile.
         */
        public static final int thickness = 1185;
        public static final int thumbColor = 1186;
        public static final int thumbElevation = 1187;
        public static final int thumbRadius = 1188;
        public static final int thumbStrokeColor = 1189;
        public static final int thumbStrokeWidth = 1190;
        public static final int thumbTextPadding = 1191;
        public static final int thumbTint = 1192;
        public static final int thumbTintMode = 1193;
        public static final int tickColor = 1194;
        public static final int tickColorActive = 1195;
        public static final int tickColorInactive = 1196;
        public static final int tickMark = 1197;
        public static final int tickMarkTint = 1198;
        public static final int tickMarkTintMode = 1199;
        public static final int tickVisible = 1200;
        public static final int tileBackgroundColor = 1201;
        public static final int tint = 1202;
        public static final int tintMode = 1203;
        public static final int title = 1204;
        public static final int titleEnabled = 1205;
        public static final int titleMargin = 1206;
        public static final int titleMarginBottom = 1207;
        public static final int titleMarginEnd = 1208;
        public static final int titleMarginStart = 1209;
        public static final int titleMarginTop = 1210;
        public static final int titleMargins = 1211;
        public static final int titleTextAppearance = 1212;
        public static final int titleTextColor = 1213;
        public static final int titleTextStyle = 1214;
        public static final int toolbarId = 1215;
        public static final int toolbarNavigationButtonStyle = 1216;
        public static final int toolbarStyle = 1217;
        public static final int tooltipForegroundColor = 1218;
        public static final int tooltipFrameBackground = 1219;
        public static final int tooltipStyle = 1220;
        public static final int tooltipText = 1221;
        public static final int touchAnchorId = 1222;
        public static final int touchAnchorSide = 1223;
        public static final int touchRegionId = 1224;
        public static final int track = 1225;
        public static final int trackColor = 1226;
        public static final int trackColorActive = 1227;
        public static final int trackColorInactive = 1228;
        public static final int trackCornerRadius = 1229;
        public static final int trackHeight = 1230;
        public static final int trackThickness = 1231;
        public static final int trackTint = 1232;
        public static final int trackTintMode = 1233;
        public static final int transformPivotTarget = 1234;
        public static final int transitionDisable = 1235;
        public static final int transitionEasing = 1236;
        public static final int transitionFlags = 1237;
        public static final int transitionPathRotate = 1238;
        public static final int transitionShapeAppearance = 1239;
        public static final int triggerId = 1240;
        public static final int triggerReceiver = 1241;
        public static final int triggerSlack = 1242;
        public static final int ttcIndex = 1243;
        public static final int ucrop_artv_ratio_title = 1244;
        public static final int ucrop_artv_ratio_x = 1245;
        public static final int ucrop_artv_ratio_y = 1246;
        public static final int ucrop_aspect_ratio_x = 1247;
        public static final int ucrop_aspect_ratio_y = 1248;
        public static final int ucrop_circle_dimmed_layer = 1249;
        public static final int ucrop_dimmed_color = 1250;
        public static final int ucrop_frame_color = 1251;
        public static final int ucrop_frame_stroke_size = 1252;
        public static final int ucrop_grid_color = 1253;
        public static final int ucrop_grid_column_count = 1254;
        public static final int ucrop_grid_row_count = 1255;
        public static final int ucrop_grid_stroke_size = 1256;
        public static final int ucrop_show_frame = 1257;
        public static final int ucrop_show_grid = 1258;
        public static final int ucrop_show_oval_crop_frame = 1259;
        public static final int upDuration = 1260;
        public static final int useCompatPadding = 1261;
        public static final int useMaterialThemeColors = 1262;
        /**
         * A field named values is an ordinary int constant like the others. Because it sits in its
         * own nested class, it does not conflict with any method or field of the same name
         * elsewhere.
         */
        public static final int values = 1263;
        public static final int verticalOffset = 1264;
        public static final int viewInflaterClass = 1265;
        public static final int viewTransitionMode = 1266;
        public static final int viewTransitionOnCross = 1267;
        public static final int viewTransitionOnNegativeCross = 1268;
        public static final int viewTransitionOnPositiveCross = 1269;
        public static final int visibilityMode = 1270;
        public static final int voiceIcon = 1271;
        public static final int warmth = 1272;
        public static final int waveDecay = 1273;
        public static final int waveOffset = 1274;
        public static final int wavePeriod = 1275;
        public static final int wavePhase = 1276;
        public static final int waveShape = 1277;
        public static final int waveVariesBy = 1278;
        public static final int wheelview_dividerColor = 1279;
        public static final int wheelview_dividerWidth = 1280;
        public static final int wheelview_gravity = 1281;
        public static final int wheelview_lineSpacingMultiplier = 1282;
        public static final int wheelview_textColorCenter = 1283;
        public static final int wheelview_textColorOut = 1284;
        public static final int wheelview_textSize = 1285;
        public static final int windowActionBar = 1286;
        public static final int windowActionBarOverlay = 1287;
        public static final int windowActionModeOverlay = 1288;
        public static final int windowFixedHeightMajor = 1289;
        public static final int windowFixedHeightMinor = 1290;
        public static final int windowFixedWidthMajor = 1291;
        public static final int windowFixedWidthMinor = 1292;
        public static final int windowMinWidthMajor = 1293;
        public static final int windowMinWidthMinor = 1294;
        public static final int windowNoTitle = 1295;
        public static final int yearSelectedStyle = 1296;
        public static final int yearStyle = 1297;
        public static final int yearTodayStyle = 1298;
        /**
         * This is the highest attr value and the largest number anywhere in this class. A new attr
         * entry that continues the sequence would get 1300.
         */
        public static final int zoomEnabled = 1299;
    }
}
