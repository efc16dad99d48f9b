/*
 * Shows first-screen themes as a three-column grid of preview images. Each cell is sized from the
 * screen width and a shared aspect ratio. A selected badge appears on the cell whose theme id
 * matches the stored selection, and the preview image loads from a storage reference through
 * Glide.
 */
package com.alvefen.memowidget.firstscreen.adapter;

import android.widget.ImageView;

import com.alvefen.memowidget.core.data.LocalizeStringObjectItem;
import com.alvefen.memowidget.firstscreen.data.FirstscreenThemeItem;
import com.alvefen.memowidget.firstscreen.fragments.FirstscreenChooseThemeFragment;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.firebase.storage.StorageReference;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DimenIds;
import unnamed.LayoutIds;
import unnamed.StorageHelper;
import unnamed.ViewIds;

public final class FirstscreenThemePreviewAdapter extends BaseQuickAdapter<FirstscreenThemeItem, BaseViewHolder> {
    /**
     * Compared by theme id, not by instance, when deciding which cell gets the badge.
     */
    private FirstscreenThemeItem selectedTheme;
    private StorageHelper storageRepository = StorageHelper.Companion.getInstance();

    public FirstscreenThemePreviewAdapter(List<FirstscreenThemeItem> list, FirstscreenThemeItem firstscreenThemeItem) {
        super(LayoutIds.grid_firstscreen_theme_preview, list);
        this.selectedTheme = firstscreenThemeItem;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FirstscreenThemeItem firstscreenThemeItem) {
        FirstscreenThemeItem currentTheme = this.selectedTheme;
        // With no selection the badge is hidden; otherwise it is shown only where the theme ids
        // are equal.
        if (currentTheme == null || baseViewHolder.setVisible(ViewIds.selected, Intrinsics.areEqual(currentTheme.getThemeId(), firstscreenThemeItem.getThemeId())) == null) {
            baseViewHolder.setVisible(ViewIds.selected, false);
        }
        // Screen width minus two gaps, split in three; e.g. 1080 px with 24 px gaps gives (1080 -
        // 48) / 3 = 344 px wide, and a ratio of 1.5 makes the cell 516 px high.
        float width = (getContext().getResources().getDisplayMetrics().widthPixels - getContext().getResources().getDimension(DimenIds.item_between_space) * 2.0f) / 3.0f;
        float height = FirstscreenChooseThemeFragment.Companion.getPreviewAspectRatio() * width;
        baseViewHolder.itemView.getLayoutParams().width = (int) width;
        baseViewHolder.itemView.getLayoutParams().height = (int) height;
        ImageView imageView = (ImageView) baseViewHolder.getView(ViewIds.grid_theme_bg);
        StorageHelper storageHelper = this.storageRepository;
        StorageReference storageReference = null;
        // A theme without a preview image asks for the empty path; if the helper is null, Glide
        // receives a null model.
        if (storageHelper != null) {
            LocalizeStringObjectItem previewImage = firstscreenThemeItem.getPreviewImage();
            String string = previewImage != null ? previewImage.getString() : null;
            if (string == null) {
                string = "";
            }
            storageReference = storageHelper.getReference(string);
        }
        Glide.with(getContext()).load(storageReference).into(imageView);
    }

    /**
     * Only stores the value; cells already bound keep their old badge until they are bound again.
     */
    public final void setSelectedTheme(FirstscreenThemeItem firstscreenThemeItem) {
        this.selectedTheme = firstscreenThemeItem;
    }
}
