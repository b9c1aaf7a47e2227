/*
 * Declares integer identifiers grouped into nested classes by kind: styleable, style, string,
 * drawable, id, color, dimen, attr, bool, anim and array. There are no methods, no mutable state
 * and no order of calls to keep. A caller reads a field such as R2.drawable.white_corner_bg and
 * gets back a plain int, so at a call site only the nested class name tells one kind from another.
 * Within each nested class the values form ascending blocks, and the blocks of different classes
 * do not overlap. anim starts at 1, array follows at 63 and attr begins at 90, while style and
 * styleable hold the highest numbers, above 7000 and 8800.
 */
package com.brasavel.connect;

/**
 * R2 holds only int constants in its nested class, and final stops it from being subclassed. Every
 * field below is static final with a literal value, so javac copies the number into each class
 * that reads it. Changing a value here has no effect on callers already compiled until they are
 * rebuilt as well.
 */
// Styleable attribute constants for Material components, menus, motion layouts, navigation,
// picture views, popups, recycler and search views, segmented bars and shapes.
/**
 * Holds only public static final int fields with literal values, grouped by nested class. They are
 * compile-time constants, so the compiler copies each value into every class that reads it. After
 * changing a number, recompile every user, or stale values stay in their compiled code. Because
 * they are constants, they can also appear where Java requires a constant expression, such as
 * annotation arguments and switch case labels.
 */
// This file is an excerpt of the R2 class. It shows the nested style class with a run of
// style resource ID constants; the rest of R2 lives in other files.
/**
 * R2 resource constants. This section holds the nested id and drawable
 * constant groups for layout views and image resources, from wake_hour_tv through
 * zero_corner_chip and from abc_ab_share_pack_mtrl_alpha through white_corner_bg.
 */
