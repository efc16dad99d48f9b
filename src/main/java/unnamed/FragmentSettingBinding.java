/*
 * Holds typed references to the settings screen's views and its view model for the data binding
 * framework. A concrete subclass maps the inflated layout and passes the views to the constructor,
 * which stores each one in a final field. setViewModel is left to that subclass, and getViewModel
 * returns whatever that subclass last stored in viewModel.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvefen.memowidget.viewmodels.SettingViewModel;

/**
 * Binding of the settings screen (fragment_setting): a row or header view per setting (each row
 * holds tv_title, tv_sub, switch_view and iv_arrow; each header tv_header), the sections shown or
 * hidden as a whole, the footer links and the version text, and the settings view model.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
    /**
     * Rows and headers are typed as plain View, so no child of a row is exposed here; a row's
     * title, subtitle, switch or arrow must be found from the row view itself.
     */
    public final View accountDataRow;
    public final View accountHeader;
    public final View accountRow;
    public final View accountSyncRow;
    public final View alarmRow;
    public final View backupHeader;
    public final View backupRow;
    public final View batteryRow;
    public final View conflictMemoRow;
    public final View displayHeader;
    public final View etcHeader;
    public final View generalHeader;
    public final View helpRow;
    public final View infoHeader;
    public final View noticeRow;
    public final View notificationHeader;
    public final View notificationListenerRow;
    public final View overlayRow;
    public final View reviewRow;
    public final View screenAwakeRow;
    public final View screenHeader;
    public final View subscriptionRow;
    public final View supportHeader;
    public final View supportRow;
    /**
     * These are containers, not single rows: changing one's visibility shows or hides every child
     * inside it at once.
     */
    public final LinearLayout debugLayout;
    public final LinearLayout linearLayout39;
    public final LinearLayout screenAwakeLayout;
    public final LinearLayout sectionLayout;
    /**
     * Footer texts, kept apart from the rows.
     */
    public final TextView licenseText;
    public final TextView privacyText;
    public final TextView termsText;
    public final TextView versionText;
    /**
     * Protected and not final, so it stays null until a subclass assigns it; getViewModel returns
     * null until then.
     */
    protected SettingViewModel viewModel;

    /**
     * Each view argument is assigned by position to the field of the same name, so callers must
     * keep this exact order. localFieldCount goes straight to ViewDataBinding as the number of
     * observable fields the subclass tracks.
     */
    protected FragmentSettingBinding(Object bindingComponent, View root, int localFieldCount, View accountDataRow, View accountHeader, View accountRow, View accountSyncRow, View alarmRow, View backupHeader, View backupRow, View batteryRow, View conflictMemoRow, View displayHeader, View etcHeader, View generalHeader, View helpRow, View infoHeader, View noticeRow, View notificationHeader, View notificationListenerRow, View overlayRow, View reviewRow, View screenAwakeRow, View screenHeader, View subscriptionRow, View supportHeader, View supportRow, LinearLayout debugLayout, LinearLayout linearLayout39, LinearLayout screenAwakeLayout, LinearLayout sectionLayout, TextView licenseText, TextView privacyText, TextView termsText, TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.accountDataRow = accountDataRow;
        this.accountHeader = accountHeader;
        this.accountRow = accountRow;
        this.accountSyncRow = accountSyncRow;
        this.alarmRow = alarmRow;
        this.backupHeader = backupHeader;
        this.backupRow = backupRow;
        this.batteryRow = batteryRow;
        this.conflictMemoRow = conflictMemoRow;
        this.displayHeader = displayHeader;
        this.etcHeader = etcHeader;
        this.generalHeader = generalHeader;
        this.helpRow = helpRow;
        this.infoHeader = infoHeader;
        this.noticeRow = noticeRow;
        this.notificationHeader = notificationHeader;
        this.notificationListenerRow = notificationListenerRow;
        this.overlayRow = overlayRow;
        this.reviewRow = reviewRow;
        this.screenAwakeRow = screenAwakeRow;
        this.screenHeader = screenHeader;
        this.subscriptionRow = subscriptionRow;
        this.supportHeader = supportHeader;
        this.supportRow = supportRow;
        this.debugLayout = debugLayout;
        this.linearLayout39 = linearLayout39;
        this.screenAwakeLayout = screenAwakeLayout;
        this.sectionLayout = sectionLayout;
        this.licenseText = licenseText;
        this.privacyText = privacyText;
        this.termsText = termsText;
        this.versionText = versionText;
    }

    /**
     * Abstract, so each concrete binding decides how the model is stored and whether setting it
     * requests a rebind.
     */
    public abstract void setViewModel(SettingViewModel viewModel);

    /**
     * Reads the field without locking and does no null check.
     */
    public SettingViewModel getViewModel() {
        return viewModel;
    }
}
