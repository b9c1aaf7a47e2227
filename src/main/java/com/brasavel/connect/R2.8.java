package com.brasavel.connect;

/**
 * Holds resource ids as int constants, grouped by kind in static nested classes so callers write
 * R2.color.white with no outer instance. Each field is static final with a literal value, so javac
 * copies the number into every class that reads it. A changed value reaches those callers only
 * after they are recompiled.
 */
public final class R2 {
    /**
     * attr ids run from 90 to 160 with no gaps, so the group holds 71 entries (160 - 90 + 1).
     * Names are sorted by raw character code. That puts uppercase starts such as SharedValue ahead
     * of lowercase ones, and SpinKitViewStyle ahead of SpinKit_Color because 'V' sorts before '_'.
     */
    public static final class attr {
        /**
         * Numbering in this group starts at 90 and rises by one per line in name order. Putting a
         * new entry mid-list either breaks that step or shifts every later value. Callers that
         * were already compiled keep the old shifted numbers.
         */
        public static final int SharedValue = 90;
        public static final int SharedValueId = 91;
        public static final int SpinKitViewStyle = 92;
        public static final int SpinKit_Color = 93;
        public static final int SpinKit_Style = 94;
        public static final int actionBarDivider = 95;
        public static final int actionBarItemBackground = 96;
        public static final int actionBarPopupTheme = 97;
        public static final int actionBarSize = 98;
        public static final int actionBarSplitStyle = 99;
        public static final int actionBarStyle = 100;
        public static final int actionBarTabBarStyle = 101;
        public static final int actionBarTabStyle = 102;
        public static final int actionBarTabTextStyle = 103;
        public static final int actionBarTheme = 104;
        public static final int actionBarWidgetTheme = 105;
        public static final int actionButtonStyle = 106;
        public static final int actionDropDownStyle = 107;
        public static final int actionLayout = 108;
        public static final int actionMenuTextAppearance = 109;
        public static final int actionMenuTextColor = 110;
        public static final int actionModeBackground = 111;
        public static final int actionModeCloseButtonStyle = 112;
        public static final int actionModeCloseContentDescription = 113;
        public static final int actionModeCloseDrawable = 114;
        public static final int actionModeCopyDrawable = 115;
        public static final int actionModeCutDrawable = 116;
        public static final int actionModeFindDrawable = 117;
        public static final int actionModePasteDrawable = 118;
        public static final int actionModePopupWindowStyle = 119;
        public static final int actionModeSelectAllDrawable = 120;
        public static final int actionModeShareDrawable = 121;
        public static final int actionModeSplitBackground = 122;
        public static final int actionModeStyle = 123;
        public static final int actionModeTheme = 124;
        public static final int actionModeWebSearchDrawable = 125;
        public static final int actionOverflowButtonStyle = 126;
        public static final int actionOverflowMenuStyle = 127;
        public static final int actionProviderClass = 128;
        public static final int actionTextColorAlpha = 129;
        public static final int actionViewClass = 130;
        public static final int activityChooserViewStyle = 131;
        public static final int alertDialogButtonGroupStyle = 132;
        public static final int alertDialogCenterButtons = 133;
        public static final int alertDialogStyle = 134;
        public static final int alertDialogTheme = 135;
        public static final int allowStacking = 136;
        public static final int alpha = 137;
        public static final int alphabeticModifiers = 138;
        public static final int altSrc = 139;
        public static final int animateCircleAngleTo = 140;
        public static final int animateRelativeTo = 141;
        public static final int animationMode = 142;
        public static final int appBarLayoutStyle = 143;
        public static final int applyMotionScene = 144;
        public static final int arcMode = 145;
        public static final int arrowHeadLength = 146;
        public static final int arrowShaftLength = 147;
        public static final int assetName = 148;
        public static final int attributeName = 149;
        public static final int autoCompleteMode = 150;
        public static final int autoCompleteTextViewStyle = 151;
        public static final int autoSizeMaxTextSize = 152;
        public static final int autoSizeMinTextSize = 153;
        public static final int autoSizePresetSizes = 154;
        public static final int autoSizeStepGranularity = 155;
        public static final int autoSizeTextType = 156;
        public static final int autoTransition = 157;
        public static final int backColor = 158;
        public static final int backWidth = 159;
        /**
         * This is the last attr value. The next id in the file is 1300 in bool, so 161 through
         * 1299 are used by nothing shown here.
         */
        public static final int background = 160;
    }

