package com.brasavel.connect;

/**
 * R2 resource constants. This section holds the nested id and drawable
 * constant groups for layout views and image resources, from wake_hour_tv through
 * zero_corner_chip and from abc_ab_share_pack_mtrl_alpha through white_corner_bg.
 */
public final class R2 {
	/**
	 * This group holds 357 drawable constants, from 2482 for abc_ab_share_pack_mtrl_alpha to 2838
	 * for white_corner_bg. Each value is exactly one more than the entry above it, with no gaps
	 * and no repeats. Every field is static final with a literal initializer, which makes each one
	 * a compile-time constant. That means it can be used as a switch case label or an annotation
	 * argument, and the compiler copies the number into every class that reads it. A changed value
	 * here therefore does not reach classes already compiled against the old number until those
	 * classes are rebuilt as well.
	 */
	public static final class drawable {
    /**
     * Entries are listed in name order, and the values rise with them. The value of any entry is
     * 2482 plus its position counted from zero at the top. For example, abc_btn_check_material is
     * the fourth entry, so its value is 2482 + 3 = 2485. Adding a name at its sorted place while
     * keeping this rule would push every later value up by one. Any class compiled against the old
     * numbers would then resolve to the neighbouring resource.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2482;
    public static final int abc_action_bar_item_background_material = 2483;
    public static final int abc_btn_borderless_material = 2484;
    public static final int abc_btn_check_material = 2485;
    public static final int abc_btn_check_material_anim = 2486;
    public static final int abc_btn_check_to_on_mtrl_000 = 2487;
    public static final int abc_btn_check_to_on_mtrl_015 = 2488;
    public static final int abc_btn_colored_material = 2489;
    public static final int abc_btn_default_mtrl_shape = 2490;
    public static final int abc_btn_radio_material = 2491;
    public static final int abc_btn_radio_material_anim = 2492;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2493;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2494;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2495;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2496;
    public static final int abc_cab_background_internal_bg = 2497;
    public static final int abc_cab_background_top_material = 2498;
    public static final int abc_cab_background_top_mtrl_alpha = 2499;
    public static final int abc_control_background_material = 2500;
    public static final int abc_dialog_material_background = 2501;
    public static final int abc_edit_text_material = 2502;
    public static final int abc_ic_ab_back_material = 2503;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2504;
    public static final int abc_ic_clear_material = 2505;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2506;
    public static final int abc_ic_go_search_api_material = 2507;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2508;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2509;
    public static final int abc_ic_menu_overflow_material = 2510;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2511;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2512;
    public static final int abc_ic_menu_share_mtrl_alpha = 2513;
    public static final int abc_ic_search_api_material = 2514;
    public static final int abc_ic_voice_search_api_material = 2515;
    public static final int abc_item_background_holo_dark = 2516;
    public static final int abc_item_background_holo_light = 2517;
    public static final int abc_list_divider_material = 2518;
    public static final int abc_list_divider_mtrl_alpha = 2519;
    public static final int abc_list_focused_holo = 2520;
    public static final int abc_list_longpressed_holo = 2521;
    public static final int abc_list_pressed_holo_dark = 2522;
    public static final int abc_list_pressed_holo_light = 2523;
    public static final int abc_list_selector_background_transition_holo_dark = 2524;
    public static final int abc_list_selector_background_transition_holo_light = 2525;
    public static final int abc_list_selector_disabled_holo_dark = 2526;
    public static final int abc_list_selector_disabled_holo_light = 2527;
    public static final int abc_list_selector_holo_dark = 2528;
    public static final int abc_list_selector_holo_light = 2529;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2530;
    public static final int abc_popup_background_mtrl_mult = 2531;
    public static final int abc_ratingbar_indicator_material = 2532;
    public static final int abc_ratingbar_material = 2533;
    public static final int abc_ratingbar_small_material = 2534;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2535;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2536;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2537;
    public static final int abc_scrubber_primary_mtrl_alpha = 2538;
    public static final int abc_scrubber_track_mtrl_alpha = 2539;
    public static final int abc_seekbar_thumb_material = 2540;
    public static final int abc_seekbar_tick_mark_material = 2541;
    public static final int abc_seekbar_track_material = 2542;
    public static final int abc_spinner_mtrl_am_alpha = 2543;
    public static final int abc_spinner_textfield_background_material = 2544;
    public static final int abc_star_black_48dp = 2545;
    public static final int abc_star_half_black_48dp = 2546;
    public static final int abc_switch_thumb_material = 2547;
    public static final int abc_switch_track_mtrl_alpha = 2548;
    public static final int abc_tab_indicator_material = 2549;
    public static final int abc_tab_indicator_mtrl_alpha = 2550;
    public static final int abc_text_cursor_material = 2551;
    public static final int abc_text_select_handle_left_mtrl = 2552;
    public static final int abc_text_select_handle_middle_mtrl = 2553;
    public static final int abc_text_select_handle_right_mtrl = 2554;
    public static final int abc_textfield_activated_mtrl_alpha = 2555;
    public static final int abc_textfield_default_mtrl_alpha = 2556;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2557;
    public static final int abc_textfield_search_default_mtrl_alpha = 2558;
    public static final int abc_textfield_search_material = 2559;
    public static final int abc_vector_test = 2560;
    public static final int account_person_info_bg = 2561;
    public static final int activity_blue_btn = 2562;
    public static final int alarm_date_blue_circle = 2563;
    public static final int alarm_two_corner_blue = 2564;
    public static final int alarm_two_corner_gray = 2565;
    public static final int alarm_week_blue = 2566;
    public static final int alarm_week_circle_blue = 2567;
    public static final int alarm_week_circle_gray = 2568;
    public static final int alarm_week_gray = 2569;
    public static final int album_check_box_shape = 2570;
    public static final int avd_hide_password = 2571;
    public static final int avd_show_password = 2572;
    public static final int bg_dialog_while = 2573;
    public static final int blue_bg_circle_corner = 2574;
    public static final int blue_bg_shape = 2575;
    public static final int blue_circle_corner = 2576;
    public static final int blue_circle_corner_btn = 2577;
    public static final int blue_circle_corner_edit = 2578;
    public static final int blue_circle_shape = 2579;
    public static final int blue_corner_edit = 2580;
    public static final int blue_small_circle_shape = 2581;
    public static final int blue_white_circle_corner = 2582;
    public static final int brvah_sample_footer_loading = 2583;
    public static final int brvah_sample_footer_loading_progress = 2584;
    public static final int btn_blue_shape = 2585;
    public static final int btn_checkbox_checked_mtrl = 2586;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2587;
    public static final int btn_checkbox_unchecked_mtrl = 2588;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2589;
    public static final int btn_dialog_bottom = 2590;
    public static final int btn_dialog_left = 2591;
    public static final int btn_dialog_right = 2592;
    public static final int btn_gray_shape = 2593;
    public static final int btn_radio_off_mtrl = 2594;
    public static final int btn_radio_off_to_on_mtrl_animation = 2595;
    public static final int btn_radio_on_mtrl = 2596;
    public static final int btn_radio_on_to_off_mtrl_animation = 2597;
    public static final int btn_red_shape = 2598;
    public static final int color_circle_choose_selector = 2599;
    public static final int color_circle_white_selector = 2600;
    public static final int common_full_open_on_phone = 2601;
    public static final int common_google_signin_btn_icon_dark = 2602;
    public static final int common_google_signin_btn_icon_dark_focused = 2603;
    public static final int common_google_signin_btn_icon_dark_normal = 2604;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2605;
    public static final int common_google_signin_btn_icon_disabled = 2606;
    public static final int common_google_signin_btn_icon_light = 2607;
    public static final int common_google_signin_btn_icon_light_focused = 2608;
    public static final int common_google_signin_btn_icon_light_normal = 2609;
    public static final int common_google_signin_btn_icon_light_normal_background = 2610;
    public static final int common_google_signin_btn_text_dark = 2611;
    public static final int common_google_signin_btn_text_dark_focused = 2612;
    public static final int common_google_signin_btn_text_dark_normal = 2613;
    public static final int common_google_signin_btn_text_dark_normal_background = 2614;
    public static final int common_google_signin_btn_text_disabled = 2615;
    public static final int common_google_signin_btn_text_light = 2616;
    public static final int common_google_signin_btn_text_light_focused = 2617;
    public static final int common_google_signin_btn_text_light_normal = 2618;
    public static final int common_google_signin_btn_text_light_normal_background = 2619;
    public static final int dash_line_shape = 2620;
    public static final int day_char_view_bar = 2621;
    public static final int day_char_view_bar_click_green = 2622;
    public static final int day_char_view_bar_click_red = 2623;
    public static final int day_char_view_bar_click_yellow = 2624;
    public static final int deep_purple_circle = 2625;
    public static final int design_bottom_navigation_item_background = 2626;
    public static final int design_fab_background = 2627;
    public static final int design_ic_visibility = 2628;
    public static final int design_ic_visibility_off = 2629;
    public static final int design_password_eye = 2630;
    public static final int design_snackbar_background = 2631;
    public static final int dialog_background = 2632;
    public static final int distance_green_rect = 2633;
    public static final int edit_btn_circle_corner = 2634;
    public static final int finish_btn_circle_corner = 2635;
    public static final int googleg_disabled_color_18 = 2636;
    public static final int googleg_standard_color_18 = 2637;
    public static final int gray_circle_btn = 2638;
    public static final int green_point_circle = 2639;
    public static final int heart_rate_red_circle = 2640;
    public static final int heart_rate_red_rect = 2641;
    public static final int ic_action_notify_cancel = 2642;
    public static final int ic_clock_black_24dp = 2643;
    public static final int ic_goals_body_fat = 2644;
    public static final int ic_goals_ffmi = 2645;
    public static final int ic_goals_muscle_mass = 2646;
    public static final int ic_goals_weight = 2647;
    public static final int ic_keyboard_black_24dp = 2648;
    public static final int ic_launcher_background = 2649;
    public static final int ic_mtrl_checked_circle = 2650;
    public static final int ic_mtrl_chip_checked_black = 2651;
    public static final int ic_mtrl_chip_checked_circle = 2652;
    public static final int ic_mtrl_chip_close_circle = 2653;
    public static final int ic_stat_notify_dfu = 2654;
    public static final int kcal_blue_corner_stroke = 2655;
    public static final int kcal_red_rect = 2656;
    public static final int key_indicators_blue_top_circle = 2657;
    public static final int layer_list_progress_drawable = 2658;
    public static final int left_triangle_shape = 2659;
    public static final int light_blue_circle = 2660;
    public static final int loading_shape = 2661;
    public static final int material_cursor_drawable = 2662;
    public static final int material_ic_calendar_black_24dp = 2663;
    public static final int material_ic_clear_black_24dp = 2664;
    public static final int material_ic_edit_black_24dp = 2665;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2666;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2667;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2668;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2669;
    public static final int material_ic_menu_arrow_down_black_24dp = 2670;
    public static final int material_ic_menu_arrow_up_black_24dp = 2671;
    public static final int month_heart_red_char_bar = 2672;
    public static final int month_heart_red_char_bar_click = 2673;
    public static final int mtrl_dialog_background = 2674;
    public static final int mtrl_dropdown_arrow = 2675;
    public static final int mtrl_ic_arrow_drop_down = 2676;
    public static final int mtrl_ic_arrow_drop_up = 2677;
    public static final int mtrl_ic_cancel = 2678;
    public static final int mtrl_ic_error = 2679;
    public static final int mtrl_popupmenu_background = 2680;
    public static final int mtrl_popupmenu_background_dark = 2681;
    public static final int mtrl_tabs_default_indicator = 2682;
    public static final int navigation_empty_icon = 2683;
    public static final int not_internet_gray = 2684;
    public static final int notification_action_background = 2685;
    /**
     * A name that is a prefix of another sorts before it. So notification_bg (2686) comes ahead of
     * notification_bg_low (2687) and notification_bg_low_normal (2688), and that whole run comes
     * before notification_bg_normal (2690).
     */
    public static final int notification_bg = 2686;
    public static final int notification_bg_low = 2687;
    public static final int notification_bg_low_normal = 2688;
    public static final int notification_bg_low_pressed = 2689;
    public static final int notification_bg_normal = 2690;
    public static final int notification_bg_normal_pressed = 2691;
    public static final int notification_icon_background = 2692;
    public static final int notification_template_icon_bg = 2693;
    public static final int notification_template_icon_low_bg = 2694;
    public static final int notification_tile_bg = 2695;
    public static final int notify_panel_notification_icon_bg = 2696;
    public static final int phone_code_edit_shape = 2697;
    public static final int pin_yin_circle = 2698;
    public static final int progress_shape = 2699;
    public static final int ps_album_bg = 2700;
    public static final int ps_anim_progress = 2701;
    public static final int ps_audio_placeholder = 2702;
    public static final int ps_btn_left_bottom_selector = 2703;
    public static final int ps_btn_left_normal = 2704;
    public static final int ps_btn_left_select = 2705;
    public static final int ps_btn_right_bottom_selector = 2706;
    public static final int ps_btn_right_normal = 2707;
    public static final int ps_btn_right_select = 2708;
    public static final int ps_btn_selector = 2709;
    public static final int ps_cancel_default_bg = 2710;
    public static final int ps_checkbox_selector = 2711;
    public static final int ps_default_num_oval_normal = 2712;
    public static final int ps_default_num_oval_selected = 2713;
    public static final int ps_default_num_selector = 2714;
    public static final int ps_dialog_loading_bg = 2715;
    public static final int ps_dialog_shadow = 2716;
    public static final int ps_gif_tag = 2717;
    public static final int ps_ic_audio = 2718;
    public static final int ps_ic_audio_placeholder = 2719;
    public static final int ps_ic_audio_play = 2720;
    public static final int ps_ic_audio_play_cover = 2721;
    public static final int ps_ic_audio_stop = 2722;
    public static final int ps_ic_back = 2723;
    public static final int ps_ic_black_back = 2724;
    public static final int ps_ic_camera = 2725;
    public static final int ps_ic_default_arrow = 2726;
    public static final int ps_ic_delete = 2727;
    public static final int ps_ic_editor = 2728;
    public static final int ps_ic_fast_play = 2729;
    public static final int ps_ic_grey_arrow = 2730;
    public static final int ps_ic_no_data = 2731;
    public static final int ps_ic_normal = 2732;
    public static final int ps_ic_normal_back = 2733;
    public static final int ps_ic_placeholder = 2734;
    public static final int ps_ic_preview_selected = 2735;
    public static final int ps_ic_progress = 2736;
    public static final int ps_ic_seek_bar_thumb = 2737;
    public static final int ps_ic_selected = 2738;
    public static final int ps_ic_shadow_bg = 2739;
    public static final int ps_ic_slow_audio = 2740;
    public static final int ps_ic_trans_1px = 2741;
    public static final int ps_ic_video = 2742;
    public static final int ps_ic_video_play = 2743;
    public static final int ps_image_placeholder = 2744;
    public static final int ps_item_select_bg = 2745;
    public static final int ps_layer_progress = 2746;
    public static final int ps_num_oval = 2747;
    public static final int ps_orange_oval = 2748;
    public static final int ps_original_checkbox = 2749;
    public static final int ps_original_wechat_normal = 2750;
    public static final int ps_original_wechat_selected = 2751;
    public static final int ps_preview_checkbox_selector = 2752;
    public static final int ps_preview_gallery_bg = 2753;
    public static final int ps_preview_gallery_frame = 2754;
    public static final int ps_seek_bar_thumb_normal = 2755;
    public static final int ps_seek_bar_thumb_pressed = 2756;
    public static final int ps_select_complete_bg = 2757;
    public static final int ps_select_complete_normal_bg = 2758;
    public static final int ps_view_normal = 2759;
    public static final int ps_view_press = 2760;
    public static final int red_circle_char_view = 2761;
    public static final int red_point_circle = 2762;
    public static final int register_btn_white_shape = 2763;
    public static final int rem_green_circle = 2764;
    public static final int reset_device_cancel = 2765;
    public static final int shape_progressbar_bg = 2766;
    public static final int shape_progressbar_progress = 2767;
    public static final int sleep_blue_char_bar = 2768;
    public static final int sleep_green_char_bar = 2769;
    public static final int sleep_month_purple_char_bar = 2770;
    public static final int sleep_month_purple_char_bar_click = 2771;
    public static final int sleep_purple_char_bar = 2772;
    public static final int sleep_purple_rect = 2773;
    public static final int sleep_red_char_bar = 2774;
    public static final int sleep_week_purple_char_bar = 2775;
    public static final int sleep_week_purple_char_bar_click = 2776;
    public static final int spo_analysis_green = 2777;
    public static final int spo_analysis_mild = 2778;
    public static final int spo_analysis_moderate = 2779;
    public static final int spo_analysis_severe = 2780;
    public static final int sport_blue_circle_stroke = 2781;
    public static final int sport_circle_center_blue = 2782;
    public static final int sport_circle_center_white = 2783;
    public static final int sport_circle_left_blue = 2784;
    public static final int sport_circle_left_white = 2785;
    public static final int sport_circle_right_blue = 2786;
    public static final int sport_circle_right_white = 2787;
    public static final int step_yellow_rect = 2788;
    public static final int switch_btn_selector = 2789;
    public static final int temperature_click_shape = 2790;
    public static final int temperature_orange_deep = 2791;
    public static final int temperature_orange_light = 2792;
    public static final int temperature_orange_time = 2793;
    public static final int test_custom_background = 2794;
    public static final int time_img = 2795;
    public static final int tooltip_frame_dark = 2796;
    public static final int tooltip_frame_light = 2797;
    public static final int ucrop_crop = 2798;
    public static final int ucrop_gallery_bg = 2799;
    public static final int ucrop_gallery_current = 2800;
    public static final int ucrop_ic_angle = 2801;
    public static final int ucrop_ic_crop = 2802;
    public static final int ucrop_ic_crop_unselected = 2803;
    public static final int ucrop_ic_cross = 2804;
    public static final int ucrop_ic_done = 2805;
    public static final int ucrop_ic_next = 2806;
    public static final int ucrop_ic_reset = 2807;
    public static final int ucrop_ic_rotate = 2808;
    public static final int ucrop_ic_rotate_unselected = 2809;
    public static final int ucrop_ic_scale = 2810;
    public static final int ucrop_ic_scale_unselected = 2811;
    public static final int ucrop_rotate = 2812;
    public static final int ucrop_scale = 2813;
    public static final int ucrop_shadow_upside = 2814;
    public static final int ucrop_vector_ic_crop = 2815;
    public static final int ucrop_vector_loader = 2816;
    public static final int ucrop_vector_loader_animated = 2817;
    public static final int ucrop_wrapper_controls_shape = 2818;
    public static final int verify_btn_gray_shape = 2819;
    public static final int wake_up_red_circle = 2820;
    public static final int watch_bottom = 2821;
    public static final int watch_bottom_distance = 2822;
    public static final int watch_center = 2823;
    public static final int watch_center_kcal = 2824;
    public static final int watch_face_circle_shape = 2825;
    public static final int watch_face_style_circle = 2826;
    public static final int watch_top = 2827;
    public static final int weight_blue_point = 2828;
    public static final int weight_blue_point_click = 2829;
    public static final int weight_data_week_click_shape = 2830;
    public static final int weight_data_week_shape = 2831;
    public static final int weight_gray_circle_corner = 2832;
    public static final int welcom_experience_btn = 2833;
    public static final int white_circle_corner = 2834;
    public static final int white_circle_corner_card = 2835;
    public static final int white_circle_corner_edit = 2836;
    public static final int white_circle_shape = 2837;
    /**
     * The last drawable value is 2838, and the id group starts at 3952. No number appears in both
     * groups, so a value taken from one group never equals a value from the other. The numbers
     * 2839 through 3951 are not used by any field here.
     */
    public static final int white_corner_bg = 2838;
  }

