/*
 * Drives the main screen's toolbar. It builds the options menu and wires the search action view,
 * switches the screen between a search or reorder mode and the normal list mode, and opens the
 * sort dialog or the options popup. The activity supplies its binding, list sections, adapter and
 * group color through provider functions, which are invoked at each use rather than read once.
 * Menu and SearchView are stored only when createMenu inflates the menu; until then the mode
 * methods skip their menu steps and clearSearch does nothing. Results from the dialog and the
 * popup go through one listener, which runs the activity's callbacks and dismisses the last dialog
 * shown.
 */
package com.alvefen.memowidget;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.alvefen.memowidget.adapter.MainMemoListAdapter;
import com.alvefen.memowidget.core.data.GroupColorItem;
import com.alvefen.memowidget.core.db.DbMemoData;
import com.alvefen.memowidget.core.db.DbMemoGroupData;
import com.alvefen.memowidget.data.MainListSection;
import com.alvefen.memowidget.fragments.SettingFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;
import unnamed.DrawableIds;
import unnamed.MenuIds;
import unnamed.MemoLayoutConfig;
import kotlin.Unit;
import unnamed.AnalyticsEvents;
import unnamed.ActivityMemoMainBinding;
import unnamed.AppUtils;
import unnamed.ColorIds;
import unnamed.MainOptionPopup;
import unnamed.MemoSortDialog;
import unnamed.ActivityNavigator;
import unnamed.ViewIds;
import unnamed.StringIds;
import unnamed.MainListViewModel;
import unnamed.MemoWidgetPrefs;

public final class MainMenuHandler {
    private final MemoMainActivity activity;
    private final unnamed.MainListViewModel repository;
    private final Function0<ActivityMemoMainBinding> bindingProvider;
    private final Function0<List<MainListSection>> sectionsProvider;
    private final Function0<MainMemoListAdapter> adapterProvider;
    private final Function0<GroupColorItem> groupColorProvider;
    private final Function0<Unit> onSortDone;
    private final Function0<Unit> onCustomOrder;
    private final Function0<Unit> onRefresh;
    private final Function0<Unit> onClose;
    private final Function1<Integer, Unit> onSortSelected;
    private final Function1<String, Unit> onSearchQuery;
    private final Function1<String, Unit> onEvent;
    private final Function2<String, Bundle, Unit> onLogEvent;
    /**
     * Shared by the sort dialog and the options popup, so both report view-type and sort changes
     * through the same path.
     */
    private final MemoMainActivity.SyncListener actionListener;

    /**
     * Set only when createMenu inflates the menu, and null before that.
     */
    private SearchView searchView;
    private Menu menu;
    /**
     * Written only through setExpanded, which the search item's expand and collapse listener
     * calls.
     */
    private boolean expanded;
    /**
     * Holds the most recently shown sort dialog so the listener can dismiss it after any result;
     * the popup path never sets it.
     */
    private MemoSortDialog dialog;

