// Part of the Matisse stand-in (com.zhihu.matisse; Matisse is not served by any registry reached here): a
// headless fragment that runs the system image picker for SelectionCreator.forResult, filters and caps
// what was picked, hands it to the OnSelectedListener and removes itself.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MatissePickerFragment extends Fragment {
    private static final String TAG = "com.zhihu.matisse.MatissePickerFragment";
    private static final String ARG_REQUEST_CODE = "requestCode";

    /** Settings of the pick in progress (one picker is open at a time). */
    private static SelectionCreator pending;

    static void start(FragmentActivity activity, SelectionCreator selection, int requestCode) {
        pending = selection;
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment previous = manager.findFragmentByTag(TAG);
        if (previous != null) {
            manager.beginTransaction().remove(previous).commitNowAllowingStateLoss();
        }
        MatissePickerFragment fragment = new MatissePickerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode & 0xffff);
        fragment.setArguments(args);
        manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the picker is already open; only a new fragment opens it.
        if (savedInstanceState == null && pending != null) {
            startActivityForResult(pending.pickIntent(), requireArguments().getInt(ARG_REQUEST_CODE));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SelectionCreator selection = pending;
        pending = null;
        FragmentActivity activity = getActivity();
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (resultCode != Activity.RESULT_OK || data == null || selection == null || activity == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (Uri uri : pickedUris(data)) {
            if (uris.size() >= selection.maxSelectable) {
                break;
            }
            if (accepted(activity, selection.filters, uri)) {
                uris.add(uri);
                paths.add(pathOf(activity.getContentResolver(), uri));
            }
        }
        OnSelectedListener listener = selection.onSelectedListener;
        if (listener != null && !uris.isEmpty()) {
            listener.onMediaSelected(activity, uris);
            listener.onMediaSelectedWithPaths(activity, uris, paths);
        }
        if (!uris.isEmpty()) {
            answerCaller(activity, requireArguments().getInt(ARG_REQUEST_CODE), paths);
        }
    }

    /**
     * Matisse's own picker screen answers forResult through the caller's onActivityResult (read with
     * Matisse.obtainPathResult); the stand-in hands the picks there the same way. That
     * method is protected, hence the reflective call.
     */
    private static void answerCaller(Activity activity, int requestCode, List<String> paths) {
        Intent result = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_PATHS, new ArrayList<>(paths));
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, Activity.RESULT_OK, result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Runs every filter that constrains the item's type; a refusal is shown as a toast. */
    private static boolean accepted(Context context, List<Filter> filters, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        Item item = new Item(uri, resolver.getType(uri), sizeOf(resolver, uri));
        for (Filter filter : filters) {
            IncapableCause cause = filter.filter(context, item);
            if (cause != null) {
                if (cause.getForm() != IncapableCause.NONE && cause.getMessage() != null) {
                    Toast.makeText(context, cause.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
        return true;
    }

    private static long sizeOf(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
            // a provider without the column: size unknown
        }
        return 0;
    }

    /** The file path the media store has for the image, else the uri itself as text. */
    @SuppressWarnings("deprecation")
    private static String pathOf(ContentResolver resolver, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // a provider without the column
        }
        return uri.toString();
    }
}