public final class R2 {
    /**
     * Each field name joins a prefix, such as FloatingActionButton, to an attribute part, such as
     * rippleColor, and its value is a plain literal rather than anything worked out from that
     * prefix at run time. Values run from 8804 to 9852, higher than any other nested class here.
     * Within every prefix that has android_ entries, those entries take the lowest numbers:
     * FloatingActionButton_android_enabled is 8823, one below FloatingActionButton_backgroundTint
     * at 8824.
     */
    public static final class styleable {
        /**
         * The group opens at 8804 with three CustomAttribute entries that rise by one to 8806. A
         * field added anywhere in styleable must not reuse a number already taken. Two such names
         * would then compare equal, and a switch using both as case labels would fail to compile
         * with a duplicate label.
         */
        public static final int CustomAttribute_customReference = 8804;
        public static final int CustomAttribute_customStringValue = 8805;
        public static final int CustomAttribute_methodName = 8806;
        /**
         * Eight DrawerArrowToggle fields take 8807 through 8814 in the same order as their names,
         * so here alphabetical order and numeric order agree. Code that walks these values as a
         * range can rely on that only for this prefix, because several later prefixes break the
         * match.
         */
        public static final int DrawerArrowToggle_arrowHeadLength = 8807;
        public static final int DrawerArrowToggle_arrowShaftLength = 8808;
        public static final int DrawerArrowToggle_barLength = 8809;
        public static final int DrawerArrowToggle_color = 8810;
        public static final int DrawerArrowToggle_drawableSize = 8811;
        public static final int DrawerArrowToggle_gapBetweenBars = 8812;
        public static final int DrawerArrowToggle_spinBars = 8813;
        public static final int DrawerArrowToggle_thickness = 8814;
        /**
         * The ExtendedFloatingActionButton entries take 8815 to 8820.
         * ExtendedFloatingActionButton_elevation is 8816 while FloatingActionButton_elevation
         * further down is 8827, so fields with the same attribute part under different prefixes
         * are different numbers and cannot be swapped.
         */
        public static final int ExtendedFloatingActionButton_collapsedSize = 8815;
        public static final int ExtendedFloatingActionButton_elevation = 8816;
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 8817;
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 8818;
        public static final int ExtendedFloatingActionButton_showMotionSpec = 8819;
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 8820;
        /**
         * The ExtendedFloatingActionButton_Behavior_Layout_ names form a prefix of their own. Its
         * two fields continue straight after shrinkMotionSpec at 8820, taking 8821 and 8822.
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 8821;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 8822;
        /**
         * FloatingActionButton starts with its one android_ entry at 8823, then runs
         * alphabetically from backgroundTint at 8824 to useCompatPadding at 8839. Its
         * Behavior_Layout_ twin follows at 8840, so the whole FloatingActionButton family spans
         * 8823 to 8840 without a break.
         */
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
        /**
         * FlowLayout holds just two values, 8841 and 8842, and FontFamily follows at 8843. When a
         * new FlowLayout field is added, every later number in the group can move, and classes
         * compiled against the old numbers keep the old ones.
         */
        public static final int FlowLayout_itemSpacing = 8841;
        public static final int FlowLayout_lineSpacing = 8842;
        /**
         * Seven FontFamily fields take 8843 through 8849 in name order. FontFamily and
         * FontFamilyFont are separate prefixes even though one name begins with the other, and
         * FontFamilyFont starts at 8850.
         */
        public static final int FontFamily_fontProviderAuthority = 8843;
        public static final int FontFamily_fontProviderCerts = 8844;
        public static final int FontFamily_fontProviderFetchStrategy = 8845;
        public static final int FontFamily_fontProviderFetchTimeout = 8846;
        public static final int FontFamily_fontProviderPackage = 8847;
        public static final int FontFamily_fontProviderQuery = 8848;
        public static final int FontFamily_fontProviderSystemFontFamily = 8849;
        /**
         * The android_ entries of FontFamilyFont are listed by name, but their values follow a
         * different order. font is 8850, fontWeight 8851, fontStyle 8852, ttcIndex 8853 and
         * fontVariationSettings 8854. So fontStyle, written second, holds the middle number. Code
         * must not assume that the listing order of these five matches their numeric order.
         */
        public static final int FontFamilyFont_android_font = 8850;
        public static final int FontFamilyFont_android_fontStyle = 8852;
        public static final int FontFamilyFont_android_fontVariationSettings = 8854;
        public static final int FontFamilyFont_android_fontWeight = 8851;
        public static final int FontFamilyFont_android_ttcIndex = 8853;
        /**
         * The plain FontFamilyFont fields run 8855 to 8859 in name order. The gap between an
         * android_ entry and its plain twin therefore varies: font goes from 8850 to 8855, a gap
         * of 5, while fontStyle goes from 8852 to 8856, a gap of 4. One cannot be computed from
         * the other.
         */
        public static final int FontFamilyFont_font = 8855;
        public static final int FontFamilyFont_fontStyle = 8856;
        public static final int FontFamilyFont_fontVariationSettings = 8857;
        public static final int FontFamilyFont_fontWeight = 8858;
        public static final int FontFamilyFont_ttcIndex = 8859;
        /**
         * ForegroundLinearLayout puts its two android_ entries at 8860 and 8861 and its plain
         * foregroundInsidePadding at 8862. This keeps the pattern in which the android_ entries of
         * a prefix sit lowest.
         */
        public static final int ForegroundLinearLayout_android_foreground = 8860;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 8861;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 8862;
        /**
         * The Fragment entries are listed in value order rather than name order: name 8863, id
         * 8864, tag 8865. Alphabetically, id would come first, which shows that line order and
         * alphabetical order are not the same thing throughout this class.
         */
        public static final int Fragment_android_name = 8863;
        public static final int Fragment_android_id = 8864;
        public static final int Fragment_android_tag = 8865;
        /**
         * FragmentContainerView has only name and tag, at 8866 and 8867. They differ from the
         * Fragment entries of the same attribute part by 3 and 2, so these two prefixes share no
         * fixed offset either.
         */
        public static final int FragmentContainerView_android_name = 8866;
        public static final int FragmentContainerView_android_tag = 8867;
        /**
         * All twelve GradientColor fields are android_ entries, listed in value order from
         * startColor at 8868 to endY at 8879, not in alphabetical order. For example, centerColor
         * comes alphabetically before endColor yet holds 8875, after endColor at 8869.
         */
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
        /**
         * GradientColorItem carries only color at 8880 and offset at 8881. It is a separate prefix
         * from GradientColor, so GradientColorItem_android_color and
         * GradientColor_android_startColor are unrelated numbers.
         */
        public static final int GradientColorItem_android_color = 8880;
        public static final int GradientColorItem_android_offset = 8881;
        /**
         * ImageFilterView has fourteen fields in alphabetical order, from altSrc at 8882 to warmth
         * at 8895. attr.warmth is 1272, a different field in a different nested class, so each
         * name must be read from the class it belongs to.
         */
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
        /**
         * The three Insets fields take 8896 to 8898. The android_ entry that opens KBubbleSeekBar
         * follows directly at 8899.
         */
        public static final int Insets_paddingBottomSystemWindowInsets = 8896;
        public static final int Insets_paddingLeftSystemWindowInsets = 8897;
        public static final int Insets_paddingRightSystemWindowInsets = 8898;
        /**
         * KBubbleSeekBar spans 8899 to 8937. Its one android_ entry comes first, then 37 bsb_
         * fields from 8900 to 8936, then the single kbsb_ field. Names must be copied exactly as
         * written, since the bsb_ and kbsb_ parts differ.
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
         * The kbsb_ entry sorts after every bsb_ name and so takes 8937, the last KBubbleSeekBar
         * value. The KeyAttribute fields start right after it at 8938.
         */
        public static final int KBubbleSeekBar_kbsb_section_text_position = 8937;
        /**
         * KeyAttribute opens with twelve android_ entries from 8938 to 8949, listed in value order
         * rather than by name. For example, alpha is 8938 and elevation is 8949, although
         * elevation would come second alphabetically.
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
        /**
         * After the android_ block, the seven plain KeyAttribute names run alphabetically from
         * curveFit at 8950 to transitionPathRotate at 8956. attr.transitionPathRotate is 1238,
         * which is not the same value.
         */
        public static final int KeyAttribute_curveFit = 8950;
        public static final int KeyAttribute_framePosition = 8951;
        public static final int KeyAttribute_motionProgress = 8952;
        public static final int KeyAttribute_motionTarget = 8953;
        public static final int KeyAttribute_transformPivotTarget = 8954;
        public static final int KeyAttribute_transitionEasing = 8955;
        public static final int KeyAttribute_transitionPathRotate = 8956;
        /**
         * KeyCycle has ten android_ entries, two fewer than KeyAttribute, because it has no
         * transformPivotX or transformPivotY. The offset between the two prefixes therefore
         * shifts: alpha is 8938 against 8957, a gap of 19, while translationX is 8941 against
         * 8958, a gap of 17.
         */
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
        /**
         * KeyCycle_waveOffset is 8973, KeyTimeCycle_waveOffset is 9007 and attr.waveOffset is
         * 1274. These are three separate constants that share one attribute part, so a lookup must
         * use the field for the right prefix and class.
         */
        public static final int KeyCycle_waveOffset = 8973;
        public static final int KeyCycle_wavePeriod = 8974;
        public static final int KeyCycle_wavePhase = 8975;
        public static final int KeyCycle_waveShape = 8976;
        public static final int KeyCycle_waveVariesBy = 8977;
        /**
         * KeyPosition has no android_ entries, and its twelve fields run alphabetically from
         * curveFit at 8978 to transitionEasing at 8989.
         */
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
        /**
         * KeyTimeCycle repeats KeyCycle's ten android_ entries in the same order, at 8990 to 8999,
         * which is 33 above KeyCycle for each of them. For example, alpha goes from 8957 to 8990.
         */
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
        /**
         * Unlike KeyCycle, the plain KeyTimeCycle names have no waveVariesBy. KeyCycle, in turn,
         * has no waveDecay. Beyond the android_ block the two prefixes line up only partly, with
         * curveFit at 9000 here against 8967 in KeyCycle.
         */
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
        /**
         * KeyTrigger takes 9011 to 9023 in name order. It has no android_ entries, so its lowest
         * number belongs to framePosition.
         */
        public static final int KeyTrigger_framePosition = 9011;
        public static final int KeyTrigger_motionTarget = 9012;
        /**
         * motion_postLayoutCollision and motion_triggerOnCollision fall between motionTarget at
         * 9012 and onCross at 9015. Both the listing and the values put them there, at 9013 and
         * 9014.
         */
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
         * Layout begins with nine android_ entries at 9024 to 9032, listed in value order:
         * orientation, layout_width, layout_height and then the margins. Alphabetical order would
         * differ, so code must not assume these nine are sorted by name.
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
        /**
         * The plain Layout names run alphabetically from barrierAllowsGoneWidgets at 9033 to
         * minWidth at 9099. Together with the android_ block, the Layout prefix holds 76
         * consecutive values.
         */
        public static final int Layout_barrierAllowsGoneWidgets = 9033;
        public static final int Layout_barrierDirection = 9034;
        public static final int Layout_barrierMargin = 9035;
        public static final int Layout_chainUseRtl = 9036;
        public static final int Layout_constraint_referenced_ids = 9037;
        public static final int Layout_constraint_referenced_tags = 9038;
        public static final int Layout_guidelineUseRtl = 9039;
        public static final int Layout_layout_constrainedHeight = 9040;
        public static final int Layout_layout_constrainedWidth = 9041;
        /**
         * Each constraint side has its own creator entry, for example Baseline_creator at 9042 and
         * Bottom_creator at 9046. The side's toXOf entries follow its creator entry in both name
         * order and value order.
         */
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
        /**
         * layout_constraintHeight at 9058 comes just before its _default, _max, _min and _percent
         * variants, which take 9059 to 9062. The Width entries follow the same layout from 9080 to
         * 9084.
         */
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
        /**
         * The editor_ and goneMargin entries continue the alphabetical run. editor_absoluteX is
         * 9085 and goneMarginTop is 9093.
         */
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
        /**
         * maxHeight, maxWidth, minHeight and minWidth close the Layout prefix at 9096 to 9099.
         * LinearLayoutCompat starts at 9100.
         */
        public static final int Layout_maxHeight = 9096;
        public static final int Layout_maxWidth = 9097;
        public static final int Layout_minHeight = 9098;
        public static final int Layout_minWidth = 9099;
        /**
         * LinearLayoutCompat lists five android_ entries at 9100 to 9104 in value order: gravity,
         * orientation, baselineAligned, baselineAlignedChildIndex and weightSum. Its four plain
         * entries follow at 9105 to 9108.
         */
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
         * LinearLayoutCompat_Layout is its own prefix, with four android_ entries at 9109 to 9112.
         * LinearLayoutCompat_android_orientation at 9101 and Layout_android_orientation at 9024
         * are unrelated to each other, as are these layout_width entries.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 9109;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 9110;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 9111;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 9112;
        /**
         * LinearProgressIndicator holds two values, 9113 and 9114. ListPopupWindow, next, holds
         * two android_ entries at 9115 and 9116.
         */
        public static final int LinearProgressIndicator_indeterminateAnimationType = 9113;
        public static final int LinearProgressIndicator_indicatorDirectionLinear = 9114;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 9115;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 9116;
        /**
         * LoadingImageView takes 9117 to 9119 in name order. The MaterialAlertDialog inset entries
         * begin at 9120.
         */
        public static final int LoadingImageView_circleCrop = 9117;
        public static final int LoadingImageView_imageAspectRatio = 9118;
        public static final int LoadingImageView_imageAspectRatioAdjust = 9119;
        /**
         * MaterialAlertDialog takes 9120 to 9123 and MaterialAlertDialogTheme takes 9124 to 9128.
         * They are two prefixes, not one, even though the second name starts with the first.
         */
        public static final int MaterialAlertDialog_backgroundInsetBottom = 9120;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 9121;
        public static final int MaterialAlertDialog_backgroundInsetStart = 9122;
        public static final int MaterialAlertDialog_backgroundInsetTop = 9123;
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 9124;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 9125;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 9126;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 9127;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 9128;
        /**
         * MaterialAutoCompleteTextView has a single android_ entry, 9129, so the prefix ends where
         * it starts.
         */
        public static final int MaterialAutoCompleteTextView_android_inputType = 9129;
        /**
         * MaterialButton opens with six android_ entries at 9130 to 9135, in value order rather
         * than name order. For example, insetLeft is 9131 and insetBottom is 9134.
         */
        public static final int MaterialButton_android_background = 9130;
        public static final int MaterialButton_android_insetLeft = 9131;
        public static final int MaterialButton_android_insetRight = 9132;
        public static final int MaterialButton_android_insetTop = 9133;
        public static final int MaterialButton_android_insetBottom = 9134;
        public static final int MaterialButton_android_checkable = 9135;
        /**
         * The MaterialButtonToggleGroup entries are listed before the rest of the MaterialButton
         * fields, but their values, 9151 to 9153, are higher. In value order, the full
         * MaterialButton range from 9130 to 9150 comes before the toggle group.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 9151;
        public static final int MaterialButtonToggleGroup_selectionRequired = 9152;
        public static final int MaterialButtonToggleGroup_singleSelection = 9153;

    /**
     * The indentation changes here, but these fields are still members of styleable, whose closing
     * brace comes after the ucrop_ entries. The run goes on from 9136 and gives MaterialButton the
     * values 9130 to 9150 without a break.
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
     * MaterialCalendar starts with android_windowFullscreen at 9154, right after the toggle
     * group's 9153, then runs alphabetically to yearTodayStyle at 9163. attr.yearTodayStyle is
     * 1298, a separate constant.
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
     * insetBottom is listed first among the MaterialCalendarItem android_ entries but holds 9167,
     * the highest of the four. insetLeft is 9164, insetRight 9165 and insetTop 9166.
     */
    public static final int MaterialCalendarItem_android_insetBottom = 9167;
    public static final int MaterialCalendarItem_android_insetLeft = 9164;
    public static final int MaterialCalendarItem_android_insetRight = 9165;
    public static final int MaterialCalendarItem_android_insetTop = 9166;
    /**
     * The plain MaterialCalendarItem fields run 9168 to 9173 in name order, starting one above the
     * last android_ value.
     */
    public static final int MaterialCalendarItem_itemFillColor = 9168;
    public static final int MaterialCalendarItem_itemShapeAppearance = 9169;
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 9170;
    public static final int MaterialCalendarItem_itemStrokeColor = 9171;
    public static final int MaterialCalendarItem_itemStrokeWidth = 9172;
    public static final int MaterialCalendarItem_itemTextColor = 9173;
    /**
     * MaterialCardView places android_checkable at 9174 and then twelve... no: its plain names
     * follow alphabetically from cardForegroundColor at 9175 to strokeWidth at 9185.
     * MaterialCardView_rippleColor at 9180 and MaterialButton_rippleColor at 9146 are different
     * constants.
     */
    public static final int MaterialCardView_android_checkable = 9174;
    public static final int MaterialCardView_cardForegroundColor = 9175;
    public static final int MaterialCardView_checkedIcon = 9176;
    public static final int MaterialCardView_checkedIconMargin = 9177;
    public static final int MaterialCardView_checkedIconSize = 9178;
    public static final int MaterialCardView_checkedIconTint = 9179;
    public static final int MaterialCardView_rippleColor = 9180;
    public static final int MaterialCardView_shapeAppearance = 9181;
    public static final int MaterialCardView_shapeAppearanceOverlay = 9182;
    public static final int MaterialCardView_state_dragged = 9183;
    public static final int MaterialCardView_strokeColor = 9184;
    public static final int MaterialCardView_strokeWidth = 9185;
    /**
     * MaterialCheckBox and MaterialRadioButton share the attribute parts buttonTint and
     * useMaterialThemeColors. They hold different pairs of values, 9186 and 9187 against 9198 and
     * 9199.
     */
    public static final int MaterialCheckBox_buttonTint = 9186;
    public static final int MaterialCheckBox_useMaterialThemeColors = 9187;
    /**
     * MaterialHeader repeats five attribute parts under two name forms. The mh forms take 9188 to
     * 9192 and the srl forms take 9193 to 9197, in the same order. For example, mhPrimaryColor is
     * 9188 and srlPrimaryColor is 9193, a gap of 5 for each pair.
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
    /**
     * MaterialShape takes 9200 and 9201. MaterialTextAppearance follows with two android_ entries
     * at 9202 and 9203 and its plain lineHeight at 9204.
     */
    public static final int MaterialShape_shapeAppearance = 9200;
    public static final int MaterialShape_shapeAppearanceOverlay = 9201;
    public static final int MaterialTextAppearance_android_letterSpacing = 9202;
    public static final int MaterialTextAppearance_android_lineHeight = 9203;
    public static final int MaterialTextAppearance_lineHeight = 9204;
    /**
     * android_lineHeight is listed first but holds 9206, one above android_textAppearance at 9205.
     * The plain lineHeight is 9207, so the MaterialTextView listing and value order differ only in
     * the android_ pair.
     */
    public static final int MaterialTextView_android_lineHeight = 9206;
    public static final int MaterialTextView_android_textAppearance = 9205;
    public static final int MaterialTextView_lineHeight = 9207;
    /**
     * MaterialTimePicker takes 9208 and 9209 and MaterialToolbar takes 9210. The MenuGroup fields
     * then begin at 9211.
     */
    public static final int MaterialTimePicker_clockIcon = 9208;
    public static final int MaterialTimePicker_keyboardIcon = 9209;
    public static final int MaterialToolbar_navigationIconTint = 9210;
    /**
     * All six MenuGroup fields are android_ entries, listed by name with their values mixed.
     * enabled is 9211, id 9212, visible 9213, menuCategory 9214, orderInCategory 9215 and
     * checkableBehavior 9216, even though checkableBehavior is listed first.
     */
    public static final int MenuGroup_android_checkableBehavior = 9216;
    public static final int MenuGroup_android_enabled = 9211;
    public static final int MenuGroup_android_id = 9212;
    public static final int MenuGroup_android_menuCategory = 9214;
    public static final int MenuGroup_android_orderInCategory = 9215;
    public static final int MenuGroup_android_visible = 9213;
    /**
     * MenuItem lists its fields alphabetically, with the plain names first in the listing. In
     * value order the thirteen android_ entries come first, from 9217 to 9229, and the plain names
     * follow from actionLayout at 9230 to tooltipText at 9239.
     */
    public static final int MenuItem_actionLayout = 9230;
    public static final int MenuItem_actionProviderClass = 9231;
    public static final int MenuItem_actionViewClass = 9232;
    public static final int MenuItem_alphabeticModifiers = 9233;
    /**
     * The MenuItem android_ values are icon 9217, enabled 9218, id 9219, checked 9220, visible
     * 9221, menuCategory 9222, orderInCategory 9223, title 9224, titleCondensed 9225,
     * alphabeticShortcut 9226, numericShortcut 9227, checkable 9228 and onClick 9229. The listing
     * shows them by name, so this entry, first in the listing, is tenth by value.
     */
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
    /**
     * Among the plain MenuItem names, the alphabetical listing matches the values.
     * contentDescription at 9234 comes just after alphabeticModifiers at 9233. MenuItem_iconTint
     * at 9235 and MaterialButton_iconTint at 9144 are different constants.
     */
    public static final int MenuItem_contentDescription = 9234;
    public static final int MenuItem_iconTint = 9235;
    public static final int MenuItem_iconTintMode = 9236;
    public static final int MenuItem_numericModifiers = 9237;
    public static final int MenuItem_showAsAction = 9238;
    public static final int MenuItem_tooltipText = 9239;
    /**
     * The seven MenuView android_ entries range from windowAnimationStyle at 9240 to
     * itemIconDisabledAlpha at 9246, in an order that differs from the alphabetical listing. The
     * plain preserveIconSpacing and subMenuArrow follow at 9247 and 9248.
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
    /**
     * The MockView mock_ fields take 9249 to 9254 in name order. mock_label at 9250 comes before
     * mock_labelBackgroundColor at 9251.
     */
    public static final int MockView_mock_diagonalsColor = 9249;
    public static final int MockView_mock_label = 9250;
    public static final int MockView_mock_labelBackgroundColor = 9251;
    public static final int MockView_mock_labelColor = 9252;
    public static final int MockView_mock_showDiagonals = 9253;
    public static final int MockView_mock_showLabel = 9254;
    /**
     * Motion takes 9255 to 9264 and MotionEffect follows at 9265 to 9272. Motion_drawPath at 9257
     * and KeyPosition_drawPath at 8979 are separate constants that share an attribute part.
     */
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
    /**
     * MotionHelper holds two values, 9273 and 9274. The MotionLabel block begins at 9275.
     */
    public static final int MotionHelper_onHide = 9273;
    public static final int MotionHelper_onShow = 9274;
    /**
     * MotionLabel lists nine android_ entries by name, and their values run in another order.
     * textSize is 9275, typeface 9276, textStyle 9277, textColor 9278, gravity 9279, text 9280,
     * shadowRadius 9281, fontFamily 9282 and autoSizeTextType 9283. So autoSizeTextType, listed
     * first, holds the last value.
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
    /**
     * The sixteen plain MotionLabel names follow in alphabetical order from borderRound at 9284 to
     * textureWidth at 9299. attr.textureWidth is 1182, another constant.
     */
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
    /**
     * MotionLayout takes 9300 to 9305. MotionLayout_motionProgress at 9304,
     * KeyAttribute_motionProgress at 8952 and PropertySet_motionProgress at 9374 are three
     * distinct constants.
     */
    public static final int MotionLayout_applyMotionScene = 9300;
    public static final int MotionLayout_currentState = 9301;
    public static final int MotionLayout_layoutDescription = 9302;
    public static final int MotionLayout_motionDebug = 9303;
    public static final int MotionLayout_motionProgress = 9304;
    public static final int MotionLayout_showPaths = 9305;
    /**
     * MotionScene holds 9306 and 9307, and MotionTelltales holds 9308 to 9310.
     * attr.telltales_tailColor at 1136 is not the same as MotionTelltales_telltales_tailColor at
     * 9308.
     */
    public static final int MotionScene_defaultDuration = 9306;
    public static final int MotionScene_layoutDuringTransition = 9307;
    public static final int MotionTelltales_telltales_tailColor = 9308;
    public static final int MotionTelltales_telltales_tailScale = 9309;
    public static final int MotionTelltales_telltales_velocityMode = 9310;
    /**
     * NavigationView places its three android_ entries at 9311 to 9313, in the order background,
     * fitsSystemWindows and maxWidth. Twenty plain fields follow alphabetically, from elevation at
     * 9314 to shapeAppearanceOverlay at 9333.
     */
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
    /**
     * OnClick holds 9334 and 9335. OnSwipe follows with nineteen fields in name order, from
     * autoCompleteMode at 9336 to touchRegionId at 9354.
     */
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
    /**
     * PictureLongScaleImageView takes 9355 to 9360. attr.assetName at 148 and attr.zoomEnabled at
     * 1299 share attribute parts with these but are different numbers.
     */
    public static final int PictureLongScaleImageView_assetName = 9355;
    public static final int PictureLongScaleImageView_panEnabled = 9356;
    public static final int PictureLongScaleImageView_quickScaleEnabled = 9357;
    public static final int PictureLongScaleImageView_src = 9358;
    public static final int PictureLongScaleImageView_tileBackgroundColor = 9359;
    public static final int PictureLongScaleImageView_zoomEnabled = 9360;
    /**
     * PictureMediumBoldTextView has the single field stroke_Width at 9361. Java names are
     * case-sensitive, so it must be written with its capital W.
     */
    public static final int PictureMediumBoldTextView_stroke_Width = 9361;
    /**
     * PictureRoundCornerRelativeLayout takes 9362 to 9364 in name order. PopupWindow follows at
     * 9365.
     */
    public static final int PictureRoundCornerRelativeLayout_psBottomNormal = 9362;
    public static final int PictureRoundCornerRelativeLayout_psCorners = 9363;
    public static final int PictureRoundCornerRelativeLayout_psTopNormal = 9364;
    /**
     * PopupWindow lists popupAnimationStyle first, but popupBackground holds the lower value: 9365
     * against 9366. The plain overlapAnchor follows at 9367, and PopupWindowBackgroundState comes
     * next at 9368.
     */
    public static final int PopupWindow_android_popupAnimationStyle = 9366;
    public static final int PopupWindow_android_popupBackground = 9365;
    public static final int PopupWindow_overlapAnchor = 9367;
    public static final int PopupWindowBackgroundState_state_above_anchor = 9368;
    /**
     * PreviewView holds 9369 and 9370. PropertySet then begins with its android_ pair.
     */
    public static final int PreviewView_implementationMode = 9369;
    public static final int PreviewView_scaleType = 9370;
    /**
     * In PropertySet, android_alpha is listed first but is 9372, while android_visibility is 9371.
     * The plain layout_constraintTag, motionProgress and visibilityMode follow at 9373 to 9375.
     */
    public static final int PropertySet_android_alpha = 9372;
    public static final int PropertySet_android_visibility = 9371;
    public static final int PropertySet_layout_constraintTag = 9373;
    public static final int PropertySet_motionProgress = 9374;
    public static final int PropertySet_visibilityMode = 9375;
    /**
     * RadialViewGroup takes 9376 and RangeSlider takes 9377 and 9378. RangeSlider_values at 9378
     * differs from attr.values at 1263.
     */
    public static final int RadialViewGroup_materialCircleRadius = 9376;
    public static final int RangeSlider_minSeparation = 9377;
    public static final int RangeSlider_values = 9378;
    /**
     * RecycleListView and RecyclerView are separate prefixes. RecycleListView's two fields, 9379
     * and 9380, come just before RecyclerView's first value, 9381.
     */
    public static final int RecycleListView_paddingBottomNoButtons = 9379;
    public static final int RecycleListView_paddingTopNoTitle = 9380;
    /**
     * RecyclerView's three android_ entries are listed by name, but by value orientation comes
     * first at 9381, then clipToPadding at 9382 and descendantFocusability at 9383. The plain
     * fields follow from fastScrollEnabled at 9384 to stackFromEnd at 9392.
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
    /**
     * RoundedImageView has thirteen fields from 9393 to 9405. android_scaleType comes first and
     * the riv_ names follow in alphabetical order.
     */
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
    /**
     * ScrimInsetsFrameLayout takes 9406 and ScrollingViewBehavior_Layout takes 9407. Both prefixes
     * hold a single field each.
     */
    public static final int ScrimInsetsFrameLayout_insetForeground = 9406;
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9407;
    /**
     * SearchView's four android_ entries are listed by name, but their values run focusable 9408,
     * maxWidth 9409, inputType 9410 and imeOptions 9411. Its thirteen plain fields follow
     * alphabetically from closeIcon at 9412 to voiceIcon at 9424.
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
     * SegmentedBarView holds 42 consecutive values, from 9425 to 9466, one for each sbv_ name in
     * listing order. color.sbv_segment_bg_endcolor at 1727 and dimen.sbv_bar_height at 2200 share
     * parts of these names but are separate constants in other classes.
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
     * ShapeAppearance takes 9467 to 9476. style.ShapeAppearance_MaterialComponents is 7348: the
     * two share a prefix but belong to different nested classes and have different values.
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
    /**
     * ShapeableImageView takes 9477 to 9484, ending with shapeAppearance, which is a separate
     * constant from ShapeAppearance_cornerFamily at 9467.
     */
    public static final int ShapeableImageView_contentPadding = 9477;
    public static final int ShapeableImageView_contentPaddingBottom = 9478;
    public static final int ShapeableImageView_contentPaddingEnd = 9479;
    public static final int ShapeableImageView_contentPaddingLeft = 9480;
    public static final int ShapeableImageView_contentPaddingRight = 9481;
    public static final int ShapeableImageView_contentPaddingStart = 9482;
    public static final int ShapeableImageView_contentPaddingTop = 9483;
    public static final int ShapeableImageView_shapeAppearance = 9484;

