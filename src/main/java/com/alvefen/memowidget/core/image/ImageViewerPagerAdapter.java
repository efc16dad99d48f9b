/*
 * Supplies one viewer fragment per image to a ViewPager, built from three parallel lists holding a
 * file path, a display name and a URI for each image. getCount takes its size from the names list
 * when present, otherwise from the paths list, otherwise zero. getItem reads the same index from
 * each non-null list and hands the three values to the fragment factory. The lists are kept by
 * reference, so callers must keep them index-aligned and at least as long as the count.
 */
package com.alvefen.memowidget.core.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 이미지 뷰어용 ViewPager Adapter
 * 
 * - ImageViewerFragment를 사용하여 각 이미지 표시
 */
public final class ImageViewerPagerAdapter extends FragmentPagerAdapter {

    private Context context = null;
    private LayoutInflater layoutInflater = null;
    private final List<String> paths;
    private final List<String> names;
    private final List<String> uris;

    public ImageViewerPagerAdapter(@NonNull FragmentManager fm, @NonNull Context context, @Nullable List<String> paths, @Nullable List<String> names,
            @Nullable List<String> uris) {
        super(fm);
        this.context = context;
        Object inflaterService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutInflater = (LayoutInflater) inflaterService;
        this.paths = paths;
        this.names = names;
        this.uris = uris;
    }

    @Override
    public int getCount() {
        List<String> list = this.paths;
        // Example: paths of 3 with names null gives 3, while names of 2 gives 2 even if paths
        // holds 3.
        int listSize = list != null ? list.size() : 0;
        List<String> list2 = this.names;
        return list2 != null ? list2.size() : listSize;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        // A null list only yields a null argument for that field, but a non-null list shorter than
        // the count throws IndexOutOfBoundsException here.
        String path = this.paths != null ? this.paths.get(position) : null;
        String name = this.names != null ? this.names.get(position) : null;
        String uri = this.uris != null ? this.uris.get(position) : null;
        return ImageViewerFragment.Companion.newInstance(path, name, uri);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
         // The superclass reattaches a fragment the manager already holds for this position, or
         // adds the one from getItem.
         return (Fragment) super.instantiateItem(container, position);
    }
}
