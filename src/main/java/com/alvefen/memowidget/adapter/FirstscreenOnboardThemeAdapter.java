/*
 * Shows onboarding theme previews in cells sized so two fit across the screen, marks the selected
 * theme, and loads each preview image from Firebase Storage through Glide with rounded corners.
 * setSelectedTheme stores the theme and calls notifyDataSetChanged, so every visible cell rebinds.
 * convert then compares theme ids for the mark, computes the cell size from screen width, the
 * margin dimension and the fragment's ratio, and starts an image load only when the item has a
 * preview path.
 */
package com.alvefen.memowidget.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alvefen.memowidget.core.data.LocalizeStringObjectItem;
import com.alvefen.memowidget.firstscreen.data.FirstscreenThemeItem;
import com.alvefen.memowidget.fragments.OnboardFirstscreenFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.firebase.storage.StorageReference;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DimenRes;
import unnamed.LayoutRes;
import unnamed.StorageHelper;
import unnamed.ViewIds;

public final class FirstscreenOnboardThemeAdapter extends BaseQuickAdapter<FirstscreenThemeItem, BaseViewHolder> {
    /**
     * Taken once per adapter from the shared instance; a null here makes the load below receive a
     * null reference.
     */
    private StorageHelper imageResolver = StorageHelper.Companion.getInstance();
    /**
     * While null, no cell shows the selected mark.
     */
    private FirstscreenThemeItem selectedTheme;

    public FirstscreenOnboardThemeAdapter(List<FirstscreenThemeItem> data, FirstscreenThemeItem selectedTheme) {
        super(LayoutRes.item_firstscreen_theme, data);
        this.selectedTheme = selectedTheme;
    }

    public final void setSelectedTheme(FirstscreenThemeItem selectedTheme) {
        this.selectedTheme = selectedTheme;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, FirstscreenThemeItem item) {
        // The mark's visibility is set on every bind because holders are recycled; areEqual is
        // null-safe, so two null theme ids also count as equal.
        FirstscreenThemeItem firstscreenThemeItem = this.selectedTheme;
        if (firstscreenThemeItem == null) {
            holder.setVisible(ViewIds.selected_mark, false);
        } else if (holder.setVisible(ViewIds.selected_mark, Intrinsics.areEqual(firstscreenThemeItem.getThemeId(), item.getThemeId())) == null) {
            holder.setVisible(ViewIds.selected_mark, false);
        }
        // Four item margins are taken off the screen width and the rest split in two. Example: a
        // 1080 px screen with a 16 px margin gives 1080 - 64 = 1016, then 508 px per cell.
        float totalMargin = getContext().getResources().getDimension(DimenRes.theme_item_margin) * ((float) 4);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        float itemWidth = ((float) screenWidth) - totalMargin;
        itemWidth /= (float) 2;
        View view = holder.itemView;
        // The layout params object is modified in place; the int cast truncates any fraction of a
        // pixel.
        view.getLayoutParams().width = (int) itemWidth;
        View view2 = holder.itemView;
        // Height follows width through the fragment's ratio constant, so changing that constant
        // reshapes every cell; with a 508 px width and a ratio of 1.5 the height is 762 px.
        view2.getLayoutParams().height = (int) (itemWidth * OnboardFirstscreenFragment.Companion.getTHEME_ITEM_RATIO());
        ImageView imageView = holder.getView(ViewIds.image_view);
        LocalizeStringObjectItem previewImage = item.getPreviewImage();
        // TextUtils.isEmpty treats null as empty, so items without a preview object or path start
        // no load.
        if (!TextUtils.isEmpty(previewImage != null ? previewImage.getString() : null)) {
            StorageReference storageReference;
            StorageHelper storageHelper = this.imageResolver;
            if (storageHelper != null) {
                LocalizeStringObjectItem previewImage2 = item.getPreviewImage();
                String previewPath = previewImage2 != null ? previewImage2.getString() : null;
                storageReference = storageHelper.getReference(previewPath != null ? previewPath : "");
            } else {
                storageReference = null;
            }
            // The corner radius dimension is converted to whole pixels for RoundedCorners, which
            // takes an int.
            int cornerRadius = (int) getContext().getResources().getDimension(DimenRes.theme_corner_radius);
            Glide.with(getContext()).load(storageReference).apply(new RequestOptions().transform(new RoundedCorners(cornerRadius))).into(imageView);
        }
    }
}
