package com.brasavel.connect;

/**
 * Holds only public static final int fields with literal values, grouped by nested class. They are
 * compile-time constants, so the compiler copies each value into every class that reads it. After
 * changing a number, recompile every user, or stale values stay in their compiled code. Because
 * they are constants, they can also appear where Java requires a constant expression, such as
 * annotation arguments and switch case labels.
 */
public final class R2 {


  /**
   * Values here run without gaps from 7068 to 7330, one per field: 263 fields, 263 numbers, no
   * repeats. A new field needs a number not used here or in styleable. If two constants share a
   * value and both appear as case labels in one switch, compilation fails with a duplicate case
   * label.
   */
  public static final class style {
    public static final int AlertDialog_AppCompat = 7068;
    public static final int AlertDialog_AppCompat_Light = 7069;
    public static final int AndroidThemeColorAccentYellow = 7070;
    public static final int Animation_AppCompat_Dialog = 7071;
    public static final int Animation_AppCompat_DropDownUp = 7072;
    public static final int Animation_AppCompat_Tooltip = 7073;
    public static final int Animation_Design_BottomSheetDialog = 7074;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 7075;
    public static final int Base_AlertDialog_AppCompat = 7076;
    public static final int Base_AlertDialog_AppCompat_Light = 7077;
    public static final int Base_Animation_AppCompat_Dialog = 7078;
    public static final int Base_Animation_AppCompat_DropDownUp = 7079;
    public static final int Base_Animation_AppCompat_Tooltip = 7080;
    public static final int Base_CardView = 7081;
    /**
     * The numbers do not follow the listing order here. Base_DialogWindowTitle_AppCompat has 7082
     * and Base_DialogWindowTitleBackground_AppCompat has 7083, even though the latter is listed
     * first. Numbering ranks an underscore ahead of a letter, so "Title_" comes before "TitleB".
     * Never infer a value from its position in the list, and keep these two numbers as they are.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 7083;
    public static final int Base_DialogWindowTitle_AppCompat = 7082;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 7084;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 7085;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 7086;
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
    public static final int Base_Theme_AppCompat = 7139;
    public static final int Base_Theme_AppCompat_CompactMenu = 7140;
    public static final int Base_Theme_AppCompat_Dialog = 7141;
    /**
     * The same underscore-first numbering appears here. DialogWhenLarge is 7145, after the three
     * Dialog_ entries at 7142 to 7144, though it is listed above them. The same holds for the
     * Light variant (7152 after 7149 to 7151) and for the two MaterialComponents variants (7161
     * and 7171).
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 7145;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 7142;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 7143;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 7144;
    public static final int Base_Theme_AppCompat_Light = 7146;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 7147;
    public static final int Base_Theme_AppCompat_Light_Dialog = 7148;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 7152;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 7149;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 7150;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 7151;
    public static final int Base_Theme_MaterialComponents = 7153;
    public static final int Base_Theme_MaterialComponents_Bridge = 7154;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 7155;
    public static final int Base_Theme_MaterialComponents_Dialog = 7156;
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
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 7171;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 7167;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 7168;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 7169;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 7170;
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
     * The V-numbered groups are numbered by character, not by numeric version. V14 takes 7185, V21
     * 7197, V22 7206, V23 7208, V26 7210 and V28 7213, and V7 comes last at 7215 because '7' ranks
     * after '2'.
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
    public static final int Base_V7_Theme_AppCompat = 7215;
    public static final int Base_V7_Theme_AppCompat_Dialog = 7216;
    public static final int Base_V7_Theme_AppCompat_Light = 7217;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 7218;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 7219;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 7220;
    public static final int Base_V7_Widget_AppCompat_EditText = 7221;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 7222;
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
     * The two ButtonBar entries (7240, 7241) are numbered after the five Button_ entries (7235 to
     * 7239), though they are listed before them. This follows the same underscore-first ordering
     * as above.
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
    public static final int CardView = 7295;
    public static final int CardView_Dark = 7296;
    public static final int CardView_Light = 7297;
    public static final int EmptyTheme = 7298;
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
    public static final int Picture_Theme_AlertDialog = 7309;
    public static final int Picture_Theme_Dialog = 7310;
    public static final int Picture_Theme_Dialog_AudioStyle = 7311;
    public static final int Picture_Theme_Translucent = 7312;
    /**
     * The three PictureTheme entries (7313 to 7315) follow the four Picture_Theme_ entries (7309
     * to 7312). Picture_ ranks first because its underscore precedes a letter.
     */
    public static final int PictureThemeDialogFragmentAnim = 7313;
    public static final int PictureThemeDialogWindowStyle = 7314;
    public static final int PictureThemeWindowStyle = 7315;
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
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 7330;
  }

  /**
   * Values run without gaps from 9839 to 9852: 14 fields, well above the style range, so no number
   * is shared between the two classes. Each field is a bare int. Nothing here links it to the view
   * or attribute its name spells out, so the compiler cannot catch a constant from the wrong group
   * being passed where another is expected.
   */
  public static final class styleable {
    /**
     * This is the only AspectRatioTextView entry. Every other field in this class belongs to
     * UCropView.
     */
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 9839;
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
}
