package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.alvefen.memowidget.R;

/**
 * A plain notice with one button; it reports whether the user confirmed it or backed out.
 */
public final class NoticeDialog {
    public interface ResultListener {
        void onResult(String message, boolean success);
    }

    private final Context context;

    public NoticeDialog(Context context) {
        this.context = context;
    }

    public void show(ResultListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onResult("confirmed", true))
                .setOnCancelListener(dialog -> listener.onResult("cancelled", false))
                .show();
    }
}