    /**
     * The ucrop_ entries run from 9839 to 9852, the highest values in styleable. The prefix part
     * ucrop_ appears twice in each name, and the names must be used exactly as written.
     */
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 9839;
    /**
     * The thirteen UCropView fields take 9840 to 9852. The matching attr fields, from
     * ucrop_aspect_ratio_x at 1247 to ucrop_show_oval_crop_frame at 1259, are 8593 lower at every
     * entry. Nothing in the code ties the two sets together, so each must still be read from its
     * own class.
     */
    public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 9840;
    public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 9841;
    public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 9842;
    public static final int ucrop_UCropView_ucrop_dimmed_color = 9843;
    public static final int ucrop_UCropView_ucrop_frame_color = 9844;
    public static final int ucrop_UCropView_ucrop_frame_stroke_size = 9845;
    public static final int ucrop_UCropView_ucrop_grid_color = 9846;
    public static final int ucrop_UCropView_ucrop_grid_column_count = 9847;
    public static final int ucrop_UCropView_ucrop_grid_row_count = 9848;
    public static final int ucrop_UCropView_ucrop_grid_stroke_size = 9849;
    public static final int ucrop_UCropView_ucrop_show_frame = 9850;
    public static final int ucrop_UCropView_ucrop_show_grid = 9851;
    public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 9852;
    }



