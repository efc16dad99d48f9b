package com.alvefen.memowidget.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alvefen.memowidget.core.data.LocalizeStringObjectItem;
import com.alvefen.memowidget.firstscreen.data.FirstscreenThemeItem;
import com.alvefen.memowidget.fragments.OnboardFirstscreenFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.firebase.storage.StorageReference;

import java.util.List;

import unnamed.DimenRes;
import unnamed.ImageLoader;
import unnamed.LayoutRes;
import unnamed.StorageHelper;
import unnamed.ViewIds;
import unnamed.lg4;
import unnamed.s52;
import unnamed.zm4;

/**
 * Grid of first-screen themes, two per row, with a mark on the selected theme.
 */
public final class FirstscreenOnboardThemeAdapter extends BaseQuickAdapter<FirstscreenThemeItem, BaseViewHolder> {
    private StorageHelper imageResolver = StorageHelper.Companion.getInstance();
    private FirstscreenThemeItem selectedTheme;

    public FirstscreenOnboardThemeAdapter(List<FirstscreenThemeItem> data, FirstscreenThemeItem selectedTheme) {
        super(LayoutRes.item_firstscreen_theme, data);
        this.selectedTheme = selectedTheme;
    }

    /**
     * Rebinds every row, since the mark may move to or from any row.
     */
    public final void setSelectedTheme(FirstscreenThemeItem selectedTheme) {
        this.selectedTheme = selectedTheme;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, FirstscreenThemeItem item) {
        FirstscreenThemeItem firstscreenThemeItem = this.selectedTheme;
        // With no selected theme, no row shows the mark.
        if (firstscreenThemeItem == null) {
            holder.setVisible(ViewIds.selected_mark, false);
        } else if (holder.setVisible(ViewIds.selected_mark, s52.b(firstscreenThemeItem.getThemeId(), item.getThemeId())) == null) {
            holder.setVisible(ViewIds.selected_mark, false);
        }
        // Each item takes half the screen width after four margins. Example: 1080 px wide with a
        // 12 px margin gives (1080 - 48) / 2 = 516 px, and the height is 516 times the preview
        // scale.
        float totalMargin = getContext().getResources().getDimension(DimenRes.theme_item_margin) * ((float) 4);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        float itemWidth = ((float) screenWidth) - totalMargin;
        itemWidth /= (float) 2;
        View view = holder.itemView;
        view.getLayoutParams().width = (int) itemWidth;
        View view2 = holder.itemView;
        view2.getLayoutParams().height = (int) (itemWidth * OnboardFirstscreenFragment.Companion.getPreviewScale());
        ImageView imageView = holder.getView(ViewIds.image_view);
        LocalizeStringObjectItem previewImage = item.getPreviewImage();
        // A null or empty preview path skips loading entirely.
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
            // The dimension is truncated to whole pixels for the rounded corners.
            int cornerRadius = (int) getContext().getResources().getDimension(DimenRes.theme_corner_radius);
            ImageLoader.with(getContext()).v(storageReference).a(new lg4().j0(new zm4(cornerRadius))).B0(imageView);
        }
    }
}
