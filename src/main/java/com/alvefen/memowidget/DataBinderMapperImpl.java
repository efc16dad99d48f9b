/*
 * Maps layout identifiers and view tags to concrete ViewDataBinding classes for the Android data
 * binding framework. A static SparseIntArray turns each LayoutRes value into a small local
 * constant. The single-view getDataBinder switches on that constant, checks the root view's tag
 * against one expected string and constructs the binding class named in that case. getLayoutId
 * goes the other way, from tag string back to the LayoutRes value, through a HashMap, and
 * convertBrIdToString turns a numeric variable id into its name. The tables are filled in static
 * initializers and only read afterwards, and collectDependencies hands the caller two further
 * mappers from other packages.
 */
package com.alvefen.memowidget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityContentBinding;
import unnamed.SubscriptionBindingImpl;
import unnamed.FragmentPhonePermissionBottomSheetBinding;
import unnamed.DetailFirstSettingBinding;
import unnamed.Errors;
import unnamed.FragmentPopupSocialLoginBinding;
import unnamed.ItemBottomsheetButtonTextBinding;
import unnamed.ViewListV2ViewBinding;
import unnamed.ActivityConfigureWidgetBinding;
import unnamed.SnackbarCustomBinding;
import unnamed.ItemBottomsheetIconTextBinding;
import unnamed.TransparentAppBarBinding;
import unnamed.ScrollableSettingsBinding;
import unnamed.ViewMemoHeaderDropdownBinding;
import unnamed.LayoutRes;
import unnamed.Failures;
import unnamed.ItemBottomsheetNumTextBinding;
import unnamed.BottomsheetAppStartDialogBinding;
import unnamed.ItemEmptyViewHolderBinding;
import unnamed.FragmentSettingPinLockBinding;
import unnamed.BottomsheetBottomButtonLayoutBinding;
import unnamed.InflateMainListSelectHeaderBinding;
import unnamed.ItemEmptyViewMatchHolderBinding;
import unnamed.ToolbarContentBinding;
import unnamed.BottomsheetCoreDialogBinding;
import unnamed.InflateMemoConfigureFooterBinding;
import unnamed.ViewBlurDropdownContainerBinding;
import unnamed.ActivityLockscreenBinding;
import unnamed.ItemMemoHeaderDropdownRowBinding;
import unnamed.FragmentSocialLoginBinding;
import unnamed.BottomsheetCustomButtonBinding;
import unnamed.FragmentNewNoticeListBinding;
import unnamed.ViewBulletListviewBinding;
import unnamed.ActivityMainBinding;
import unnamed.HdTextArrowViewBinding;
import unnamed.BottomsheetCustomHeaderBinding;
import unnamed.IncludeAccountWithdrawalNoticeBinding;
import unnamed.ActivitySelectMemoFromWidgetBinding;
import unnamed.FragmentOnboardChooseFirstscreenBinding;
import unnamed.ViewBulletTextviewBinding;
import unnamed.SwipeViewpagerBinding;
import unnamed.ContentBindingImpl;
import unnamed.MainListBinding;
import unnamed.ViewTagV2ViewBinding;
import unnamed.AppBarBinding;
import unnamed.ActivityTrashListBinding;
import unnamed.FragmentOnboardFirstStep1Binding;
import unnamed.ViewButtonV2ViewBinding;
import unnamed.ActivityNotificationSettingBinding;
import unnamed.DialogBaseLayoutBinding;
import unnamed.IncludeMemoTitleBinding;
import unnamed.LottieItemBinding;
import unnamed.AppBarListBinding;
import unnamed.ActivityCommonFragmentBinding;
import unnamed.ActivityFirstscreenOnboardBinding;
import unnamed.ActivityOnboardBinding;
import unnamed.FragmentOnboardUpdateStep1Binding;
import unnamed.DialogOneButtonLayoutBinding;
import unnamed.BottomsheetNonDismissHeaderLayoutViewBinding;
import unnamed.FragmentOnboardUpdateStep2Binding;

