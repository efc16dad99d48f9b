/*
 * Describes how large a saved-state Bundle is, using TooLargeTool's per-key breakdown, for either
 * a fragment or an activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gu.toolargetool.TooLargeTool;

public final class BundleSizeLogger implements SavedStateFormatter {
@Override // unnamed.SavedStateFormatter
public String formatFragment(FragmentManager fm, Fragment f, Bundle outState) {
        String str;
        String str2 = f.getClass().getSimpleName() + ".onSaveInstanceState wrote: " + TooLargeTool.bundleBreakdown(outState);
        // When the fragment has arguments, their breakdown is added on a second line; otherwise
        // only the saved-state line is returned.
        Bundle args = f.getArguments();
        if (args != null) {
            str = str2 + "\n* fragment arguments = " + TooLargeTool.bundleBreakdown(args);
        } else {
            str = str2;
        }
        return str;
    }

    @Override // unnamed.SavedStateFormatter
public String formatActivity(Activity activity, Bundle outState) {
        // Only outState is described here, with no arguments line.
        return activity.getClass().getSimpleName() + ".onSaveInstanceState wrote: " + TooLargeTool.bundleBreakdown(outState);
    }
}