  /**
   * Style constants run from 7068 to 7861. Most are written in decimal, but one stretch in the
   * middle is written in hexadecimal. The listing mostly follows name order, while the values
   * sometimes follow a different one. For example, DialogWhenLarge names are listed before their
   * Dialog_ siblings but numbered after them.
   */
  public static final class style {
    /**
     * The list opens at 7068. Each name here stands apart from any styleable prefix with a similar
     * name: style.AlertDialog_AppCompat is 7068, while styleable numbers begin at 8804.
     */
    public static final int AlertDialog_AppCompat = 7068;
    public static final int AlertDialog_AppCompat_Light = 7069;
    /**
     * AndroidThemeColorAccentYellow, at 7070, sits between AlertDialog_AppCompat_Light at 7069 and
     * Animation_AppCompat_Dialog at 7071, both in the listing and in value order.
     */
    public static final int AndroidThemeColorAccentYellow = 7070;
    public static final int Animation_AppCompat_Dialog = 7071;
    public static final int Animation_AppCompat_DropDownUp = 7072;
    public static final int Animation_AppCompat_Tooltip = 7073;
    public static final int Animation_Design_BottomSheetDialog = 7074;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 7075;
    /**
     * The Base_ names cover 7076 to 7294, which is 219 consecutive values. Inside that range some
     * neighbours appear out of numeric order in the listing.
     */
    public static final int Base_AlertDialog_AppCompat = 7076;
    public static final int Base_AlertDialog_AppCompat_Light = 7077;
    public static final int Base_Animation_AppCompat_Dialog = 7078;
    public static final int Base_Animation_AppCompat_DropDownUp = 7079;
    public static final int Base_Animation_AppCompat_Tooltip = 7080;
    public static final int Base_CardView = 7081;
    /**
     * Base_DialogWindowTitleBackground_AppCompat is listed first but holds 7083, while
     * Base_DialogWindowTitle_AppCompat below it holds 7082. A value check such as 7082 less than
     * 7083 therefore does not match the listing order of these two.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 7083;
    public static final int Base_DialogWindowTitle_AppCompat = 7082;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 7084;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 7085;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 7086;
    /**
     * The Base_TextAppearance_ names run from 7087 to 7138 in listing order without a swap. The
     * Base_TextAppearance_Widget_ names close the run at 7136 to 7138.
     */
    public static final int Base_TextAppearance_AppCompat = 7087;
    public static final int Base_TextAppearance_AppCompat_Body1 = 7088;
    public static final int Base_TextAppearance_AppCompat_Body2 = 7089;
    public static final int Base_TextAppearance_AppCompat_Button = 7090;
    public static final int Base_TextAppearance_AppCompat_Caption = 7091;
    public static final int Base_TextAppearance_AppCompat_Display1 = 7092;
    public static final int Base_TextAppearance_AppCompat_Display2 = 7093;
    public static final int Base_TextAppearance_AppCompat_Display3 = 7094;
    public static final int Base_TextAppearance_AppCompat_Display4 = 7095;
    public static final int Base_TextAppearance_AppCompat_Headline = 7096;
    public static final int Base_TextAppearance_AppCompat_Inverse = 7097;
    public static final int Base_TextAppearance_AppCompat_Large = 7098;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 7099;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 7100;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 7101;
    public static final int Base_TextAppearance_AppCompat_Medium = 7102;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 7103;
    public static final int Base_TextAppearance_AppCompat_Menu = 7104;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 7105;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 7106;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 7107;
    public static final int Base_TextAppearance_AppCompat_Small = 7108;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 7109;
    public static final int Base_TextAppearance_AppCompat_Subhead = 7110;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 7111;
    public static final int Base_TextAppearance_AppCompat_Title = 7112;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 7113;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 7114;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 7115;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 7116;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 7117;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 7118;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 7119;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 7120;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 7121;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 7122;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 7123;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 7124;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 7125;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 7126;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 7127;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 7128;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 7129;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 7130;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 7131;
    public static final int Base_TextAppearance_MaterialComponents_Badge = 7132;
    public static final int Base_TextAppearance_MaterialComponents_Button = 7133;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 7134;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 7135;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 7136;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 7137;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 7138;
    /**
     * Base_Theme_AppCompat starts at 7139. Inside each Base_Theme_ family, the listing puts
     * DialogWhenLarge before the Dialog_ variants, although its value comes after them.
     */
    public static final int Base_Theme_AppCompat = 7139;
    public static final int Base_Theme_AppCompat_CompactMenu = 7140;
    public static final int Base_Theme_AppCompat_Dialog = 7141;
    /**
     * DialogWhenLarge is listed directly after Dialog but holds 7145. Dialog_Alert,
     * Dialog_FixedSize and Dialog_MinWidth take 7142 to 7144 in between. So Dialog at 7141 and
     * DialogWhenLarge at 7145 are four apart, not one.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 7145;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 7142;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 7143;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 7144;
    public static final int Base_Theme_AppCompat_Light = 7146;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 7147;
    public static final int Base_Theme_AppCompat_Light_Dialog = 7148;
    /**
     * The Light_ family repeats the same pattern. Light_DialogWhenLarge is 7152, after
     * Light_Dialog_Alert at 7149 through Light_Dialog_MinWidth at 7151.
     */
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 7152;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 7149;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 7150;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 7151;
    public static final int Base_Theme_MaterialComponents = 7153;
    public static final int Base_Theme_MaterialComponents_Bridge = 7154;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 7155;
    public static final int Base_Theme_MaterialComponents_Dialog = 7156;
    /**
     * In Base_Theme_MaterialComponents, DialogWhenLarge is 7161. The four Dialog_ variants, Alert,
     * Bridge, FixedSize and MinWidth, take 7157 to 7160, since this family has one more variant,
     * Bridge.
     */
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 7161;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 7157;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 7158;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 7159;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 7160;
    public static final int Base_Theme_MaterialComponents_Light = 7162;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 7163;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 7164;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 7165;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 7166;
    /**
     * Base_Theme_MaterialComponents_Light_DialogWhenLarge is 7171, after the four Light_Dialog_
     * variants at 7167 to 7170.
     */
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 7171;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 7167;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 7168;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 7169;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 7170;
    /**
     * Base_Theme_NoActionBar at 7172 ends the Base_Theme_ run. The Base_ThemeOverlay_ names follow
     * at 7173, so in this family the Theme_ names are numbered below the ThemeOverlay_ names, in
     * step with the listing.
     */
    public static final int Base_Theme_NoActionBar = 7172;
    public static final int Base_ThemeOverlay_AppCompat = 7173;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 7174;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 7175;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 7176;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 7177;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 7178;
    public static final int Base_ThemeOverlay_AppCompat_Light = 7179;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 7180;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 7181;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 7182;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 7183;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 7184;
    /**
     * The Base_V14_ names take 7185 to 7196, followed by V21 from 7197, V22 from 7206, V23 from
     * 7208, V26 from 7210, V28 from 7213 and V7 from 7215. The number after V sorts as text, so V7
     * comes after V28 both in the listing and in the values.
     */
    public static final int Base_V14_Theme_MaterialComponents = 7185;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 7186;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 7187;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 7188;
    public static final int Base_V14_Theme_MaterialComponents_Light = 7189;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 7190;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 7191;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 7192;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 7193;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 7194;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 7195;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 7196;
    public static final int Base_V21_Theme_AppCompat = 7197;
    public static final int Base_V21_Theme_AppCompat_Dialog = 7198;
    public static final int Base_V21_Theme_AppCompat_Light = 7199;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 7200;
    public static final int Base_V21_Theme_MaterialComponents = 7201;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 7202;
    public static final int Base_V21_Theme_MaterialComponents_Light = 7203;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 7204;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 7205;
    public static final int Base_V22_Theme_AppCompat = 7206;
    public static final int Base_V22_Theme_AppCompat_Light = 7207;
    public static final int Base_V23_Theme_AppCompat = 7208;
    public static final int Base_V23_Theme_AppCompat_Light = 7209;
    public static final int Base_V26_Theme_AppCompat = 7210;
    public static final int Base_V26_Theme_AppCompat_Light = 7211;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 7212;
    public static final int Base_V28_Theme_AppCompat = 7213;
    public static final int Base_V28_Theme_AppCompat_Light = 7214;
    /**
     * The Base_V7_ group, at 7215 to 7222, comes after Base_V28_Theme_AppCompat_Light at 7214. Its
     * names sort as text, not by the number they contain.
     */
    public static final int Base_V7_Theme_AppCompat = 7215;
    public static final int Base_V7_Theme_AppCompat_Dialog = 7216;
    public static final int Base_V7_Theme_AppCompat_Light = 7217;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 7218;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 7219;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 7220;
    public static final int Base_V7_Widget_AppCompat_EditText = 7221;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 7222;
    /**
     * The Base_Widget_AppCompat_ names start at 7223 and end at
     * Base_Widget_AppCompat_Toolbar_Button_Navigation, 7280.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 7223;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 7224;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 7225;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 7226;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 7227;
    public static final int Base_Widget_AppCompat_ActionButton = 7228;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 7229;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 7230;
    public static final int Base_Widget_AppCompat_ActionMode = 7231;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 7232;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 7233;
    public static final int Base_Widget_AppCompat_Button = 7234;
    /**
     * Base_Widget_AppCompat_ButtonBar is listed before the Button_ variants but holds 7240, after
     * Button_Small at 7239. ButtonBar_AlertDialog is 7241, so the Button_ family fills 7234 to
     * 7239 before both ButtonBar entries.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 7240;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 7241;
    public static final int Base_Widget_AppCompat_Button_Borderless = 7235;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 7236;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 7237;
    public static final int Base_Widget_AppCompat_Button_Colored = 7238;
    public static final int Base_Widget_AppCompat_Button_Small = 7239;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 7242;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 7243;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 7244;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 7245;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 7246;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 7247;
    public static final int Base_Widget_AppCompat_EditText = 7248;
    public static final int Base_Widget_AppCompat_ImageButton = 7249;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 7250;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 7251;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 7252;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 7253;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 7254;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 7255;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 7256;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 7257;
    public static final int Base_Widget_AppCompat_ListMenuView = 7258;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 7259;
    public static final int Base_Widget_AppCompat_ListView = 7260;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 7261;
    public static final int Base_Widget_AppCompat_ListView_Menu = 7262;
    public static final int Base_Widget_AppCompat_PopupMenu = 7263;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 7264;
    public static final int Base_Widget_AppCompat_PopupWindow = 7265;
    public static final int Base_Widget_AppCompat_ProgressBar = 7266;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 7267;
    public static final int Base_Widget_AppCompat_RatingBar = 7268;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 7269;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 7270;
    public static final int Base_Widget_AppCompat_SearchView = 7271;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 7272;
    public static final int Base_Widget_AppCompat_SeekBar = 7273;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 7274;
    public static final int Base_Widget_AppCompat_Spinner = 7275;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 7276;
    public static final int Base_Widget_AppCompat_TextView = 7277;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 7278;
    public static final int Base_Widget_AppCompat_Toolbar = 7279;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 7280;
    /**
     * Base_Widget_Design_TabLayout is 7281. The Base_Widget_MaterialComponents_ names follow from
     * 7282 to 7294, and that ends the Base_ range.
     */
    public static final int Base_Widget_Design_TabLayout = 7281;
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 7282;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 7283;
    public static final int Base_Widget_MaterialComponents_Chip = 7284;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 7285;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 7286;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 7287;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 7288;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 7289;
    public static final int Base_Widget_MaterialComponents_Slider = 7290;
    public static final int Base_Widget_MaterialComponents_Snackbar = 7291;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 7292;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 7293;
    public static final int Base_Widget_MaterialComponents_TextView = 7294;
    /**
     * The CardView style takes 7295, and its Dark and Light forms take 7296 and 7297. EmptyTheme
     * follows at 7298.
     */
    public static final int CardView = 7295;
    public static final int CardView_Dark = 7296;
    public static final int CardView_Light = 7297;
    public static final int EmptyTheme = 7298;
    /**
     * The MaterialAlertDialog_MaterialComponents style names take 7299 to 7308. They are separate
     * from styleable.MaterialAlertDialog_backgroundInsetBottom at 9120 and its neighbours, which
     * share the first part of the name.
     */
    public static final int MaterialAlertDialog_MaterialComponents = 7299;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 7300;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 7301;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 7302;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 7303;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 7304;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 7305;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 7306;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 7307;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 7308;
    /**
     * The four Picture_Theme_ names at 7309 to 7312 come before the three PictureTheme names at
     * 7313 to 7315, both in the listing and in value order.
     */
    public static final int Picture_Theme_AlertDialog = 7309;
    public static final int Picture_Theme_Dialog = 7310;
    public static final int Picture_Theme_Dialog_AudioStyle = 7311;
    public static final int Picture_Theme_Translucent = 7312;
    public static final int PictureThemeDialogFragmentAnim = 7313;
    public static final int PictureThemeDialogWindowStyle = 7314;
    public static final int PictureThemeWindowStyle = 7315;
    /**
     * The Platform_ names take 7316 to 7329. Platform_V21_ at 7325 and Platform_V25_ at 7327
     * continue the run without a gap.
     */
    public static final int Platform_AppCompat = 7316;
    public static final int Platform_AppCompat_Light = 7317;
    public static final int Platform_MaterialComponents = 7318;
    public static final int Platform_MaterialComponents_Dialog = 7319;
    public static final int Platform_MaterialComponents_Light = 7320;
    public static final int Platform_MaterialComponents_Light_Dialog = 7321;
    public static final int Platform_ThemeOverlay_AppCompat = 7322;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 7323;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 7324;
    public static final int Platform_V21_AppCompat = 7325;
    public static final int Platform_V21_AppCompat_Light = 7326;
    public static final int Platform_V25_AppCompat = 7327;
    public static final int Platform_V25_AppCompat_Light = 7328;
    public static final int Platform_Widget_AppCompat_Spinner = 7329;
    /**
     * RtlOverlay_DialogWindowTitle_AppCompat, at 7330, is the last decimal value in this stretch.
     * The next entries switch to hexadecimal literals, which Java compiles as ordinary int
     * constants of the same kind.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 7330;
    /**
     * 0x1ca3 is 4096 + 12 × 256 + 10 × 16 + 3 = 7331, one above the previous decimal value of
     * 7330. The hexadecimal run therefore carries on the same sequence, and any value compared
     * with the decimal ones must be converted first.
     */
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x1ca3;

    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x1ca4;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x1ca5;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x1ca6;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x1ca7;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x1ca8;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x1ca9;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x1caa;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x1cab;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x1cac;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x1cad;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x1cae;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x1caf;

    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x1cb0;

