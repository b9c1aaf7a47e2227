package com.brasavel.connect;

/**
 * Holds only int constants, grouped by resource kind in nested classes. Each field is a
 * compile-time constant, so reading one does not load or initialize this class at run time.
 */
public final class R2 {
  /**
   * The 113 color fields run in steps of one from 1303 to 1415. Each name gets its own value, and
   * the values rise in the same order as the names.
   */
  public static final class color {
    /**
     * A static final int set from a literal is a constant expression, so the compiler copies the
     * number into every class that reads it. After a value changes here, callers built against the
     * old number keep using it until they are recompiled. The same rule lets these fields appear
     * in annotation arguments and switch case labels.
     */
    public static final int abc_background_cache_hint_selector_material_dark=1303;

    public static final int abc_background_cache_hint_selector_material_light=1304;

    public static final int abc_btn_colored_borderless_text_material=1305;

    public static final int abc_btn_colored_text_material=1306;

    public static final int abc_color_highlight_material=1307;

    public static final int abc_decor_view_status_guard=1308;

    public static final int abc_decor_view_status_guard_light=1309;

    public static final int abc_hint_foreground_material_dark=1310;

    public static final int abc_hint_foreground_material_light=1311;

    public static final int abc_primary_text_disable_only_material_dark=1312;

    public static final int abc_primary_text_disable_only_material_light=1313;

    public static final int abc_primary_text_material_dark=1314;

    public static final int abc_primary_text_material_light=1315;

    public static final int abc_search_url_text=1316;

    public static final int abc_search_url_text_normal=1317;

    public static final int abc_search_url_text_pressed=1318;

    public static final int abc_search_url_text_selected=1319;

    public static final int abc_secondary_text_material_dark=1320;

    public static final int abc_secondary_text_material_light=1321;

    public static final int abc_tint_btn_checkable=1322;

    public static final int abc_tint_default=1323;

    public static final int abc_tint_edittext=1324;

    public static final int abc_tint_seek_thumb=1325;

    public static final int abc_tint_spinner=1326;

    public static final int abc_tint_switch_track=1327;

    public static final int accent_material_dark=1328;

    public static final int accent_material_light=1329;

    public static final int androidx_core_ripple_material_light=1330;

    public static final int androidx_core_secondary_text_default_material_light=1331;

    public static final int background_floating_material_dark=1332;

    public static final int background_floating_material_light=1333;

    public static final int background_material_dark=1334;

    public static final int background_material_light=1335;

    /**
     * Names are in plain character order, and each value follows its name's position. That is why
     * balck_27 (1336) comes just before black (1337).
     */
    public static final int balck_27=1336;

    public static final int black=1337;

    public static final int black_0c=1338;

    public static final int black_11=1339;

    public static final int black_16=1340;

    public static final int black_1615=1341;

    public static final int black_1a2=1342;

    public static final int black_1c1=1343;

    public static final int black_39=1344;

    public static final int black_4d=1345;

    public static final int black_8a=1346;

    public static final int blue_007=1347;

    public static final int blue_00a1=1348;

    public static final int blue_00ff=1349;

    public static final int blue_01b=1350;

    public static final int blue_22=1351;

    public static final int blue_256=1352;

    public static final int blue_278=1353;

    public static final int blue_388=1354;

    public static final int blue_398=1355;

    public static final int blue_428=1356;

    public static final int blue_46c=1357;

    public static final int blue_4a9=1358;

    public static final int blue_4ac=1359;

    public static final int blue_5bd=1360;

    public static final int blue_5fb=1361;

    public static final int blue_61c=1362;

    public static final int blue_62a=1363;

    public static final int blue_6aa=1364;

    public static final int blue_6d7=1365;

    public static final int blue_71d=1366;

    public static final int blue_7a=1367;

    public static final int blue_801=1368;

    public static final int blue_90c1=1369;

    public static final int blue_9ac=1370;

    public static final int blue_c6=1371;

