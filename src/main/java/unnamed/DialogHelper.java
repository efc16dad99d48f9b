package unnamed;

import android.app.Activity;
import android.content.Intent;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

/**
 * Gives every MaterialDialog the app's look: the dark dialog theme when the app runs in night
 * mode, the light one otherwise. The styling calls return the same builder, so they chain.
 */
public final class DialogHelper {
    private static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public static MaterialDialog.Builder applyStyle(MaterialDialog.Builder builder) {
        return builder.theme(ViewUtils.isDarkMode(builder.getContext()) ? Theme.DARK : Theme.LIGHT);
    }

    public static MaterialDialog.Builder applyTheme(MaterialDialog.Builder builder) {
        return applyStyle(builder);
    }

    public static MaterialDialog.Builder applyDefaults(MaterialDialog.Builder builder) {
        return applyStyle(builder);
    }

    public static MaterialDialog.Builder style(MaterialDialog.Builder builder) {
        return applyStyle(builder);
    }

    public static MaterialDialog.Builder configure(MaterialDialog.Builder builder) {
        return applyStyle(builder);
    }

    public static MaterialDialog.Builder prepare(MaterialDialog.Builder builder) {
        return applyStyle(builder);
    }

    public static MaterialDialog.Builder create(MaterialDialog.Builder builder) {
        return applyStyle(builder);
    }

    public static MaterialDialog.Builder wrap(MaterialDialog.Builder builder) {
        return applyStyle(builder);
    }

    /**
     * A styled dialog with the message and an OK button.
     */
    public void showMessage(String message, Activity activity) {
        applyStyle(new MaterialDialog.Builder(activity))
                .content(message)
                .positiveText(android.R.string.ok)
                .show();
    }

    /**
     * Recommends the app to others: opens the share sheet with the app's store link.
     */
    public void showRecommendation(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
