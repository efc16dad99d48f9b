package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet of an in-app welcome message, in the sheet theme it is given.
 */
public class ContentSheetDialog extends BottomSheetDialog {
    public ContentSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