    public static final int blue_d8e=1372;

    public static final int bright_foreground_disabled_material_dark=1373;

    public static final int bright_foreground_disabled_material_light=1374;

    public static final int bright_foreground_inverse_material_dark=1375;

    public static final int bright_foreground_inverse_material_light=1376;

    public static final int bright_foreground_material_dark=1377;

    public static final int bright_foreground_material_light=1378;

    public static final int brown_3e2=1379;

    public static final int brown_5d4=1380;

    public static final int button_material_dark=1381;

    public static final int button_material_light=1382;

    public static final int cardview_dark_background=1383;

    public static final int cardview_light_background=1384;

    public static final int cardview_shadow_end_color=1385;

    public static final int cardview_shadow_start_color=1386;

    public static final int checkbox_themeable_attribute_color=1387;

    /**
     * Names compare by character code, so colorAccent and the other color names sort before
     * common_color, since "l" comes before "m".
     */
    public static final int colorAccent=1388;

    public static final int colorGoalsBodyFat=1389;

    public static final int colorGoalsWeight=1390;

    public static final int colorPrimary=1391;

    public static final int colorPrimaryDark=1392;

    public static final int common_color=1393;

    public static final int common_google_signin_btn_text_dark=1394;

    public static final int common_google_signin_btn_text_dark_default=1395;

    public static final int common_google_signin_btn_text_dark_disabled=1396;

    public static final int common_google_signin_btn_text_dark_focused=1397;

    public static final int common_google_signin_btn_text_dark_pressed=1398;

    public static final int common_google_signin_btn_text_light=1399;

    public static final int common_google_signin_btn_text_light_default=1400;

    public static final int common_google_signin_btn_text_light_disabled=1401;

    public static final int common_google_signin_btn_text_light_focused=1402;

    public static final int common_google_signin_btn_text_light_pressed=1403;

    public static final int common_google_signin_btn_tint=1404;

    public static final int default_shadow_color=1405;

    public static final int default_shadowback_color=1406;

    public static final int design_bottom_navigation_shadow_color=1407;

    public static final int design_box_stroke_color=1408;

    public static final int design_dark_default_color_background=1409;

    public static final int design_dark_default_color_error=1410;

    public static final int design_dark_default_color_on_background=1411;

    public static final int design_dark_default_color_on_error=1412;

    public static final int design_dark_default_color_on_primary=1413;

    public static final int design_dark_default_color_on_secondary=1414;

    /**
     * The last color value is 1415 and the dimen block starts at 2146. No field in this file uses
     * the numbers 1416 through 2145.
     */
    public static final int design_dark_default_color_on_surface=1415;

  }

  /**
   * The 336 dimen fields run in steps of one from 2146 to 2481. No dimen value repeats a color
   * value, so within this file a number alone picks out one field.
   */
  public static final class dimen {
    public static final int mtrl_slider_label_padding=2146;

    public static final int mtrl_slider_label_radius=2147;

    public static final int mtrl_slider_label_square_side=2148;

    public static final int mtrl_slider_thumb_elevation=2149;

    public static final int mtrl_slider_thumb_radius=2150;

    public static final int mtrl_slider_track_height=2151;

    public static final int mtrl_slider_track_side_padding=2152;

    public static final int mtrl_slider_track_top=2153;

    public static final int mtrl_slider_widget_height=2154;

    public static final int mtrl_snackbar_action_text_color_alpha=2155;

    public static final int mtrl_snackbar_background_corner_radius=2156;

    public static final int mtrl_snackbar_background_overlay_color_alpha=2157;

    public static final int mtrl_snackbar_margin=2158;

    public static final int mtrl_snackbar_message_margin_horizontal=2159;

    public static final int mtrl_snackbar_padding_horizontal=2160;

    public static final int mtrl_switch_thumb_elevation=2161;

    public static final int mtrl_textinput_box_corner_radius_medium=2162;

