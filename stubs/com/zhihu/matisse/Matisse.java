// Stand-in for Matisse's image picker entry point com.zhihu.matisse.Matisse (Matisse is not served by any
// registry reached here): Matisse.from(activity).choose(types, ...)...forResult(code) opens the picker.
package com.zhihu.matisse;

import android.app.Activity;

import java.lang.ref.WeakReference;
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

    Activity getActivity() {
        return activity.get();
    }
}