    public MainMenuHandler(
            MemoMainActivity activity,
            unnamed.MainListViewModel repository,
            Function0<? extends ActivityMemoMainBinding> bindingProvider,
            Function0<? extends List<MainListSection>> sectionsProvider,
            Function0<MainMemoListAdapter> adapterProvider,
            Function0<GroupColorItem> groupColorProvider,
            Function0<Unit> onSortDone,
            Function0<Unit> onCustomOrder,
            Function0<Unit> onRefresh,
            Function0<Unit> onClose,
            Function1<? super Integer, Unit> onSortSelected,
            Function1<? super String, Unit> onSearchQuery,
            Function1<? super String, Unit> onEvent,
            Function2<? super String, ? super Bundle, Unit> onLogEvent
    ) {

        this.activity = activity;
        this.repository = repository;
        // The casts drop the wildcard bounds so the fields can be invoked with plain argument
        // types; generics are erased, so no check happens at runtime.
        this.bindingProvider = (Function0<ActivityMemoMainBinding>) bindingProvider;
        this.sectionsProvider = (Function0<List<MainListSection>>) sectionsProvider;
        this.adapterProvider = adapterProvider;
        this.groupColorProvider = groupColorProvider;
        this.onSortDone = onSortDone;
        this.onCustomOrder = onCustomOrder;
        this.onRefresh = onRefresh;
        this.onClose = onClose;
        this.onSortSelected = (Function1<Integer, Unit>) onSortSelected;
        this.onSearchQuery = (Function1<String, Unit>) onSearchQuery;
        this.onEvent = (Function1<String, Unit>) onEvent;
        this.onLogEvent = (Function2<String, Bundle, Unit>) onLogEvent;

        // Receives the results of the options dialog and the options popup.
        actionListener = new MemoMainActivity.SyncListener() {
            @Override
            public void onClosed(boolean changed) {
                // The changed flag is not consulted: every close runs onClose and then dismisses
                // the dialog.
                onClose.invoke();
                if(dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSortChanged(int i, String str) {
                // 50004: custom order
                if(i == 50004) {
                    // Passing false makes enterSearchMode show the done item, so the list stays in
                    // an editing state until it is confirmed.
                    onCustomOrder.invoke();
                    enterSearchMode(false);
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }
                else  {
                    onSortDone.invoke();
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onViewTypeChanged(int i) {
                // The selected view type is forwarded unchanged to the activity.
                onSortSelected.invoke(i);
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
        };
    }

    /**
     * Static accessor that lets SearchQueryListener reach the private query callback.
     */
    public static final Function1<String, Unit> getSearchQueryCallback(MainMenuHandler handler) {
        return handler.onSearchQuery;
    }

    /**
     * Gives each memo row its list position as its new sort order and persists the list. For
     * example, sections [header, A, B, header, C] give A=0, B=1, C=2. A row without group data
     * adds a null entry that still uses up an index, so [A, null, C] gives A=0 and C=2. The method
     * then leaves the editing mode, hiding the done item, and runs onSortDone.
     */
    public final void saveSortOrder() {
        List<DbMemoData> dataList = null;
        List<MainListSection> sections = sectionsProvider.invoke();
        if(sections != null) {
            List<MainListSection> memoSections = new ArrayList<>();
            for(MainListSection section : sections) {
                if(!section.isHeader()) {
                    memoSections.add(section);
                }
            }
            // collectionSizeOrDefault returns the list's size here, so the list is allocated at
            // its exact capacity.
            dataList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(memoSections, 10));
            for(MainListSection section : memoSections) {
               DbMemoGroupData sectionData = section.getDbMemoGroupData();
               dataList.add(sectionData != null? sectionData.getDbMemoData() : null);
            }
        }
        // When the provider returns null sections, nothing is renumbered or saved, but the mode is
        // still exited below.
        if(dataList != null) {
            Iterator<DbMemoData> iterator = dataList.iterator();
            int sortOrder = 0;
            while(iterator.hasNext()) {
                DbMemoData dbMemoData = iterator.next();
                // The counter goes negative only after an int overflow, so this throws instead of
                // writing negative orders.
                if(sortOrder < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                if(dbMemoData != null) {
                    dbMemoData.sortOrder = sortOrder;
                }
                sortOrder++;
            }
        }

        if(dataList != null) {
            // The list handed over may contain null entries for rows that had no group data.
            repository.updateMemoList(dataList);
        }
        exitSearchMode(false);
        onSortDone.invoke();
    }

    public final void clearSearch() {
        if(searchView == null)
            return;
        // The query is cleared without submitting, and then the view is iconified to collapse it.
        searchView.setQuery("", false);
        searchView.setIconified(true);
    }

    public final Menu getMenu() {
        return menu;
    }

    public final SearchView getSearchView() {
        return searchView;
    }

    /**
     * Hides the home item and disables the home button, then hides the speed dial. When keepIcon
     * is true, which the search-expand listener passes, the done item is left as it is; when it is
     * false, the done item is shown. The binding is fetched even when no menu exists yet.
     */
    public final void enterSearchMode(boolean keepIcon) {
        ActivityMemoMainBinding binding = bindingProvider.invoke();
        Menu currentMenu = menu;
        if(currentMenu != null) {
            MenuItem item = currentMenu.findItem(android.R.id.home);
            if(item != null) {
                item.setVisible(false);
            }
            ActionBar supportActionBar2 = activity.getSupportActionBar();
            if(supportActionBar2 != null) {
                supportActionBar2.setHomeButtonEnabled(false);
            }
            if(!keepIcon) {
                MenuItem item2 = currentMenu.findItem(ViewIds.action_done);
                if(item2 != null) {
                    item2.setVisible(true);
                }
            }
        }
        setFabVisible(false);
        // The speed dial is set to GONE and also hidden through its own hide call.
        binding.speedDial.hide();
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final void expandSearch() {
        // Does nothing before createMenu; expanding the item fires the expand listener, which
        // enters search mode.
        Menu currentMenu = menu;
        if(currentMenu != null) {
            MenuItem searchItem = currentMenu.findItem(ViewIds.action_search);
            if(searchItem != null) {
                searchItem.expandActionView();
            }
        }
    }

    public final void setFabVisible(boolean visible) {
        bindingProvider.invoke().speedDial.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * In selection mode it switches to the editing state and returns false without inflating, so
     * no menu is shown and the stored menu is not replaced. Otherwise it inflates the main menu,
     * keeps the search and option items hidden, and styles the group icon from the current group
     * color or from defaults. Only then does it store the menu and SearchView.
     */
    public final boolean createMenu(Menu menu) {
        ActivityMemoMainBinding binding = bindingProvider.invoke();
        MainMemoListAdapter adapter = adapterProvider.invoke();
        // The parameter shadows the field of the same name; the field is assigned only after setup
        // succeeds.
        Menu currentMenu = menu;
        if(adapter != null && adapter.isSelectionMode()) {
            enterSearchMode(false);
            return false;
        }
        MenuInflater menuInflater = activity.getMenuInflater();
        menuInflater.inflate(MenuIds.main, currentMenu);
        MenuItem search = currentMenu.findItem(ViewIds.action_search);
        MenuItem appData = currentMenu.findItem(ViewIds.action_option);
        search.setVisible(false);
        appData.setVisible(false);

        int color = ContextCompat.getColor(activity, ColorIds.icon_tint);
        activity.tintMenuIcon(search, color);
        activity.tintMenuIcon(appData, color);
        GroupColorItem groupColor = groupColorProvider.invoke();
        if(groupColor != null) {
            // The group supplies a color string for dark or light mode; Color.parseColor throws
            // IllegalArgumentException if the string cannot be parsed.
            int background = Color.parseColor(groupColor.getColor(AppUtils.isDarkMode(activity)));
            setFabColor(background);
            binding.groupTintView.setImageTintList(ColorStateList.valueOf(background));
            binding.groupBadgeView.setVisibility(View.VISIBLE);
        }
        else {
            binding.groupIconView.setImageResource(DrawableIds.group_default);
            binding.groupTintView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, ColorIds.group_default_tint)));
            binding.groupBadgeView.setVisibility(View.GONE);
        }
        View findItem = search.getActionView();
        // The cast assumes the search item's action view is a SearchView.
        searchView = (SearchView) findItem;
        SearchView localSearchView = searchView;
        localSearchView.setQueryHint(activity.getString(StringIds.search_hint));
        SearchView localSearchView2 = searchView;
        // The listener keeps the binding as it is now, so a later binding is only picked up by
        // calling createMenu again.
        localSearchView2.setOnQueryTextListener(new SearchQueryListener(binding, this));
        this.menu = currentMenu;
        search.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                enterSearchMode(true);
                setExpanded(true);
                onEvent.invoke("search");
                // Returning true lets the action view expand; the collapse handler below returns
                // true for the same reason.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                exitSearchMode(true);
                setExpanded(false);
                return true;
            }
        });
        return true;
    }

    public final void showOptionsDialog() {
        onEvent.invoke("mainOption");
        // A new dialog is built on each call with the current group color, and it replaces the one
        // stored before it.
        MemoSortDialog memoSortDialog =  new MemoSortDialog(activity, repository, groupColorProvider.invoke(), actionListener);
        dialog = memoSortDialog;
        memoSortDialog.show();
    }

    public final void showPopup(View anchor) {
        onEvent.invoke("mainOption");
        String savedOrder;
        // A null saved sort order is passed to the popup as an empty string.
        new MainOptionPopup(activity, anchor, MemoWidgetPrefs.AppPreferencesHolder.getListType(activity), MemoWidgetPrefs.AppPreferencesHolder.getSortType(activity), (savedOrder = MemoWidgetPrefs.AppPreferencesHolder.getSortOrder(activity)) == null ? "" : savedOrder,
                viewMode -> {
                    String layoutType = null;
                    // Only the thin, regular and grid types are logged; any other view mode is
                    // still saved and forwarded, but without an analytics event.
                    if(viewMode == MemoLayoutConfig.INSTANCE.getThinType()) {
                        layoutType = "thin";
                    }
                    else if(viewMode == MemoLayoutConfig.INSTANCE.getRegularType()) {
                        layoutType = "regular";
                    }
                    else if(viewMode == MemoLayoutConfig.INSTANCE.getGridType()) {
                        layoutType = "grid";
                    }
                    if(layoutType != null) {
                        Bundle params = new Bundle();
                        params.putString("type", layoutType);
                        onLogEvent.invoke(AnalyticsEvents.INSTANCE.getViewTypeEvent(), params);
                    }
                    MemoWidgetPrefs.AppPreferencesHolder.saveListType(activity, viewMode);
                    actionListener.onViewTypeChanged(viewMode);
                    return Unit.INSTANCE;
                },
                (sortType, sortOrder) -> {
                    // 50004: custom order
                    if(sortType == 50004 && groupColorProvider.invoke() != null) {
                        Toast.makeText(activity, StringIds.custom_sort_group_unavailable, Toast.LENGTH_LONG).show();
                    }
                    else {
                        String analyticsType = null;
                        // Codes 50001 to 50004 map to the analytics labels title, update, insert
                        // and custom; any other code skips logging but is still saved.
                        switch(sortType) {
                            case 50001:
                                analyticsType = "title";
                                break;
                            case 50002:
                                analyticsType = "update";
                                break;
                            case 50003:
                                analyticsType = "insert";
                                break;
                            case 50004:
                                analyticsType = "custom";
                                break;
                        }
                        if(analyticsType != null) {
                            // Custom order always logs the order as "asc"; other types log the
                            // saved order, not the one just chosen.
                            String savedSortOrder = sortType == 50004 ? "asc" : MemoWidgetPrefs.AppPreferencesHolder.getSortOrder(activity);
                            String order = savedSortOrder != null ? savedSortOrder : "";
                            Bundle params = new Bundle();
                            params.putString("type", analyticsType);
                            params.putString("order", order);
                            onLogEvent.invoke(AnalyticsEvents.INSTANCE.getSortEvent(), params);
                        }
                        // Custom order is not written to the settings, because the listener's
                        // custom branch enters the editing mode instead.
                        if(sortType != 50004) {
                            repository.saveDeviceSettings(activity, sortType, sortOrder);
                        }
                        actionListener.onSortChanged(sortType, sortOrder);
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    activity.performMemoAction();
                    return Unit.INSTANCE;
                },
                () -> {
                    ActivityNavigator.INSTANCE.startForResult(activity, SettingFragment.class, 201, null);
                    return Unit.INSTANCE;
                }
        ).show();
    }

    /**
     * Reverses enterSearchMode by showing the home item, enabling the home button and, when
     * keepIcon is false, hiding the done item. It then shows the speed dial, runs onRefresh and
     * redraws every row through notifyDataSetChanged. The binding is fetched even when no menu
     * exists yet.
     */
    public final void exitSearchMode(boolean keepIcon) {
        ActivityMemoMainBinding binding = bindingProvider.invoke();
        Menu currentMenu = menu;
        if(currentMenu != null) {
            MenuItem item = currentMenu.findItem(android.R.id.home);
            if(item != null) {
                item.setVisible(true);
            }
            ActionBar supportActionBar = activity.getSupportActionBar();
            if(supportActionBar != null) {
                supportActionBar.setHomeButtonEnabled(true);
            }
            if(!keepIcon) {
                MenuItem item2 = currentMenu.findItem(ViewIds.action_done);
                if(item2 != null) {
                    item2.setVisible(false);
                }
            }
        }
        setFabVisible(true);
        onRefresh.invoke();
        MainMemoListAdapter adapter = adapterProvider.invoke();
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        binding.speedDial.show();
    }

    /**
     * Builds a two-layer icon for the group view: the bottom layer is tinted with the given color
     * and the top overlay with the standard icon tint. Each drawable is wrapped before tinting so
     * DrawableCompat can apply the tint on all API levels.
     */
    public final void setFabColor(int color) {
        ActivityMemoMainBinding binding = bindingProvider.invoke();
        Drawable[] layers = new Drawable[2];
        Drawable base = ContextCompat.getDrawable(activity, DrawableIds.fab_background);
        Drawable first = DrawableCompat.wrap(base);
        DrawableCompat.setTint(first, color);
        layers[0] = first;
        Drawable glow = ContextCompat.getDrawable(activity, DrawableIds.fab_overlay);
        Drawable second = DrawableCompat.wrap(glow);
        DrawableCompat.setTint(second, ContextCompat.getColor(activity, ColorIds.icon_tint));
        layers[1] = second;
        LayerDrawable result = new LayerDrawable(layers);
        binding.groupIconView.setImageDrawable(result);
    }
}
