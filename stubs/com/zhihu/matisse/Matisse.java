// Stand-in for Matisse's image picker entry point com.zhihu.matisse.Matisse (Matisse is not served by any
// registry reached here): Matisse.from(activity).choose(types, ...)...forResult(code) opens the picker;
// obtainPathResult reads what the caller's onActivityResult gets back.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** mediaTypeExclusive is kept for the settings; the stand-in offers only images anyway. */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The picked images' file paths, from the result forResult's caller gets; empty without one. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_PATHS);
        return paths != null ? paths : new ArrayList<>();
    }

    static final String EXTRA_RESULT_PATHS = "pickedPaths";

    Activity getActivity() {
        return activity.get();
    }
}