    public static final int mtrl_textinput_box_corner_radius_small=2163;

    public static final int mtrl_textinput_box_label_cutout_padding=2164;

    public static final int mtrl_textinput_box_stroke_width_default=2165;

    public static final int mtrl_textinput_box_stroke_width_focused=2166;

    public static final int mtrl_textinput_counter_margin_start=2167;

    public static final int mtrl_textinput_end_icon_margin_start=2168;

    public static final int mtrl_textinput_outline_box_expanded_padding=2169;

    public static final int mtrl_textinput_start_icon_margin_end=2170;

    public static final int mtrl_toolbar_default_height=2171;

    public static final int mtrl_tooltip_arrowSize=2172;

    public static final int mtrl_tooltip_cornerSize=2173;

    public static final int mtrl_tooltip_minHeight=2174;

    public static final int mtrl_tooltip_minWidth=2175;

    public static final int mtrl_tooltip_padding=2176;

    public static final int mtrl_transition_shared_axis_slide_distance=2177;

    public static final int notification_action_icon_size=2178;

    public static final int notification_action_text_size=2179;

    public static final int notification_big_circle_margin=2180;

    public static final int notification_content_margin_start=2181;

    public static final int notification_large_icon_height=2182;

    public static final int notification_large_icon_width=2183;

    public static final int notification_main_column_padding_top=2184;

    public static final int notification_media_narrow_margin=2185;

    public static final int notification_right_icon_size=2186;

    public static final int notification_right_side_padding_top=2187;

    public static final int notification_small_icon_background_padding=2188;

    public static final int notification_small_icon_size_as_large=2189;

    public static final int notification_subtext_size=2190;

    public static final int notification_top_pad=2191;

    public static final int notification_top_pad_large_text=2192;

    public static final int pickerview_textsize=2193;

    public static final int pickerview_topbar_btn_textsize=2194;

    public static final int pickerview_topbar_height=2195;

    public static final int pickerview_topbar_padding=2196;

    public static final int pickerview_topbar_title_textsize=2197;

    public static final int sbv_arrow_height=2198;

    public static final int sbv_arrow_width=2199;

    public static final int sbv_bar_height=2200;

    public static final int sbv_description_box_height=2201;

    public static final int sbv_description_text_size=2202;

    public static final int sbv_segment_gap_width=2203;

    public static final int sbv_segment_text_size=2204;

    public static final int sbv_value_sign_border_size=2205;

    public static final int sbv_value_sign_height=2206;

    public static final int sbv_value_sign_round=2207;

    public static final int sbv_value_sign_width=2208;

    public static final int sbv_value_text_size=2209;

    public static final int scan_frame_width=2210;

    /**
     * size_1px sorts ahead of the size_dp_ names because the digit "1" comes before the letter
     * "d".
     */
    public static final int size_1px=2211;

    public static final int size_dp_0=2212;

    public static final int size_dp_1=2213;

    /**
     * Order is by text, not by the numeral in the name. size_dp_10 is 2214, then size_dp_100
     * (2215) and size_dp_103 through size_dp_108 follow, so size_dp_11 lands at 2222, eight
     * higher. The numeral in a name has no link to the stored number: size_dp_100 holds 2215. Look
     * a field up by its exact name, never by guessing from a neighbor.
     */
    public static final int size_dp_10=2214;

    public static final int size_dp_100=2215;

    public static final int size_dp_103=2216;

    public static final int size_dp_104=2217;

    public static final int size_dp_105=2218;

    public static final int size_dp_106=2219;

    public static final int size_dp_107=2220;

    public static final int size_dp_108=2221;

    public static final int size_dp_11=2222;

    public static final int size_dp_110=2223;

    public static final int size_dp_111=2224;

    public static final int size_dp_113=2225;

    public static final int size_dp_114=2226;

    public static final int size_dp_115=2227;

    public static final int size_dp_117=2228;

    public static final int size_dp_118=2229;

