/*
 * Holds a flat table of named int values and nothing else: there are no methods, no instance state
 * and no behavior, so other code can only read these fields. Most fields have literal
 * initializers, which makes them compile-time constants that Java copies into each reading class
 * when that class is compiled. The nine fields declared without an initializer are assigned by the
 * static block at the end, so readers load those from this class at run time, after its
 * initialization. Declaration order follows the names as strings, not the values, and no field is
 * computed from another, so each value stands on its own.
 */
package com.bradero.main;

/**
 * Final, so it cannot be subclassed; with no declared constructor Java supplies a public
 * no-argument one, but an instance would carry nothing because every field is static.
 */
public final class AppResourceIds {
    /**
     * Literal initializer makes this a compile-time constant, so a class reading
     * AlarmAlertFullScreenTheme gets 2131689549 copied in when that class is compiled; changing
     * the literal here only reaches such readers once they are recompiled. The two variants on the
     * next lines behave differently: they take 2131689550 and 2131689636 from the static block.
     */
    public static final int AlarmAlertFullScreenTheme = 2131689549;
    /**
     * Blank final: Java requires exactly one assignment before class initialization ends, which
     * the static block makes with 2131689550. Dropping that assignment or adding a second one is
     * rejected at compile time. Since the field is not a constant expression, it cannot be used as
     * a switch case label or as an annotation element value.
     */
    public static final int AlarmAlertFullScreenThemeTransparent;
    /**
     * Same blank-final rule as the line above; its value 2131689636 is one below
     * AlarmAlertFullScreenWindowTitle's 2131689637, while the plain AlarmAlertFullScreenTheme is
     * 2131689549, so values within one name family are not contiguous.
     */
    public static final int AlarmAlertFullScreenThemeTransparent_Dark;
    public static final int AlarmAlertFullScreenWindowTitle = 2131689637;
    public static final int AlertDialog_AppCompat = 2131689638;
    public static final int AlertDialog_AppCompat_Light = 2131689639;
    public static final int Animation_AppCompat_Dialog = 2131689640;
    public static final int Animation_AppCompat_DropDownUp = 2131689641;
    /**
     * AppBaseTheme is 2131689487 although the AlertDialog and Animation entries just above hold
     * 2131689638 to 2131689641, so no field's value can be worked out from the fields declared
     * beside it.
     */
    public static final int AppBaseTheme = 2131689487;
    /**
     * Assigned 2131689643 by the static block; a class that reads AppTheme loads the field at run
     * time, which first runs this class's static initialization if it has not already run.
     */
    public static final int AppTheme;
    /**
     * The Base_ names extend one another by underscore-separated suffixes, but a longer name
     * carries no value related to its shorter prefix: Base_AlertDialog_AppCompat is 2131689644
     * while the unprefixed AlertDialog_AppCompat is 2131689638.
     */
    public static final int Base_AlertDialog_AppCompat = 2131689644;
    public static final int Base_AlertDialog_AppCompat_Light = 2131689645;
    public static final int Base_Animation_AppCompat_Dialog = 2131689646;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131689647;
    /**
     * Declared before Base_DialogWindowTitle_AppCompat because "Background" sorts ahead of "_" in
     * character order ('B' is 66, '_' is 95), even though its value 2131689649 is one above that
     * field's 2131689648.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131689649;
    public static final int Base_DialogWindowTitle_AppCompat = 2131689648;
    /**
     * Inside Base_TextAppearance_AppCompat most entries climb by one (Body1 2131689555, Body2
     * 2131689556, Caption 2131689557), but Button at 2131689512 and the _Inverse entries at
     * 2131689488 to 2131689493 sit far lower, so stepping from one value to the next would skip
     * fields and land on unrelated ones.
     */
    public static final int Base_TextAppearance_AppCompat = 2131689554;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131689555;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131689556;
    public static final int Base_TextAppearance_AppCompat_Button = 2131689512;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131689557;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131689558;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131689559;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131689560;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131689561;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131689562;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131689488;
    public static final int Base_TextAppearance_AppCompat_Large = 2131689563;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131689489;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131689564;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131689565;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131689566;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131689490;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131689567;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131689650;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131689568;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131689569;
    public static final int Base_TextAppearance_AppCompat_Small = 2131689570;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131689491;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131689571;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131689492;
    public static final int Base_TextAppearance_AppCompat_Title = 2131689572;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131689493;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131689628;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131689573;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131689574;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131689575;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131689576;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131689577;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131689578;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131689579;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131689629;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131689651;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131689580;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131689581;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131689582;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131689583;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131689652;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131689584;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131689585;
    /**
     * Base_ThemeOverlay entries run 2131689661 to 2131689665 and are declared before
     * Base_Theme_AppCompat (2131689586) because "ThemeOverlay" sorts ahead of "Theme_" ('O' is 79,
     * '_' is 95).
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131689661;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131689662;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131689663;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131689664;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131689665;
    public static final int Base_Theme_AppCompat = 2131689586;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131689653;
    public static final int Base_Theme_AppCompat_Dialog = 2131689494;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131689475;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131689654;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131689655;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131689656;
    public static final int Base_Theme_AppCompat_Light = 2131689587;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131689657;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131689495;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131689476;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131689658;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131689659;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131689660;
    /**
     * The version-tagged names (V11, V12, V21, V22, V23, V7) are separate fields with separate
     * values; nothing in this class chooses among them, each is only a number.
     */
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131689496;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131689497;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131689508;
    public static final int Base_V12_Widget_AppCompat_EditText = 2131689509;
    public static final int Base_V21_Theme_AppCompat = 2131689588;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131689589;
    public static final int Base_V21_Theme_AppCompat_Light = 2131689590;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131689591;
    public static final int Base_V22_Theme_AppCompat = 2131689626;
    public static final int Base_V22_Theme_AppCompat_Light = 2131689627;
    public static final int Base_V23_Theme_AppCompat = 2131689630;
    public static final int Base_V23_Theme_AppCompat_Light = 2131689631;
    public static final int Base_V7_Theme_AppCompat = 2131689666;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131689667;
    public static final int Base_V7_Theme_AppCompat_Light = 2131689668;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131689669;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131689670;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131689671;
    public static final int Base_Widget_AppCompat_ActionBar = 2131689672;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131689673;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131689674;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131689592;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131689593;
    public static final int Base_Widget_AppCompat_ActionButton = 2131689594;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131689595;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131689596;
    public static final int Base_Widget_AppCompat_ActionMode = 2131689675;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131689676;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131689510;
    /**
     * Name order breaks value order in this family: Base_Widget_AppCompat_Button 2131689597, then
     * ButtonBar 2131689601 and ButtonBar_AlertDialog 2131689678, then Button_Borderless
     * 2131689598, because "ButtonBar" sorts before "Button_" ('B' is 66, '_' is 95).
     */
    public static final int Base_Widget_AppCompat_Button = 2131689597;
    public static final int Base_Widget_AppCompat_ButtonBar = 2131689601;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131689678;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131689598;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131689599;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131689677;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131689632;
    public static final int Base_Widget_AppCompat_Button_Small = 2131689600;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131689602;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131689603;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131689679;
    /**
     * Holds 2131689472 while its _Common extension on the next line holds 2131689680, a gap of 208
     * between a name and the same name with a suffix.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131689472;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131689680;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131689604;
    public static final int Base_Widget_AppCompat_EditText = 2131689511;
    public static final int Base_Widget_AppCompat_ImageButton = 2131689605;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131689681;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131689682;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131689683;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131689606;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131689607;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131689608;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131689609;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131689610;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131689611;
    public static final int Base_Widget_AppCompat_ListView = 2131689612;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131689613;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131689614;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131689615;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131689616;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131689684;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131689498;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131689499;
    public static final int Base_Widget_AppCompat_RatingBar = 2131689617;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131689633;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131689634;
    public static final int Base_Widget_AppCompat_SearchView = 2131689685;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131689686;
    public static final int Base_Widget_AppCompat_SeekBar = 2131689618;
    public static final int Base_Widget_AppCompat_Spinner = 2131689619;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131689479;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131689620;
    public static final int Base_Widget_AppCompat_Toolbar = 2131689687;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131689621;
    public static final int Base_Widget_Design_TabLayout = 2131689688;
    /**
     * From here the names leave the Base_ prefix; BetterPickersDialogFragment and its _Light
     * variant hold 2131689689 and 2131689690 and follow the same recompile rule for readers as
     * every other literal-initialized field.
     */
    public static final int BetterPickersDialogFragment = 2131689689;
    public static final int BetterPickersDialogFragment_Light = 2131689690;
    public static final int BlueTitleTextStyle = 2131689513;
    public static final int ButtonBar = 2131689691;
    public static final int ButtonBarButton = 2131689692;
    public static final int ListViewItemSmall = 2131689694;
    public static final int Material = 2131689695;
    public static final int Material_ButtonGroup = 2131689696;
    public static final int Material_Card = 2131689697;
    public static final int Material_FrameLayout = 2131689477;
    public static final int Material_List = 2131689698;
    public static final int Material_List_Row = 2131689699;
    public static final int Material_List_Row_TwoLines = 2131689700;
    public static final int Material_Tile = 2131689701;
    public static final int Material_Tile_Themed = 2131689702;
    public static final int Material_Tile_Themed_LoginForm = 2131689478;
    public static final int Material_Tile_Themed_TwoLineList = 2131689703;
    public static final int Material_Toolbar = 2131689704;
    public static final int Material_Toolbar_Overlay = 2131689705;
    public static final int Material_Widget = 2131689706;
    public static final int Material_Widget_TextView = 2131689707;
    public static final int Material_Widget_TextView_Title = 2131689708;
    public static final int MenuDrawer = 2131689709;
    public static final int MenuDrawerText = 2131689712;
    public static final int MenuDrawerTitle = 2131689713;
    public static final int MenuDrawer_Widget = 2131689710;
    public static final int MenuDrawer_Widget_Category = 2131689711;
    public static final int NPWidget = 2131689714;
    public static final int NPWidget_Holo_Light_NumberPicker = 2131689715;
    public static final int NPWidget_Holo_NumberPicker = 2131689716;
    public static final int NPWidget_NumberPicker = 2131689717;
    /**
     * Platform_V11_AppCompat (2131689502) and Platform_V14_AppCompat (2131689514) differ only in
     * the version tag yet are unrelated numbers, so changing which name a reader uses changes the
     * value it gets by 12 here, not by any fixed rule.
     */
    public static final int Platform_AppCompat = 2131689500;
    public static final int Platform_AppCompat_Light = 2131689501;
    public static final int Platform_ThemeOverlay_AppCompat = 2131689622;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131689623;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131689624;
    public static final int Platform_V11_AppCompat = 2131689502;
    public static final int Platform_V11_AppCompat_Light = 2131689503;
    public static final int Platform_V14_AppCompat = 2131689514;
    public static final int Platform_V14_AppCompat_Light = 2131689515;
    public static final int Platform_Widget_AppCompat_Spinner = 2131689504;
    /**
     * RtlOverlay entries cluster between 2131689535 and 2131689546, yet SearchView_MagIcon
     * (2131689546) is declared before Search_DropDown (2131689541) because "SearchView" sorts
     * ahead of "Search_" ('V' is 86, '_' is 95).
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131689535;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131689536;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131689537;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131689538;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131689539;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131689540;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131689546;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131689541;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131689542;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131689543;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131689544;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131689545;
    /**
     * The two RtlUnderlay entries are consecutive (2131689547, 2131689548) and directly follow the
     * highest RtlOverlay value, 2131689546.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131689547;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131689548;
    /**
     * Snackbar is 2131689718 while Snackbar_Text_Action is 2131689625, lower than both its
     * prefixes, another case where a suffix does not mean a nearby or higher value.
     */
    public static final int Snackbar = 2131689718;
    public static final int Snackbar_Text = 2131689719;
    public static final int Snackbar_Text_Action = 2131689625;
    public static final int SplashScreenWindowTitle = 2131689720;
    /**
     * TextAppearance is 2131689525 while TextAppearance_AppCompat on the next literal line is
     * 2131689721; the field between them is a blank final.
     */
    public static final int TextAppearance = 2131689525;
    /**
     * Assigned 2131689775 in the static block, one above
     * TextAppearance_Widget_AppCompat_Toolbar_Title's 2131689774 and one below Theme_AppCompat's
     * 2131689776; as with the other blank finals, an expression using it is evaluated at run time
     * instead of being folded into the reader.
     */
    public static final int TextAppearanceFinish;
    public static final int TextAppearance_AppCompat = 2131689721;
    public static final int TextAppearance_AppCompat_Body1 = 2131689722;
    public static final int TextAppearance_AppCompat_Body2 = 2131689723;
    public static final int TextAppearance_AppCompat_Button = 2131689724;
    public static final int TextAppearance_AppCompat_Caption = 2131689725;
    public static final int TextAppearance_AppCompat_Display1 = 2131689726;
    public static final int TextAppearance_AppCompat_Display2 = 2131689727;
    public static final int TextAppearance_AppCompat_Display3 = 2131689728;
    public static final int TextAppearance_AppCompat_Display4 = 2131689729;
    public static final int TextAppearance_AppCompat_Headline = 2131689730;
    public static final int TextAppearance_AppCompat_Inverse = 2131689731;
    public static final int TextAppearance_AppCompat_Large = 2131689732;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131689733;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131689734;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131689735;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131689736;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131689737;
    public static final int TextAppearance_AppCompat_Medium = 2131689738;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131689739;
    public static final int TextAppearance_AppCompat_Menu = 2131689740;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131689741;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131689742;
    public static final int TextAppearance_AppCompat_Small = 2131689743;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131689744;
    public static final int TextAppearance_AppCompat_Subhead = 2131689745;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131689746;
    public static final int TextAppearance_AppCompat_Title = 2131689747;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131689748;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131689749;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131689750;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131689751;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131689752;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131689753;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131689754;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131689755;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131689756;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131689757;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131689758;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131689759;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131689760;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131689761;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131689762;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131689763;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131689764;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131689765;
    public static final int TextAppearance_Design_Error = 2131689766;
    public static final int TextAppearance_Design_Hint = 2131689767;
    public static final int TextAppearance_Design_Snackbar_Message = 2131689768;
    public static final int TextAppearance_Design_Tab = 2131689769;
    public static final int TextAppearance_SelectCalendar_Name = 2131689770;
    /**
     * The StatusBar entries mix two runs: EventContent and its variants hold 2131689516 to
     * 2131689520, while the plain, Icon, Ticker and Title entries hold 2131689526 to 2131689529.
     */
    public static final int TextAppearance_StatusBar = 2131689526;
    public static final int TextAppearance_StatusBar_EventContent = 2131689516;
    public static final int TextAppearance_StatusBar_EventContent_Info = 2131689517;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131689518;
    public static final int TextAppearance_StatusBar_EventContent_Time = 2131689519;
    public static final int TextAppearance_StatusBar_EventContent_Title = 2131689520;
    public static final int TextAppearance_StatusBar_Icon = 2131689527;
    public static final int TextAppearance_StatusBar_Ticker = 2131689528;
    public static final int TextAppearance_StatusBar_Title = 2131689529;
    public static final int TextAppearance_TabPageIndicator = 2131689771;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131689772;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131689773;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131689774;
    /**
     * ThemeOverlay_AppCompat entries (2131689798 to 2131689802) are declared ahead of
     * Theme_AppCompat (2131689776) for the same 'O' before '_' ordering seen with the Base_
     * overlays.
     */
    public static final int ThemeOverlay_AppCompat = 2131689798;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131689799;
    public static final int ThemeOverlay_AppCompat_Dark = 2131689800;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131689801;
    public static final int ThemeOverlay_AppCompat_Light = 2131689802;
    public static final int Theme_AppCompat = 2131689776;
    public static final int Theme_AppCompat_CompactMenu = 2131689777;
    /**
     * The DayNight family holds 2131689480 to 2131689486, far below Theme_AppCompat's 2131689776,
     * and within it DialogWhenLarge (2131689485) comes after Dialog_Alert (2131689483) and
     * Dialog_MinWidth (2131689484).
     */
    public static final int Theme_AppCompat_DayNight = 2131689480;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131689481;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131689482;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131689485;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131689483;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131689484;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131689486;
    public static final int Theme_AppCompat_Dialog = 2131689778;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131689781;
    public static final int Theme_AppCompat_Dialog_Alert = 2131689779;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131689780;
    public static final int Theme_AppCompat_Light = 2131689782;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131689783;
    public static final int Theme_AppCompat_Light_Dialog = 2131689784;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131689787;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131689785;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131689786;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131689788;
    public static final int Theme_AppCompat_NoActionBar = 2131689789;
    /**
     * Of this group of four, only Theme_Light_NoTitleBar_Workaround has a literal (2131689553);
     * this Dark form gets 2131689552 from the static block, one below it, and the two Transparent
     * forms get 2131689791 and 2131689792.
     */
    public static final int Theme_Dark_NoTitleBar_Workaround;
    public static final int Theme_Dark_NoTitleBar_Workaround_Transparent;
    public static final int Theme_Light_NoTitleBar_Workaround = 2131689553;
    public static final int Theme_Light_NoTitleBar_Workaround_Transparent;
    public static final int Theme_PageIndicatorDefaults = 2131689793;
    public static final int Theme_Root_Dark = 2131689794;
    /**
     * The four Theme_Root entries are consecutive, 2131689794 to 2131689797, alternating between
     * literal initializers (Dark, Light) and static-block assignments (the two NoActionBar forms).
     */
    public static final int Theme_Root_Dark_NoActionBar;
    public static final int Theme_Root_Light = 2131689796;
    public static final int Theme_Root_Light_NoActionBar;
    public static final int TitleListView = 2131689803;
    public static final int UndoBar = 2131689804;
    public static final int UndoBarButton = 2131689521;
    public static final int UndoBarMessage = 2131689805;
    /**
     * The Widget_AppCompat entries mostly climb by one from 2131689806, with Button_* values
     * (2131689819 to 2131689823) landing before ButtonBar (2131689824) in value but after it in
     * declaration order.
     */
    public static final int Widget = 2131689806;
    public static final int Widget_AppCompat_ActionBar = 2131689807;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131689808;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131689809;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131689810;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131689811;
    public static final int Widget_AppCompat_ActionButton = 2131689812;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131689813;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131689814;
    public static final int Widget_AppCompat_ActionMode = 2131689815;
    public static final int Widget_AppCompat_ActivityChooserView = 2131689816;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131689817;
    public static final int Widget_AppCompat_Button = 2131689818;
    public static final int Widget_AppCompat_ButtonBar = 2131689824;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131689825;
    public static final int Widget_AppCompat_Button_Borderless = 2131689819;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131689820;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131689821;
    public static final int Widget_AppCompat_Button_Colored = 2131689822;
    public static final int Widget_AppCompat_Button_Small = 2131689823;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131689826;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131689827;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131689828;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131689829;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131689830;
    public static final int Widget_AppCompat_EditText = 2131689831;
    public static final int Widget_AppCompat_ImageButton = 2131689832;
    public static final int Widget_AppCompat_Light_ActionBar = 2131689833;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131689834;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131689835;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131689836;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131689837;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131689838;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131689839;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131689840;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131689841;
    public static final int Widget_AppCompat_Light_ActionButton = 2131689842;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131689843;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131689844;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131689845;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131689846;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131689847;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131689848;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131689849;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131689850;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131689851;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131689852;
    public static final int Widget_AppCompat_Light_SearchView = 2131689853;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131689854;
    public static final int Widget_AppCompat_ListPopupWindow = 2131689855;
    public static final int Widget_AppCompat_ListView = 2131689856;
    public static final int Widget_AppCompat_ListView_DropDown = 2131689857;
    public static final int Widget_AppCompat_ListView_Menu = 2131689858;
    public static final int Widget_AppCompat_PopupMenu = 2131689859;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131689860;
    public static final int Widget_AppCompat_PopupWindow = 2131689861;
    public static final int Widget_AppCompat_ProgressBar = 2131689862;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131689863;
    public static final int Widget_AppCompat_RatingBar = 2131689864;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131689865;
    public static final int Widget_AppCompat_RatingBar_Small = 2131689866;
    public static final int Widget_AppCompat_SearchView = 2131689867;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131689868;
    public static final int Widget_AppCompat_SeekBar = 2131689869;
    public static final int Widget_AppCompat_Spinner = 2131689870;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131689871;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131689872;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131689873;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131689874;
    public static final int Widget_AppCompat_Toolbar = 2131689875;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131689876;
    public static final int Widget_AutoCompleteTextViewDark = 2131689877;
    public static final int Widget_AutoCompleteTextViewLight = 2131689878;
    public static final int Widget_Design_AppBarLayout = 2131689879;
    public static final int Widget_Design_CollapsingToolbar = 2131689880;
    public static final int Widget_Design_CoordinatorLayout = 2131689881;
    public static final int Widget_Design_FloatingActionButton = 2131689882;
    public static final int Widget_Design_NavigationView = 2131689883;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131689884;
    public static final int Widget_Design_Snackbar = 2131689885;
    /**
     * Widget_Design_TabLayout is 2131689473, far below its Widget_Design neighbors around
     * 2131689880 and unrelated to Base_Widget_Design_TabLayout's 2131689688.
     */
    public static final int Widget_Design_TabLayout = 2131689473;
    public static final int Widget_Design_TextInputLayout = 2131689886;
    public static final int Widget_DropDownItemDark = 2131689887;
    public static final int Widget_DropDownItemLight = 2131689888;
    public static final int Widget_EditText_Holo_Dark = 2131689889;
    public static final int Widget_EditText_Holo_Light = 2131689890;
    public static final int Widget_IconPageIndicator = 2131689891;
    public static final int Widget_TabPageIndicator = 2131689892;
    /**
     * The five Wizard entries are consecutive, 2131689893 to 2131689897, in the same order as
     * their names.
     */
    public static final int WizardForm = 2131689893;
    public static final int WizardFormLabel = 2131689894;
    public static final int WizardPageContainer = 2131689895;
    public static final int WizardPageTitle = 2131689896;
    public static final int WizardPageTitleSingleLine = 2131689897;
    /**
     * Names starting with a lowercase letter come after all capitalized ones because lowercase
     * letters sort after both uppercase and underscore ('_' is 95, 'a' is 97); their values mix
     * low ones such as activity_basic at 2131689522 with high ones such as alarm_label_bold at
     * 2131689898.
     */
    public static final int activity_basic = 2131689522;
    public static final int activity_listview = 2131689523;
    public static final int alarm_label = 2131689530;
    public static final int alarm_label_bold = 2131689898;
    public static final int alarm_label_not_caps = 2131689899;
    /**
     * alarm_tab_gravity holds 2131689474, among the lowest values in the class, while the
     * alarm_label entries around it are 2131689530 and 2131689898 to 2131689899.
     */
    public static final int alarm_tab_gravity = 2131689474;
    public static final int aosp_ampm_label = 2131689900;
    public static final int aosp_day_of_week_label_condensed = 2131689901;
    public static final int aosp_time_label = 2131689902;
    public static final int big_bold = 2131689903;
    public static final int big_thin = 2131689531;
    public static final int big_thin_with_shadow = 2131689532;
    public static final int body = 2131689904;
    public static final int button_as_textview = 2131689905;
    public static final int dialog_button = 2131689906;
    public static final int dialpad = 2131689907;
    public static final int dialpad_text = 2131689908;
    public static final int header = 2131689909;
    public static final int header_not_caps = 2131689910;
    public static final int label = 2131689533;
    public static final int label_with_shadow = 2131689911;
    public static final int layout_weather_item = 2131689912;
    public static final int layout_weather_item_right = 2131689913;
    public static final int layout_weather_left = 2131689914;
    /**
     * Mixed-case name used as it stands; its value 2131689524 continues the run after
     * activity_basic (2131689522) and activity_listview (2131689523).
     */
    public static final int listViewCompat = 2131689524;
    public static final int medium_bold = 2131689915;
    public static final int medium_bold_date = 2131689916;
    public static final int medium_bold_hms = 2131689917;
    public static final int medium_light = 2131689534;
    public static final int medium_light_date = 2131689918;
    public static final int medium_light_expiration = 2131689919;
    public static final int medium_light_header = 2131689920;
    public static final int medium_light_hms = 2131689921;
    public static final int tablet_dialpad = 2131689922;
    public static final int tablet_dialpad_text = 2131689923;
    public static final int text_weather_item = 2131689924;
    public static final int text_weekday_item = 2131689925;
    public static final int widget_big_thin = 2131689926;
    /**
     * Highest value in the lowercase run; 2147483647 minus 2131689927 leaves 15793720 below
     * Integer.MAX_VALUE, so these positive values fit in an int with no overflow when read or
     * compared.
     */
    public static final int widget_label = 2131689927;