    /**
     * The two RtlUnderlay names hold 0x1cb1 and 0x1cb2, that is 7345 and 7346. They directly
     * follow the last RtlOverlay entry, 0x1cb0 or 7344.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x1cb1;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x1cb2;

    /**
     * SW_Dialog_Theme is 0x1cb3, or 7347, and comes before the ShapeAppearance names in both the
     * listing and the values.
     */
    public static final int SW_Dialog_Theme=0x1cb3;

    /**
     * ShapeAppearance_MaterialComponents starts at 0x1cb4, or 7348. The plain
     * ShapeAppearanceOverlay follows at 0x1cba, or 7354. Here the underscore form comes before the
     * Overlay form in both the listing and the values.
     */
    public static final int ShapeAppearance_MaterialComponents=0x1cb4;

    public static final int ShapeAppearance_MaterialComponents_LargeComponent=0x1cb5;

    public static final int ShapeAppearance_MaterialComponents_MediumComponent=0x1cb6;

    public static final int ShapeAppearance_MaterialComponents_SmallComponent=0x1cb7;

    public static final int ShapeAppearance_MaterialComponents_Test=0x1cb8;

    public static final int ShapeAppearance_MaterialComponents_Tooltip=0x1cb9;

    /**
     * The ShapeAppearanceOverlay names run from 0x1cba to 0x1cc8, or 7354 to 7368.
     * SmartRefreshStyle comes next at 0x1cc9, or 7369.
     */
    public static final int ShapeAppearanceOverlay=0x1cba;

    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize=0x1cbb;

    public static final int ShapeAppearanceOverlay_BottomRightCut=0x1cbc;

    public static final int ShapeAppearanceOverlay_Cut=0x1cbd;

    public static final int ShapeAppearanceOverlay_DifferentCornerSize=0x1cbe;

    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet=0x1cbf;

    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip=0x1cc0;

    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton=0x1cc1;

    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton=0x1cc2;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x1cc3;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen=0x1cc4;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year=0x1cc5;

    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox=0x1cc6;

    public static final int ShapeAppearanceOverlay_TopLeftCut=0x1cc7;

    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize=0x1cc8;

    public static final int SmartRefreshStyle=0x1cc9;

    /**
     * The SpinKitView names take 0x1cca to 0x1cf9, 48 consecutive values from 7370 to 7417.
     * attr.SpinKitViewStyle at 92 is a separate constant in another class.
     */
    public static final int SpinKitView=0x1cca;

    public static final int SpinKitView_ChasingDots=0x1ccb;

    public static final int SpinKitView_Circle=0x1ccc;

    public static final int SpinKitView_CubeGrid=0x1ccd;

    public static final int SpinKitView_DoubleBounce=0x1cce;

    public static final int SpinKitView_FadingCircle=0x1ccf;

    public static final int SpinKitView_FoldingCube=0x1cd0;

    /**
     * SpinKitView_Large is 0x1cd1, or 7377, and the Large_ variants follow in name order up to
     * Large_Wave at 0x1ce0, or 7392.
     */
    public static final int SpinKitView_Large=0x1cd1;

    public static final int SpinKitView_Large_ChasingDots=0x1cd2;

    public static final int SpinKitView_Large_Circle=0x1cd3;

    public static final int SpinKitView_Large_CubeGrid=0x1cd4;

    public static final int SpinKitView_Large_DoubleBounce=0x1cd5;

    public static final int SpinKitView_Large_FadingCircle=0x1cd6;

    public static final int SpinKitView_Large_FoldingCube=0x1cd7;

    public static final int SpinKitView_Large_MultiplePulse=0x1cd8;

    public static final int SpinKitView_Large_MultiplePulseRing=0x1cd9;

    public static final int SpinKitView_Large_Pulse=0x1cda;

    public static final int SpinKitView_Large_PulseRing=0x1cdb;

    public static final int SpinKitView_Large_RotatingCircle=0x1cdc;

    public static final int SpinKitView_Large_RotatingPlane=0x1cdd;

    public static final int SpinKitView_Large_ThreeBounce=0x1cde;

    public static final int SpinKitView_Large_WanderingCubes=0x1cdf;

    public static final int SpinKitView_Large_Wave=0x1ce0;

    public static final int SpinKitView_MultiplePulse=0x1ce1;

    public static final int SpinKitView_MultiplePulseRing=0x1ce2;

    public static final int SpinKitView_Pulse=0x1ce3;

    public static final int SpinKitView_PulseRing=0x1ce4;

    public static final int SpinKitView_RotatingCircle=0x1ce5;

    public static final int SpinKitView_RotatingPlane=0x1ce6;

    /**
     * SpinKitView_Small is 0x1ce7, or 7399, and its variants run to Small_Wave at 0x1cf6, or 7414.
     * The last three plain SpinKitView variants follow at 7415 to 7417.
     */
    public static final int SpinKitView_Small=0x1ce7;

    public static final int SpinKitView_Small_ChasingDots=0x1ce8;

    public static final int SpinKitView_Small_Circle=0x1ce9;

    public static final int SpinKitView_Small_CubeGrid=0x1cea;

    public static final int SpinKitView_Small_DoubleBounce=0x1ceb;

    public static final int SpinKitView_Small_FadingCircle=0x1cec;

    public static final int SpinKitView_Small_FoldingCube=0x1ced;

    public static final int SpinKitView_Small_MultiplePulse=0x1cee;

    public static final int SpinKitView_Small_MultiplePulseRing=0x1cef;

    public static final int SpinKitView_Small_Pulse=0x1cf0;

    public static final int SpinKitView_Small_PulseRing=0x1cf1;

    public static final int SpinKitView_Small_RotatingCircle=0x1cf2;

    public static final int SpinKitView_Small_RotatingPlane=0x1cf3;

    public static final int SpinKitView_Small_ThreeBounce=0x1cf4;

    public static final int SpinKitView_Small_WanderingCubes=0x1cf5;

    public static final int SpinKitView_Small_Wave=0x1cf6;

    public static final int SpinKitView_ThreeBounce=0x1cf7;

    public static final int SpinKitView_WanderingCubes=0x1cf8;

    public static final int SpinKitView_Wave=0x1cf9;

    /**
     * The Test_ names start at 0x1cfa, or 7418. The TestStyle and TestTheme names follow from
     * 0x1cff to 0x1d04, or 7423 to 7428.
     */
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x1cfa;

    public static final int Test_Theme_MaterialComponents_MaterialCalendar=0x1cfb;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar=0x1cfc;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=0x1cfd;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x1cfe;

    public static final int TestStyleWithLineHeight=0x1cff;

    public static final int TestStyleWithLineHeightAppearance=0x1d00;

    public static final int TestStyleWithThemeLineHeightAttribute=0x1d01;

    public static final int TestStyleWithoutLineHeight=0x1d02;

    public static final int TestThemeWithLineHeight=0x1d03;

    public static final int TestThemeWithLineHeightDisabled=0x1d04;

    /**
     * TextAppearance_AppCompat is 0x1d05, or 7429, one above TestThemeWithLineHeightDisabled at
     * 7428. The TextAppearance_ names run to 0x1d5d, or 7517.
     */
    public static final int TextAppearance_AppCompat=0x1d05;

    public static final int TextAppearance_AppCompat_Body1=0x1d06;

    public static final int TextAppearance_AppCompat_Body2=0x1d07;

    public static final int TextAppearance_AppCompat_Button=0x1d08;

    public static final int TextAppearance_AppCompat_Caption=0x1d09;

    public static final int TextAppearance_AppCompat_Display1=0x1d0a;

    public static final int TextAppearance_AppCompat_Display2=0x1d0b;

    public static final int TextAppearance_AppCompat_Display3=0x1d0c;

    public static final int TextAppearance_AppCompat_Display4=0x1d0d;

    public static final int TextAppearance_AppCompat_Headline=0x1d0e;

    public static final int TextAppearance_AppCompat_Inverse=0x1d0f;

    public static final int TextAppearance_AppCompat_Large=0x1d10;

    public static final int TextAppearance_AppCompat_Large_Inverse=0x1d11;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x1d12;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x1d13;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x1d14;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x1d15;

    public static final int TextAppearance_AppCompat_Medium=0x1d16;

    public static final int TextAppearance_AppCompat_Medium_Inverse=0x1d17;

    public static final int TextAppearance_AppCompat_Menu=0x1d18;

    public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x1d19;

    public static final int TextAppearance_AppCompat_SearchResult_Title=0x1d1a;

    public static final int TextAppearance_AppCompat_Small=0x1d1b;

    public static final int TextAppearance_AppCompat_Small_Inverse=0x1d1c;

    public static final int TextAppearance_AppCompat_Subhead=0x1d1d;

    public static final int TextAppearance_AppCompat_Subhead_Inverse=0x1d1e;

    public static final int TextAppearance_AppCompat_Title=0x1d1f;

    public static final int TextAppearance_AppCompat_Title_Inverse=0x1d20;

    public static final int TextAppearance_AppCompat_Tooltip=0x1d21;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x1d22;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x1d23;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x1d24;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x1d25;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x1d26;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x1d27;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x1d28;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x1d29;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x1d2a;

    public static final int TextAppearance_AppCompat_Widget_Button=0x1d2b;

    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x1d2c;

    public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x1d2d;

    public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x1d2e;

    public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x1d2f;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x1d30;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x1d31;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x1d32;

    public static final int TextAppearance_AppCompat_Widget_Switch=0x1d33;

    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x1d34;

    /**
     * TextAppearance_Compat_Notification is 0x1d35, or 7477. Its ten entries run to 0x1d3e, or
     * 7486.
     */
    public static final int TextAppearance_Compat_Notification=0x1d35;

    public static final int TextAppearance_Compat_Notification_Info=0x1d36;

    public static final int TextAppearance_Compat_Notification_Info_Media=0x1d37;

    public static final int TextAppearance_Compat_Notification_Line2=0x1d38;

    public static final int TextAppearance_Compat_Notification_Line2_Media=0x1d39;

    public static final int TextAppearance_Compat_Notification_Media=0x1d3a;

    public static final int TextAppearance_Compat_Notification_Time=0x1d3b;

    public static final int TextAppearance_Compat_Notification_Time_Media=0x1d3c;

    public static final int TextAppearance_Compat_Notification_Title=0x1d3d;

    public static final int TextAppearance_Compat_Notification_Title_Media=0x1d3e;

    /**
     * The TextAppearance_Design_ names take 0x1d3f to 0x1d49, or 7487 to 7497.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x1d3f;

    public static final int TextAppearance_Design_Counter=0x1d40;

    public static final int TextAppearance_Design_Counter_Overflow=0x1d41;

    public static final int TextAppearance_Design_Error=0x1d42;

    public static final int TextAppearance_Design_HelperText=0x1d43;

    public static final int TextAppearance_Design_Hint=0x1d44;

    public static final int TextAppearance_Design_Placeholder=0x1d45;

    public static final int TextAppearance_Design_Prefix=0x1d46;

    public static final int TextAppearance_Design_Snackbar_Message=0x1d47;

    public static final int TextAppearance_Design_Suffix=0x1d48;

    public static final int TextAppearance_Design_Tab=0x1d49;

    /**
     * The TextAppearance_MaterialComponents_ names take 0x1d4a to 0x1d5a, or 7498 to 7514. The
     * three TextAppearance_Widget_ names then take 7515 to 7517.
     */
    public static final int TextAppearance_MaterialComponents_Badge=0x1d4a;

    public static final int TextAppearance_MaterialComponents_Body1=0x1d4b;

    public static final int TextAppearance_MaterialComponents_Body2=0x1d4c;

    public static final int TextAppearance_MaterialComponents_Button=0x1d4d;

    public static final int TextAppearance_MaterialComponents_Caption=0x1d4e;

