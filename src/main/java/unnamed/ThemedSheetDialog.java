package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The three-section bottom sheet (header, content, buttons), in the sheet theme it is given.
 */
public class ThemedSheetDialog extends BottomSheetDialog {
    public ThemedSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