    public static final int size_dp_119=2230;

    public static final int size_dp_12=2231;

    public static final int size_dp_120=2232;

    public static final int size_dp_121=2233;

    public static final int size_dp_125=2234;

    public static final int size_dp_126=2235;

    public static final int size_dp_127=2236;

    public static final int size_dp_128=2237;

    public static final int size_dp_13=2238;

    public static final int size_dp_130=2239;

    public static final int size_dp_133=2240;

    public static final int size_dp_134=2241;

    public static final int size_dp_135=2242;

    public static final int size_dp_136=2243;

    public static final int size_dp_137=2244;

    public static final int size_dp_14=2245;

    public static final int size_dp_140=2246;

    public static final int size_dp_143=2247;

    public static final int size_dp_15=2248;

    public static final int size_dp_150=2249;

    public static final int size_dp_152=2250;

    public static final int size_dp_153=2251;

    public static final int size_dp_157=2252;

    public static final int size_dp_159=2253;

    public static final int size_dp_16=2254;

    public static final int size_dp_160=2255;

    public static final int size_dp_161=2256;

    public static final int size_dp_162=2257;

    public static final int size_dp_163=2258;

    public static final int size_dp_165=2259;

    public static final int size_dp_17=2260;

    public static final int size_dp_170=2261;

    public static final int size_dp_171=2262;

    public static final int size_dp_174=2263;

    public static final int size_dp_177=2264;

    public static final int size_dp_18=2265;

    public static final int size_dp_180=2266;

    public static final int size_dp_182=2267;

    public static final int size_dp_183=2268;

    public static final int size_dp_187=2269;

    public static final int size_dp_189=2270;

    public static final int size_dp_19=2271;

    public static final int size_dp_190=2272;

    /**
     * Text order again: size_dp_2 (2273) follows size_dp_190 (2272) and comes before size_dp_20
     * (2274).
     */
    public static final int size_dp_2=2273;

    public static final int size_dp_20=2274;

    public static final int size_dp_200=2275;

    public static final int size_dp_201=2276;

    public static final int size_dp_202=2277;

    public static final int size_dp_204=2278;

    public static final int size_dp_21=2279;

    public static final int size_dp_213=2280;

    public static final int size_dp_22=2281;

    public static final int size_dp_220=2282;

    public static final int size_dp_221=2283;

    public static final int size_dp_223=2284;

    public static final int size_dp_23=2285;

    public static final int size_dp_232=2286;

    public static final int size_dp_24=2287;

    public static final int size_dp_240=2288;

    public static final int size_dp_25=2289;

    public static final int size_dp_250=2290;

    public static final int size_dp_253=2291;

    public static final int size_dp_255=2292;

    public static final int size_dp_26=2293;

    public static final int size_dp_27=2294;

    public static final int size_dp_270=2295;

    public static final int size_dp_275=2296;

    public static final int size_dp_28=2297;

    public static final int size_dp_280=2298;

    public static final int size_dp_282=2299;

    public static final int size_dp_285=2300;

    public static final int size_dp_29=2301;

    public static final int size_dp_292=2302;

    public static final int size_dp_297=2303;

    public static final int size_dp_3=2304;

    public static final int size_dp_30=2305;

    public static final int size_dp_300=2306;

    public static final int size_dp_303=2307;

    public static final int size_dp_31=2308;

    public static final int size_dp_32=2309;

    public static final int size_dp_33=2310;

    public static final int size_dp_330=2311;

    public static final int size_dp_336=2312;

    public static final int size_dp_34=2313;

    public static final int size_dp_340=2314;

    public static final int size_dp_345=2315;

    public static final int size_dp_347=2316;

    public static final int size_dp_35=2317;

    public static final int size_dp_350=2318;

    public static final int size_dp_36=2319;

    public static final int size_dp_360=2320;

    public static final int size_dp_365=2321;

    public static final int size_dp_367=2322;

    public static final int size_dp_37=2323;