    public static final int TextAppearance_MaterialComponents_Chip=0x1d4f;

    public static final int TextAppearance_MaterialComponents_Headline1=0x1d50;

    public static final int TextAppearance_MaterialComponents_Headline2=0x1d51;

    public static final int TextAppearance_MaterialComponents_Headline3=0x1d52;

    public static final int TextAppearance_MaterialComponents_Headline4=0x1d53;

    public static final int TextAppearance_MaterialComponents_Headline5=0x1d54;

    public static final int TextAppearance_MaterialComponents_Headline6=0x1d55;

    public static final int TextAppearance_MaterialComponents_Overline=0x1d56;

    public static final int TextAppearance_MaterialComponents_Subtitle1=0x1d57;

    public static final int TextAppearance_MaterialComponents_Subtitle2=0x1d58;

    public static final int TextAppearance_MaterialComponents_TimePicker_Title=0x1d59;

    public static final int TextAppearance_MaterialComponents_Tooltip=0x1d5a;

    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x1d5b;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x1d5c;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x1d5d;

    /**
     * ThemeOverlayColorAccentRed is listed first among the ThemeOverlay names but holds 0x1ddd, or
     * 7645, the highest of them. The ThemeOverlay_ names are listed before the Theme_ names, yet
     * their values, from 7596, are above every Theme_ value from 7518.
     */
    public static final int ThemeOverlayColorAccentRed=0x1ddd;

    /**
     * ThemeOverlay_AppCompat is 0x1dac, or 7596, one above Theme_SuperApp at 7595 further down.
     * The ThemeOverlay_ entries rise by one through 0x1ddc, or 7644.
     */
    public static final int ThemeOverlay_AppCompat=0x1dac;

    public static final int ThemeOverlay_AppCompat_ActionBar=0x1dad;

    public static final int ThemeOverlay_AppCompat_Dark=0x1dae;

    public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x1daf;

    public static final int ThemeOverlay_AppCompat_DayNight=0x1db0;

    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar=0x1db1;

    public static final int ThemeOverlay_AppCompat_Dialog=0x1db2;

    public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x1db3;

    public static final int ThemeOverlay_AppCompat_Light=0x1db4;

    public static final int ThemeOverlay_Design_TextInputEditText=0x1db5;

    public static final int ThemeOverlay_MaterialComponents=0x1db6;

    public static final int ThemeOverlay_MaterialComponents_ActionBar=0x1db7;

    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary=0x1db8;

    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface=0x1db9;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView=0x1dba;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox=0x1dbb;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=0x1dbc;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox=0x1dbd;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=0x1dbe;

    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary=0x1dbf;

    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface=0x1dc0;

    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog=0x1dc1;

    public static final int ThemeOverlay_MaterialComponents_Dark=0x1dc2;

    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x1dc3;

    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=0x1dc4;

    public static final int ThemeOverlay_MaterialComponents_Dialog=0x1dc5;

    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x1dc6;

    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=0x1dc7;

    public static final int ThemeOverlay_MaterialComponents_Light=0x1dc8;

    public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=0x1dc9;

    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=0x1dca;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog=0x1dcb;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=0x1dcc;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=0x1dcd;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=0x1dce;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=0x1dcf;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=0x1dd0;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=0x1dd1;

    /**
     * ThemeOverlay_MaterialComponents_MaterialCalendar is 0x1dd2, or 7634. The names after it go
     * on rising by one, in listing order, to Toolbar_Surface.
     */
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar=0x1dd2;

    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=0x1dd3;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x1dd4;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x1dd5;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x1dd6;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x1dd7;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x1dd8;

    public static final int ThemeOverlay_MaterialComponents_TimePicker=0x1dd9;

    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display=0x1dda;

    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary=0x1ddb;

    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface=0x1ddc;

    /**
     * Theme_AppCompat is 0x1d5e, or 7518, one above TextAppearance_Widget_AppCompat_Toolbar_Title
     * at 7517. Numerically, the Theme_ names sit between the TextAppearance_ names and the
     * ThemeOverlay_ names.
     */
    public static final int Theme_AppCompat=0x1d5e;

    public static final int Theme_AppCompat_CompactMenu=0x1d5f;

    public static final int Theme_AppCompat_DayNight=0x1d60;

    public static final int Theme_AppCompat_DayNight_DarkActionBar=0x1d61;

    public static final int Theme_AppCompat_DayNight_Dialog=0x1d62;

    /**
     * Theme_AppCompat_DayNight_DialogWhenLarge is listed after Dialog but is 0x1d65, or 7525.
     * Dialog_Alert at 7523 and Dialog_MinWidth at 7524 come between them by value.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x1d65;

    public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x1d63;

    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x1d64;

    public static final int Theme_AppCompat_DayNight_NoActionBar=0x1d66;

    public static final int Theme_AppCompat_Dialog=0x1d67;

    /**
     * Theme_AppCompat_DialogWhenLarge is 0x1d6a, or 7530, after Dialog_Alert at 7528 and
     * Dialog_MinWidth at 7529.
     */
    public static final int Theme_AppCompat_DialogWhenLarge=0x1d6a;

    public static final int Theme_AppCompat_Dialog_Alert=0x1d68;

    public static final int Theme_AppCompat_Dialog_MinWidth=0x1d69;

    public static final int Theme_AppCompat_Empty=0x1d6b;

    public static final int Theme_AppCompat_Light=0x1d6c;

    public static final int Theme_AppCompat_Light_DarkActionBar=0x1d6d;

    public static final int Theme_AppCompat_Light_Dialog=0x1d6e;

    public static final int Theme_AppCompat_Light_DialogWhenLarge=0x1d71;

    public static final int Theme_AppCompat_Light_Dialog_Alert=0x1d6f;

    public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x1d70;

    public static final int Theme_AppCompat_Light_NoActionBar=0x1d72;

    public static final int Theme_AppCompat_NoActionBar=0x1d73;

    public static final int Theme_Design=0x1d74;

    public static final int Theme_Design_BottomSheetDialog=0x1d75;

    public static final int Theme_Design_Light=0x1d76;

    public static final int Theme_Design_Light_BottomSheetDialog=0x1d77;

    public static final int Theme_Design_Light_NoActionBar=0x1d78;

    public static final int Theme_Design_NoActionBar=0x1d79;

    public static final int Theme_MaterialComponents=0x1d7a;

    public static final int Theme_MaterialComponents_BottomSheetDialog=0x1d7b;

    public static final int Theme_MaterialComponents_Bridge=0x1d7c;

    public static final int Theme_MaterialComponents_CompactMenu=0x1d7d;

    /**
     * The Theme_MaterialComponents_DayNight names start at 0x1d7e, or 7534. The hexadecimal run
     * ends within this family.
     */
    public static final int Theme_MaterialComponents_DayNight=0x1d7e;

    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog=0x1d7f;

    public static final int Theme_MaterialComponents_DayNight_Bridge=0x1d80;

    public static final int Theme_MaterialComponents_DayNight_DarkActionBar=0x1d81;

    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge=0x1d82;

    public static final int Theme_MaterialComponents_DayNight_Dialog=0x1d83;

    /**
     * Theme_MaterialComponents_DayNight_DialogWhenLarge is 0x1d8b, or 7563. It sits in the middle
     * of the decimal values that follow, between Dialog_MinWidth_Bridge at 7562 and NoActionBar at
     * 7564.
     */
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge=0x1d8b;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert=0x1d84;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge=0x1d85;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge=0x1d86;