    /**
     * Three ids, 1300 to 1302, in name order. Gaps lie on both sides of this range, below up to
     * 160 and above up to 1416, so no bool id equals any attr or color id in this file.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 1300;
        public static final int abc_config_actionMenuItemAllCaps = 1301;
        public static final int mtrl_btn_textappearance_all_caps = 1302;
    }

    /**
     * color ids run from 1416 to 1787 with no gaps, so the group holds 372 entries (1787 - 1416 +
     * 1). Sorting is by character code, not by meaning or by the numeric value of a suffix. So
     * ps_color_E4E4E4 precedes ps_color_a83, and green_2F precedes green_4ca.
     */
    public static final class color {
        /**
         * Because these are constant expressions, they can be used as switch case labels and
         * annotation arguments. If two names here shared a value, any switch that listed both
         * would fail to compile with a duplicate case label.
         */
        public static final int design_dark_default_color_primary = 1416;
        public static final int design_dark_default_color_primary_dark = 1417;
        public static final int design_dark_default_color_primary_variant = 1418;
        public static final int design_dark_default_color_secondary = 1419;
        public static final int design_dark_default_color_secondary_variant = 1420;
        public static final int design_dark_default_color_surface = 1421;
        public static final int design_default_color_background = 1422;
        public static final int design_default_color_error = 1423;
        public static final int design_default_color_on_background = 1424;
        public static final int design_default_color_on_error = 1425;
        public static final int design_default_color_on_primary = 1426;
        public static final int design_default_color_on_secondary = 1427;
        public static final int design_default_color_on_surface = 1428;
        public static final int design_default_color_primary = 1429;
        public static final int design_default_color_primary_dark = 1430;
        public static final int design_default_color_primary_variant = 1431;
        public static final int design_default_color_secondary = 1432;
        public static final int design_default_color_secondary_variant = 1433;
        public static final int design_default_color_surface = 1434;
        public static final int design_error = 1435;
        public static final int design_fab_shadow_end_color = 1436;
        public static final int design_fab_shadow_mid_color = 1437;
        public static final int design_fab_shadow_start_color = 1438;
        public static final int design_fab_stroke_end_inner_color = 1439;
        public static final int design_fab_stroke_end_outer_color = 1440;
        public static final int design_fab_stroke_top_inner_color = 1441;
        public static final int design_fab_stroke_top_outer_color = 1442;
        public static final int design_icon_tint = 1443;
        public static final int design_snackbar_background_color = 1444;
        /**
         * dialFontColor0 through dialFontColor9 hold ten consecutive ids, 1445 to 1454, so suffix
         * i maps to 1445 + i. Any code that depends on that arithmetic stops working once an entry
         * sorts in among them.
         */
        public static final int dialFontColor0 = 1445;
        public static final int dialFontColor1 = 1446;
        public static final int dialFontColor2 = 1447;
        public static final int dialFontColor3 = 1448;
        public static final int dialFontColor4 = 1449;
        public static final int dialFontColor5 = 1450;
        public static final int dialFontColor6 = 1451;
        public static final int dialFontColor7 = 1452;
        public static final int dialFontColor8 = 1453;
        public static final int dialFontColor9 = 1454;
        public static final int dialog_line = 1455;
        public static final int dialog_line_grey = 1456;
        public static final int dim_foreground_disabled_material_dark = 1457;
        public static final int dim_foreground_disabled_material_light = 1458;
        public static final int dim_foreground_material_dark = 1459;
        public static final int dim_foreground_material_light = 1460;
        public static final int error_color_material_dark = 1461;
        public static final int error_color_material_light = 1462;
        public static final int foreground_material_dark = 1463;
        public static final int foreground_material_light = 1464;
        public static final int gd = 1465;
        public static final int gray_66 = 1466;
        public static final int gray_68 = 1467;
        public static final int gray_69 = 1468;
        public static final int gray_6b = 1469;
        public static final int gray_6c = 1470;
        public static final int gray_70 = 1471;
        public static final int gray_77 = 1472;
        public static final int gray_79 = 1473;
        public static final int gray_7a = 1474;
        public static final int gray_7b = 1475;
        /**
         * gray_838 falls between gray_7b and gray_8a because names are compared one character at a
         * time: '8' follows '7', then '3' precedes 'a'.
         */
        public static final int gray_838 = 1476;
        public static final int gray_8a = 1477;
        public static final int gray_8b = 1478;
        /**
         * gray_918 comes before gray_94 for the same reason: '1' sorts before '4' whatever the
         * suffix length.
         */
        public static final int gray_918 = 1479;
        public static final int gray_94 = 1480;
        public static final int gray_99 = 1481;
        public static final int gray_9a = 1482;
        public static final int gray_9d = 1483;
        public static final int gray_a7 = 1484;
        public static final int gray_ad = 1485;
        public static final int gray_b4 = 1486;
        public static final int gray_b7 = 1487;
        public static final int gray_c5 = 1488;
        public static final int gray_d1 = 1489;
        public static final int gray_d5 = 1490;
        public static final int gray_d8 = 1491;
        public static final int gray_d9 = 1492;
        public static final int gray_db = 1493;
        public static final int gray_dc = 1494;
        /**
         * gray_dcd9 follows gray_dc because, when one name is a prefix of another, the shorter
         * name sorts first. It precedes gray_dd because 'c' sorts before 'd'.
         */
        public static final int gray_dcd9 = 1495;
        public static final int gray_dd = 1496;
        public static final int gray_e1 = 1497;
        public static final int gray_e4 = 1498;
        public static final int gray_e5 = 1499;
        public static final int gray_e6 = 1500;
        public static final int gray_e6e = 1501;
        public static final int gray_e8 = 1502;
        public static final int gray_eb = 1503;
        public static final int gray_ec = 1504;
        public static final int gray_f0 = 1505;
        public static final int gray_f1 = 1506;
        public static final int gray_f2 = 1507;
        public static final int gray_f3f6 = 1508;
        public static final int gray_f7 = 1509;
        public static final int gray_f8 = 1510;
        public static final int gray_line = 1511;
        public static final int green_00a = 1512;
        public static final int green_00e = 1513;
        public static final int green_1aff = 1514;
        public static final int green_2F = 1515;
        public static final int green_4ca = 1516;
        public static final int green_4ed = 1517;
        public static final int green_65c = 1518;
        public static final int green_6cf = 1519;
        public static final int green_80e = 1520;
        public static final int green_92b = 1521;
        public static final int green_92f = 1522;
        public static final int green_98c = 1523;
        public static final int half_transparent = 1524;
        public static final int highlighted_text_material_dark = 1525;
        public static final int highlighted_text_material_light = 1526;
        public static final int light_blue_9a = 1527;
        public static final int light_green_00a = 1528;
        public static final int light_green_31a = 1529;
        public static final int light_green_38b8 = 1530;
        public static final int light_green_49de = 1531;
        public static final int light_green_4fc = 1532;
        public static final int light_green_7bc8 = 1533;
        public static final int main_color = 1534;
        public static final int main_text_color = 1535;
        public static final int material_blue_grey_800 = 1536;
        public static final int material_blue_grey_900 = 1537;
        public static final int material_blue_grey_950 = 1538;
        public static final int material_cursor_color = 1539;
        public static final int material_deep_teal_200 = 1540;
        public static final int material_deep_teal_500 = 1541;
        public static final int material_grey_100 = 1542;
        public static final int material_grey_300 = 1543;
        public static final int material_grey_50 = 1544;
        public static final int material_grey_600 = 1545;
        public static final int material_grey_800 = 1546;
        public static final int material_grey_850 = 1547;
        public static final int material_grey_900 = 1548;
        public static final int material_on_background_disabled = 1549;
        public static final int material_on_background_emphasis_high_type = 1550;
        public static final int material_on_background_emphasis_medium = 1551;
        public static final int material_on_primary_disabled = 1552;
        public static final int material_on_primary_emphasis_high_type = 1553;
        public static final int material_on_primary_emphasis_medium = 1554;
        public static final int material_on_surface_disabled = 1555;
        public static final int material_on_surface_emphasis_high_type = 1556;
        public static final int material_on_surface_emphasis_medium = 1557;
        public static final int material_on_surface_stroke = 1558;
        public static final int material_slider_active_tick_marks_color = 1559;
        public static final int material_slider_active_track_color = 1560;
        public static final int material_slider_halo_color = 1561;
        public static final int material_slider_inactive_tick_marks_color = 1562;
        public static final int material_slider_inactive_track_color = 1563;
        public static final int material_slider_thumb_color = 1564;
        public static final int material_timepicker_button_background = 1565;
        public static final int material_timepicker_button_stroke = 1566;
        public static final int material_timepicker_clock_text_color = 1567;
        public static final int material_timepicker_clockface = 1568;
        public static final int material_timepicker_modebutton_tint = 1569;
        /**
         * mtrl_ entries take the block from 1570 to 1620, 51 ids, in name order. A new mtrl_ name
         * would renumber everything after its slot up to 1787.
         */
        public static final int mtrl_bottom_nav_colored_item_tint = 1570;
        public static final int mtrl_bottom_nav_colored_ripple_color = 1571;
        public static final int mtrl_bottom_nav_item_tint = 1572;
        public static final int mtrl_bottom_nav_ripple_color = 1573;
        public static final int mtrl_btn_bg_color_selector = 1574;
        public static final int mtrl_btn_ripple_color = 1575;
        public static final int mtrl_btn_stroke_color_selector = 1576;
        public static final int mtrl_btn_text_btn_bg_color_selector = 1577;
        public static final int mtrl_btn_text_btn_ripple_color = 1578;
        public static final int mtrl_btn_text_color_disabled = 1579;
        public static final int mtrl_btn_text_color_selector = 1580;
        public static final int mtrl_btn_transparent_bg_color = 1581;
        public static final int mtrl_calendar_item_stroke_color = 1582;
        public static final int mtrl_calendar_selected_range = 1583;
        public static final int mtrl_card_view_foreground = 1584;
        public static final int mtrl_card_view_ripple = 1585;
        public static final int mtrl_chip_background_color = 1586;
        public static final int mtrl_chip_close_icon_tint = 1587;
        public static final int mtrl_chip_surface_color = 1588;
        public static final int mtrl_chip_text_color = 1589;
        public static final int mtrl_choice_chip_background_color = 1590;
        public static final int mtrl_choice_chip_ripple_color = 1591;
        public static final int mtrl_choice_chip_text_color = 1592;
        public static final int mtrl_error = 1593;
        public static final int mtrl_fab_bg_color_selector = 1594;
        public static final int mtrl_fab_icon_text_color_selector = 1595;
        public static final int mtrl_fab_ripple_color = 1596;
        public static final int mtrl_filled_background_color = 1597;
        public static final int mtrl_filled_icon_tint = 1598;
        public static final int mtrl_filled_stroke_color = 1599;
        public static final int mtrl_indicator_text_color = 1600;
        public static final int mtrl_navigation_item_background_color = 1601;
        public static final int mtrl_navigation_item_icon_tint = 1602;
        public static final int mtrl_navigation_item_text_color = 1603;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 1604;
        public static final int mtrl_on_surface_ripple_color = 1605;
        public static final int mtrl_outlined_icon_tint = 1606;
        public static final int mtrl_outlined_stroke_color = 1607;
        public static final int mtrl_popupmenu_overlay_color = 1608;
        public static final int mtrl_scrim_color = 1609;
        public static final int mtrl_tabs_colored_ripple_color = 1610;
        public static final int mtrl_tabs_icon_color_selector = 1611;
        public static final int mtrl_tabs_icon_color_selector_colored = 1612;
        public static final int mtrl_tabs_legacy_text_color_selector = 1613;
        public static final int mtrl_tabs_ripple_color = 1614;
        public static final int mtrl_text_btn_text_color_selector = 1615;
        public static final int mtrl_textinput_default_box_stroke_color = 1616;
        public static final int mtrl_textinput_disabled_color = 1617;
        public static final int mtrl_textinput_filled_box_default_background_color = 1618;
        public static final int mtrl_textinput_focused_box_stroke_color = 1619;
        public static final int mtrl_textinput_hovered_box_stroke_color = 1620;
        public static final int no_transparent = 1621;
        public static final int notification_action_color_filter = 1622;
        public static final int notification_icon_bg_color = 1623;
        public static final int notification_material_background_media_default_color = 1624;
        public static final int orange_ae = 1625;
        public static final int orange_ea7 = 1626;
        public static final int orange_ec5 = 1627;
        public static final int orange_ef8 = 1628;
        public static final int orange_efc = 1629;
        public static final int orange_f29 = 1630;
        public static final int orange_f55 = 1631;
        public static final int orange_f88 = 1632;
        public static final int orange_ff8 = 1633;
        public static final int orange_ff9 = 1634;
        public static final int orange_ff9d = 1635;
        public static final int orange_ffd = 1636;
        public static final int pick_ea7 = 1637;
        public static final int pickerview_bgColor_default = 1638;
        public static final int pickerview_bgColor_overlay = 1639;
        public static final int pickerview_bg_topbar = 1640;
        public static final int pickerview_timebtn_nor = 1641;
        public static final int pickerview_timebtn_pre = 1642;
        public static final int pickerview_topbar_title = 1643;
        public static final int pickerview_wheelview_textcolor_center = 1644;
        public static final int pickerview_wheelview_textcolor_divider = 1645;
        public static final int pickerview_wheelview_textcolor_out = 1646;
        public static final int pink_fbe = 1647;
        public static final int primary_dark_material_dark = 1648;
        public static final int primary_dark_material_light = 1649;
        public static final int primary_material_dark = 1650;
        public static final int primary_material_light = 1651;
        public static final int primary_text_default_material_dark = 1652;
        public static final int primary_text_default_material_light = 1653;
        public static final int primary_text_disabled_material_dark = 1654;
        public static final int primary_text_disabled_material_light = 1655;
        /**
         * ps_color_ entries span 1656 to 1698, 43 ids. Mixed-case suffixes such as 0077F6 and
         * 529BeA are ordered by character code, so uppercase letters sort before lowercase ones.
         */
        public static final int ps_color_0077F6 = 1656;
        public static final int ps_color_20 = 1657;
        public static final int ps_color_20c064 = 1658;
        public static final int ps_color_33 = 1659;
        public static final int ps_color_394a3e = 1660;
        public static final int ps_color_4d = 1661;
        public static final int ps_color_4e4d4e = 1662;
        public static final int ps_color_529BeA = 1663;
        public static final int ps_color_53575e = 1664;
        public static final int ps_color_66 = 1665;
        public static final int ps_color_70 = 1666;
        public static final int ps_color_80 = 1667;
        public static final int ps_color_8D57FC = 1668;
        public static final int ps_color_99_black = 1669;
        public static final int ps_color_9b = 1670;
        public static final int ps_color_E4E4E4 = 1671;
        public static final int ps_color_a83 = 1672;
        public static final int ps_color_aab2bd = 1673;
        public static final int ps_color_ba3 = 1674;
        public static final int ps_color_bd = 1675;
        public static final int ps_color_bfe85d = 1676;
        public static final int ps_color_black = 1677;
        public static final int ps_color_blue = 1678;
        public static final int ps_color_e = 1679;
        public static final int ps_color_e0ff6100 = 1680;
        public static final int ps_color_eb = 1681;
        public static final int ps_color_ec = 1682;
        public static final int ps_color_f0 = 1683;
        public static final int ps_color_f2 = 1684;
        public static final int ps_color_fa = 1685;
        public static final int ps_color_fa632d = 1686;
        public static final int ps_color_ff572e = 1687;
        public static final int ps_color_ffd042 = 1688;
        public static final int ps_color_ffe85d = 1689;
        public static final int ps_color_grey = 1690;
        public static final int ps_color_grey_3e = 1691;
        public static final int ps_color_half_grey = 1692;
        public static final int ps_color_half_white = 1693;
        public static final int ps_color_light_grey = 1694;
        public static final int ps_color_transparent = 1695;
        public static final int ps_color_transparent_e0db = 1696;
        public static final int ps_color_transparent_white = 1697;
        public static final int ps_color_white = 1698;
        /**
         * purple_66 sits between purple_500 and purple_700 because only the first differing
         * character counts: '6' falls between '5' and '7'.
         */
        public static final int purple_200 = 1699;
        public static final int purple_500 = 1700;
        public static final int purple_66 = 1701;
        public static final int purple_700 = 1702;
        public static final int purple_738 = 1703;
        public static final int purple_7e7 = 1704;
        public static final int purple_b29 = 1705;
        public static final int purple_e0c = 1706;
        public static final int purple_f3f = 1707;
        public static final int radiobutton_themeable_attribute_color = 1708;
        public static final int red = 1709;
        public static final int red_33f0 = 1710;
        public static final int red_c09 = 1711;
        public static final int red_e20 = 1712;
        public static final int red_ef = 1713;
        public static final int red_ef4 = 1714;
        public static final int red_f04 = 1715;
        public static final int red_ff = 1716;
        public static final int red_ff00 = 1717;
        public static final int red_ff23 = 1718;
        public static final int red_ff3 = 1719;
        public static final int red_ff4 = 1720;
        public static final int red_ff9 = 1721;
        public static final int red_ffa = 1722;
        public static final int red_ffb9 = 1723;
        public static final int ripple_material_dark = 1724;
        public static final int ripple_material_light = 1725;
        public static final int sbv_empty_segment_background = 1726;
        public static final int sbv_segment_bg_endcolor = 1727;
        public static final int sbv_segment_bg_startcolor = 1728;
        public static final int sbv_segment_progress_endcolor = 1729;
        public static final int sbv_segment_progress_startcolor = 1730;
        public static final int sbv_value_sign_background = 1731;
        public static final int sbv_value_sign_boder_color = 1732;
        public static final int secondary_text_default_material_dark = 1733;
        public static final int secondary_text_default_material_light = 1734;
        public static final int secondary_text_disabled_material_dark = 1735;
        public static final int secondary_text_disabled_material_light = 1736;
        public static final int start_logo_color = 1737;
        public static final int switch_thumb_disabled_material_dark = 1738;
        public static final int switch_thumb_disabled_material_light = 1739;
        public static final int switch_thumb_material_dark = 1740;
        public static final int switch_thumb_material_light = 1741;
        public static final int switch_thumb_normal_material_dark = 1742;
        public static final int switch_thumb_normal_material_light = 1743;
        public static final int teal_200 = 1744;
        public static final int teal_700 = 1745;
        public static final int test_mtrl_calendar_day = 1746;
        public static final int test_mtrl_calendar_day_selected = 1747;
        public static final int tooltip_background_dark = 1748;
        public static final int tooltip_background_light = 1749;
        public static final int transparent = 1750;
        /**
         * ucrop_color_ entries run from 1751 to 1777, 27 ids. ucrop_scale_text_view_selector
         * follows at 1778 because 's' sorts after 'c'.
         */
        public static final int ucrop_color_20 = 1751;
        public static final int ucrop_color_80 = 1752;
        public static final int ucrop_color_active_aspect_ratio = 1753;
        public static final int ucrop_color_active_controls_color = 1754;
        public static final int ucrop_color_black = 1755;
        public static final int ucrop_color_blaze_orange = 1756;
        public static final int ucrop_color_crop_background = 1757;
        public static final int ucrop_color_default_crop_frame = 1758;
        public static final int ucrop_color_default_crop_grid = 1759;
        public static final int ucrop_color_default_dimmed = 1760;
        public static final int ucrop_color_default_logo = 1761;
        public static final int ucrop_color_divider_line = 1762;
        public static final int ucrop_color_ebony_clay = 1763;
        public static final int ucrop_color_heather = 1764;
        public static final int ucrop_color_inactive_aspect_ratio = 1765;
        public static final int ucrop_color_inactive_controls_color = 1766;
        public static final int ucrop_color_progress_wheel_line = 1767;
        public static final int ucrop_color_statusbar = 1768;
        public static final int ucrop_color_toolbar = 1769;
        public static final int ucrop_color_toolbar_widget = 1770;
        public static final int ucrop_color_white = 1771;
        public static final int ucrop_color_widget = 1772;
        public static final int ucrop_color_widget_active = 1773;
        public static final int ucrop_color_widget_background = 1774;
        public static final int ucrop_color_widget_rotate_angle = 1775;
        public static final int ucrop_color_widget_rotate_mid_line = 1776;
        public static final int ucrop_color_widget_text = 1777;
        public static final int ucrop_scale_text_view_selector = 1778;
        public static final int v2_line_color = 1779;
        public static final int wechat_green = 1780;
        public static final int weight_goals_selector = 1781;
        public static final int white = 1782;
        public static final int white_ee = 1783;
        public static final int white_f3 = 1784;
        public static final int yellow_f1d = 1785;
        public static final int yellow_ffc = 1786;
        /**
         * This is the highest id in the file. A new color entry gets 1788 without moving others
         * only if its name sorts after every current name. Otherwise later values shift, as noted
         * for attr.
         */
        public static final int yellow_ffe = 1787;
    }
}