  /**
   * This group holds 53 view id constants, from 3952 for wake_hour_tv to 4004 for
   * zero_corner_chip. Each value is one more than the entry above it. No two fields share a value,
   * so a switch that uses several of these ids as case labels stays free of the duplicate-label
   * error Java reports when two labels are equal.
   */
  public static final class id {
    /**
     * The value of any id entry is 3952 plus its position counted from zero. For example, yes_btn
     * is at position 51, so its value is 3952 + 51 = 4003. The same shifting rule as in the
     * drawable group applies if a name is ever added in the middle.
     */
    public static final int wake_hour_tv = 3952;
    public static final int wake_min_tv = 3953;
    public static final int wake_up_sleep_time = 3954;
    public static final int watch_color_view = 3955;
    public static final int watch_face_btn = 3956;
    public static final int watch_face_check_img = 3957;
    public static final int watch_face_img = 3958;
    public static final int weather_btn = 3959;
    public static final int weather_img = 3960;
    public static final int weather_rv = 3961;
    public static final int weather_tv = 3962;
    public static final int webView = 3963;
    public static final int wed_bar_lt = 3964;
    public static final int wed_bar_tv = 3965;
    public static final int wed_tv = 3966;
    public static final int week_char_view_parent_lt = 3967;
    public static final int week_lt = 3968;
    public static final int week_rv = 3969;
    public static final int week_tv = 3970;
    public static final int weight_arrow = 3971;
    public static final int weight_lt = 3972;
    public static final int weight_seekbar = 3973;
    public static final int weight_tip_tv = 3974;
    public static final int welcom_icon_one = 3975;
    public static final int welcom_icon_three = 3976;
    public static final int welcom_icon_two = 3977;
    public static final int welcom_main = 3978;
    public static final int welcom_main_lt = 3979;
    public static final int welcom_text_one = 3980;
    public static final int welcom_text_three = 3981;
    public static final int welcom_text_two = 3982;
    public static final int welcom_viewpager = 3983;
    public static final int west = 3984;
    public static final int wheelview = 3985;
    /**
     * Names here mix underscores and capital letters, so the order follows character codes rather
     * than dictionary order. In those codes, uppercase letters sort before the underscore, and the
     * underscore sorts before lowercase letters. That is why whiteFont (3986) comes ahead of
     * white_skin (3987), and withText (3989) comes ahead of withinBounds (3990). A new name has to
     * be placed by the same rule to fit the numbering.
     */
    public static final int whiteFont = 3986;
    public static final int white_skin = 3987;
    public static final int wide = 3988;
    public static final int withText = 3989;
    public static final int withinBounds = 3990;
    /**
     * wrap (3991), wrap_content (3992) and wrap_content_constrained (3993) show the prefix rule in
     * this group: the shorter name always takes the lower value.
     */
    public static final int wrap = 3991;
    public static final int wrap_content = 3992;
    public static final int wrap_content_constrained = 3993;
    public static final int wrapper_controls = 3994;
    public static final int wrapper_reset_rotate = 3995;
    public static final int wrapper_rotate_by_angle = 3996;
    public static final int wrapper_states = 3997;
    public static final int x_left = 3998;
    public static final int x_right = 3999;
    public static final int year_wheelview = 4000;
    public static final int yellow_line = 4001;
    public static final int yellow_skin = 4002;
    public static final int yes_btn = 4003;
    /**
     * zero_corner_chip holds the highest number in either group. Every value read from these
     * fields therefore falls within 2482 to 2838 or within 3952 to 4004.
     */
    public static final int zero_corner_chip = 4004;
  }

}