    public static final int size_dp_38=2324;

    public static final int size_dp_39=2325;

    public static final int size_dp_390=2326;

    public static final int size_dp_391=2327;

    public static final int size_dp_393=2328;

    public static final int size_dp_4=2329;

    public static final int size_dp_40=2330;

    public static final int size_dp_400=2331;

    public static final int size_dp_41=2332;

    public static final int size_dp_42=2333;

    public static final int size_dp_420=2334;

    public static final int size_dp_43=2335;

    public static final int size_dp_430=2336;

    public static final int size_dp_44=2337;

    public static final int size_dp_45=2338;

    public static final int size_dp_450=2339;

    public static final int size_dp_46=2340;

    public static final int size_dp_47=2341;

    public static final int size_dp_48=2342;

    public static final int size_dp_49=2343;

    public static final int size_dp_5=2344;

    public static final int size_dp_50=2345;

    public static final int size_dp_506=2346;

    public static final int size_dp_51=2347;

    public static final int size_dp_52=2348;

    public static final int size_dp_53=2349;

    public static final int size_dp_54=2350;

    public static final int size_dp_55=2351;

    public static final int size_dp_550=2352;

    public static final int size_dp_56=2353;

    public static final int size_dp_563=2354;

    public static final int size_dp_57=2355;

    public static final int size_dp_58=2356;

    public static final int size_dp_59=2357;

    public static final int size_dp_6=2358;

    public static final int size_dp_60=2359;

    public static final int size_dp_61=2360;

    public static final int size_dp_62=2361;

    public static final int size_dp_63=2362;

    public static final int size_dp_64=2363;

    public static final int size_dp_65=2364;

    public static final int size_dp_66=2365;

    public static final int size_dp_67=2366;

    public static final int size_dp_68=2367;

    public static final int size_dp_69=2368;

    public static final int size_dp_7=2369;

    public static final int size_dp_70=2370;

    public static final int size_dp_72=2371;

    public static final int size_dp_73=2372;

    public static final int size_dp_74=2373;

    public static final int size_dp_75=2374;

    public static final int size_dp_76=2375;

    public static final int size_dp_79=2376;

    public static final int size_dp_8=2377;

    public static final int size_dp_80=2378;

    public static final int size_dp_81=2379;

    public static final int size_dp_82=2380;

    public static final int size_dp_83=2381;

    public static final int size_dp_84=2382;

    public static final int size_dp_85=2383;

    public static final int size_dp_86=2384;

    public static final int size_dp_87=2385;

    public static final int size_dp_88=2386;

    public static final int size_dp_89=2387;

    public static final int size_dp_9=2388;

    public static final int size_dp_90=2389;

    public static final int size_dp_91=2390;

    public static final int size_dp_92=2391;

    public static final int size_dp_93=2392;

    public static final int size_dp_94=2393;

    public static final int size_dp_95=2394;

    public static final int size_dp_96=2395;

    public static final int size_dp_97=2396;

    public static final int size_dp_99=2397;

    /**
     * Letters sort after digits, so this field closes the size_dp_ run at 2398, after size_dp_99.
     */
    public static final int size_dp_zero_point_5=2398;

    /**
     * The size_sp_ run starts at 2399. As with size_dp_, the numeral in a name does not predict
     * the value: size_sp_1 is 2399, size_sp_10 is 2400 and size_sp_2 is 2410.
     */
    public static final int size_sp_1=2399;

    public static final int size_sp_10=2400;

    public static final int size_sp_11=2401;

    public static final int size_sp_12=2402;

    public static final int size_sp_13=2403;

    public static final int size_sp_14=2404;

    public static final int size_sp_15=2405;

    public static final int size_sp_16=2406;

    public static final int size_sp_17=2407;

    public static final int size_sp_18=2408;

    public static final int size_sp_19=2409;

    public static final int size_sp_2=2410;

    public static final int size_sp_20=2411;

    public static final int size_sp_21=2412;