    // Assigned here rather than inline, so these values are not compile-time constants.
    static {
        // Each line here must target a field declared without an initializer: assigning a
        // literal-initialized field would not compile, and omitting any of the nine blank finals
        // would not compile either. No value depends on another, so the order of these lines does
        // not matter.
        AlarmAlertFullScreenThemeTransparent = 2131689550;
        AlarmAlertFullScreenThemeTransparent_Dark = 2131689636;
        // 2131689643 falls between Animation_AppCompat_DropDownUp's 2131689641 and
        // Base_AlertDialog_AppCompat's 2131689644.
        AppTheme = 2131689643;
        TextAppearanceFinish = 2131689775;
        // 2131689552 is one below the inline Theme_Light_NoTitleBar_Workaround value, 2131689553.
        Theme_Dark_NoTitleBar_Workaround = 2131689552;
        Theme_Dark_NoTitleBar_Workaround_Transparent = 2131689791;
        Theme_Light_NoTitleBar_Workaround_Transparent = 2131689792;
        // The two NoActionBar values here, 2131689795 and 2131689797, fill the odd slots between
        // Theme_Root_Dark (2131689794) and Theme_Root_Light (2131689796).
        Theme_Root_Dark_NoActionBar = 2131689795;
        Theme_Root_Light_NoActionBar = 2131689797;
    }
}
