/*
 * Turns a layout resource id plus an inflated root view into the generated binding object for one
 * of the 22 data-binding layouts listed here, and answers the reverse and naming lookups a
 * DataBinderMapper is asked for. getDataBinder translates the resource id to a dense index through
 * layoutIds, checks the root view's tag against the one string expected for that layout, and only
 * then constructs the binding. getLayoutId goes from a tag string back to a resource id, and
 * convertBrIdToString from a binding variable id to its name. collectDependencies returns the
 * mappers of two library modules. The two tables and the switch must list the same layouts with
 * matching values.
 */
package me.thedaybefore.memowidget.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import res.LayoutIds;

import databinding.ActivityNewBackgroundimageBinding;
import databinding.BottomsheetAppStartDialogBinding;
import databinding.BottomsheetBottomButtonLayoutBinding;
import databinding.BottomsheetCoreDialogBinding;
import databinding.BottomsheetCustomButtonBinding;
import databinding.BottomsheetCustomHeaderBinding;
import databinding.BottomsheetDialogListBodyBinding;
import databinding.BottomsheetNonDismissHeaderLayoutViewBinding;
import databinding.DetailFirstSettingBinding;
import databinding.DialogBaseLayoutBinding;
import databinding.DialogOneButtonLayoutBinding;
import databinding.FragmentPhonePermissionBottomSheetBinding;
import databinding.FragmentSocialLoginBinding;
import databinding.HdTextArrowViewBinding;
import databinding.ItemBottomsheetButtonTextBinding;
import databinding.ItemBottomsheetIconTextBinding;
import databinding.ItemBottomsheetNumTextBinding;
import databinding.ItemEmptyViewHolderBinding;
import databinding.ItemEmptyViewMatchHolderBinding;
import databinding.ViewBulletListviewBinding;
import databinding.ViewBulletTextviewBinding;
import databinding.ViewButtonV2ViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource id to a case index. Indices start at 1 because SparseIntArray.get returns 0
   * for a missing key, so 0 can only mean "not a layout of this mapper". The initial capacity of
   * 22 equals the number of entries put below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(22);

  // Maps layout resource ids to the binding index used in getDataBinder.
  static {
    // Each index must equal the case label that builds the matching binding. Here
    // activity_new_backgroundimage maps to 1, and case 1 builds ActivityNewBackgroundimageBinding.
    // Reusing or skipping a number would send a layout to the wrong case or to the final return
    // null.
    layoutIds.put(LayoutIds.activity_new_backgroundimage, 1);
    layoutIds.put(LayoutIds.bottomsheet_app_start_dialog, 2);
    layoutIds.put(LayoutIds.bottomsheet_bottom_button_layout, 3);
    layoutIds.put(LayoutIds.bottomsheet_core_dialog, 4);
    layoutIds.put(LayoutIds.bottomsheet_custom_button, 5);
    layoutIds.put(LayoutIds.bottomsheet_custom_header, 6);
    layoutIds.put(LayoutIds.bottomsheet_dialog_list_body, 7);
    layoutIds.put(LayoutIds.bottomsheet_non_dismiss_header_layout_view, 8);
    layoutIds.put(LayoutIds.detail_first_setting, 9);
    layoutIds.put(LayoutIds.dialog_base_layout, 10);
    layoutIds.put(LayoutIds.dialog_one_button_layout, 11);
    layoutIds.put(LayoutIds.fragment_phone_permission_bottom_sheet, 12);
    layoutIds.put(LayoutIds.fragment_social_login, 13);
    layoutIds.put(LayoutIds.hd_text_arrow_view, 14);
    layoutIds.put(LayoutIds.item_bottomsheet_button_text, 15);
    layoutIds.put(LayoutIds.item_bottomsheet_icon_text, 16);
    layoutIds.put(LayoutIds.item_bottomsheet_num_text, 17);
    layoutIds.put(LayoutIds.item_empty_view_holder, 18);
    layoutIds.put(LayoutIds.item_empty_view_match_holder, 19);
    layoutIds.put(LayoutIds.view_bullet_listview, 20);
    layoutIds.put(LayoutIds.view_bullet_textview, 21);
    layoutIds.put(LayoutIds.view_button_v2_view, 22);
  }

  /**
   * Has three outcomes: null when layoutId is not in layoutIds, a new binding when the root view's
   * tag is the expected string, and an exception otherwise. Trace: LayoutIds.dialog_base_layout
   * gives index 10, the tag must equal "layout/dialog_base_layout_0", and a
   * DialogBaseLayoutBinding wrapping the view is returned. The same layoutId with tag
   * "layout/dialog_one_button_layout_0" throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A result of 0 means the id is absent from the table, so the tag is never read for layouts
    // this mapper does not list.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout whose root carries no tag cannot be checked against its expected string,
      // so this throws RuntimeException before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case from 1 to 22 either returns a binding or throws, so a known index never reaches
      // the return below. The tag is compared with equals, so it must match exactly, including the
      // "layout/" prefix and "_0" suffix.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_new_backgroundimage_0".equals(tag)) {
            return new ActivityNewBackgroundimageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_backgroundimage is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/bottomsheet_app_start_dialog_0".equals(tag)) {
            return new BottomsheetAppStartDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_app_start_dialog is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/bottomsheet_bottom_button_layout_0".equals(tag)) {
            return new BottomsheetBottomButtonLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_bottom_button_layout is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/bottomsheet_core_dialog_0".equals(tag)) {
            return new BottomsheetCoreDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_core_dialog is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/bottomsheet_custom_button_0".equals(tag)) {
            return new BottomsheetCustomButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_custom_button is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/bottomsheet_custom_header_0".equals(tag)) {
            return new BottomsheetCustomHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_custom_header is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/bottomsheet_dialog_list_body_0".equals(tag)) {
            return new BottomsheetDialogListBodyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_dialog_list_body is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/bottomsheet_non_dismiss_header_layout_view_0".equals(tag)) {
            return new BottomsheetNonDismissHeaderLayoutViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_non_dismiss_header_layout_view is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/detail_first_setting_0".equals(tag)) {
            return new DetailFirstSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_first_setting is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_base_layout_0".equals(tag)) {
            return new DialogBaseLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_base_layout is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_one_button_layout_0".equals(tag)) {
            return new DialogOneButtonLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_one_button_layout is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_phone_permission_bottom_sheet_0".equals(tag)) {
            return new FragmentPhonePermissionBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_permission_bottom_sheet is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_social_login_0".equals(tag)) {
            return new FragmentSocialLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_social_login is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/hd_text_arrow_view_0".equals(tag)) {
            return new HdTextArrowViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hd_text_arrow_view is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_bottomsheet_button_text_0".equals(tag)) {
            return new ItemBottomsheetButtonTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottomsheet_button_text is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_bottomsheet_icon_text_0".equals(tag)) {
            return new ItemBottomsheetIconTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottomsheet_icon_text is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_bottomsheet_num_text_0".equals(tag)) {
            return new ItemBottomsheetNumTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottomsheet_num_text is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/item_empty_view_holder_0".equals(tag)) {
            return new ItemEmptyViewHolderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_view_holder is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_empty_view_match_holder_0".equals(tag)) {
            return new ItemEmptyViewMatchHolderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_view_match_holder is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/view_bullet_listview_0".equals(tag)) {
            return new ViewBulletListviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bullet_listview is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/view_bullet_textview_0".equals(tag)) {
            return new ViewBulletTextviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bullet_textview is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/view_button_v2_view_0".equals(tag)) {
            return new ViewButtonV2ViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_button_v2_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no index here.
    return null;
  }

  /**
   * Variant for several root views. It returns null for a null or empty array, and for a listed
   * layout throws if the first view has no tag. Every path that does not throw ends in return
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below against a null or zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other entries of the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds a fresh two-element list on every call: the mapper from the androidx data binding
   * baseAdapters package and one from a second library package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a binding variable id to its name through BrIdLookup. SparseArray.get returns null for
   * ids it does not hold, so 2 gives "view" while 4 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdLookup.brIdNames.get(localId);
  }

  /**
   * Reverses the tag check in getDataBinder: a tag string yields its layout resource id, and 0
   * stands for no match. For example, "layout/fragment_social_login_0" returns
   * LayoutIds.fragment_social_login, while "layout/fragment_social_login_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Answers 0 for null before the map is touched, so a null tag does not cause LayoutIdLookup to
    // be initialized.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    // HashMap.get gives null for an unknown tag, and unboxing that directly would throw
    // NullPointerException, so it becomes 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: Java initializes it, running the static block that fills the map, only on first
   * access to layoutIdMap. The 22 entries are therefore built on the first getLayoutId call with a
   * non-null tag, not when the mapper class loads.
   */
  private static class LayoutIdLookup {
    /**
     * Keys are the exact tag strings getDataBinder tests, each paired with the same LayoutIds
     * constant that layoutIds uses. A layout added to one table and not the other would resolve in
     * one direction only.
     */
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(22);

    static {
      layoutIdMap.put("layout/activity_new_backgroundimage_0", LayoutIds.activity_new_backgroundimage);
      layoutIdMap.put("layout/bottomsheet_app_start_dialog_0", LayoutIds.bottomsheet_app_start_dialog);
      layoutIdMap.put("layout/bottomsheet_bottom_button_layout_0", LayoutIds.bottomsheet_bottom_button_layout);
      layoutIdMap.put("layout/bottomsheet_core_dialog_0", LayoutIds.bottomsheet_core_dialog);
      layoutIdMap.put("layout/bottomsheet_custom_button_0", LayoutIds.bottomsheet_custom_button);
      layoutIdMap.put("layout/bottomsheet_custom_header_0", LayoutIds.bottomsheet_custom_header);
      layoutIdMap.put("layout/bottomsheet_dialog_list_body_0", LayoutIds.bottomsheet_dialog_list_body);
      layoutIdMap.put("layout/bottomsheet_non_dismiss_header_layout_view_0", LayoutIds.bottomsheet_non_dismiss_header_layout_view);
      layoutIdMap.put("layout/detail_first_setting_0", LayoutIds.detail_first_setting);
      layoutIdMap.put("layout/dialog_base_layout_0", LayoutIds.dialog_base_layout);
      layoutIdMap.put("layout/dialog_one_button_layout_0", LayoutIds.dialog_one_button_layout);
      layoutIdMap.put("layout/fragment_phone_permission_bottom_sheet_0", LayoutIds.fragment_phone_permission_bottom_sheet);
      layoutIdMap.put("layout/fragment_social_login_0", LayoutIds.fragment_social_login);
      layoutIdMap.put("layout/hd_text_arrow_view_0", LayoutIds.hd_text_arrow_view);
      layoutIdMap.put("layout/item_bottomsheet_button_text_0", LayoutIds.item_bottomsheet_button_text);
      layoutIdMap.put("layout/item_bottomsheet_icon_text_0", LayoutIds.item_bottomsheet_icon_text);
      layoutIdMap.put("layout/item_bottomsheet_num_text_0", LayoutIds.item_bottomsheet_num_text);
      layoutIdMap.put("layout/item_empty_view_holder_0", LayoutIds.item_empty_view_holder);
      layoutIdMap.put("layout/item_empty_view_match_holder_0", LayoutIds.item_empty_view_match_holder);
      layoutIdMap.put("layout/view_bullet_listview_0", LayoutIds.view_bullet_listview);
      layoutIdMap.put("layout/view_bullet_textview_0", LayoutIds.view_bullet_textview);
      layoutIdMap.put("layout/view_button_v2_view_0", LayoutIds.view_button_v2_view);
    }
  }

  /**
   * Built lazily in the same way as LayoutIdLookup, on the first convertBrIdToString call; it
   * holds four names for ids 0 to 3.
   */
  private static class BrIdLookup {
    static final SparseArray<String> brIdNames = new SparseArray<String>(4);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "data");
      brIdNames.put(2, "view");
      brIdNames.put(3, "vm");
    }
  }
}