    public static final int size_sp_22=2413;

    public static final int size_sp_24=2414;

    public static final int size_sp_25=2415;

    public static final int size_sp_26=2416;

    public static final int size_sp_28=2417;

    public static final int size_sp_29=2418;

    public static final int size_sp_3=2419;

    public static final int size_sp_30=2420;

    public static final int size_sp_31=2421;

    public static final int size_sp_35=2422;

    public static final int size_sp_36=2423;

    public static final int size_sp_39=2424;

    public static final int size_sp_4=2425;

    public static final int size_sp_40=2426;

    public static final int size_sp_5=2427;

    public static final int size_sp_55=2428;

    public static final int size_sp_6=2429;

    public static final int size_sp_7=2430;

    public static final int size_sp_8=2431;

    public static final int size_sp_9=2432;

    public static final int size_sp_zero_point_5=2433;

    /**
     * sp_14 comes after every size_ name because "sp" sorts after "si". It is a separate field
     * from size_sp_14, which holds 2404, while this one holds 2434.
     */
    public static final int sp_14=2434;

    public static final int subtitle_corner_radius=2435;

    public static final int subtitle_outline_width=2436;

    public static final int subtitle_shadow_offset=2437;

    public static final int subtitle_shadow_radius=2438;

    public static final int switch_login_btn_margin_bottom=2439;

    public static final int test_mtrl_calendar_day_cornerSize=2440;

    public static final int text_size_large=2441;

    public static final int text_size_least=2442;

    public static final int text_size_little=2443;

    public static final int text_size_middle=2444;

    public static final int text_size_normal=2445;

    public static final int text_size_title=2446;

    public static final int tools_box_account_margin_bottom=2447;

    public static final int tools_box_account_margin_top=2448;

    public static final int tools_box_item_padding_top_bottom=2449;

    public static final int tools_box_version_info_margin_top=2450;

    public static final int tools_box_version_info_padding_top_bottom=2451;

    public static final int tooltip_corner_radius=2452;

    public static final int tooltip_horizontal_padding=2453;

    public static final int tooltip_margin=2454;

    public static final int tooltip_precise_anchor_extra_offset=2455;

    public static final int tooltip_precise_anchor_threshold=2456;

    public static final int tooltip_vertical_padding=2457;

    public static final int tooltip_y_offset_non_touch=2458;

    public static final int tooltip_y_offset_touch=2459;

    public static final int ucrop_default_crop_frame_stoke_width=2460;

    public static final int ucrop_default_crop_grid_stoke_width=2461;

    public static final int ucrop_default_crop_logo_size=2462;

    public static final int ucrop_default_crop_rect_corner_touch_area_line_length=2463;

    public static final int ucrop_default_crop_rect_corner_touch_threshold=2464;

    public static final int ucrop_default_crop_rect_min_size=2465;

    public static final int ucrop_height_crop_aspect_ratio_text=2466;

    public static final int ucrop_height_divider_shadow=2467;

    public static final int ucrop_height_horizontal_wheel_progress_line=2468;

    public static final int ucrop_height_wrapper_controls=2469;

    public static final int ucrop_height_wrapper_states=2470;

    public static final int ucrop_margin_horizontal_wheel_progress_line=2471;

    public static final int ucrop_margin_top_controls_text=2472;

    public static final int ucrop_margin_top_widget_text=2473;

    public static final int ucrop_padding_crop_frame=2474;

    public static final int ucrop_progress_size=2475;

    public static final int ucrop_size_dot_scale_text_view=2476;

    public static final int ucrop_size_wrapper_rotate_button=2477;

    public static final int ucrop_text_size_controls_text=2478;

    public static final int ucrop_text_size_widget_text=2479;

    public static final int ucrop_width_horizontal_wheel_progress_line=2480;

    /**
     * This is the highest value in the file.
     */
    public static final int ucrop_width_middle_wheel_progress_line=2481;

  }
}