    /**
     * Dialog_FixedSize is 0x1d87, or 7559, the last hexadecimal value in the Theme_ run. The next
     * entry, 7560, is written in decimal and continues the count.
     */
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize=0x1d87;

	
		/**
		 * The indentation switches to tabs, but these fields are still inside the style class.
		 * Decimal literals return here: 7560, 7561 and 7562, then 7564, since 7563 is already held
		 * by the DayNight DialogWhenLarge entry above.
		 */
		public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 7560;
		public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 7561;
		public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 7562;
		public static final int Theme_MaterialComponents_DayNight_NoActionBar = 7564;
		public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 7565;
		public static final int Theme_MaterialComponents_Dialog = 7566;
		/**
		 * Theme_MaterialComponents_DialogWhenLarge is 7574. It follows the six Dialog_ variants,
		 * which take 7567 to 7572, and Dialog_MinWidth_Bridge at 7573.
		 */
		public static final int Theme_MaterialComponents_DialogWhenLarge = 7574;
		public static final int Theme_MaterialComponents_Dialog_Alert = 7567;
		public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 7568;
		public static final int Theme_MaterialComponents_Dialog_Bridge = 7569;
		public static final int Theme_MaterialComponents_Dialog_FixedSize = 7570;
		public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 7571;
		public static final int Theme_MaterialComponents_Dialog_MinWidth = 7572;
		public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 7573;
		public static final int Theme_MaterialComponents_Light = 7575;
		/**
		 * Light_BarSize takes 7576 and Light_LargeTouch takes 7590. Both fit into the alphabetical
		 * run of Theme_MaterialComponents_Light_ names with no gap.
		 */
		public static final int Theme_MaterialComponents_Light_BarSize = 7576;
		public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 7577;
		public static final int Theme_MaterialComponents_Light_Bridge = 7578;
		public static final int Theme_MaterialComponents_Light_DarkActionBar = 7579;
		public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 7580;
		public static final int Theme_MaterialComponents_Light_Dialog = 7581;
		/**
		 * Theme_MaterialComponents_Light_DialogWhenLarge is 7589. It comes after the Light_Dialog_
		 * variants at 7582 to 7588, though the listing places it before them.
		 */
		public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 7589;
		public static final int Theme_MaterialComponents_Light_Dialog_Alert = 7582;
		public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 7583;
		public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 7584;
		public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 7585;
		public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 7586;
		public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 7587;
		public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 7588;
		public static final int Theme_MaterialComponents_Light_LargeTouch = 7590;
		public static final int Theme_MaterialComponents_Light_NoActionBar = 7591;
		public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 7592;
		public static final int Theme_MaterialComponents_NoActionBar = 7593;
		public static final int Theme_MaterialComponents_NoActionBar_Bridge = 7594;
		/**
		 * Theme_SuperApp, at 7595, is the last Theme_ value. The ThemeOverlay_ names listed
		 * earlier fill 7596 to 7645.
		 */
		public static final int Theme_SuperApp = 7595;
		/**
		 * User_CheckBox is 7646, directly after the highest ThemeOverlay value, 7645. Together,
		 * the decimal, hexadecimal and ThemeOverlay entries fill 7068 to 7646 without reusing a
		 * number.
		 */
		public static final int User_CheckBox = 7646;
		public static final int WelcomeTheme = 7647;
		/**
		 * The Widget_AppCompat_ names take 74 values, from 7648 to 7721. They follow WelcomeTheme
		 * at 7647.
		 */
		public static final int Widget_AppCompat_ActionBar = 7648;
		public static final int Widget_AppCompat_ActionBar_Solid = 7649;
		public static final int Widget_AppCompat_ActionBar_TabBar = 7650;
		public static final int Widget_AppCompat_ActionBar_TabText = 7651;
		public static final int Widget_AppCompat_ActionBar_TabView = 7652;
		public static final int Widget_AppCompat_ActionButton = 7653;
		public static final int Widget_AppCompat_ActionButton_CloseMode = 7654;
		public static final int Widget_AppCompat_ActionButton_Overflow = 7655;
		public static final int Widget_AppCompat_ActionMode = 7656;
		public static final int Widget_AppCompat_ActivityChooserView = 7657;
		public static final int Widget_AppCompat_AutoCompleteTextView = 7658;
		public static final int Widget_AppCompat_Button = 7659;
		/**
		 * Widget_AppCompat_ButtonBar is 7665. It comes after the five Button_ variants at 7660 to
		 * 7664, although the listing puts it above them.
		 */
		public static final int Widget_AppCompat_ButtonBar = 7665;
		public static final int Widget_AppCompat_ButtonBar_AlertDialog = 7666;
		public static final int Widget_AppCompat_Button_Borderless = 7660;
		public static final int Widget_AppCompat_Button_Borderless_Colored = 7661;
		public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 7662;
		public static final int Widget_AppCompat_Button_Colored = 7663;
		public static final int Widget_AppCompat_Button_Small = 7664;
		public static final int Widget_AppCompat_CompoundButton_CheckBox = 7667;
		public static final int Widget_AppCompat_CompoundButton_RadioButton = 7668;
		public static final int Widget_AppCompat_CompoundButton_Switch = 7669;
		public static final int Widget_AppCompat_DrawerArrowToggle = 7670;
		public static final int Widget_AppCompat_DropDownItem_Spinner = 7671;
		public static final int Widget_AppCompat_EditText = 7672;
		public static final int Widget_AppCompat_EditText_NickName = 7673;
		public static final int Widget_AppCompat_ImageButton = 7674;
		public static final int Widget_AppCompat_Light_ActionBar = 7675;
		public static final int Widget_AppCompat_Light_ActionBar_Solid = 7676;
		public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 7677;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar = 7678;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 7679;
		public static final int Widget_AppCompat_Light_ActionBar_TabText = 7680;
		public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 7681;
		public static final int Widget_AppCompat_Light_ActionBar_TabView = 7682;
		public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 7683;
		public static final int Widget_AppCompat_Light_ActionButton = 7684;
		public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 7685;
		public static final int Widget_AppCompat_Light_ActionButton_Overflow = 7686;
		public static final int Widget_AppCompat_Light_ActionMode_Inverse = 7687;
		public static final int Widget_AppCompat_Light_ActivityChooserView = 7688;
		public static final int Widget_AppCompat_Light_AutoCompleteTextView = 7689;
		public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 7690;
		public static final int Widget_AppCompat_Light_ListPopupWindow = 7691;
		public static final int Widget_AppCompat_Light_ListView_DropDown = 7692;
		public static final int Widget_AppCompat_Light_PopupMenu = 7693;
		public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 7694;
		public static final int Widget_AppCompat_Light_SearchView = 7695;
		public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 7696;
		public static final int Widget_AppCompat_ListMenuView = 7697;
		public static final int Widget_AppCompat_ListPopupWindow = 7698;
		public static final int Widget_AppCompat_ListView = 7699;
		public static final int Widget_AppCompat_ListView_DropDown = 7700;
		public static final int Widget_AppCompat_ListView_Menu = 7701;
		public static final int Widget_AppCompat_PopupMenu = 7702;
		public static final int Widget_AppCompat_PopupMenu_Overflow = 7703;
		public static final int Widget_AppCompat_PopupWindow = 7704;
		public static final int Widget_AppCompat_ProgressBar = 7705;
		public static final int Widget_AppCompat_ProgressBar_Horizontal = 7706;
		public static final int Widget_AppCompat_RatingBar = 7707;
		public static final int Widget_AppCompat_RatingBar_Indicator = 7708;
		public static final int Widget_AppCompat_RatingBar_Small = 7709;
		public static final int Widget_AppCompat_SearchView = 7710;
		public static final int Widget_AppCompat_SearchView_ActionBar = 7711;
		public static final int Widget_AppCompat_SeekBar = 7712;
		public static final int Widget_AppCompat_SeekBar_Discrete = 7713;
		public static final int Widget_AppCompat_Spinner = 7714;
		public static final int Widget_AppCompat_Spinner_DropDown = 7715;
		public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 7716;
		public static final int Widget_AppCompat_Spinner_Underlined = 7717;
		public static final int Widget_AppCompat_TextView = 7718;
		public static final int Widget_AppCompat_TextView_SpinnerItem = 7719;
		public static final int Widget_AppCompat_Toolbar = 7720;
		public static final int Widget_AppCompat_Toolbar_Button_Navigation = 7721;
		/**
		 * The two Widget_Compat_ names take 7722 and 7723. The Widget_Design_ names follow from
		 * 7724 to 7734.
		 */
		public static final int Widget_Compat_NotificationActionContainer = 7722;
		public static final int Widget_Compat_NotificationActionText = 7723;
		public static final int Widget_Design_AppBarLayout = 7724;
		public static final int Widget_Design_BottomNavigationView = 7725;
		public static final int Widget_Design_BottomSheet_Modal = 7726;
		public static final int Widget_Design_CollapsingToolbar = 7727;
		public static final int Widget_Design_FloatingActionButton = 7728;
		public static final int Widget_Design_NavigationView = 7729;
		public static final int Widget_Design_ScrimInsetsFrameLayout = 7730;
		public static final int Widget_Design_Snackbar = 7731;
		public static final int Widget_Design_TabLayout = 7732;
		public static final int Widget_Design_TextInputEditText = 7733;
		public static final int Widget_Design_TextInputLayout = 7734;
		/**
		 * The Widget_MaterialComponents_ names take 114 consecutive values, from 7735 to 7848.
		 */
		public static final int Widget_MaterialComponents_ActionBar_Primary = 7735;
		public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 7736;
		public static final int Widget_MaterialComponents_ActionBar_Solid = 7737;
		public static final int Widget_MaterialComponents_ActionBar_Surface = 7738;
		public static final int Widget_MaterialComponents_AppBarLayout_Primary = 7739;
		public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 7740;
		public static final int Widget_MaterialComponents_AppBarLayout_Surface = 7741;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 7742;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 7743;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 7744;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 7745;
		public static final int Widget_MaterialComponents_Badge = 7746;
		public static final int Widget_MaterialComponents_BottomAppBar = 7747;
		public static final int Widget_MaterialComponents_BottomAppBar_Colored = 7748;
		public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 7749;
		public static final int Widget_MaterialComponents_BottomNavigationView = 7750;
		public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 7751;
		public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 7752;
		public static final int Widget_MaterialComponents_BottomSheet = 7753;
		public static final int Widget_MaterialComponents_BottomSheet_Modal = 7754;
		public static final int Widget_MaterialComponents_Button = 7755;
		public static final int Widget_MaterialComponents_Button_Icon = 7756;
		public static final int Widget_MaterialComponents_Button_OutlinedButton = 7757;
		public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 7758;
		public static final int Widget_MaterialComponents_Button_TextButton = 7759;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 7760;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 7761;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 7762;
		public static final int Widget_MaterialComponents_Button_TextButton_Icon = 7763;
		public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 7764;
		public static final int Widget_MaterialComponents_Button_UnelevatedButton = 7765;
		public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 7766;
		public static final int Widget_MaterialComponents_CardView = 7767;
		public static final int Widget_MaterialComponents_CheckedTextView = 7768;
		public static final int Widget_MaterialComponents_Chip_Action = 7769;
		public static final int Widget_MaterialComponents_Chip_Choice = 7770;
		public static final int Widget_MaterialComponents_Chip_Entry = 7771;
		public static final int Widget_MaterialComponents_Chip_Filter = 7772;
		public static final int Widget_MaterialComponents_ChipGroup = 7773;
		public static final int Widget_MaterialComponents_CircularProgressIndicator = 7774;
		public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 7775;
		public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 7776;
		public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 7777;
		public static final int Widget_MaterialComponents_CollapsingToolbar = 7778;
		public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 7779;
		public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 7780;
		public static final int Widget_MaterialComponents_CompoundButton_Switch = 7781;
		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 7782;
		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 7783;
		public static final int Widget_MaterialComponents_FloatingActionButton = 7784;
		public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 7785;
		public static final int Widget_MaterialComponents_LinearProgressIndicator = 7786;
		public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 7787;
		public static final int Widget_MaterialComponents_MaterialCalendar = 7788;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day = 7789;
		/**
		 * Widget_MaterialComponents_MaterialCalendar_DayTextView is 7793. It comes after the three
		 * Day_ variants at 7790 to 7792, although the listing puts it before them.
		 */
		public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 7793;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 7790;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 7791;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 7792;
		public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 7794;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 7795;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 7796;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 7797;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 7798;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 7799;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 7800;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 7801;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 7802;
		public static final int Widget_MaterialComponents_MaterialCalendar_Item = 7803;
		public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 7804;
		public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 7805;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year = 7806;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 7807;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 7808;
		/**
		 * YearNavigationButton is 7809. It follows Year_Selected at 7807 and Year_Today at 7808,
		 * which are listed after the plain Year entry.
		 */
		public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 7809;
		public static final int Widget_MaterialComponents_NavigationView = 7810;
		public static final int Widget_MaterialComponents_PopupMenu = 7811;
		public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 7812;
		public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 7813;
		public static final int Widget_MaterialComponents_PopupMenu_Overflow = 7814;
		public static final int Widget_MaterialComponents_ProgressIndicator = 7815;
		public static final int Widget_MaterialComponents_ShapeableImageView = 7816;
		public static final int Widget_MaterialComponents_Slider = 7817;
		public static final int Widget_MaterialComponents_Snackbar = 7818;
		public static final int Widget_MaterialComponents_Snackbar_FullWidth = 7819;
		public static final int Widget_MaterialComponents_Snackbar_TextView = 7820;
		public static final int Widget_MaterialComponents_TabLayout = 7821;
		public static final int Widget_MaterialComponents_TabLayout_Colored = 7822;
		public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 7823;
		public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 7824;
		public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 7825;
		public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 7826;
		public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 7827;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 7828;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 7829;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 7830;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 7831;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 7832;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 7833;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 7834;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 7835;
		public static final int Widget_MaterialComponents_TextView = 7836;
		public static final int Widget_MaterialComponents_TimePicker = 7837;
		public static final int Widget_MaterialComponents_TimePicker_Button = 7838;
		public static final int Widget_MaterialComponents_TimePicker_Clock = 7839;
		public static final int Widget_MaterialComponents_TimePicker_Display = 7840;
		public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 7841;
		public static final int Widget_MaterialComponents_TimePicker_ImageButton = 7842;
		public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 7843;
		public static final int Widget_MaterialComponents_Toolbar = 7844;
		public static final int Widget_MaterialComponents_Toolbar_Primary = 7845;
		public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 7846;
		public static final int Widget_MaterialComponents_Toolbar_Surface = 7847;
		public static final int Widget_MaterialComponents_Tooltip = 7848;
		/**
		 * Widget_Support_CoordinatorLayout, at 7849, is the last capitalized style name. The
		 * lowercase names start at 7850, both in the listing and in the values.
		 */
		public static final int Widget_Support_CoordinatorLayout = 7849;
		/**
		 * The lowercase style names take 7850 to 7861. Each one is still only an int, so passing
		 * it where a different kind of constant is expected compiles without complaint.
		 */
		public static final int bottom_popwindow_anim_style = 7850;
		public static final int def_switch_view = 7851;
		public static final int dialog = 7852;
		public static final int down_pull_animation = 7853;
		public static final int loading_dialog = 7854;
		public static final int popup_animation = 7855;
		/**
		 * The ucrop_ style names close the class at 7856 to 7861. They are separate from the
		 * ucrop_ styleable values at 9839 and above.
		 */
		public static final int ucrop_ImageViewWidgetIcon = 7856;
		public static final int ucrop_TextViewCropAspectRatio = 7857;
		public static final int ucrop_TextViewWidget = 7858;
		public static final int ucrop_TextViewWidgetText = 7859;
		public static final int ucrop_WrapperIconState = 7860;
		public static final int ucrop_WrapperRotateButton = 7861;
    }


