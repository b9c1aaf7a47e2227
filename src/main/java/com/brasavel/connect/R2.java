package com.brasavel.connect;

/**
 * R2 holds only int constants in its nested class, and final stops it from being subclassed. Every
 * field below is static final with a literal value, so javac copies the number into each class
 * that reads it. Changing a value here has no effect on callers already compiled until they are
 * rebuilt as well.
 */
public final class R2 {
    /**
     * Every value in this class is distinct, running from 8804 to 9153. That is why any of these
     * constants can share one switch as case labels: a duplicated value would make such a switch
     * fail to compile. Keep new values unique for the same reason.
     */
    public static final class styleable {
        /**
         * Apart from the font entries and the final jump, values climb by one per line. The first
         * CustomAttribute entry is 8804, and three lines later DrawerArrowToggle starts at 8807.
         */
        public static final int CustomAttribute_customReference = 8804;
        public static final int CustomAttribute_customStringValue = 8805;
        public static final int CustomAttribute_methodName = 8806;
        public static final int DrawerArrowToggle_arrowHeadLength = 8807;
        public static final int DrawerArrowToggle_arrowShaftLength = 8808;
        public static final int DrawerArrowToggle_barLength = 8809;
        public static final int DrawerArrowToggle_color = 8810;
        public static final int DrawerArrowToggle_drawableSize = 8811;
        public static final int DrawerArrowToggle_gapBetweenBars = 8812;
        public static final int DrawerArrowToggle_spinBars = 8813;
        public static final int DrawerArrowToggle_thickness = 8814;
        public static final int ExtendedFloatingActionButton_collapsedSize = 8815;
        /**
         * elevation is 8816 here and 8827 under FloatingActionButton. Likewise hideMotionSpec is
         * 8818 and 8831, and showMotionSpec is 8819 and 8838. Matching suffixes never mean
         * matching values.
         */
        public static final int ExtendedFloatingActionButton_elevation = 8816;
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 8817;
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 8818;
        public static final int ExtendedFloatingActionButton_showMotionSpec = 8819;
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 8820;
        /**
         * autoHide appears under two prefixes with different values: 8821 here and 8840 under
         * FloatingActionButton_Behavior_Layout. The two are not interchangeable, so take the
         * constant from the prefix being read.
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 8821;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 8822;
        public static final int FloatingActionButton_android_enabled = 8823;
        public static final int FloatingActionButton_backgroundTint = 8824;
        public static final int FloatingActionButton_backgroundTintMode = 8825;
        public static final int FloatingActionButton_borderWidth = 8826;
        public static final int FloatingActionButton_elevation = 8827;
        public static final int FloatingActionButton_ensureMinTouchTargetSize = 8828;
        public static final int FloatingActionButton_fabCustomSize = 8829;
        public static final int FloatingActionButton_fabSize = 8830;
        public static final int FloatingActionButton_hideMotionSpec = 8831;
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 8832;
        public static final int FloatingActionButton_maxImageSize = 8833;
        public static final int FloatingActionButton_pressedTranslationZ = 8834;
        public static final int FloatingActionButton_rippleColor = 8835;
        public static final int FloatingActionButton_shapeAppearance = 8836;
        public static final int FloatingActionButton_shapeAppearanceOverlay = 8837;
        public static final int FloatingActionButton_showMotionSpec = 8838;
        public static final int FloatingActionButton_useCompatPadding = 8839;
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 8840;
        public static final int FlowLayout_itemSpacing = 8841;
        public static final int FlowLayout_lineSpacing = 8842;
        public static final int FontFamily_fontProviderAuthority = 8843;
        public static final int FontFamily_fontProviderCerts = 8844;
        public static final int FontFamily_fontProviderFetchStrategy = 8845;
        public static final int FontFamily_fontProviderFetchTimeout = 8846;
        public static final int FontFamily_fontProviderPackage = 8847;
        public static final int FontFamily_fontProviderQuery = 8848;
        public static final int FontFamily_fontProviderSystemFontFamily = 8849;
        /**
         * Declaration order is not numeric order here. By number the five android_ entries run
         * font 8850, fontWeight 8851, fontStyle 8852, ttcIndex 8853, fontVariationSettings 8854.
         * Code that walks these by value must follow the numbers, not the line order. The
         * unprefixed entries after them do follow line order, 8855 to 8859.
         */
        public static final int FontFamilyFont_android_font = 8850;
        public static final int FontFamilyFont_android_fontStyle = 8852;
        public static final int FontFamilyFont_android_fontVariationSettings = 8854;
        public static final int FontFamilyFont_android_fontWeight = 8851;
        public static final int FontFamilyFont_android_ttcIndex = 8853;
        public static final int FontFamilyFont_font = 8855;
        public static final int FontFamilyFont_fontStyle = 8856;
        public static final int FontFamilyFont_fontVariationSettings = 8857;
        public static final int FontFamilyFont_fontWeight = 8858;
        public static final int FontFamilyFont_ttcIndex = 8859;
        public static final int ForegroundLinearLayout_android_foreground = 8860;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 8861;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 8862;
        /**
         * Fragment and FragmentContainerView both have android_name and android_tag, at 8863/8865
         * and 8866/8867. Fragment alone has android_id, placed between its name and tag.
         */
        public static final int Fragment_android_name = 8863;
        public static final int Fragment_android_id = 8864;
        public static final int Fragment_android_tag = 8865;
        public static final int FragmentContainerView_android_name = 8866;
        public static final int FragmentContainerView_android_tag = 8867;
        public static final int GradientColor_android_startColor = 8868;
        public static final int GradientColor_android_endColor = 8869;
        public static final int GradientColor_android_type = 8870;
        public static final int GradientColor_android_centerX = 8871;
        public static final int GradientColor_android_centerY = 8872;
        public static final int GradientColor_android_gradientRadius = 8873;
        public static final int GradientColor_android_tileMode = 8874;
        public static final int GradientColor_android_centerColor = 8875;
        public static final int GradientColor_android_startX = 8876;
        public static final int GradientColor_android_startY = 8877;
        public static final int GradientColor_android_endX = 8878;
        public static final int GradientColor_android_endY = 8879;
        public static final int GradientColorItem_android_color = 8880;
        public static final int GradientColorItem_android_offset = 8881;
        public static final int ImageFilterView_altSrc = 8882;
        public static final int ImageFilterView_blendSrc = 8883;
        public static final int ImageFilterView_brightness = 8884;
        public static final int ImageFilterView_contrast = 8885;
        public static final int ImageFilterView_crossfade = 8886;
        public static final int ImageFilterView_imagePanX = 8887;
        public static final int ImageFilterView_imagePanY = 8888;
        public static final int ImageFilterView_imageRotate = 8889;
        public static final int ImageFilterView_imageZoom = 8890;
        public static final int ImageFilterView_overlay = 8891;
        public static final int ImageFilterView_round = 8892;
        public static final int ImageFilterView_roundPercent = 8893;
        public static final int ImageFilterView_saturation = 8894;
        public static final int ImageFilterView_warmth = 8895;
        public static final int Insets_paddingBottomSystemWindowInsets = 8896;
        public static final int Insets_paddingLeftSystemWindowInsets = 8897;
        public static final int Insets_paddingRightSystemWindowInsets = 8898;
        /**
         * The KBubbleSeekBar block runs unbroken from 8899 to 8937, 39 entries. Its
         * android_enabled at 8899 differs from FloatingActionButton_android_enabled at 8823.
         */
        public static final int KBubbleSeekBar_android_enabled = 8899;
        public static final int KBubbleSeekBar_bsb_always_show_bubble = 8900;
        public static final int KBubbleSeekBar_bsb_always_show_bubble_delay = 8901;
        public static final int KBubbleSeekBar_bsb_anim_duration = 8902;
        public static final int KBubbleSeekBar_bsb_auto_adjust_section_mark = 8903;
        public static final int KBubbleSeekBar_bsb_bubble_color = 8904;
        public static final int KBubbleSeekBar_bsb_bubble_text_color = 8905;
        public static final int KBubbleSeekBar_bsb_bubble_text_size = 8906;
        public static final int KBubbleSeekBar_bsb_colors = 8907;
        public static final int KBubbleSeekBar_bsb_hide_bubble = 8908;
        public static final int KBubbleSeekBar_bsb_is_float_type = 8909;
        public static final int KBubbleSeekBar_bsb_marks = 8910;
        public static final int KBubbleSeekBar_bsb_max = 8911;
        public static final int KBubbleSeekBar_bsb_min = 8912;
        public static final int KBubbleSeekBar_bsb_progress = 8913;
        public static final int KBubbleSeekBar_bsb_rtl = 8914;
        public static final int KBubbleSeekBar_bsb_second_track_color = 8915;
        public static final int KBubbleSeekBar_bsb_second_track_size = 8916;
        public static final int KBubbleSeekBar_bsb_section_count = 8917;
        public static final int KBubbleSeekBar_bsb_section_text_color = 8918;
        public static final int KBubbleSeekBar_bsb_section_text_interval = 8919;
        public static final int KBubbleSeekBar_bsb_section_text_size = 8920;
        public static final int KBubbleSeekBar_bsb_seek_by_section = 8921;
        public static final int KBubbleSeekBar_bsb_seek_step_section = 8922;
        public static final int KBubbleSeekBar_bsb_show_progress_in_float = 8923;
        public static final int KBubbleSeekBar_bsb_show_section_mark = 8924;
        public static final int KBubbleSeekBar_bsb_show_section_text = 8925;
        public static final int KBubbleSeekBar_bsb_show_thumb_text = 8926;
        public static final int KBubbleSeekBar_bsb_thumb_color = 8927;
        public static final int KBubbleSeekBar_bsb_thumb_radius = 8928;
        public static final int KBubbleSeekBar_bsb_thumb_radius_on_dragging = 8929;
        public static final int KBubbleSeekBar_bsb_thumb_text_color = 8930;
        public static final int KBubbleSeekBar_bsb_thumb_text_size = 8931;
        public static final int KBubbleSeekBar_bsb_thumb_text_unit = 8932;
        public static final int KBubbleSeekBar_bsb_thumb_text_unit_show = 8933;
        public static final int KBubbleSeekBar_bsb_touch_to_seek = 8934;
        public static final int KBubbleSeekBar_bsb_track_color = 8935;
        public static final int KBubbleSeekBar_bsb_track_size = 8936;
        /**
         * This last entry of the block uses the kbsb_ infix, unlike the bsb_ entries above it. A
         * lookup by name must use it exactly as written.
         */
        public static final int KBubbleSeekBar_kbsb_section_text_position = 8937;
        /**
         * The KeyAttribute, KeyCycle and KeyTimeCycle blocks repeat many of the same android_
         * names at separate values. For example, android_alpha is 8938 here, 8957 under KeyCycle
         * and 8990 under KeyTimeCycle.
         */
        public static final int KeyAttribute_android_alpha = 8938;
        public static final int KeyAttribute_android_transformPivotX = 8939;
        public static final int KeyAttribute_android_transformPivotY = 8940;
        public static final int KeyAttribute_android_translationX = 8941;
        public static final int KeyAttribute_android_translationY = 8942;
        public static final int KeyAttribute_android_scaleX = 8943;
        public static final int KeyAttribute_android_scaleY = 8944;
        public static final int KeyAttribute_android_rotation = 8945;
        public static final int KeyAttribute_android_rotationX = 8946;
        public static final int KeyAttribute_android_rotationY = 8947;
        public static final int KeyAttribute_android_translationZ = 8948;
        public static final int KeyAttribute_android_elevation = 8949;
        public static final int KeyAttribute_curveFit = 8950;
        public static final int KeyAttribute_framePosition = 8951;
        public static final int KeyAttribute_motionProgress = 8952;
        public static final int KeyAttribute_motionTarget = 8953;
        public static final int KeyAttribute_transformPivotTarget = 8954;
        public static final int KeyAttribute_transitionEasing = 8955;
        public static final int KeyAttribute_transitionPathRotate = 8956;
        public static final int KeyCycle_android_alpha = 8957;
        public static final int KeyCycle_android_translationX = 8958;
        public static final int KeyCycle_android_translationY = 8959;
        public static final int KeyCycle_android_scaleX = 8960;
        public static final int KeyCycle_android_scaleY = 8961;
        public static final int KeyCycle_android_rotation = 8962;
        public static final int KeyCycle_android_rotationX = 8963;
        public static final int KeyCycle_android_rotationY = 8964;
        public static final int KeyCycle_android_translationZ = 8965;
        public static final int KeyCycle_android_elevation = 8966;
        public static final int KeyCycle_curveFit = 8967;
        public static final int KeyCycle_framePosition = 8968;
        public static final int KeyCycle_motionProgress = 8969;
        public static final int KeyCycle_motionTarget = 8970;
        public static final int KeyCycle_transitionEasing = 8971;
        public static final int KeyCycle_transitionPathRotate = 8972;
        public static final int KeyCycle_waveOffset = 8973;
        public static final int KeyCycle_wavePeriod = 8974;
        public static final int KeyCycle_wavePhase = 8975;
        public static final int KeyCycle_waveShape = 8976;
        public static final int KeyCycle_waveVariesBy = 8977;
        public static final int KeyPosition_curveFit = 8978;
        public static final int KeyPosition_drawPath = 8979;
        public static final int KeyPosition_framePosition = 8980;
        public static final int KeyPosition_keyPositionType = 8981;
        public static final int KeyPosition_motionTarget = 8982;
        public static final int KeyPosition_pathMotionArc = 8983;
        public static final int KeyPosition_percentHeight = 8984;
        public static final int KeyPosition_percentWidth = 8985;
        public static final int KeyPosition_percentX = 8986;
        public static final int KeyPosition_percentY = 8987;
        public static final int KeyPosition_sizePercent = 8988;
        public static final int KeyPosition_transitionEasing = 8989;
        public static final int KeyTimeCycle_android_alpha = 8990;
        public static final int KeyTimeCycle_android_translationX = 8991;
        public static final int KeyTimeCycle_android_translationY = 8992;
        public static final int KeyTimeCycle_android_scaleX = 8993;
        public static final int KeyTimeCycle_android_scaleY = 8994;
        public static final int KeyTimeCycle_android_rotation = 8995;
        public static final int KeyTimeCycle_android_rotationX = 8996;
        public static final int KeyTimeCycle_android_rotationY = 8997;
        public static final int KeyTimeCycle_android_translationZ = 8998;
        public static final int KeyTimeCycle_android_elevation = 8999;
        public static final int KeyTimeCycle_curveFit = 9000;
        public static final int KeyTimeCycle_framePosition = 9001;
        public static final int KeyTimeCycle_motionProgress = 9002;
        public static final int KeyTimeCycle_motionTarget = 9003;
        public static final int KeyTimeCycle_transitionEasing = 9004;
        public static final int KeyTimeCycle_transitionPathRotate = 9005;
        public static final int KeyTimeCycle_waveDecay = 9006;
        public static final int KeyTimeCycle_waveOffset = 9007;
        public static final int KeyTimeCycle_wavePeriod = 9008;
        public static final int KeyTimeCycle_wavePhase = 9009;
        public static final int KeyTimeCycle_waveShape = 9010;
        public static final int KeyTrigger_framePosition = 9011;
        public static final int KeyTrigger_motionTarget = 9012;
        public static final int KeyTrigger_motion_postLayoutCollision = 9013;
        public static final int KeyTrigger_motion_triggerOnCollision = 9014;
        public static final int KeyTrigger_onCross = 9015;
        public static final int KeyTrigger_onNegativeCross = 9016;
        public static final int KeyTrigger_onPositiveCross = 9017;
        public static final int KeyTrigger_triggerId = 9018;
        public static final int KeyTrigger_triggerReceiver = 9019;
        public static final int KeyTrigger_triggerSlack = 9020;
        public static final int KeyTrigger_viewTransitionOnCross = 9021;
        public static final int KeyTrigger_viewTransitionOnNegativeCross = 9022;
        public static final int KeyTrigger_viewTransitionOnPositiveCross = 9023;
        /**
         * The Layout block is one unbroken run of 76 entries from 9024 to 9099. As a worked case,
         * Layout_minWidth is 9024 + 75 = 9099, the last entry. Inserting a line inside the run
         * without renumbering would give two names the same value.
         */
        public static final int Layout_android_orientation = 9024;
        public static final int Layout_android_layout_width = 9025;
        public static final int Layout_android_layout_height = 9026;
        public static final int Layout_android_layout_marginLeft = 9027;
        public static final int Layout_android_layout_marginTop = 9028;
        public static final int Layout_android_layout_marginRight = 9029;
        public static final int Layout_android_layout_marginBottom = 9030;
        public static final int Layout_android_layout_marginStart = 9031;
        public static final int Layout_android_layout_marginEnd = 9032;
        public static final int Layout_barrierAllowsGoneWidgets = 9033;
        public static final int Layout_barrierDirection = 9034;
        public static final int Layout_barrierMargin = 9035;
        public static final int Layout_chainUseRtl = 9036;
        public static final int Layout_constraint_referenced_ids = 9037;
        public static final int Layout_constraint_referenced_tags = 9038;
        public static final int Layout_guidelineUseRtl = 9039;
        public static final int Layout_layout_constrainedHeight = 9040;
        public static final int Layout_layout_constrainedWidth = 9041;
        public static final int Layout_layout_constraintBaseline_creator = 9042;
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 9043;
        public static final int Layout_layout_constraintBaseline_toBottomOf = 9044;
        public static final int Layout_layout_constraintBaseline_toTopOf = 9045;
        public static final int Layout_layout_constraintBottom_creator = 9046;
        public static final int Layout_layout_constraintBottom_toBottomOf = 9047;
        public static final int Layout_layout_constraintBottom_toTopOf = 9048;
        public static final int Layout_layout_constraintCircle = 9049;
        public static final int Layout_layout_constraintCircleAngle = 9050;
        public static final int Layout_layout_constraintCircleRadius = 9051;
        public static final int Layout_layout_constraintDimensionRatio = 9052;
        public static final int Layout_layout_constraintEnd_toEndOf = 9053;
        public static final int Layout_layout_constraintEnd_toStartOf = 9054;
        public static final int Layout_layout_constraintGuide_begin = 9055;
        public static final int Layout_layout_constraintGuide_end = 9056;
        public static final int Layout_layout_constraintGuide_percent = 9057;
        public static final int Layout_layout_constraintHeight = 9058;
        public static final int Layout_layout_constraintHeight_default = 9059;
        public static final int Layout_layout_constraintHeight_max = 9060;
        public static final int Layout_layout_constraintHeight_min = 9061;
        public static final int Layout_layout_constraintHeight_percent = 9062;
        public static final int Layout_layout_constraintHorizontal_bias = 9063;
        public static final int Layout_layout_constraintHorizontal_chainStyle = 9064;
        public static final int Layout_layout_constraintHorizontal_weight = 9065;
        public static final int Layout_layout_constraintLeft_creator = 9066;
        public static final int Layout_layout_constraintLeft_toLeftOf = 9067;
        public static final int Layout_layout_constraintLeft_toRightOf = 9068;
        public static final int Layout_layout_constraintRight_creator = 9069;
        public static final int Layout_layout_constraintRight_toLeftOf = 9070;
        public static final int Layout_layout_constraintRight_toRightOf = 9071;
        public static final int Layout_layout_constraintStart_toEndOf = 9072;
        public static final int Layout_layout_constraintStart_toStartOf = 9073;
        public static final int Layout_layout_constraintTop_creator = 9074;
        public static final int Layout_layout_constraintTop_toBottomOf = 9075;
        public static final int Layout_layout_constraintTop_toTopOf = 9076;
        public static final int Layout_layout_constraintVertical_bias = 9077;
        public static final int Layout_layout_constraintVertical_chainStyle = 9078;
        public static final int Layout_layout_constraintVertical_weight = 9079;
        public static final int Layout_layout_constraintWidth = 9080;
        public static final int Layout_layout_constraintWidth_default = 9081;
        public static final int Layout_layout_constraintWidth_max = 9082;
        public static final int Layout_layout_constraintWidth_min = 9083;
        public static final int Layout_layout_constraintWidth_percent = 9084;
        public static final int Layout_layout_editor_absoluteX = 9085;
        public static final int Layout_layout_editor_absoluteY = 9086;
        public static final int Layout_layout_goneMarginBaseline = 9087;
        public static final int Layout_layout_goneMarginBottom = 9088;
        public static final int Layout_layout_goneMarginEnd = 9089;
        public static final int Layout_layout_goneMarginLeft = 9090;
        public static final int Layout_layout_goneMarginRight = 9091;
        public static final int Layout_layout_goneMarginStart = 9092;
        public static final int Layout_layout_goneMarginTop = 9093;
        public static final int Layout_layout_marginBaseline = 9094;
        public static final int Layout_layout_wrapBehaviorInParent = 9095;
        public static final int Layout_maxHeight = 9096;
        public static final int Layout_maxWidth = 9097;
        public static final int Layout_minHeight = 9098;
        public static final int Layout_minWidth = 9099;
        public static final int LinearLayoutCompat_android_gravity = 9100;
        public static final int LinearLayoutCompat_android_orientation = 9101;
        public static final int LinearLayoutCompat_android_baselineAligned = 9102;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 9103;
        public static final int LinearLayoutCompat_android_weightSum = 9104;
        public static final int LinearLayoutCompat_divider = 9105;
        public static final int LinearLayoutCompat_dividerPadding = 9106;
        public static final int LinearLayoutCompat_measureWithLargestChild = 9107;
        public static final int LinearLayoutCompat_showDividers = 9108;
        /**
         * The LinearLayoutCompat_Layout entries continue the LinearLayoutCompat numbering, 9109 to
         * 9112, right after showDividers at 9108. android_layout_width and android_layout_height
         * here (9110, 9111) differ from the Layout block's 9025 and 9026.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 9109;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 9110;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 9111;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 9112;
        public static final int LinearProgressIndicator_indeterminateAnimationType = 9113;
        public static final int LinearProgressIndicator_indicatorDirectionLinear = 9114;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 9115;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 9116;
        public static final int LoadingImageView_circleCrop = 9117;
        public static final int LoadingImageView_imageAspectRatio = 9118;
        public static final int LoadingImageView_imageAspectRatioAdjust = 9119;
        public static final int MaterialAlertDialog_backgroundInsetBottom = 9120;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 9121;
        public static final int MaterialAlertDialog_backgroundInsetStart = 9122;
        public static final int MaterialAlertDialog_backgroundInsetTop = 9123;
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 9124;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 9125;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 9126;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 9127;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 9128;
        public static final int MaterialAutoCompleteTextView_android_inputType = 9129;
        public static final int MaterialButton_android_background = 9130;
        public static final int MaterialButton_android_insetLeft = 9131;
        public static final int MaterialButton_android_insetRight = 9132;
        public static final int MaterialButton_android_insetTop = 9133;
        public static final int MaterialButton_android_insetBottom = 9134;
        public static final int MaterialButton_android_checkable = 9135;
        /**
         * The numbering jumps from 9135 to 9151, and no constant in this class takes 9136 to 9150.
         * "Start plus position" arithmetic therefore holds only inside one unbroken run and must
         * not be carried across this jump.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 9151;
        public static final int MaterialButtonToggleGroup_selectionRequired = 9152;
        public static final int MaterialButtonToggleGroup_singleSelection = 9153;
    }
}
