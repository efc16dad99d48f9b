/*
 * Shows a bottom sheet where the user picks how memos are displayed (small, list or grid) and how
 * they are sorted, and which also offers a delete action. show() inflates the layout, binds every
 * view into the fields, wires the click listeners and calls initSelection to reflect the stored
 * preferences, then opens the sheet expanded. Clicks on a view type go through typeClickListener
 * to the select*Type methods, which recolor the rows and icons and then report and save the
 * choice. Clicks on a sort row go to a SortClickListener, which calls back through the static
 * helpers into applySort. Every view field stays null until show() runs.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvefen.memowidget.MemoMainActivity;
import com.alvefen.memowidget.core.data.GroupColorItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MemoSortDialog extends BottomSheetDialog {

    /**
     * These are the row containers for the three view types, the four sort keys and the delete
     * action. They are assigned in show(), and every read checks for null and throws an
     * uninitialized-property exception if show() has not run.
     */
    private RelativeLayout relativeLayoutTypeSmall;
    private RelativeLayout relativeLayoutTypeList;
    private RelativeLayout relativeLayoutTypeGrid;
    private RelativeLayout relativeLayoutSortTitle;
    private RelativeLayout relativeLayoutSortUpdate;
    private RelativeLayout relativeLayoutSortInsert;
    private RelativeLayout relativeLayoutSortUser;
    private RelativeLayout relativeDeleteMemo;

    /**
     * Each icon's color filter marks whether its view type is the current one. Exactly one icon
     * gets the selected color after any select*Type call.
     */
    private ImageView imageViewClose;
    private ImageView imageViewSmallViewIcon;
    private ImageView imageViewListViewIcon;
    private ImageView imageViewGridViewIcon;

    /**
     * Captions of the four sort rows. updateSortLabels resets the first three to their base
     * strings on every call, and then appends the order suffix to the active one.
     */
    private TextView textViewSortInsert;
    private TextView textViewSortUpdate;
    private TextView textViewSortTitle;
    private TextView textViewSortUser;

    /**
     * Each indicator is shown only beside the active sort row. The user-defined row has no
     * indicator.
     */
    private TextView textViewSortInsertReverse;
    private TextView textViewSortUpdateReverse;
    private TextView textViewSortTitleReverse;

    /**
     * Can be null. SortClickListener refuses the user-defined sort with a toast whenever this is
     * non-null.
     */
    private final GroupColorItem groupColorItem;
    /**
     * Receives view-type changes, sort changes and the delete request. It is used without a null
     * check, so it must be non-null.
     */
    private final MemoMainActivity.SyncListener callback;

    /**
     * Stores the chosen sort in device settings for every sort type except 50004.
     */
    private final MainListViewModel listener;

    /**
     * Created at the start of show(). The click listeners read it through getAnalyticsManager and
     * throw an uninitialized-property exception when it is still null.
     */
    private AnalyticsManager analyticsManager;

    /**
     * SortClickListener reads this to decide whether the user-defined sort is allowed.
     */
    public final GroupColorItem getGroupColorItem()
    {
        return this.groupColorItem;
    }

    public final MemoMainActivity.SyncListener getCallback(){
        return this.callback;
    }

    /**
     * Only stores the arguments and creates the sort listener, because no views exist until show()
     * inflates them. The sort listener keeps this constructor's context and uses it for preference
     * reads and toasts.
     */
    public MemoSortDialog(Context context, MainListViewModel listener, GroupColorItem groupColorItem, MemoMainActivity.SyncListener callback)
    {
        super(context, ThemeRes.DIALOG_THEME);
        this.listener = listener;
        this.groupColorItem = groupColorItem;
        this.callback = callback;
        this.sortClickListener = new SortClickListener(context, this);
    }

    /**
     * Each of the three color helpers resolves its color resource against the given context on
     * every call. Nothing is cached.
     */
    private final int getSelectedColor(Context context) {
        return ContextCompat.getColor(context, ColorRes.colorSelected);
    }

    private final int getUnselectedColor(Context context) {
        return ContextCompat.getColor(context, ColorRes.colorUnselected);
    }

    private final int getSortTextColor(Context context) {
        return ContextCompat.getColor(context, ColorRes.colorSortText);
    }

    /**
     * Tells the callback that the sheet closed with a delete request (true). This listener does
     * not dismiss the dialog itself.
     */
    private final View.OnClickListener deleteClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            getCallback().onClosed(true);
        }
    };

    /**
     * Assigned in the constructor and shared by all four sort rows. SortClickListener tells the
     * rows apart by view id.
     */
    private final View.OnClickListener sortClickListener;

    /**
     * Maps the clicked row id to a view type, logs an analytics event and applies the type with
     * save set to true. The analytics type is "thin" for the small row, "regular" for the list row
     * and "grid" for the grid row. A null view, or an id that matches none of the three rows, does
     * nothing.
     */
    private final View.OnClickListener typeClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The id is boxed, so a null view yields null, which fails every equality test below
            // and falls through to the return.
            Integer viewId = v != null ? v.getId() : null;
            int typeId = ViewIds.relativeLayoutTypeSmall;
            if (viewId == null || viewId != typeId) {
                typeId = ViewIds.relativeLayoutTypeList;
                if (viewId == null || viewId != typeId) {
                    typeId = ViewIds.relativeLayoutTypeGrid;
                    if (viewId != null && viewId == typeId) {
                        Bundle params = new Bundle();
                        params.putString("type", "grid");
                        AnalyticsManager manager = getAnalyticsManager(MemoSortDialog.this);
                        // If show() has not run, this throws the same exception that a Kotlin
                        // lateinit read raises. That stops the event from being sent with a null
                        // manager.
                        if (manager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("analyticsManager");
                        }
                        AnalyticsManager.EventBuilder.send$default((new AnalyticsManager.EventBuilder(manager)).build().addEvent(AnalyticsEvents.INSTANCE.viewTypeEvent(), params), null, 1, null);
                        applyGridType(MemoSortDialog.this, true);
                    }

                    // Reached both after a grid click and for an unmatched id. Either way, the
                    // list and small branches below are skipped.
                    return;
                }

                Bundle params = new Bundle();
                params.putString("type", "regular");
                AnalyticsManager manager = getAnalyticsManager(MemoSortDialog.this);
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsManager");
                }
                AnalyticsManager.EventBuilder.send$default((new AnalyticsManager.EventBuilder(manager)).build().addEvent(AnalyticsEvents.INSTANCE.viewTypeEvent(), params), null, 1, null);
                applyListType(MemoSortDialog.this, true);
            } else {
                Bundle params = new Bundle();
                params.putString("type", "thin");
                AnalyticsManager manager = getAnalyticsManager(MemoSortDialog.this);
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsManager");
                }
                AnalyticsManager.EventBuilder.send$default((new AnalyticsManager.EventBuilder(manager)).build().addEvent(AnalyticsEvents.INSTANCE.viewTypeEvent(), params), null, 1, null);
                applySmallType(MemoSortDialog.this, true);
            }

        }
    };

    /**
     * Runs from show() after the views are bound. It highlights the stored view type with save set
     * to false, so restoring the saved state does not write it back or notify the callback. A
     * stored type matching none of the three known values leaves every type row unselected. A null
     * stored order becomes an empty string, which updateSortLabels shows as descending.
     */
    private final void initSelection()
    {
        MemoWidgetPrefs.PrefsHelper _helper = MemoWidgetPrefs.Companion;
        Context ctx1 = this.getContext();
        int listType = _helper.getListType(ctx1);
        if(listType == MemoLayoutConfig.INSTANCE.listType())
        {
            this.selectListType(false);
        }
        else if(listType == MemoLayoutConfig.INSTANCE.gridType())
        {
            this.selectGridType(false);
        }
        else if(listType == MemoLayoutConfig.INSTANCE.smallType())
        {
            this.selectSmallType(false);
        }

        Context ctx2 = this.getContext();
        int sortType = _helper.getSortType(ctx2);
        Context ctx3 = this.getContext();
        String sortOrder = _helper.getSortOrder(ctx3);
        updateSortLabels(sortType, sortOrder != null ? sortOrder : "");
    }

    /**
     * Marks the grid row selected and the other two rows not selected. It tints the grid icon with
     * the selected color and the other two with the unselected color. With save true it first
     * notifies the callback of the grid type and then stores that type in preferences. With save
     * false only the visuals change.
     */
    private final void selectGridType(boolean save)
    {
        RelativeLayout _obj = this.relativeLayoutTypeList;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutTypeList");
        }
        _obj.setSelected(false);

        _obj = this.relativeLayoutTypeGrid;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutTypeGrid");
        }
        _obj.setSelected(true);

        _obj = this.relativeLayoutTypeSmall;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutTypeSmall");
        }
        _obj.setSelected(false);

        ImageView _obj2 = this.imageViewSmallViewIcon;
        if(_obj2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewSmallViewIcon");
        }
        Context context1 = this.getContext();
        _obj2.setColorFilter(getUnselectedColor(context1), PorterDuff.Mode.SRC_IN);
        ImageView _obj3 = this.imageViewGridViewIcon;
        if(_obj3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewGridViewIcon");
        }
        Context context2 = this.getContext();
        _obj3.setColorFilter(getSelectedColor(context2), PorterDuff.Mode.SRC_IN);
        ImageView _obj4 = this.imageViewListViewIcon;
        if(_obj4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewListViewIcon");
        }
        Context context3 = this.getContext();
        _obj4.setColorFilter(getUnselectedColor(context3), PorterDuff.Mode.SRC_IN);
        // The callback is told before the preference is written, so the listener sees the new type
        // while the stored value may still be the old one.
        if(save)
        {
            MemoMainActivity.SyncListener _callback = this.callback;
            MemoLayoutConfig _config = MemoLayoutConfig.INSTANCE;
            _callback.onViewTypeChanged(_config.gridType());
            MemoWidgetPrefs.PrefsHelper _helper = MemoWidgetPrefs.Companion;
            Context ctx = this.getContext();
            _helper.saveListType(ctx, _config.gridType());
        }
    }

    /**
     * Follows the same steps as selectGridType, with the list row and list icon as the chosen
     * ones.
     */
    private final void selectListType(boolean save)
    {
        RelativeLayout _obj = this.relativeLayoutTypeGrid;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutTypeGrid");
        }
        _obj.setSelected(false);

        _obj = this.relativeLayoutTypeList;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutTypeList");
        }
        _obj.setSelected(true);

        _obj = this.relativeLayoutTypeSmall;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutTypeSmall");
        }
        _obj.setSelected(false);

        ImageView _obj2 = this.imageViewSmallViewIcon;
        if(_obj2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewSmallViewIcon");
        }
        Context context1 = this.getContext();
        _obj2.setColorFilter(getUnselectedColor(context1), PorterDuff.Mode.SRC_IN);
        ImageView _obj3 = this.imageViewListViewIcon;
        if(_obj3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewListViewIcon");
        }
        Context context2 = this.getContext();
        _obj3.setColorFilter(getSelectedColor(context2), PorterDuff.Mode.SRC_IN);
        ImageView _obj4 = this.imageViewGridViewIcon;
        if(_obj4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewGridViewIcon");
        }
        Context context3 = this.getContext();
        _obj4.setColorFilter(getUnselectedColor(context3), PorterDuff.Mode.SRC_IN);
        if(save)
        {
            MemoMainActivity.SyncListener _callback = this.callback;
            MemoLayoutConfig _config = MemoLayoutConfig.INSTANCE;
            _callback.onViewTypeChanged(_config.listType());

            MemoWidgetPrefs.PrefsHelper _helper = MemoWidgetPrefs.Companion;
            Context ctx = this.getContext();
            _helper.saveListType(ctx, _config.listType());
        }
    }

    /**
     * Follows the same steps as selectGridType, with the small row and small icon as the chosen
     * ones.
     */
    private final void selectSmallType(boolean save)
    {
        RelativeLayout _obj = this.relativeLayoutTypeList;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutTypeList");
        }
        _obj.setSelected(false);

        _obj = this.relativeLayoutTypeGrid;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutTypeGrid");
        }
        _obj.setSelected(false);

        _obj = this.relativeLayoutTypeSmall;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutTypeSmall");
        }
        _obj.setSelected(true);

        ImageView _obj2 = this.imageViewSmallViewIcon;
        if(_obj2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewSmallViewIcon");
        }
        Context context1 = this.getContext();
        _obj2.setColorFilter(getSelectedColor(context1), PorterDuff.Mode.SRC_IN);
        ImageView _obj3 = this.imageViewGridViewIcon;
        if(_obj3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewGridViewIcon");
        }
        Context context = this.getContext();
        _obj3.setColorFilter(getUnselectedColor(context), PorterDuff.Mode.SRC_IN);

        ImageView _obj4 = this.imageViewListViewIcon;
        if(_obj4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewListViewIcon");
        }
        Context context2 = this.getContext();
        _obj4.setColorFilter(getUnselectedColor(context2), PorterDuff.Mode.SRC_IN);

        if(save)
        {
            MemoMainActivity.SyncListener _callback = this.callback;
            MemoLayoutConfig _config = MemoLayoutConfig.INSTANCE;
            _callback.onViewTypeChanged(_config.smallType());

            MemoWidgetPrefs.PrefsHelper _helper = MemoWidgetPrefs.Companion;
            Context ctx = this.getContext();
            _helper.saveListType(ctx, _config.smallType());
        }
    }

    /**
     * Labels are refreshed first, so the sheet shows the new choice even for the user-defined
     * sort, which skips device settings. The callback is told about every sort change, including
     * 50004.
     */
    private final void applySort(int type, String order)
    {
        updateSortLabels(type, order);
        // The user-defined order (50004) is not stored in the device settings.
        if (type != 50004) {
            MainListViewModel viewModel = this.listener;
            Context ctx = this.getContext();
            viewModel.saveDeviceSettings(ctx, type, order);
        }

        MemoMainActivity.SyncListener syncListener = this.callback;
        syncListener.onSortChanged(type, order);
    }

    /**
     * Flips the order only when the clicked sort is already the current one; otherwise it returns
     * currentOrder unchanged. The test ignores case, so "DESC" becomes "asc", and any other value,
     * including an empty string, becomes "desc". For example, current 50001, target 50001 and
     * order "asc" give "desc". Current 50002, target 50001 and "desc" return "desc" unchanged.
     */
    private final String toggleOrder(int currentType, int targetType, String currentOrder) {
        if (currentType != targetType) return currentOrder;

        return StringsKt.equals(currentOrder, "desc", true) ? "asc" : "desc";
    }

    /**
     * Resets the first three captions to their base text, sets all four to the sort-text color and
     * hides every indicator. It then picks the active row: 50001 title, 50002 update, 50003
     * insert, 50004 user-defined, and any other value falls back to the update row. The reset
     * matters because the active caption is built by appending, so skipping it would stack a
     * suffix on each call.
     */
    private final void updateSortLabels(int type, String order)
    {
        // Any order other than "asc", ignoring case, gets the descending suffix. For example,
        // "ASC" gives the ascending suffix, while "" or null gives the descending one.
        String orderSuffix = this.getContext().getResources().getString(StringRes.sortOrderDesc);
        if (StringsKt.equals("asc", order, true)) {
            orderSuffix = this.getContext().getResources().getString(StringRes.sortOrderAsc);
        }

        TextView _obj = this.textViewSortInsert;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewSortInsert");
        }
        _obj.setText((CharSequence)this.getContext().getString(StringRes.sortInsert));
        _obj = this.textViewSortUpdate;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewSortUpdate");
        }
        _obj.setText((CharSequence)this.getContext().getString(StringRes.sortUpdate));
        _obj = this.textViewSortTitle;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewSortTitle");
        }
        _obj.setText((CharSequence)this.getContext().getString(StringRes.sortTitle));
        _obj = this.textViewSortInsert;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewSortInsert");
        }
        Context context1 = this.getContext();
        _obj.setTextColor(getSortTextColor(context1));
        _obj = this.textViewSortUpdate;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewSortUpdate");
        }
        Context context2 = this.getContext();
        _obj.setTextColor(getSortTextColor(context2));
        _obj = this.textViewSortTitle;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewSortTitle");
        }
        Context context3 = this.getContext();
        _obj.setTextColor(getSortTextColor(context3));
        _obj = this.textViewSortUser;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewSortUser");
        }
        _obj.setTextColor(getSortTextColor(context3));
        TextView targetCaptionView = null;
        TextView targetRadioView = null;
        _obj = this.textViewSortTitleReverse;
        if(_obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewSortTitleReverse");
        }
        _obj.setVisibility(View.GONE);

        TextView _obj2 = this.textViewSortInsertReverse;
        if(_obj2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewSortInsertReverse");
        }
        _obj2.setVisibility(View.GONE);
        TextView _obj3 = this.textViewSortUpdateReverse;
        if(_obj3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewSortUpdateReverse");
        }
        _obj3.setVisibility(View.GONE);

        // The user-defined case sets only a caption, so targetRadioView stays null for 50004 and
        // for no other type.
        switch (type) {
            case 50004:
                targetCaptionView = this.textViewSortUser;
                if(targetCaptionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewSortUser");
                }
                break;
            case 50003:
                targetCaptionView = this.textViewSortInsert;
                if(targetCaptionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewSortInsert");
                }
                targetRadioView = this.textViewSortInsertReverse;
                if(targetRadioView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewSortInsertReverse");
                }
                break;

            case 50002:
                targetCaptionView = this.textViewSortUpdate;
                if(targetCaptionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewSortUpdate");
                }
                targetRadioView = this.textViewSortUpdateReverse;
                if(targetRadioView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewSortUpdateReverse");
                }
                break;

            case 50001:
                targetCaptionView = this.textViewSortTitle;
                if(targetCaptionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewSortTitle");
                }
                targetRadioView = this.textViewSortTitleReverse;
                if(targetRadioView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewSortTitleReverse");
                }
                break;
            default:
                targetCaptionView = this.textViewSortUpdate;
                if(targetCaptionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewSortUpdate");
                }
                targetRadioView = this.textViewSortUpdateReverse;
                if(targetRadioView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewSortUpdateReverse");
                }
        }

        // Only rows that have an indicator get the suffix and the visible indicator. The
        // user-defined caption changes only its color.
        if(targetRadioView != null) {
            targetRadioView.setVisibility(View.VISIBLE);
            targetCaptionView.setText(targetCaptionView.getText() + orderSuffix);
        }
        Context contextFinal = this.getContext();
        targetCaptionView.setTextColor(this.getSelectedColor(contextFinal));
    }

    /**
     * Does all setup on each call. It creates the analytics manager, inflates the layout, binds
     * views and attaches listeners, then runs initSelection, which reads the view fields and would
     * throw if they were still null. The reverse indicators are bound after the listeners but
     * before initSelection, which needs them through updateSortLabels.
     */
    @Override
    public void show(){
        AnalyticsManager _analyticsManager = AnalyticsManager.FACTORY.create(this.getContext());
        this.analyticsManager = _analyticsManager;
        this.setContentView(LayoutRes.dialogMemoSort);

        View _obj = this.findViewById(ViewIds.relativeLayoutTypeSmall);
        this.relativeLayoutTypeSmall = (RelativeLayout)_obj;
        _obj = this.findViewById(ViewIds.relativeLayoutTypeList);
        this.relativeLayoutTypeList = (RelativeLayout)_obj;

        _obj = this.findViewById(ViewIds.relativeLayoutTypeGrid);

        this.relativeLayoutTypeGrid = (RelativeLayout)_obj;

        _obj = this.findViewById(ViewIds.imageViewGridViewIcon);

        this.imageViewGridViewIcon = (ImageView)_obj;

        _obj = this.findViewById(ViewIds.imageViewListViewIcon);

        this.imageViewListViewIcon = (ImageView)_obj;

        _obj = this.findViewById(ViewIds.imageViewSmallViewIcon);

        this.imageViewSmallViewIcon = (ImageView)_obj;

        _obj = this.findViewById(ViewIds.relativeLayoutSortTitle);

        this.relativeLayoutSortTitle = (RelativeLayout)_obj;

        _obj = this.findViewById(ViewIds.relativeLayoutSortUpdate);

        this.relativeLayoutSortUpdate = (RelativeLayout)_obj;

        _obj = this.findViewById(ViewIds.relativeLayoutSortInsert);

        this.relativeLayoutSortInsert = (RelativeLayout)_obj;

        _obj = this.findViewById(ViewIds.relativeLayoutSortUser);

        this.relativeLayoutSortUser = (RelativeLayout)_obj;

        _obj = this.findViewById(ViewIds.relativeDeleteMemo);

        this.relativeDeleteMemo = (RelativeLayout)_obj;

        _obj = this.findViewById(ViewIds.textViewSortInsert);

        this.textViewSortInsert = (TextView)_obj;

        _obj = this.findViewById(ViewIds.textViewSortUpdate);

        this.textViewSortUpdate = (TextView)_obj;

        _obj = this.findViewById(ViewIds.textViewSortTitle);

        this.textViewSortTitle = (TextView)_obj;

        _obj = this.findViewById(ViewIds.textViewSortUser);

        this.textViewSortUser = (TextView)_obj;

        _obj = this.findViewById(ViewIds.imageViewClose);

        this.imageViewClose = (ImageView)_obj;

        RelativeLayout _layoutToClickSortInsert = this.relativeLayoutSortInsert;
        if(_layoutToClickSortInsert == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutSortInsert");
        }
        _layoutToClickSortInsert.setOnClickListener(this.sortClickListener);

        RelativeLayout _layoutToClickSortUpdate = this.relativeLayoutSortUpdate;
        if(_layoutToClickSortUpdate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutSortUpdate");
        }
        _layoutToClickSortUpdate.setOnClickListener(this.sortClickListener);

        RelativeLayout _layoutToClickSortTitle = this.relativeLayoutSortTitle;
        if(_layoutToClickSortTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutSortTitle");
        }
        _layoutToClickSortTitle.setOnClickListener(this.sortClickListener);

        RelativeLayout _layoutToClickSortUser = this.relativeLayoutSortUser;
        if(_layoutToClickSortUser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutSortUser");
        }
        _layoutToClickSortUser.setOnClickListener(this.sortClickListener);

        RelativeLayout _layoutToClickTypeSmall = this.relativeLayoutTypeSmall;
        if(_layoutToClickTypeSmall == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutTypeSmall");
        }
        _layoutToClickTypeSmall.setOnClickListener(this.typeClickListener);

        RelativeLayout _obj9 = this.relativeLayoutTypeList;
        if(_obj9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutTypeList");
        }
        _obj9.setOnClickListener(this.typeClickListener);

        RelativeLayout _obj10 = this.relativeLayoutTypeGrid;
        if(_obj10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayoutTypeGrid");
        }
        _obj10.setOnClickListener(this.typeClickListener);

        RelativeLayout _obj11 = this.relativeDeleteMemo;
        if(_obj11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeDeleteMemo");
        }
        _obj11.setOnClickListener(this.deleteClickListener);

        _obj = this.findViewById(ViewIds.textViewSortInsertReverse);

        this.textViewSortInsertReverse = (TextView)_obj;
        _obj = this.findViewById(ViewIds.textViewSortUpdateReverse);

        this.textViewSortUpdateReverse = (TextView)_obj;
        _obj = this.findViewById(ViewIds.textViewSortTitleReverse);

        this.textViewSortTitleReverse = (TextView)_obj;
        ImageView _obj15 = this.imageViewClose;
        if(_obj15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewClose");
        }
        _obj15.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                MemoSortDialog.dismissDialog(MemoSortDialog.this, it);
            }
        });
        this.initSelection();
        // The bottom sheet behavior belongs to the parent of the content's root linear layout.
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of
        // peeking.
        _obj = this.findViewById(ViewIds.linearLayoutBottomSheet);
        LinearLayout _obj16 = (LinearLayout)_obj;
        ViewParent parent = _obj16.getParent();

        BottomSheetBehavior _bottomSheetBehavior = BottomSheetBehavior.from((View)parent);
        _bottomSheetBehavior.setState(3);
        Window window = this.getWindow();
        if(window != null) {
            // 512 is WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS. Clearing it keeps the
            // window within the screen bounds.
            window.clearFlags(512);
        }
        SheetDialogs.INSTANCE.applyRoundedBackground(this.getContext(), this);
        // The platform show runs last, so the sheet appears only after its content, selection and
        // state are set.
        super.show();
    }

    /**
     * Ignores the clicked view and dismisses the given dialog. It is used by the close button's
     * listener.
     */
    public static void dismissDialog(MemoSortDialog this$0, View view){
        this$0.dismiss();
    }

    /**
     * Returns the field as it is, which is null before show(). Every caller checks for null and
     * throws itself.
     */
    public static final AnalyticsManager getAnalyticsManager(MemoSortDialog this$0)
    {
        return this$0.analyticsManager;
    }

    /**
     * This static bridge, like applySortFor, lets SortClickListener, a separate class, call the
     * private toggleOrder and applySort of a given dialog.
     */
    public static final String toggleOrderFor(MemoSortDialog this$0, int currentType, int targetType, String currentOrder)
    {
        return this$0.toggleOrder(currentType, targetType, currentOrder);
    }

    /**
     * Used by typeClickListener with save set to true, so the choice is reported and persisted.
     */
    public static final void applyGridType(MemoSortDialog this$0, boolean save)
    {
        this$0.selectGridType(save);
    }

    public static final void applyListType(MemoSortDialog this$0, boolean save)
    {
        this$0.selectListType(save);
    }

    public static final void applySmallType(MemoSortDialog this$0, boolean save){
        this$0.selectSmallType(save);
    }

    public static final void applySortFor(MemoSortDialog this$0, int itemId, String order){
        this$0.applySort(itemId, order);
    }
}