	/**
	 * String constants here run from 4335 to 4375, 41 values in name order, with capitalized names
	 * first. Each field is an int, not a String, so printing one shows its number, for example
	 * 4374, rather than any text.
	 */
	public static final class string {
		public static final int Current_version = 4335;
		public static final int DURATION = 4336;
		public static final int DisturbModel_tip1 = 4337;
		public static final int DisturbModel_tip2 = 4338;
		public static final int DisturbModel_tip3 = 4339;
		public static final int DisturbModel_title = 4340;
		public static final int DisturbSetting = 4341;
		public static final int MenstrualMode = 4342;
		public static final int Sedentary_Setting = 4343;
		/**
		 * The abc_ string names take 4344 to 4370. Sedentary_Setting, the last capitalized name,
		 * holds 4343 just before them.
		 */
		public static final int abc_action_bar_home_description = 4344;
		public static final int abc_action_bar_up_description = 4345;
		public static final int abc_action_menu_overflow_description = 4346;
		public static final int abc_action_mode_done = 4347;
		public static final int abc_activity_chooser_view_see_all = 4348;
		public static final int abc_activitychooserview_choose_application = 4349;
		public static final int abc_capital_off = 4350;
		public static final int abc_capital_on = 4351;
		public static final int abc_menu_alt_shortcut_label = 4352;
		public static final int abc_menu_ctrl_shortcut_label = 4353;
		public static final int abc_menu_delete_shortcut_label = 4354;
		public static final int abc_menu_enter_shortcut_label = 4355;
		public static final int abc_menu_function_shortcut_label = 4356;
		public static final int abc_menu_meta_shortcut_label = 4357;
		public static final int abc_menu_shift_shortcut_label = 4358;
		public static final int abc_menu_space_shortcut_label = 4359;
		public static final int abc_menu_sym_shortcut_label = 4360;
		public static final int abc_prepend_shortcut_label = 4361;
		public static final int abc_search_hint = 4362;
		public static final int abc_searchview_description_clear = 4363;
		public static final int abc_searchview_description_query = 4364;
		public static final int abc_searchview_description_search = 4365;
		public static final int abc_searchview_description_submit = 4366;
		public static final int abc_searchview_description_voice = 4367;
		public static final int abc_shareactionprovider_share_with = 4368;
		public static final int abc_shareactionprovider_share_with_application = 4369;
		public static final int abc_toolbar_collapse_description = 4370;
		/**
		 * account_exists, account_exists_empty and account_inputCode take 4371 to 4373. The two
		 * action_ names end the class at 4374 and 4375.
		 */
		public static final int account_exists = 4371;
		public static final int account_exists_empty = 4372;
		public static final int account_inputCode = 4373;
		public static final int action_connect = 4374;
		public static final int action_disconnect = 4375;
    }

	/**
	 * Drawable constants run from 2482 to 2838, 357 consecutive values. They begin one above the
	 * last dimen value, 2481. The digits inside names such as abc_btn_check_to_on_mtrl_015 play no
	 * part in the field's value, which here is 2488.
	 */
	public static final class drawable {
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
    /**
     * abc_vector_test at 2560 is the last abc_ drawable. account_person_info_bg follows at 2561.
     */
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
    /**
     * The ps_ drawables take 61 consecutive values, from 2700 to 2760. anim.ps_anim_fade_in at 47
     * and color.ps_color_black at 1677 are unrelated constants in other classes.
     */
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
    /**
     * The ucrop_ drawables take 2798 to 2818. A drawable named ucrop_crop at 2798 and a style
     * named ucrop_TextViewWidget at 7858 are separate numbers, even though their names look alike.
     */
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
     * white_corner_bg ends the drawable class at 2838. The value 2839 does not appear among the
     * classes below.
     */
    public static final int white_corner_bg = 2838;
    }


  /**
   * The id constants here take 53 consecutive values, from 3952 to 4004, in name order. Names such
   * as wrap_content are field names in this class only and hold their own numbers, for example
   * 3992.
   */
  public static final class id {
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
    public static final int whiteFont = 3986;
    public static final int white_skin = 3987;
    public static final int wide = 3988;
    public static final int withText = 3989;
    public static final int withinBounds = 3990;
    /**
     * wrap, wrap_content and wrap_content_constrained take 3991 to 3993. A shorter name comes
     * first when it is the start of a longer one.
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
     * zero_corner_chip ends the id class at 4004, the highest id value.
     */
    public static final int zero_corner_chip = 4004;
    }

  /**
   * Color constants run from 1303 to 1787, 485 consecutive values, starting one above the last
   * bool value, 1302. Each field holds only this identifier, so black is 1337, a number unrelated
   * to the name.
   */
  public static final class color {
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

    public static final int balck_27=1336;

    /**
     * black at 1337 sits between balck_27 at 1336 and black_0c at 1338. Field names must be copied
     * exactly, since names that look almost the same hold different values.
     */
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
     * colorAccent is 1388, and colorPrimary and colorPrimaryDark are 1391 and 1392.
     * colorGoalsBodyFat and colorGoalsWeight fall between them by alphabetical order.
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

    public static final int design_dark_default_color_on_surface=1415;


        /**
         * The indentation changes here, but the fields are still members of the color class. The
         * count carries on from design_dark_default_color_on_surface at 1415 to 1416.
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
         * The ten dialFontColor names take 1445 to 1454, so for these ten alone the digit in the
         * name equals the value minus 1445. For example, dialFontColor7 is 1445 + 7 = 1452. No
         * other field in the class follows that rule.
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
        public static final int gray_838 = 1476;
        public static final int gray_8a = 1477;
        public static final int gray_8b = 1478;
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
         * The ps_color_ names take 1656 to 1698. Java identifiers are case-sensitive, so
         * mixed-case names such as ps_color_529BeA must be written exactly as declared.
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
        /**
         * The sbv_ colors take 1726 to 1732. styleable.SegmentedBarView_sbv_segment_bg_endcolor at
         * 9440 is a different field, and swapping the two compiles because both are int.
         */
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
         * The ucrop_color_ names take 1751 to 1777, and ucrop_scale_text_view_selector follows at
         * 1778. Like all fields here, these are numbers, not color values.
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
         * yellow_ffe ends the color class at 1787.
         */
        public static final int yellow_ffe = 1787;
    }


  /**
   * Dimen constants run from 2146 to 2481, 336 consecutive values. The number inside a name such
   * as size_dp_100 differs from the field's value, which is 2215, so the field cannot be used as a
   * size.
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
     * size_1px is 2211 and size_dp_0 is 2212. The size_dp_ names then run in text order rather
     * than by the number they contain.
     */
    public static final int size_1px=2211;

    public static final int size_dp_0=2212;

    public static final int size_dp_1=2213;

    /**
     * size_dp_10 is 2214 and size_dp_100 is 2215, because names sort as text. size_dp_11 comes
     * only later, at 2222, after every size_dp_1 name with three digits.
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
     * size_dp_2 is 2273, directly after size_dp_190 at 2272. This is the same text ordering, in
     * which "2" follows every name that starts with "1".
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
     * size_dp_zero_point_5 is 2398, the last size_dp_ entry. The 35 size_sp_ names take 2399 to
     * 2433.
     */
    public static final int size_dp_zero_point_5=2398;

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
     * sp_14 is 2434 while size_sp_14 is 2404. These are two separate fields with different values,
     * despite the similar names.
     */
    public static final int sp_14=2434;

    public static final int subtitle_corner_radius=2435;

    public static final int subtitle_outline_width=2436;

    public static final int subtitle_shadow_offset=2437;

    public static final int subtitle_shadow_radius=2438;

    public static final int switch_login_btn_margin_bottom=2439;

    public static final int test_mtrl_calendar_day_cornerSize=2440;

    /**
     * The six text_size_ names take 2441 to 2446 in alphabetical order: large, least, little,
     * middle, normal and title.
     */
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

    /**
     * The ucrop_ dimens take 2460 to 2481. ucrop_width_middle_wheel_progress_line, at 2481, is the
     * last dimen, and the drawable class continues at 2482.
     */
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

    public static final int ucrop_width_middle_wheel_progress_line=2481;

    }

    /**
     * Attr constants form two ascending runs, 90 to 160 and 1123 to 1299. Capitalized names come
     * first: SharedValue at 90 comes before actionBarDivider at 95.
     */
    public static final class attr {
        public static final int SharedValue = 90;
        public static final int SharedValueId = 91;
        /**
         * SpinKitViewStyle at 92 comes before SpinKit_Color at 93 and SpinKit_Style at 94, in both
         * the listing and the values.
         */
        public static final int SpinKitViewStyle = 92;
        public static final int SpinKit_Color = 93;
        public static final int SpinKit_Style = 94;
        /**
         * The lowercase attr names start at 95 with actionBarDivider and run alphabetically to
         * background at 160 in this run.
         */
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
        /**
         * attr.alpha is 137, while KeyAttribute_android_alpha in styleable is 8938. The two must
         * not be swapped, even though both are int.
         */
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
        public static final int background = 160;

        /**
         * The second run starts at tabPaddingTop, 1123, and rises by one in name order to
         * zoomEnabled at 1299.
         */
        public static final int tabPaddingTop = 1123;
        public static final int tabRippleColor = 1124;
        public static final int tabSelectedTextColor = 1125;
        public static final int tabStyle = 1126;
        public static final int tabTextAppearance = 1127;
        public static final int tabTextColor = 1128;
        public static final int tabUnboundedRipple = 1129;
        public static final int targetId = 1130;
        /**
         * The five tb_ names take 1131 to 1135. tb_color at 1132 comes after tb_click_color at
         * 1131 because names sort as text.
         */
        public static final int tb_click_color = 1131;
        public static final int tb_color = 1132;
        public static final int tb_is_check = 1133;
        public static final int tb_text = 1134;
        public static final int tb_text_size = 1135;
        public static final int telltales_tailColor = 1136;
        public static final int telltales_tailScale = 1137;
        public static final int telltales_velocityMode = 1138;
        public static final int textAllCaps = 1139;
        /**
         * The textAppearance names take 1140 to 1161. textAppearanceHeadline1 to
         * textAppearanceHeadline6 occupy 1144 to 1149, so for this block alone the digit is the
         * value minus 1143.
         */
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
        /**
         * The ucrop_ attrs take 1244 to 1259. ucrop_aspect_ratio_x at 1247 is distinct from
         * styleable.ucrop_UCropView_ucrop_aspect_ratio_x at 9840.
         */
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
        /**
         * The seven wheelview_ names take 1279 to 1285. The window names follow from 1286 to 1295.
         */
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
         * zoomEnabled, at 1299, is the last attr value. The bool class starts at 1300.
         */
        public static final int zoomEnabled = 1299;
    }


    /**
     * The three bool fields take 1300 to 1302, directly before the color class at 1303. The fields
     * are declared int, not boolean, so reading one gives its identifier number, never true or
     * false.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 1300;
        public static final int abc_config_actionMenuItemAllCaps = 1301;
        public static final int mtrl_btn_textappearance_all_caps = 1302;
    }


    /**
     * Anim constants take 1 to 62 in name order, the lowest numbers in R2. No field in any nested
     * class here is 0 or negative, so a 0 passed where one of these is expected matches none of
     * them.
     */
    public static final class anim {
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
        /**
         * The sixteen ps_anim_ names take 39 to 54. refresh_rotate, rotate_anim, rotate_weight and
         * scale follow at 55 to 58.
         */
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
        public static final int scale = 58;
        /**
         * The four ucrop_ anims take 59 to 62. The array class continues at 63.
         */
        public static final int ucrop_item_animation_fall_down = 59;
        public static final int ucrop_layout_animation_fall_down = 60;
        public static final int ucrop_loader_circle_path = 61;
        public static final int ucrop_loader_circle_scale = 62;
    }


    /**
     * Array constants take 63 to 89 in name order. Each field is an int identifier, not an array,
     * so it cannot be indexed or measured for length.
     */
    public static final class array {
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
        /**
         * months at 81 and question_type at 85 sit among the band_language names purely by
         * alphabetical order.
         */
        public static final int months = 81;
        public static final int nl_band_language = 82;
        public static final int pl_band_language = 83;
        public static final int pt_band_language = 84;
        public static final int question_type = 85;
        public static final int ro_band_language = 86;
        public static final int ru_band_language = 87;
        public static final int sk_band_language = 88;
        /**
         * tr_band_language, at 89, is the last array value. attr begins one higher, at 90, so the
         * anim, array, attr, bool and color values form one unbroken run from 1 through 160.
         */
        public static final int tr_band_language = 89;
    }

}
