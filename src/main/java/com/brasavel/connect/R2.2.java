package com.brasavel.connect;

// Styleable attribute constants for Material components, menus, motion layouts, navigation,
// picture views, popups, recycler and search views, segmented bars and shapes.
public final class R2 {

  /**
   * Every field here is a compile-time constant, so Java copies the literal value into each class
   * that reads it. A changed value only takes effect in classes compiled again against this file.
   * Because they are constant expressions, these fields can serve as switch case labels and
   * annotation arguments. Any switch over them relies on the values staying distinct.
   */
  public static final class styleable {
    /**
     * This block holds 346 constants with values 9136 through 9484, and no two share a value. No
     * constant has a value from 9151 to 9153. Within each group the values are consecutive, so
     * MaterialButton runs 9136 to 9150, which is 15 entries.
     */
    public static final int MaterialButton_backgroundTint = 9136;
    public static final int MaterialButton_backgroundTintMode = 9137;
    public static final int MaterialButton_cornerRadius = 9138;
    public static final int MaterialButton_elevation = 9139;
    public static final int MaterialButton_icon = 9140;
    public static final int MaterialButton_iconGravity = 9141;
    public static final int MaterialButton_iconPadding = 9142;
    public static final int MaterialButton_iconSize = 9143;
    public static final int MaterialButton_iconTint = 9144;
    public static final int MaterialButton_iconTintMode = 9145;
    public static final int MaterialButton_rippleColor = 9146;
    public static final int MaterialButton_shapeAppearance = 9147;
    public static final int MaterialButton_shapeAppearanceOverlay = 9148;
    public static final int MaterialButton_strokeColor = 9149;
    public static final int MaterialButton_strokeWidth = 9150;
    /**
     * MaterialCalendar starts at 9154, not one past MaterialButton's last value of 9150. A group's
     * values cannot be computed by offsetting from the previous group's end.
     */
    public static final int MaterialCalendar_android_windowFullscreen = 9154;
    public static final int MaterialCalendar_dayInvalidStyle = 9155;
    public static final int MaterialCalendar_daySelectedStyle = 9156;
    public static final int MaterialCalendar_dayStyle = 9157;
    public static final int MaterialCalendar_dayTodayStyle = 9158;
    public static final int MaterialCalendar_nestedScrollable = 9159;
    public static final int MaterialCalendar_rangeFillColor = 9160;
    public static final int MaterialCalendar_yearSelectedStyle = 9161;
    public static final int MaterialCalendar_yearStyle = 9162;
    public static final int MaterialCalendar_yearTodayStyle = 9163;
    /**
     * Entries are listed alphabetically, not by value. insetBottom appears first at 9167, but
     * insetLeft at 9164 is the lowest in this group. The position of a line says nothing about its
     * value.
     */
    public static final int MaterialCalendarItem_android_insetBottom = 9167;
    public static final int MaterialCalendarItem_android_insetLeft = 9164;
    public static final int MaterialCalendarItem_android_insetRight = 9165;
    public static final int MaterialCalendarItem_android_insetTop = 9166;
    public static final int MaterialCalendarItem_itemFillColor = 9168;
    public static final int MaterialCalendarItem_itemShapeAppearance = 9169;
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 9170;
    public static final int MaterialCalendarItem_itemStrokeColor = 9171;
    public static final int MaterialCalendarItem_itemStrokeWidth = 9172;
    public static final int MaterialCalendarItem_itemTextColor = 9173;
    public static final int MaterialCardView_android_checkable = 9174;
    public static final int MaterialCardView_cardForegroundColor = 9175;
    public static final int MaterialCardView_checkedIcon = 9176;
    public static final int MaterialCardView_checkedIconMargin = 9177;
    public static final int MaterialCardView_checkedIconSize = 9178;
    public static final int MaterialCardView_checkedIconTint = 9179;
    /**
     * rippleColor here is 9180, while MaterialButton_rippleColor is 9146. An attribute name shared
     * across groups gets a separate constant in each group, and one cannot stand in for the other.
     * The two android_checkable entries work the same way, at 9174 here and 9228 under MenuItem.
     */
    public static final int MaterialCardView_rippleColor = 9180;
    public static final int MaterialCardView_shapeAppearance = 9181;
    public static final int MaterialCardView_shapeAppearanceOverlay = 9182;
    public static final int MaterialCardView_state_dragged = 9183;
    public static final int MaterialCardView_strokeColor = 9184;
    public static final int MaterialCardView_strokeWidth = 9185;
    public static final int MaterialCheckBox_buttonTint = 9186;
    public static final int MaterialCheckBox_useMaterialThemeColors = 9187;
    /**
     * Each srl entry equals its mh counterpart plus 5. For example, mhPrimaryColor is 9188 and
     * srlPrimaryColor is 9193, and mhShowBezierWave is 9192 and srlShowBezierWave is 9197. The two
     * forms are separate constants, and reading one never yields the other.
     */
    public static final int MaterialHeader_mhPrimaryColor = 9188;
    public static final int MaterialHeader_mhScrollableWhenRefreshing = 9189;
    public static final int MaterialHeader_mhShadowColor = 9190;
    public static final int MaterialHeader_mhShadowRadius = 9191;
    public static final int MaterialHeader_mhShowBezierWave = 9192;
    public static final int MaterialHeader_srlPrimaryColor = 9193;
    public static final int MaterialHeader_srlScrollableWhenRefreshing = 9194;
    public static final int MaterialHeader_srlShadowColor = 9195;
    public static final int MaterialHeader_srlShadowRadius = 9196;
    public static final int MaterialHeader_srlShowBezierWave = 9197;
    public static final int MaterialRadioButton_buttonTint = 9198;
    public static final int MaterialRadioButton_useMaterialThemeColors = 9199;
    public static final int MaterialShape_shapeAppearance = 9200;
    public static final int MaterialShape_shapeAppearanceOverlay = 9201;
    /**
     * android_lineHeight (9203) and the unprefixed lineHeight (9204) are distinct constants. Code
     * that accepts either form has to check both.
     */
    public static final int MaterialTextAppearance_android_letterSpacing = 9202;
    public static final int MaterialTextAppearance_android_lineHeight = 9203;
    public static final int MaterialTextAppearance_lineHeight = 9204;
    /**
     * android_textAppearance is listed second but has the lowest value in this group, 9205. It is
     * followed by android_lineHeight at 9206 and lineHeight at 9207.
     */
    public static final int MaterialTextView_android_lineHeight = 9206;
    public static final int MaterialTextView_android_textAppearance = 9205;
    public static final int MaterialTextView_lineHeight = 9207;
    public static final int MaterialTimePicker_clockIcon = 9208;
    public static final int MaterialTimePicker_keyboardIcon = 9209;
    public static final int MaterialToolbar_navigationIconTint = 9210;
    /**
     * By value, the order is enabled 9211, id 9212, visible 9213, menuCategory 9214,
     * orderInCategory 9215 and checkableBehavior 9216. This differs from the alphabetical listing
     * below.
     */
    public static final int MenuGroup_android_checkableBehavior = 9216;
    public static final int MenuGroup_android_enabled = 9211;
    public static final int MenuGroup_android_id = 9212;
    public static final int MenuGroup_android_menuCategory = 9214;
    public static final int MenuGroup_android_orderInCategory = 9215;
    public static final int MenuGroup_android_visible = 9213;
    /**
     * This group spans 9217 to 9239, which is 23 entries. All android_ entries take the lower
     * values from 9217 to 9229. The unprefixed entries take 9230 to 9239, even though four of them
     * are listed before the android_ block.
     */
    public static final int MenuItem_actionLayout = 9230;
    public static final int MenuItem_actionProviderClass = 9231;
    public static final int MenuItem_actionViewClass = 9232;
    public static final int MenuItem_alphabeticModifiers = 9233;
    public static final int MenuItem_android_alphabeticShortcut = 9226;
    public static final int MenuItem_android_checkable = 9228;
    public static final int MenuItem_android_checked = 9220;
    public static final int MenuItem_android_enabled = 9218;
    public static final int MenuItem_android_icon = 9217;
    public static final int MenuItem_android_id = 9219;
    public static final int MenuItem_android_menuCategory = 9222;
    public static final int MenuItem_android_numericShortcut = 9227;
    public static final int MenuItem_android_onClick = 9229;
    public static final int MenuItem_android_orderInCategory = 9223;
    public static final int MenuItem_android_title = 9224;
    public static final int MenuItem_android_titleCondensed = 9225;
    public static final int MenuItem_android_visible = 9221;
    public static final int MenuItem_contentDescription = 9234;
    public static final int MenuItem_iconTint = 9235;
    public static final int MenuItem_iconTintMode = 9236;
    public static final int MenuItem_numericModifiers = 9237;
    public static final int MenuItem_showAsAction = 9238;
    public static final int MenuItem_tooltipText = 9239;
    /**
     * android_windowAnimationStyle has the lowest value in this group, 9240, and
     * android_itemIconDisabledAlpha the highest android_ value, 9246. The unprefixed
     * preserveIconSpacing and subMenuArrow follow at 9247 and 9248.
     */
    public static final int MenuView_android_headerBackground = 9244;
    public static final int MenuView_android_horizontalDivider = 9242;
    public static final int MenuView_android_itemBackground = 9245;
    public static final int MenuView_android_itemIconDisabledAlpha = 9246;
    public static final int MenuView_android_itemTextAppearance = 9241;
    public static final int MenuView_android_verticalDivider = 9243;
    public static final int MenuView_android_windowAnimationStyle = 9240;
    public static final int MenuView_preserveIconSpacing = 9247;
    public static final int MenuView_subMenuArrow = 9248;
    public static final int MockView_mock_diagonalsColor = 9249;
    public static final int MockView_mock_label = 9250;
    public static final int MockView_mock_labelBackgroundColor = 9251;
    public static final int MockView_mock_labelColor = 9252;
    public static final int MockView_mock_showDiagonals = 9253;
    public static final int MockView_mock_showLabel = 9254;
    public static final int Motion_animateCircleAngleTo = 9255;
    public static final int Motion_animateRelativeTo = 9256;
    public static final int Motion_drawPath = 9257;
    public static final int Motion_motionPathRotate = 9258;
    public static final int Motion_motionStagger = 9259;
    public static final int Motion_pathMotionArc = 9260;
    public static final int Motion_quantizeMotionInterpolator = 9261;
    public static final int Motion_quantizeMotionPhase = 9262;
    public static final int Motion_quantizeMotionSteps = 9263;
    public static final int Motion_transitionEasing = 9264;
    public static final int MotionEffect_motionEffect_alpha = 9265;
    public static final int MotionEffect_motionEffect_end = 9266;
    public static final int MotionEffect_motionEffect_move = 9267;
    public static final int MotionEffect_motionEffect_start = 9268;
    public static final int MotionEffect_motionEffect_strict = 9269;
    public static final int MotionEffect_motionEffect_translationX = 9270;
    public static final int MotionEffect_motionEffect_translationY = 9271;
    public static final int MotionEffect_motionEffect_viewTransition = 9272;
    public static final int MotionHelper_onHide = 9273;
    public static final int MotionHelper_onShow = 9274;
    /**
     * The nine android_ entries occupy 9275 to 9283 in a different order from the listing, with
     * textSize lowest at 9275 and autoSizeTextType highest at 9283. The unprefixed entries start
     * at borderRound, 9284.
     */
    public static final int MotionLabel_android_autoSizeTextType = 9283;
    public static final int MotionLabel_android_fontFamily = 9282;
    public static final int MotionLabel_android_gravity = 9279;
    public static final int MotionLabel_android_shadowRadius = 9281;
    public static final int MotionLabel_android_text = 9280;
    public static final int MotionLabel_android_textColor = 9278;
    public static final int MotionLabel_android_textSize = 9275;
    public static final int MotionLabel_android_textStyle = 9277;
    public static final int MotionLabel_android_typeface = 9276;
    public static final int MotionLabel_borderRound = 9284;
    public static final int MotionLabel_borderRoundPercent = 9285;
    public static final int MotionLabel_scaleFromTextSize = 9286;
    public static final int MotionLabel_textBackground = 9287;
    public static final int MotionLabel_textBackgroundPanX = 9288;
    public static final int MotionLabel_textBackgroundPanY = 9289;
    public static final int MotionLabel_textBackgroundRotate = 9290;
    public static final int MotionLabel_textBackgroundZoom = 9291;
    public static final int MotionLabel_textOutlineColor = 9292;
    public static final int MotionLabel_textOutlineThickness = 9293;
    public static final int MotionLabel_textPanX = 9294;
    public static final int MotionLabel_textPanY = 9295;
    public static final int MotionLabel_textureBlurFactor = 9296;
    public static final int MotionLabel_textureEffect = 9297;
    public static final int MotionLabel_textureHeight = 9298;
    public static final int MotionLabel_textureWidth = 9299;
    public static final int MotionLayout_applyMotionScene = 9300;
    public static final int MotionLayout_currentState = 9301;
    public static final int MotionLayout_layoutDescription = 9302;
    public static final int MotionLayout_motionDebug = 9303;
    public static final int MotionLayout_motionProgress = 9304;
    public static final int MotionLayout_showPaths = 9305;
    public static final int MotionScene_defaultDuration = 9306;
    public static final int MotionScene_layoutDuringTransition = 9307;
    public static final int MotionTelltales_telltales_tailColor = 9308;
    public static final int MotionTelltales_telltales_tailScale = 9309;
    public static final int MotionTelltales_telltales_velocityMode = 9310;
    public static final int NavigationView_android_background = 9311;
    public static final int NavigationView_android_fitsSystemWindows = 9312;
    public static final int NavigationView_android_maxWidth = 9313;
    public static final int NavigationView_elevation = 9314;
    public static final int NavigationView_headerLayout = 9315;
    public static final int NavigationView_itemBackground = 9316;
    public static final int NavigationView_itemHorizontalPadding = 9317;
    public static final int NavigationView_itemIconPadding = 9318;
    public static final int NavigationView_itemIconSize = 9319;
    public static final int NavigationView_itemIconTint = 9320;
    public static final int NavigationView_itemMaxLines = 9321;
    public static final int NavigationView_itemShapeAppearance = 9322;
    public static final int NavigationView_itemShapeAppearanceOverlay = 9323;
    public static final int NavigationView_itemShapeFillColor = 9324;
    public static final int NavigationView_itemShapeInsetBottom = 9325;
    public static final int NavigationView_itemShapeInsetEnd = 9326;
    public static final int NavigationView_itemShapeInsetStart = 9327;
    public static final int NavigationView_itemShapeInsetTop = 9328;
    public static final int NavigationView_itemTextAppearance = 9329;
    public static final int NavigationView_itemTextColor = 9330;
    public static final int NavigationView_menu = 9331;
    public static final int NavigationView_shapeAppearance = 9332;
    public static final int NavigationView_shapeAppearanceOverlay = 9333;
    public static final int OnClick_clickAction = 9334;
    public static final int OnClick_targetId = 9335;
    public static final int OnSwipe_autoCompleteMode = 9336;
    public static final int OnSwipe_dragDirection = 9337;
    public static final int OnSwipe_dragScale = 9338;
    public static final int OnSwipe_dragThreshold = 9339;
    public static final int OnSwipe_limitBoundsTo = 9340;
    public static final int OnSwipe_maxAcceleration = 9341;
    public static final int OnSwipe_maxVelocity = 9342;
    public static final int OnSwipe_moveWhenScrollAtTop = 9343;
    public static final int OnSwipe_nestedScrollFlags = 9344;
    public static final int OnSwipe_onTouchUp = 9345;
    public static final int OnSwipe_rotationCenterId = 9346;
    public static final int OnSwipe_springBoundary = 9347;
    public static final int OnSwipe_springDamping = 9348;
    public static final int OnSwipe_springMass = 9349;
    public static final int OnSwipe_springStiffness = 9350;
    public static final int OnSwipe_springStopThreshold = 9351;
    public static final int OnSwipe_touchAnchorId = 9352;
    public static final int OnSwipe_touchAnchorSide = 9353;
    public static final int OnSwipe_touchRegionId = 9354;
    public static final int PictureLongScaleImageView_assetName = 9355;
    public static final int PictureLongScaleImageView_panEnabled = 9356;
    public static final int PictureLongScaleImageView_quickScaleEnabled = 9357;
    public static final int PictureLongScaleImageView_src = 9358;
    public static final int PictureLongScaleImageView_tileBackgroundColor = 9359;
    public static final int PictureLongScaleImageView_zoomEnabled = 9360;
    public static final int PictureMediumBoldTextView_stroke_Width = 9361;
    public static final int PictureRoundCornerRelativeLayout_psBottomNormal = 9362;
    public static final int PictureRoundCornerRelativeLayout_psCorners = 9363;
    public static final int PictureRoundCornerRelativeLayout_psTopNormal = 9364;
    /**
     * popupBackground (9365) comes before popupAnimationStyle (9366) by value, the reverse of the
     * listing. overlapAnchor follows at 9367.
     */
    public static final int PopupWindow_android_popupAnimationStyle = 9366;
    public static final int PopupWindow_android_popupBackground = 9365;
    public static final int PopupWindow_overlapAnchor = 9367;
    public static final int PopupWindowBackgroundState_state_above_anchor = 9368;
    public static final int PreviewView_implementationMode = 9369;
    public static final int PreviewView_scaleType = 9370;
    /**
     * android_visibility (9371) has a lower value than android_alpha (9372), even though alpha is
     * listed first.
     */
    public static final int PropertySet_android_alpha = 9372;
    public static final int PropertySet_android_visibility = 9371;
    public static final int PropertySet_layout_constraintTag = 9373;
    public static final int PropertySet_motionProgress = 9374;
    public static final int PropertySet_visibilityMode = 9375;
    public static final int RadialViewGroup_materialCircleRadius = 9376;
    public static final int RangeSlider_minSeparation = 9377;
    public static final int RangeSlider_values = 9378;
    public static final int RecycleListView_paddingBottomNoButtons = 9379;
    public static final int RecycleListView_paddingTopNoTitle = 9380;
    /**
     * android_orientation has the lowest value here, 9381, and is listed third. It is followed by
     * clipToPadding at 9382 and descendantFocusability at 9383, and then the unprefixed entries
     * from 9384.
     */
    public static final int RecyclerView_android_clipToPadding = 9382;
    public static final int RecyclerView_android_descendantFocusability = 9383;
    public static final int RecyclerView_android_orientation = 9381;
    public static final int RecyclerView_fastScrollEnabled = 9384;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9385;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 9386;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 9387;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 9388;
    public static final int RecyclerView_layoutManager = 9389;
    public static final int RecyclerView_reverseLayout = 9390;
    public static final int RecyclerView_spanCount = 9391;
    public static final int RecyclerView_stackFromEnd = 9392;
    public static final int RoundedImageView_android_scaleType = 9393;
    public static final int RoundedImageView_riv_border_color = 9394;
    public static final int RoundedImageView_riv_border_width = 9395;
    public static final int RoundedImageView_riv_corner_radius = 9396;
    public static final int RoundedImageView_riv_corner_radius_bottom_left = 9397;
    public static final int RoundedImageView_riv_corner_radius_bottom_right = 9398;
    public static final int RoundedImageView_riv_corner_radius_top_left = 9399;
    public static final int RoundedImageView_riv_corner_radius_top_right = 9400;
    public static final int RoundedImageView_riv_mutate_background = 9401;
    public static final int RoundedImageView_riv_oval = 9402;
    public static final int RoundedImageView_riv_tile_mode = 9403;
    public static final int RoundedImageView_riv_tile_mode_x = 9404;
    public static final int RoundedImageView_riv_tile_mode_y = 9405;
    public static final int ScrimInsetsFrameLayout_insetForeground = 9406;
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9407;
    /**
     * By value, the android_ entries run focusable 9408, maxWidth 9409, inputType 9410 and
     * imeOptions 9411. The unprefixed entries start at closeIcon, 9412.
     */
    public static final int SearchView_android_focusable = 9408;
    public static final int SearchView_android_imeOptions = 9411;
    public static final int SearchView_android_inputType = 9410;
    public static final int SearchView_android_maxWidth = 9409;
    public static final int SearchView_closeIcon = 9412;
    public static final int SearchView_commitIcon = 9413;
    public static final int SearchView_defaultQueryHint = 9414;
    public static final int SearchView_goIcon = 9415;
    public static final int SearchView_iconifiedByDefault = 9416;
    public static final int SearchView_layout = 9417;
    public static final int SearchView_queryBackground = 9418;
    public static final int SearchView_queryHint = 9419;
    public static final int SearchView_searchHintIcon = 9420;
    public static final int SearchView_searchIcon = 9421;
    public static final int SearchView_submitBackground = 9422;
    public static final int SearchView_suggestionRowLayout = 9423;
    public static final int SearchView_voiceIcon = 9424;
    /**
     * This is the largest group, with 42 entries running 9425 to 9466. Every entry is unprefixed,
     * so here the listing order matches the value order.
     */
    public static final int SegmentedBarView_sbv_arrow_height = 9425;
    public static final int SegmentedBarView_sbv_arrow_width = 9426;
    public static final int SegmentedBarView_sbv_bar_height = 9427;
    public static final int SegmentedBarView_sbv_descriptionAlign = 9428;
    public static final int SegmentedBarView_sbv_descriptionTopAlign = 9429;
    public static final int SegmentedBarView_sbv_description_box_height = 9430;
    public static final int SegmentedBarView_sbv_description_box_top_height = 9431;
    public static final int SegmentedBarView_sbv_description_highlight_text_color = 9432;
    public static final int SegmentedBarView_sbv_description_hightlight_text_size = 9433;
    public static final int SegmentedBarView_sbv_description_text_color = 9434;
    public static final int SegmentedBarView_sbv_description_text_size = 9435;
    public static final int SegmentedBarView_sbv_description_top_text_color = 9436;
    public static final int SegmentedBarView_sbv_empty_segment_background = 9437;
    public static final int SegmentedBarView_sbv_empty_segment_text = 9438;
    public static final int SegmentedBarView_sbv_segment_bg = 9439;
    public static final int SegmentedBarView_sbv_segment_bg_endcolor = 9440;
    public static final int SegmentedBarView_sbv_segment_bg_startcolor = 9441;
    public static final int SegmentedBarView_sbv_segment_gap_color = 9442;
    public static final int SegmentedBarView_sbv_segment_gap_width = 9443;
    public static final int SegmentedBarView_sbv_segment_progress = 9444;
    public static final int SegmentedBarView_sbv_segment_progress_endcolor = 9445;
    public static final int SegmentedBarView_sbv_segment_progress_startcolor = 9446;
    public static final int SegmentedBarView_sbv_segment_rule = 9447;
    public static final int SegmentedBarView_sbv_segment_text_size = 9448;
    public static final int SegmentedBarView_sbv_show_description_text = 9449;
    public static final int SegmentedBarView_sbv_show_description_top_text = 9450;
    public static final int SegmentedBarView_sbv_show_segment_text = 9451;
    public static final int SegmentedBarView_sbv_show_sign_boder = 9452;
    public static final int SegmentedBarView_sbv_side_style = 9453;
    public static final int SegmentedBarView_sbv_side_text_style = 9454;
    public static final int SegmentedBarView_sbv_sliderImg = 9455;
    public static final int SegmentedBarView_sbv_sliderType = 9456;
    public static final int SegmentedBarView_sbv_thumb_h = 9457;
    public static final int SegmentedBarView_sbv_thumb_w = 9458;
    public static final int SegmentedBarView_sbv_value_segment_text = 9459;
    public static final int SegmentedBarView_sbv_value_sign_background = 9460;
    public static final int SegmentedBarView_sbv_value_sign_border_color = 9461;
    public static final int SegmentedBarView_sbv_value_sign_border_size = 9462;
    public static final int SegmentedBarView_sbv_value_sign_height = 9463;
    public static final int SegmentedBarView_sbv_value_sign_round = 9464;
    public static final int SegmentedBarView_sbv_value_sign_width = 9465;
    public static final int SegmentedBarView_sbv_value_text_size = 9466;
    /**
     * The four per-corner families (9468 to 9471) and the four per-corner sizes (9473 to 9476) are
     * separate constants from the overall cornerFamily (9467) and cornerSize (9472).
     */
    public static final int ShapeAppearance_cornerFamily = 9467;
    public static final int ShapeAppearance_cornerFamilyBottomLeft = 9468;
    public static final int ShapeAppearance_cornerFamilyBottomRight = 9469;
    public static final int ShapeAppearance_cornerFamilyTopLeft = 9470;
    public static final int ShapeAppearance_cornerFamilyTopRight = 9471;
    public static final int ShapeAppearance_cornerSize = 9472;
    public static final int ShapeAppearance_cornerSizeBottomLeft = 9473;
    public static final int ShapeAppearance_cornerSizeBottomRight = 9474;
    public static final int ShapeAppearance_cornerSizeTopLeft = 9475;
    public static final int ShapeAppearance_cornerSizeTopRight = 9476;
    public static final int ShapeableImageView_contentPadding = 9477;
    public static final int ShapeableImageView_contentPaddingBottom = 9478;
    public static final int ShapeableImageView_contentPaddingEnd = 9479;
    public static final int ShapeableImageView_contentPaddingLeft = 9480;
    public static final int ShapeableImageView_contentPaddingRight = 9481;
    public static final int ShapeableImageView_contentPaddingStart = 9482;
    public static final int ShapeableImageView_contentPaddingTop = 9483;
    /**
     * 9484 is the highest value in this file.
     */
    public static final int ShapeableImageView_shapeAppearance = 9484;
  }
}