/**
 * Every layout appears in three places that must agree: a LAYOUT_ constant, a put in
 * INTERNAL_LAYOUT_ID_LOOKUP and a put in InnerLayoutIdLookup, plus a case in the single-view
 * getDataBinder. Leave out the first table entry or the case and getDataBinder returns null for
 * that layout. Leave out the second table entry and getLayoutId returns 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats any value not above 0 as unknown. A constant of 0 would make its layout
     * unreachable. The values only need to be distinct and positive, so they need not follow the
     * order of the static block or the switch.
     */
    private static final int LAYOUT_ACTIVITYCOMMONFRAGMENT = 1;
    private static final int LAYOUT_ACTIVITYCONFIGUREWIDGET = 2;
    private static final int LAYOUT_ACTIVITYLOCKSCREEN = 3;
    private static final int LAYOUT_ACTIVITYMAIN = 4;
    private static final int LAYOUT_ACTIVITYNEWBACKGROUNDIMAGE = 5;
    private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTING = 6;
    private static final int LAYOUT_ACTIVITYONBOARD = 7;
    private static final int LAYOUT_ACTIVITYSELECTMEMOFROMWIDGET = 8;
    private static final int LAYOUT_ACTIVITYTRASHLIST = 9;
    private static final int LAYOUT_BOTTOMSHEETAPPSTARTDIALOG = 10;
    private static final int LAYOUT_BOTTOMSHEETBOTTOMBUTTONLAYOUT = 11;
    private static final int LAYOUT_BOTTOMSHEETCOREDIALOG = 12;
    private static final int LAYOUT_BOTTOMSHEETCUSTOMBUTTON = 13;
    private static final int LAYOUT_BOTTOMSHEETCUSTOMHEADER = 14;
    private static final int LAYOUT_BOTTOMSHEETDIALOGLISTBODY = 15;
    private static final int LAYOUT_BOTTOMSHEETNONDISMISSHEADERLAYOUTVIEW = 16;
    private static final int LAYOUT_DETAILFIRSTSETTING = 17;
    private static final int LAYOUT_DIALOGBASELAYOUT = 18;
    private static final int LAYOUT_DIALOGONEBUTTONLAYOUT = 19;
    private static final int LAYOUT_FRAGMENTCONFLICTLIST = 20;
    private static final int LAYOUT_FRAGMENTNEWNOTICELIST = 21;
    private static final int LAYOUT_FRAGMENTONBOARDCHOOSEFIRSTSCREEN = 22;
    private static final int LAYOUT_FRAGMENTONBOARDFIRSTSTEP1 = 23;
    private static final int LAYOUT_FRAGMENTONBOARDFIRSTSTEP2 = 24;
    private static final int LAYOUT_FRAGMENTONBOARDUPDATESTEP1 = 25;
    private static final int LAYOUT_FRAGMENTONBOARDUPDATESTEP2 = 26;
    private static final int LAYOUT_FRAGMENTPHONEPERMISSIONBOTTOMSHEET = 27;
    private static final int LAYOUT_FRAGMENTPOPUPSOCIALLOGIN = 28;
    private static final int LAYOUT_FRAGMENTSETTING = 29;
    private static final int LAYOUT_FRAGMENTSETTINGACCOUNT = 30;
    private static final int LAYOUT_FRAGMENTSETTINGPINLOCK = 31;
    private static final int LAYOUT_FRAGMENTSETTINGSYNC = 32;
    private static final int LAYOUT_FRAGMENTSOCIALLOGIN = 33;
    private static final int LAYOUT_FRAGMENTSUBSCRIPTIONPROMOTION = 34;
    private static final int LAYOUT_FRAGMENTTRASHLIST = 35;
    private static final int LAYOUT_HDTEXTARROWVIEW = 36;
    private static final int LAYOUT_INCLUDEACCOUNTWITHDRAWALNOTICE = 37;
    private static final int LAYOUT_INCLUDEAPPBARLAYOUTTRANSPARENT = 38;
    private static final int LAYOUT_INCLUDEMEMOTITLE = 39;
    private static final int LAYOUT_INFLATEMAINLISTSELECTHEADER = 40;
    private static final int LAYOUT_INFLATEMEMOCONFIGUREFOOTER = 41;
    private static final int LAYOUT_ITEMBOTTOMSHEETBUTTONTEXT = 42;
    private static final int LAYOUT_ITEMBOTTOMSHEETICONTEXT = 43;
    private static final int LAYOUT_ITEMBOTTOMSHEETNUMTEXT = 44;
    private static final int LAYOUT_ITEMEMPTYVIEWHOLDER = 45;
    private static final int LAYOUT_ITEMEMPTYVIEWMATCHHOLDER = 46;
    private static final int LAYOUT_ITEMMEMOHEADERDROPDOWNROW = 47;
    private static final int LAYOUT_SNACKBARCUSTOM = 48;
    private static final int LAYOUT_VIEWBLURDROPDOWNCONTAINER = 49;
    private static final int LAYOUT_VIEWBULLETLISTVIEW = 50;
    private static final int LAYOUT_VIEWBULLETTEXTVIEW = 51;
    private static final int LAYOUT_VIEWBUTTONV2VIEW = 52;
    private static final int LAYOUT_VIEWLISTV2VIEW = 53;
    private static final int LAYOUT_VIEWMEMOHEADERDROPDOWN = 54;
    private static final int LAYOUT_VIEWTAGV2VIEW = 55;
    /**
     * These last two constants sit after the alphabetical run. The switch places the case for 56
     * among the activity cases, which is harmless because a switch matches by value, not by
     * position.
     */
    private static final int LAYOUT_ACTIVITYFIRSTSCREENONBOARD = 56;
    private static final int LAYOUT_UI4FRAGMENTSUBSCRIPTION = 57;

    /**
     * Translates a LayoutRes value into one of the LAYOUT_ constants. The constructor argument is
     * only an initial capacity, and the array grows as the static block adds entries. It is read
     * only after class initialization has finished.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

    static {
        // Runs once, when the class is initialized, so the table is complete before any
        // getDataBinder call can read it. Keys are LayoutRes values. If two LayoutRes fields
        // shared a value, the later put would replace the earlier mapping and only the last layout
        // would be found.
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_common_fragment, LAYOUT_ACTIVITYCOMMONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_configure_widget, LAYOUT_ACTIVITYCONFIGUREWIDGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_lockscreen, LAYOUT_ACTIVITYLOCKSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_new_backgroundimage, LAYOUT_ACTIVITYNEWBACKGROUNDIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_notification_setting, LAYOUT_ACTIVITYNOTIFICATIONSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_onboard, LAYOUT_ACTIVITYONBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_select_memo_from_widget, LAYOUT_ACTIVITYSELECTMEMOFROMWIDGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_trash_list, LAYOUT_ACTIVITYTRASHLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.bottomsheet_app_start_dialog, LAYOUT_BOTTOMSHEETAPPSTARTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.bottomsheet_bottom_button_layout, LAYOUT_BOTTOMSHEETBOTTOMBUTTONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.bottomsheet_core_dialog, LAYOUT_BOTTOMSHEETCOREDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.bottomsheet_custom_button, LAYOUT_BOTTOMSHEETCUSTOMBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.bottomsheet_custom_header, LAYOUT_BOTTOMSHEETCUSTOMHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.bottomsheet_dialog_list_body, LAYOUT_BOTTOMSHEETDIALOGLISTBODY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.bottomsheet_non_dismiss_header_layout_view, LAYOUT_BOTTOMSHEETNONDISMISSHEADERLAYOUTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.detail_first_setting, LAYOUT_DETAILFIRSTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.dialog_base_layout, LAYOUT_DIALOGBASELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.dialog_one_button_layout, LAYOUT_DIALOGONEBUTTONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_conflict_list, LAYOUT_FRAGMENTCONFLICTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_new_notice_list, LAYOUT_FRAGMENTNEWNOTICELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_onboard_choose_firstscreen, LAYOUT_FRAGMENTONBOARDCHOOSEFIRSTSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_onboard_first_step1, LAYOUT_FRAGMENTONBOARDFIRSTSTEP1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_onboard_first_step2, LAYOUT_FRAGMENTONBOARDFIRSTSTEP2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_onboard_update_step1, LAYOUT_FRAGMENTONBOARDUPDATESTEP1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_onboard_update_step2, LAYOUT_FRAGMENTONBOARDUPDATESTEP2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_phone_permission_bottom_sheet, LAYOUT_FRAGMENTPHONEPERMISSIONBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_popup_social_login, LAYOUT_FRAGMENTPOPUPSOCIALLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_setting, LAYOUT_FRAGMENTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_setting_account, LAYOUT_FRAGMENTSETTINGACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_setting_pin_lock, LAYOUT_FRAGMENTSETTINGPINLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_setting_sync, LAYOUT_FRAGMENTSETTINGSYNC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_social_login, LAYOUT_FRAGMENTSOCIALLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_subscription_promotion, LAYOUT_FRAGMENTSUBSCRIPTIONPROMOTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_trash_list, LAYOUT_FRAGMENTTRASHLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.hd_text_arrow_view, LAYOUT_HDTEXTARROWVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.include_account_withdrawal_notice, LAYOUT_INCLUDEACCOUNTWITHDRAWALNOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.include_appbar_layout_transparent, LAYOUT_INCLUDEAPPBARLAYOUTTRANSPARENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.include_memo_title, LAYOUT_INCLUDEMEMOTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.inflate_main_list_select_header, LAYOUT_INFLATEMAINLISTSELECTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.inflate_memo_configure_footer, LAYOUT_INFLATEMEMOCONFIGUREFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_bottomsheet_button_text, LAYOUT_ITEMBOTTOMSHEETBUTTONTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_bottomsheet_icon_text, LAYOUT_ITEMBOTTOMSHEETICONTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_bottomsheet_num_text, LAYOUT_ITEMBOTTOMSHEETNUMTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_empty_view_holder, LAYOUT_ITEMEMPTYVIEWHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_empty_view_match_holder, LAYOUT_ITEMEMPTYVIEWMATCHHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_memo_header_dropdown_row, LAYOUT_ITEMMEMOHEADERDROPDOWNROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.snackbar_custom, LAYOUT_SNACKBARCUSTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_blur_dropdown_container, LAYOUT_VIEWBLURDROPDOWNCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_bullet_listview, LAYOUT_VIEWBULLETLISTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_bullet_textview, LAYOUT_VIEWBULLETTEXTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_button_v2_view, LAYOUT_VIEWBUTTONV2VIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_list_v2_view, LAYOUT_VIEWLISTV2VIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_memo_header_dropdown, LAYOUT_VIEWMEMOHEADERDROPDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_tag_v2_view, LAYOUT_VIEWTAGV2VIEW);
        // Added after the alphabetical entries. SparseIntArray keeps its keys sorted internally,
        // so the order of these puts has no effect on lookups.
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_firstscreen_onboard, LAYOUT_ACTIVITYFIRSTSCREENONBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.ui4_fragment_subscription, LAYOUT_UI4FRAGMENTSUBSCRIPTION);
    }

    /**
     * Builds the binding for a single inflated root view. Example: if layoutId equals
     * LayoutRes.activity_main, the table yields 4, the switch reaches LAYOUT_ACTIVITYMAIN, and if
     * the view's tag is exactly layout/activity_main_0, an ActivityMainBinding is built over the
     * given component and view. A layoutId missing from the table returns null without reading the
     * view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId comes back as 0 here, and the check below sends that straight to the
        // final null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only once the id is recognised, so views from unrelated layouts are
            // never inspected.
            final Object tag = view.getTag();
            if (tag == null) {
                // A missing tag is reported through Failures.fail. The null return after it covers
                // the case where that call comes back normally, so callers must be ready for null.
                Failures.fail("view must have a tag");
                return null;
            }
            // Each case compares the tag with one exact string using String.equals. A tag that is
            // not a String, or differs in any character, takes the error path instead. The binding
            // class is named in the case itself and is not derived from the tag, so the pairing of
            // layout and class exists only here.
            switch (localizedLayoutId) {
                case  LAYOUT_ACTIVITYCOMMONFRAGMENT: {
                    // This literal must equal the key stored for the same layout in
                    // InnerLayoutIdLookup. Otherwise getLayoutId and this method would disagree
                    // about which tag belongs to the layout.
                    if ("layout/activity_common_fragment_0".equals(tag)) {
                        return new ActivityCommonFragmentBinding(component, view);
                    }
                    // Errors.invalidValue receives a message prefix and the tag actually found. As
                    // in the missing-tag branch, the method returns null if that call comes back.
                    Errors.invalidValue("The tag for activity_common_fragment is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_ACTIVITYCONFIGUREWIDGET: {
                    if ("layout/activity_configure_widget_0".equals(tag)) {
                        return new ActivityConfigureWidgetBinding(component, view);
                    }
                    Errors.invalidValue("The tag for activity_configure_widget is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_ACTIVITYLOCKSCREEN: {
                    if ("layout/activity_lockscreen_0".equals(tag)) {
                        return new ActivityLockscreenBinding(component, view);
                    }
                    Errors.invalidValue("The tag for activity_lockscreen is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(component, view);
                    }
                    Errors.invalidValue("The tag for activity_main is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_ACTIVITYNEWBACKGROUNDIMAGE: {
                    if ("layout/activity_new_backgroundimage_0".equals(tag)) {
                        // The class here is SwipeViewpagerBinding, not a name taken from the
                        // layout. Because the case alone picks the class, changing which binding a
                        // layout produces means editing this line. The tag check above is
                        // unaffected.
                        return new SwipeViewpagerBinding(component, view);
                    }
                    Errors.invalidValue("The tag for activity_new_backgroundimage is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_ACTIVITYNOTIFICATIONSETTING: {
                    if ("layout/activity_notification_setting_0".equals(tag)) {
                        return new ActivityNotificationSettingBinding(component, view);
                    }
                    Errors.invalidValue("The tag for activity_notification_setting is invalid. Received: ", tag);
                    return null;
                }
                // Case for constant 56. It sits among the activity cases, and placing it anywhere
                // else in the switch would match exactly the same input.
                case  LAYOUT_ACTIVITYFIRSTSCREENONBOARD: {
                    if ("layout/activity_firstscreen_onboard_0".equals(tag)) {
                        return new ActivityFirstscreenOnboardBinding(component, view);
                    }
                    Errors.invalidValue("The tag for activity_firstscreen_onboard is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_ACTIVITYONBOARD: {
                    if ("layout/activity_onboard_0".equals(tag)) {
                        return new ActivityOnboardBinding(component, view);
                    }
                    Errors.invalidValue("The tag for activity_onboard is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_ACTIVITYSELECTMEMOFROMWIDGET: {
                    if ("layout/activity_select_memo_from_widget_0".equals(tag)) {
                        return new ActivitySelectMemoFromWidgetBinding(component, view);
                    }
                    Errors.invalidValue("The tag for activity_select_memo_from_widget is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_ACTIVITYTRASHLIST: {
                    if ("layout/activity_trash_list_0".equals(tag)) {
                        return new ActivityTrashListBinding(component, view);
                    }
                    Errors.invalidValue("The tag for activity_trash_list is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_BOTTOMSHEETAPPSTARTDIALOG: {
                    if ("layout/bottomsheet_app_start_dialog_0".equals(tag)) {
                        return new BottomsheetAppStartDialogBinding(component, view);
                    }
                    Errors.invalidValue("The tag for bottomsheet_app_start_dialog is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_BOTTOMSHEETBOTTOMBUTTONLAYOUT: {
                    if ("layout/bottomsheet_bottom_button_layout_0".equals(tag)) {
                        return new BottomsheetBottomButtonLayoutBinding(component, view);
                    }
                    Errors.invalidValue("The tag for bottomsheet_bottom_button_layout is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_BOTTOMSHEETCOREDIALOG: {
                    if ("layout/bottomsheet_core_dialog_0".equals(tag)) {
                        return new BottomsheetCoreDialogBinding(component, view);
                    }
                    Errors.invalidValue("The tag for bottomsheet_core_dialog is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_BOTTOMSHEETCUSTOMBUTTON: {
                    if ("layout/bottomsheet_custom_button_0".equals(tag)) {
                        return new BottomsheetCustomButtonBinding(component, view);
                    }
                    Errors.invalidValue("The tag for bottomsheet_custom_button is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_BOTTOMSHEETCUSTOMHEADER: {
                    if ("layout/bottomsheet_custom_header_0".equals(tag)) {
                        return new BottomsheetCustomHeaderBinding(component, view);
                    }
                    Errors.invalidValue("The tag for bottomsheet_custom_header is invalid. Received: ", tag);
                    return null;
                }
                // bottomsheet_dialog_list_body produces MainListBinding. Only the tag string ties
                // the view to this layout, so a view carrying layout/bottomsheet_core_dialog_0
                // reaching this case would go to invalidValue, even though that string is valid
                // for another case.
                case  LAYOUT_BOTTOMSHEETDIALOGLISTBODY: {
                    if ("layout/bottomsheet_dialog_list_body_0".equals(tag)) {
                        return new MainListBinding(component, view);
                    }
                    Errors.invalidValue("The tag for bottomsheet_dialog_list_body is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_BOTTOMSHEETNONDISMISSHEADERLAYOUTVIEW: {
                    if ("layout/bottomsheet_non_dismiss_header_layout_view_0".equals(tag)) {
                        return new BottomsheetNonDismissHeaderLayoutViewBinding(component, view);
                    }
                    Errors.invalidValue("The tag for bottomsheet_non_dismiss_header_layout_view is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_DETAILFIRSTSETTING: {
                    if ("layout/detail_first_setting_0".equals(tag)) {
                        return new DetailFirstSettingBinding(component, view);
                    }
                    Errors.invalidValue("The tag for detail_first_setting is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_DIALOGBASELAYOUT: {
                    if ("layout/dialog_base_layout_0".equals(tag)) {
                        return new DialogBaseLayoutBinding(component, view);
                    }
                    Errors.invalidValue("The tag for dialog_base_layout is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_DIALOGONEBUTTONLAYOUT: {
                    if ("layout/dialog_one_button_layout_0".equals(tag)) {
                        return new DialogOneButtonLayoutBinding(component, view);
                    }
                    Errors.invalidValue("The tag for dialog_one_button_layout is invalid. Received: ", tag);
                    return null;
                }
                // fragment_conflict_list builds TransparentAppBarBinding. Because the tag check
                // comes first, that class is never constructed for a view whose tag belongs to
                // some other layout.
                case  LAYOUT_FRAGMENTCONFLICTLIST: {
                    if ("layout/fragment_conflict_list_0".equals(tag)) {
                        return new TransparentAppBarBinding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_conflict_list is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_FRAGMENTNEWNOTICELIST: {
                    if ("layout/fragment_new_notice_list_0".equals(tag)) {
                        return new FragmentNewNoticeListBinding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_new_notice_list is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_FRAGMENTONBOARDCHOOSEFIRSTSCREEN: {
                    if ("layout/fragment_onboard_choose_firstscreen_0".equals(tag)) {
                        return new FragmentOnboardChooseFirstscreenBinding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_onboard_choose_firstscreen is invalid. Received: ", tag);
                    return null;
                }
                // The tags for step1 and step2 differ only in one digit before the suffix. equals
                // compares whole strings, so layout/fragment_onboard_first_step2_0 fails here and
                // is accepted only by the next case.
                case  LAYOUT_FRAGMENTONBOARDFIRSTSTEP1: {
                    if ("layout/fragment_onboard_first_step1_0".equals(tag)) {
                        return new FragmentOnboardFirstStep1Binding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_onboard_first_step1 is invalid. Received: ", tag);
                    return null;
                }
                // fragment_onboard_first_step2 yields LottieItemBinding, chosen by this case and
                // not by any naming rule.
                case  LAYOUT_FRAGMENTONBOARDFIRSTSTEP2: {
                    if ("layout/fragment_onboard_first_step2_0".equals(tag)) {
                        return new LottieItemBinding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_onboard_first_step2 is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_FRAGMENTONBOARDUPDATESTEP1: {
                    if ("layout/fragment_onboard_update_step1_0".equals(tag)) {
                        return new FragmentOnboardUpdateStep1Binding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_onboard_update_step1 is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_FRAGMENTONBOARDUPDATESTEP2: {
                    if ("layout/fragment_onboard_update_step2_0".equals(tag)) {
                        return new FragmentOnboardUpdateStep2Binding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_onboard_update_step2 is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_FRAGMENTPHONEPERMISSIONBOTTOMSHEET: {
                    if ("layout/fragment_phone_permission_bottom_sheet_0".equals(tag)) {
                        return new FragmentPhonePermissionBottomSheetBinding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_phone_permission_bottom_sheet is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_FRAGMENTPOPUPSOCIALLOGIN: {
                    if ("layout/fragment_popup_social_login_0".equals(tag)) {
                        return new FragmentPopupSocialLoginBinding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_popup_social_login is invalid. Received: ", tag);
                    return null;
                }
                // fragment_setting yields ActivityContentBinding.
                // layout/fragment_setting_account_0 begins with the same characters as this case's
                // tag, but it fails the whole-string comparison and is accepted only by the next
                // case.
                case  LAYOUT_FRAGMENTSETTING: {
                    if ("layout/fragment_setting_0".equals(tag)) {
                        return new ActivityContentBinding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_setting is invalid. Received: ", tag);
                    return null;
                }
                // fragment_setting_account builds ScrollableSettingsBinding. Its tag must match
                // exactly, so a trailing space or a different suffix sends it to invalidValue.
                case  LAYOUT_FRAGMENTSETTINGACCOUNT: {
                    if ("layout/fragment_setting_account_0".equals(tag)) {
                        return new ScrollableSettingsBinding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_setting_account is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_FRAGMENTSETTINGPINLOCK: {
                    if ("layout/fragment_setting_pin_lock_0".equals(tag)) {
                        return new FragmentSettingPinLockBinding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_setting_pin_lock is invalid. Received: ", tag);
                    return null;
                }
                // fragment_setting_sync maps to ToolbarContentBinding, and
                // layout/fragment_setting_sync_0 is the only tag this case accepts.
                case  LAYOUT_FRAGMENTSETTINGSYNC: {
                    if ("layout/fragment_setting_sync_0".equals(tag)) {
                        return new ToolbarContentBinding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_setting_sync is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_FRAGMENTSOCIALLOGIN: {
                    if ("layout/fragment_social_login_0".equals(tag)) {
                        return new FragmentSocialLoginBinding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_social_login is invalid. Received: ", tag);
                    return null;
                }
                // fragment_subscription_promotion yields ContentBindingImpl, and
                // ui4_fragment_subscription further down yields SubscriptionBindingImpl. These are
                // two distinct layouts with separate constants and separate tags.
                case  LAYOUT_FRAGMENTSUBSCRIPTIONPROMOTION: {
                    if ("layout/fragment_subscription_promotion_0".equals(tag)) {
                        return new ContentBindingImpl(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_subscription_promotion is invalid. Received: ", tag);
                    return null;
                }
                // fragment_trash_list builds AppBarListBinding, while activity_trash_list earlier
                // builds ActivityTrashListBinding. The two layouts share part of their name but
                // have different constants, tags and classes.
                case  LAYOUT_FRAGMENTTRASHLIST: {
                    if ("layout/fragment_trash_list_0".equals(tag)) {
                        return new AppBarListBinding(component, view);
                    }
                    Errors.invalidValue("The tag for fragment_trash_list is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_HDTEXTARROWVIEW: {
                    if ("layout/hd_text_arrow_view_0".equals(tag)) {
                        return new HdTextArrowViewBinding(component, view);
                    }
                    Errors.invalidValue("The tag for hd_text_arrow_view is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_INCLUDEACCOUNTWITHDRAWALNOTICE: {
                    if ("layout/include_account_withdrawal_notice_0".equals(tag)) {
                        return new IncludeAccountWithdrawalNoticeBinding(component, view);
                    }
                    Errors.invalidValue("The tag for include_account_withdrawal_notice is invalid. Received: ", tag);
                    return null;
                }
                // include_appbar_layout_transparent produces AppBarBinding. Any other tag on a
                // view with this layout id goes to invalidValue and yields null.
                case  LAYOUT_INCLUDEAPPBARLAYOUTTRANSPARENT: {
                    if ("layout/include_appbar_layout_transparent_0".equals(tag)) {
                        return new AppBarBinding(component, view);
                    }
                    Errors.invalidValue("The tag for include_appbar_layout_transparent is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_INCLUDEMEMOTITLE: {
                    if ("layout/include_memo_title_0".equals(tag)) {
                        return new IncludeMemoTitleBinding(component, view);
                    }
                    Errors.invalidValue("The tag for include_memo_title is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_INFLATEMAINLISTSELECTHEADER: {
                    if ("layout/inflate_main_list_select_header_0".equals(tag)) {
                        return new InflateMainListSelectHeaderBinding(component, view);
                    }
                    Errors.invalidValue("The tag for inflate_main_list_select_header is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_INFLATEMEMOCONFIGUREFOOTER: {
                    if ("layout/inflate_memo_configure_footer_0".equals(tag)) {
                        return new InflateMemoConfigureFooterBinding(component, view);
                    }
                    Errors.invalidValue("The tag for inflate_memo_configure_footer is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_ITEMBOTTOMSHEETBUTTONTEXT: {
                    if ("layout/item_bottomsheet_button_text_0".equals(tag)) {
                        return new ItemBottomsheetButtonTextBinding(component, view);
                    }
                    Errors.invalidValue("The tag for item_bottomsheet_button_text is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_ITEMBOTTOMSHEETICONTEXT: {
                    if ("layout/item_bottomsheet_icon_text_0".equals(tag)) {
                        return new ItemBottomsheetIconTextBinding(component, view);
                    }
                    Errors.invalidValue("The tag for item_bottomsheet_icon_text is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_ITEMBOTTOMSHEETNUMTEXT: {
                    if ("layout/item_bottomsheet_num_text_0".equals(tag)) {
                        return new ItemBottomsheetNumTextBinding(component, view);
                    }
                    Errors.invalidValue("The tag for item_bottomsheet_num_text is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_ITEMEMPTYVIEWHOLDER: {
                    if ("layout/item_empty_view_holder_0".equals(tag)) {
                        return new ItemEmptyViewHolderBinding(component, view);
                    }
                    Errors.invalidValue("The tag for item_empty_view_holder is invalid. Received: ", tag);
                    return null;
                }
                // The tag for item_empty_view_holder is a prefix of this one minus the match part.
                // Since equals compares whole strings, layout/item_empty_view_holder_0 never
                // satisfies this case, and the reverse is also true.
                case  LAYOUT_ITEMEMPTYVIEWMATCHHOLDER: {
                    if ("layout/item_empty_view_match_holder_0".equals(tag)) {
                        return new ItemEmptyViewMatchHolderBinding(component, view);
                    }
                    Errors.invalidValue("The tag for item_empty_view_match_holder is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_ITEMMEMOHEADERDROPDOWNROW: {
                    if ("layout/item_memo_header_dropdown_row_0".equals(tag)) {
                        return new ItemMemoHeaderDropdownRowBinding(component, view);
                    }
                    Errors.invalidValue("The tag for item_memo_header_dropdown_row is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_SNACKBARCUSTOM: {
                    if ("layout/snackbar_custom_0".equals(tag)) {
                        return new SnackbarCustomBinding(component, view);
                    }
                    Errors.invalidValue("The tag for snackbar_custom is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_VIEWBLURDROPDOWNCONTAINER: {
                    if ("layout/view_blur_dropdown_container_0".equals(tag)) {
                        return new ViewBlurDropdownContainerBinding(component, view);
                    }
                    Errors.invalidValue("The tag for view_blur_dropdown_container is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_VIEWBULLETLISTVIEW: {
                    if ("layout/view_bullet_listview_0".equals(tag)) {
                        return new ViewBulletListviewBinding(component, view);
                    }
                    Errors.invalidValue("The tag for view_bullet_listview is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_VIEWBULLETTEXTVIEW: {
                    if ("layout/view_bullet_textview_0".equals(tag)) {
                        return new ViewBulletTextviewBinding(component, view);
                    }
                    Errors.invalidValue("The tag for view_bullet_textview is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_VIEWBUTTONV2VIEW: {
                    if ("layout/view_button_v2_view_0".equals(tag)) {
                        return new ViewButtonV2ViewBinding(component, view);
                    }
                    Errors.invalidValue("The tag for view_button_v2_view is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_VIEWLISTV2VIEW: {
                    if ("layout/view_list_v2_view_0".equals(tag)) {
                        return new ViewListV2ViewBinding(component, view);
                    }
                    Errors.invalidValue("The tag for view_list_v2_view is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_VIEWMEMOHEADERDROPDOWN: {
                    if ("layout/view_memo_header_dropdown_0".equals(tag)) {
                        return new ViewMemoHeaderDropdownBinding(component, view);
                    }
                    Errors.invalidValue("The tag for view_memo_header_dropdown is invalid. Received: ", tag);
                    return null;
                }
                case  LAYOUT_VIEWTAGV2VIEW: {
                    if ("layout/view_tag_v2_view_0".equals(tag)) {
                        return new ViewTagV2ViewBinding(component, view);
                    }
                    Errors.invalidValue("The tag for view_tag_v2_view is invalid. Received: ", tag);
                    return null;
                }
                // Case for constant 57, the highest value. Its position at the end of the switch
                // matches its number, although nothing depends on that.
                case  LAYOUT_UI4FRAGMENTSUBSCRIPTION: {
                    if ("layout/ui4_fragment_subscription_0".equals(tag)) {
                        return new SubscriptionBindingImpl(component, view);
                    }
                    Errors.invalidValue("The tag for ui4_fragment_subscription is invalid. Received: ", tag);
                    return null;
                }
            }
        }
        // Reached when the layout id is unknown, or when a positive constant matches no case.
        // Every branch that matches returns before this point, either a new binding or null after
        // reporting an error.
        return null;
    }

    /**
     * Variant for a layout whose binding spans several root views. It returns null for a null or
     * empty array. Otherwise it reads only the first element's tag, for the missing-tag report,
     * and no layout is matched here, so every path ends in the null at the bottom.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and empty checks come first, so views[0] below is never read from an empty
        // array.
        if(views == null || views.length == 0) return null;
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root is consulted, and any later elements are not examined.
            final Object tag = views[0].getTag();
            // Unlike the single-view method, this branch does not return after Failures.fail.
            // Control continues to the shared null return below.
            if(tag == null) Failures.fail("view must have a tag");
        }
        return null;
    }

    /**
     * Reverse lookup from a tag string to its LayoutRes value. Null and unknown tags both give 0,
     * so callers can tell a hit from a miss only if no real layout value is 0. Example:
     * layout/activity_main_0 returns LayoutRes.activity_main, while layout/activity_main_1 is not
     * a key and returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0 directly, without touching InnerLayoutIdLookup. This also
        // means a null tag does not trigger initialization of that nested class.
        if (tag == null) {
            return 0;
        }
        // The first call here triggers initialization of InnerLayoutIdLookup, which fills the
        // whole map before get runs.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The ternary unboxes only a non-null Integer. Unboxing the null that HashMap.get returns
        // for a missing key would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks up the name for a numeric variable id in InnerBrLookup. SparseArray.get returns null
     * for a missing key, and that null is passed straight back. Example: 4 gives viewModel, and 6
     * or -1 gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Creates a new list with fresh instances of two other mappers on every call: one from
     * androidx.databinding.library.baseAdapters and one from com.chad.library. The capacity of 2
     * matches the two adds. The caller receives a mutable ArrayList that no field in this class
     * keeps.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the id-to-name table for convertBrIdToString. As a nested static class, it is
     * initialized when sKeys is first read, so the table is built on the first convertBrIdToString
     * call and not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 6 matches the six entries below. The array is filled once and only read
         * afterwards.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            // Ids run from 0 to 5 with no gaps. _all at 0 is stored like any other entry, so
            // convertBrIdToString(0) returns it and does not return null.
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
            sKeys.put(2, "dataModel");
            sKeys.put(3, "view");
            sKeys.put(4, "viewModel");
            sKeys.put(5, "vm");
        }
    }

    /**
     * Tag-to-layout table read only by getLayoutId and initialized on that method's first non-null
     * call. Each key must equal the literal compared in the matching getDataBinder case. A
     * repeated key in these puts would keep only the last value.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keyed by the full tag string, suffix included, so lookups need the exact string a view
         * carries and not the bare layout name.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

        static {
            sKeys.put("layout/activity_common_fragment_0", LayoutRes.activity_common_fragment);
            sKeys.put("layout/activity_configure_widget_0", LayoutRes.activity_configure_widget);
            sKeys.put("layout/activity_lockscreen_0", LayoutRes.activity_lockscreen);
            sKeys.put("layout/activity_main_0", LayoutRes.activity_main);
            sKeys.put("layout/activity_new_backgroundimage_0", LayoutRes.activity_new_backgroundimage);
            sKeys.put("layout/activity_notification_setting_0", LayoutRes.activity_notification_setting);
            sKeys.put("layout/activity_onboard_0", LayoutRes.activity_onboard);
            // The entries for activity_firstscreen_onboard and ui4_fragment_subscription sit among
            // the activity entries here but last in INTERNAL_LAYOUT_ID_LOOKUP. HashMap lookup
            // ignores insertion order, so the placement has no effect.
            sKeys.put("layout/activity_firstscreen_onboard_0", LayoutRes.activity_firstscreen_onboard);
            sKeys.put("layout/ui4_fragment_subscription_0", LayoutRes.ui4_fragment_subscription);
            sKeys.put("layout/activity_select_memo_from_widget_0", LayoutRes.activity_select_memo_from_widget);
            sKeys.put("layout/activity_trash_list_0", LayoutRes.activity_trash_list);
            sKeys.put("layout/bottomsheet_app_start_dialog_0", LayoutRes.bottomsheet_app_start_dialog);
            sKeys.put("layout/bottomsheet_bottom_button_layout_0", LayoutRes.bottomsheet_bottom_button_layout);
            sKeys.put("layout/bottomsheet_core_dialog_0", LayoutRes.bottomsheet_core_dialog);
            sKeys.put("layout/bottomsheet_custom_button_0", LayoutRes.bottomsheet_custom_button);
            sKeys.put("layout/bottomsheet_custom_header_0", LayoutRes.bottomsheet_custom_header);
            sKeys.put("layout/bottomsheet_dialog_list_body_0", LayoutRes.bottomsheet_dialog_list_body);
            sKeys.put("layout/bottomsheet_non_dismiss_header_layout_view_0", LayoutRes.bottomsheet_non_dismiss_header_layout_view);
            sKeys.put("layout/detail_first_setting_0", LayoutRes.detail_first_setting);
            sKeys.put("layout/dialog_base_layout_0", LayoutRes.dialog_base_layout);
            sKeys.put("layout/dialog_one_button_layout_0", LayoutRes.dialog_one_button_layout);
            sKeys.put("layout/fragment_conflict_list_0", LayoutRes.fragment_conflict_list);
            sKeys.put("layout/fragment_new_notice_list_0", LayoutRes.fragment_new_notice_list);
            sKeys.put("layout/fragment_onboard_choose_firstscreen_0", LayoutRes.fragment_onboard_choose_firstscreen);
            sKeys.put("layout/fragment_onboard_first_step1_0", LayoutRes.fragment_onboard_first_step1);
            sKeys.put("layout/fragment_onboard_first_step2_0", LayoutRes.fragment_onboard_first_step2);
            sKeys.put("layout/fragment_onboard_update_step1_0", LayoutRes.fragment_onboard_update_step1);
            sKeys.put("layout/fragment_onboard_update_step2_0", LayoutRes.fragment_onboard_update_step2);
            sKeys.put("layout/fragment_phone_permission_bottom_sheet_0", LayoutRes.fragment_phone_permission_bottom_sheet);
            sKeys.put("layout/fragment_popup_social_login_0", LayoutRes.fragment_popup_social_login);
            sKeys.put("layout/fragment_setting_0", LayoutRes.fragment_setting);
            sKeys.put("layout/fragment_setting_account_0", LayoutRes.fragment_setting_account);
            sKeys.put("layout/fragment_setting_pin_lock_0", LayoutRes.fragment_setting_pin_lock);
            sKeys.put("layout/fragment_setting_sync_0", LayoutRes.fragment_setting_sync);
            sKeys.put("layout/fragment_social_login_0", LayoutRes.fragment_social_login);
            sKeys.put("layout/fragment_subscription_promotion_0", LayoutRes.fragment_subscription_promotion);
            sKeys.put("layout/fragment_trash_list_0", LayoutRes.fragment_trash_list);
            sKeys.put("layout/hd_text_arrow_view_0", LayoutRes.hd_text_arrow_view);
            sKeys.put("layout/include_account_withdrawal_notice_0", LayoutRes.include_account_withdrawal_notice);
            sKeys.put("layout/include_appbar_layout_transparent_0", LayoutRes.include_appbar_layout_transparent);
            sKeys.put("layout/include_memo_title_0", LayoutRes.include_memo_title);
            sKeys.put("layout/inflate_main_list_select_header_0", LayoutRes.inflate_main_list_select_header);
            sKeys.put("layout/inflate_memo_configure_footer_0", LayoutRes.inflate_memo_configure_footer);
            sKeys.put("layout/item_bottomsheet_button_text_0", LayoutRes.item_bottomsheet_button_text);
            sKeys.put("layout/item_bottomsheet_icon_text_0", LayoutRes.item_bottomsheet_icon_text);
            sKeys.put("layout/item_bottomsheet_num_text_0", LayoutRes.item_bottomsheet_num_text);
            sKeys.put("layout/item_empty_view_holder_0", LayoutRes.item_empty_view_holder);
            sKeys.put("layout/item_empty_view_match_holder_0", LayoutRes.item_empty_view_match_holder);
            sKeys.put("layout/item_memo_header_dropdown_row_0", LayoutRes.item_memo_header_dropdown_row);
            sKeys.put("layout/snackbar_custom_0", LayoutRes.snackbar_custom);
            sKeys.put("layout/view_blur_dropdown_container_0", LayoutRes.view_blur_dropdown_container);
            sKeys.put("layout/view_bullet_listview_0", LayoutRes.view_bullet_listview);
            sKeys.put("layout/view_bullet_textview_0", LayoutRes.view_bullet_textview);
            sKeys.put("layout/view_button_v2_view_0", LayoutRes.view_button_v2_view);
            sKeys.put("layout/view_list_v2_view_0", LayoutRes.view_list_v2_view);
            sKeys.put("layout/view_memo_header_dropdown_0", LayoutRes.view_memo_header_dropdown);
            // Last entry. The final map holds one key per layout listed in
            // INTERNAL_LAYOUT_ID_LOOKUP, and each key is paired with the same LayoutRes field used
            // there.
            sKeys.put("layout/view_tag_v2_view_0", LayoutRes.view_tag_v2_view);
        }
    }
}
