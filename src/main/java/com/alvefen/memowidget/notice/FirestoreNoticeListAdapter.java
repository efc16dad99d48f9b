package com.alvefen.memowidget.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvefen.memowidget.core.data.FirestoreNoticeItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.florent37.expansionpanel.ExpansionLayout;

import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.ranges.RangesKt;

import unnamed.MemoWidgetPrefs;
import unnamed.DateFormatter;
import unnamed.DimenRes;
import unnamed.FirestoreManager;
import unnamed.ImageLoader;
import unnamed.LayoutRes;
import unnamed.ResourceIds;
import unnamed.StringRes;
import unnamed.SupportMailUtil;

/**
 * Binds notices to expandable rows. A row shows the "new" marker when its insert time is later
 * than the last-seen timestamp, which is loaded lazily if the constructor receives -1.
 */
public final class FirestoreNoticeListAdapter extends BaseQuickAdapter<FirestoreNoticeItem, BaseViewHolder> {
    private long lastSeenTimestamp;

    public FirestoreNoticeListAdapter(@NonNull List<FirestoreNoticeItem> data, long lastSeenTimestamp) {
        super(LayoutRes.item_firestore_notice, data);
        this.lastSeenTimestamp = lastSeenTimestamp;
    }

    /**
     * The arrow and view count depend on the state before toggle(), so the check must stay ahead
     * of it. Only an expand counts as a view; collapsing does not increment it.
     */
    private final void toggleExpansion(ExpansionLayout panel, ImageView ivArrow, FirestoreNoticeItem item) {
        if (panel.isExpanded()) {
            ivArrow.setRotation(0.0f);
        } else {
            ivArrow.setRotation(180.0f);
            FirestoreManager.Companion.getInstance().incrementNoticeViewCount(item.getId());
        }
        panel.toggle(true);
    }

    public static final void onHeaderClick$lambda$0(FirestoreNoticeListAdapter this$0, ExpansionLayout finalPanel, ImageView finalIvArrow, FirestoreNoticeItem finalItem, View it) {
        this$0.toggleExpansion(finalPanel, finalIvArrow, finalItem);
    }

    public static final void onPhotoClick$lambda$1(FirestoreNoticeListAdapter this$0, ExpansionLayout finalPanel, ImageView finalIvArrow, FirestoreNoticeItem finalItem, View it) {
        this$0.toggleExpansion(finalPanel, finalIvArrow, finalItem);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull FirestoreNoticeItem item) {
        holder.setText(ResourceIds.tv_title, item.getTitle());
        holder.setText(ResourceIds.tv_body, item.getBody());
        Date date = item.getInsertTimestamp();
        // A notice without an insert timestamp leaves the date text untouched.
        if (date != null) {
            String str = getContext().getString(StringRes.date_format);
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern(str);
            holder.setText(ResourceIds.tv_date, DateFormatter.INSTANCE.toLocalDate(date).format(dtf));
        }
        holder.getView(ResourceIds.iv_new);
        ImageView ivArrow = (ImageView) holder.getView(ResourceIds.iv_arrow);
        ImageView photoImage = (ImageView) holder.getView(ResourceIds.iv_photo);
        ExpansionLayout expansionLayout = (ExpansionLayout) holder.getView(ResourceIds.expansion_layout);
        LinearLayout llHeader = (LinearLayout) holder.getView(ResourceIds.ll_header);
        TextView tvLink = (TextView) holder.getView(ResourceIds.tv_link);
        if (tvLink != null) {
            tvLink.setOnClickListener(view -> openLink$lambda$2$lambda$5(this, item, view));
        }
        // Tapping the header or the photo toggles the same panel, so both paths count a view.
        llHeader.setOnClickListener(view -> onHeaderClick$lambda$0(this, expansionLayout, ivArrow, item, view));
        photoImage.setOnClickListener(view -> onPhotoClick$lambda$1(this, expansionLayout, ivArrow, item, view));
        holder.setVisible(ResourceIds.iv_new, isUnread(getContext(), item));
        // Available width is the screen width minus padding on both sides. For example, 1080 - 2 *
        // 48 = 984 px, and a rate of 0.5 gives a height of 492 px.
        float maxImageWidth = ((float) getContext().getResources().getDisplayMetrics().widthPixels) - (getContext().getResources().getDimension(DimenRes.notice_horizontal_padding) * 2.0f);
        // The photo height follows the notice's aspect ratio; a missing, non-finite or non-positive ratio falls back to 1.
        Float photoRate = item.getPhotoRate();
        float rate = (photoRate != null && Math.abs(photoRate) <= Float.MAX_VALUE && photoRate > 0.0f) ? photoRate : 1.0f;
        // The int cast truncates, so a very small rate can yield 0. The coercion keeps the height
        // at least 1 px.
        photoImage.getLayoutParams().height = RangesKt.coerceAtLeast((int) (maxImageWidth * rate), 1);
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        String photoURL = item.getPhotoURL();
        BaseRequestOptions options = new RequestOptions().transform(new RoundedCorners((int) getContext().getResources().getDimension(DimenRes.notice_photo_corner_radius)));
        imageLoader.loadImage(photoImage, photoURL, (RequestOptions) options);
        // 0 and 8 are View.VISIBLE and View.GONE. A null or empty link hides the button, and a
        // null or empty title falls back to the default label.
        if (!TextUtils.isEmpty(item.getLink())) {
            tvLink.setVisibility(0);
            if (!TextUtils.isEmpty(item.getLinkButtonTitle())) {
                tvLink.setText(item.getLinkButtonTitle());
            } else {
                tvLink.setText(getContext().getString(StringRes.notice_link_button_default));
            }
        } else {
            tvLink.setVisibility(8);
        }
    }

    public static final void openLink$lambda$2$lambda$5(FirestoreNoticeListAdapter this$0, FirestoreNoticeItem $it, View it) {
        SupportMailUtil.openCustomTab(this$0.getContext(), $it.getLink());
    }

    /**
     * Once loaded, the last-seen time is cached for the adapter's lifetime. A notice without a
     * timestamp counts as time 0. Equal times read as seen because the comparison is strict.
     */
    public final boolean isUnread(Context context, FirestoreNoticeItem item) {
        // -1 means the last read time has not been loaded yet
        if (this.lastSeenTimestamp == -1) {
            this.lastSeenTimestamp = MemoWidgetPrefs.Companion.getLastReadNoticeInsertTime(context);
        }
        Date date = item.getInsertTimestamp();
        return (date != null ? date.getTime() : 0) > this.lastSeenTimestamp;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // The photo's image load is cleared before the holder is rebound to another item.
        ImageLoader.INSTANCE.clear((ImageView) holder.getView(ResourceIds.iv_photo));
        super.onViewRecycled(holder);
    }
}
