// Stand-in for Matisse's com.zhihu.matisse.SelectionCreator (Matisse is not served by any registry reached
// here): the picker settings. forResult opens the system's image picker in place of Matisse's own grid
// (whose activity this stand-in does not have); the chosen images go through the filters, are capped at
// maxSelectable and are handed to the OnSelectedListener. Grid, theme, thumbnail, orientation, counter and
// camera settings only shaped Matisse's own screen and are kept but not used.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    final Set<MimeType> mimeTypes;
    boolean countable;
    boolean capture;
    CaptureStrategy captureStrategy;
    final List<Filter> filters = new ArrayList<>();
    int gridExpectedSize;
    OnSelectedListener onSelectedListener;
    int orientation;
    float thumbnailScale = 0.5f;
    int themeId;
    ImageEngine imageEngine;
    int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        this.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (filter != null) {
            filters.add(filter);
        }
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = Math.max(1, maxSelectable);
        return this;
    }

    /**
     * Opens the picker. From a FragmentActivity the result is taken by a headless fragment that filters
     * it, calls the listener and answers the activity's onActivityResult with requestCode and the picked
     * paths (Matisse.obtainPathResult); from any other activity the picker's result goes to the activity's
     * onActivityResult with requestCode.
     */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            MatissePickerFragment.start((FragmentActivity) activity, this, requestCode);
        } else {
            activity.startActivityForResult(pickIntent(), requestCode);
        }
    }

    Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeTypes != null && !mimeTypes.isEmpty()) {
            String[] names = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType type : mimeTypes) {
                names[i++] = type.toString();
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
        }
        if (maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }
}
