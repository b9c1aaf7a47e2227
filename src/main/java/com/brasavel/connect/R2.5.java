package com.brasavel.connect;

/**
 * The class holds only int constants grouped in nested classes, and nothing is computed at run
 * time. Each field is a static final int with a literal initializer, so Java treats it as a
 * constant variable and copies the number into every class that reads it. A changed value reaches
 * a caller only after that caller is recompiled as well.
 */
public final class R2 {
	
	/**
	 * Values in this group run from 7560 to 7861 and none repeats, so each value stands for
	 * exactly one name. They also stay clear of the string group's 4335 to 4375, so a style value
	 * never equals a string value.
	 */
	public static final class style {
		/**
		 * Because these are compile-time constants, they can be used as annotation arguments and
		 * as case labels in a switch. Making an initializer non-constant would break those uses at
		 * compile time. Two equal values in one switch would also fail to compile, which is
		 * another reason to keep every value distinct.
		 */
		public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 7560;
		public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 7561;
		public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 7562;
		/**
		 * No name here holds 7563, so the values do not form a contiguous run. Code must not step
		 * from one entry to the next by adding 1.
		 */
		public static final int Theme_MaterialComponents_DayNight_NoActionBar = 7564;
		public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 7565;
		public static final int Theme_MaterialComponents_Dialog = 7566;
		/**
		 * Entries are listed in name order, not value order. DialogWhenLarge is 7574, yet the
		 * Dialog_ entries after it hold 7567 to 7573. Find a value by its name, not by its
		 * position in the list.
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
		public static final int Theme_MaterialComponents_Light_BarSize = 7576;
		public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 7577;
		public static final int Theme_MaterialComponents_Light_Bridge = 7578;
		public static final int Theme_MaterialComponents_Light_DarkActionBar = 7579;
		public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 7580;
		public static final int Theme_MaterialComponents_Light_Dialog = 7581;
		/**
		 * This group follows the same pattern as the one above. 7589 sits before the Light_Dialog_
		 * entries that hold 7582 to 7588.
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
		public static final int Theme_SuperApp = 7595;
		/**
		 * The values jump from 7595 to 7646, so 7596 to 7645 belong to no name in this list.
		 */
		public static final int User_CheckBox = 7646;
		public static final int WelcomeTheme = 7647;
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
		 * ButtonBar is 7665, one above Button_Small at 7664, even though it is listed before
		 * Button_Borderless at 7660.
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
		 * DayTextView is 7793 but is listed before Day_Invalid, Day_Selected and Day_Today at 7790
		 * to 7792. Here too the listing order differs from the value order.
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
		public static final int Widget_Support_CoordinatorLayout = 7849;
		/**
		 * The lower-case names are Java identifiers like the rest and are referenced by this exact
		 * spelling. Renaming one breaks every caller that uses it.
		 */
		public static final int bottom_popwindow_anim_style = 7850;
		public static final int def_switch_view = 7851;
		public static final int dialog = 7852;
		public static final int down_pull_animation = 7853;
		public static final int loading_dialog = 7854;
		public static final int popup_animation = 7855;
		public static final int ucrop_ImageViewWidgetIcon = 7856;
		public static final int ucrop_TextViewCropAspectRatio = 7857;
		public static final int ucrop_TextViewWidget = 7858;
		public static final int ucrop_TextViewWidgetText = 7859;
		public static final int ucrop_WrapperIconState = 7860;
		public static final int ucrop_WrapperRotateButton = 7861;
	}

	/**
	 * Values here run without gaps from 4335 to 4375, one per name in listing order. For example,
	 * Current_version is 4335 and action_disconnect is 4375. Adding an entry in the middle would
	 * shift this one-to-one order unless every later value were renumbered.
	 */
	public static final class string {
		/**
		 * The names mix upper case, lower case and underscores. Callers use each one by its exact
		 * spelling, so the case must stay as written.
		 */
		public static final int Current_version = 4335;
		public static final int DURATION = 4336;
		public static final int DisturbModel_tip1 = 4337;
		public static final int DisturbModel_tip2 = 4338;
		public static final int DisturbModel_tip3 = 4339;
		public static final int DisturbModel_title = 4340;
		public static final int DisturbSetting = 4341;
		public static final int MenstrualMode = 4342;
		public static final int Sedentary_Setting = 4343;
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
		public static final int account_exists = 4371;
		public static final int account_exists_empty = 4372;
		public static final int account_inputCode = 4373;
		public static final int action_connect = 4374;
		public static final int action_disconnect = 4375;
	}

}
