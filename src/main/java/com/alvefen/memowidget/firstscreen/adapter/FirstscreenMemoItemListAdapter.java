package com.alvefen.memowidget.firstscreen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.alvefen.memowidget.core.data.GroupColorItem;
import com.alvefen.memowidget.core.db.MemoTodoItem;
import com.alvefen.memowidget.core.firestore.SyncFileItem;
import com.alvefen.memowidget.firstscreen.data.MemoGroupProviderItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import unnamed.ColorIds;
import unnamed.DateFormatter;
import unnamed.DimenIds;
import unnamed.DrawableIds;
import unnamed.GroupColorRepository;
import unnamed.LayoutIds;
import unnamed.MemoLayoutConfig;
import unnamed.MemoWidgetPrefs;
import unnamed.MissingImageUploadQueue;
import unnamed.ViewIds;

public final class FirstscreenMemoItemListAdapter extends BaseMultiItemQuickAdapter<MemoGroupProviderItem, BaseViewHolder> {
    /**
     * Fixed at construction; selects both the row layouts and every text, tint and badge colour
     * used while binding.
     */
    private final boolean darkTheme;
    /**
     * Filled lazily on the first convert call and kept for the adapter's lifetime, so colour
     * changes made later are not seen by this adapter.
     */
    private Map<String, GroupColorItem> groupColorMap;
    private List<MemoGroupProviderItem> memoItems;

    public FirstscreenMemoItemListAdapter(List<MemoGroupProviderItem> list, boolean isDarkTheme) {
        super(list);
        this.darkTheme = isDarkTheme;
        if (isDarkTheme) {
            addItemType(30000, LayoutIds.item_memo_provider);
            addItemType(40000, LayoutIds.item_memo_provider_todo);
        } else {
            addItemType(30000, LayoutIds.item_memo_provider_light);
            addItemType(40000, LayoutIds.item_memo_provider_todo_light);
        }
        this.memoItems = list;
    }

    /**
     * Sets or clears only the strike-through paint flag (16) with OR and AND with its complement,
     * leaving other paint flags intact. Completed text uses the 40% alpha colour and open text the
     * 87% one, in the current theme.
     */
    private final void bindStrikeText(TextView textView, String str, boolean completed) {
        textView.setText(str);
        if (completed) {
            textView.setPaintFlags(textView.getPaintFlags() | 16);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & (-17));
        }
        int color;
        if (this.darkTheme) {
            if (completed) {
                color = ContextCompat.getColor(textView.getContext(), ColorIds.color_dark_text_primary_alpha40);
            } else {
                color = ContextCompat.getColor(textView.getContext(), ColorIds.color_dark_text_primary_alpha87);
            }
            textView.setTextColor(color);
        } else {
            if (completed) {
                color = ContextCompat.getColor(textView.getContext(), ColorIds.color_light_text_primary_alpha40);
            } else {
                color = ContextCompat.getColor(textView.getContext(), ColorIds.color_light_text_primary_alpha87);
            }
            textView.setTextColor(color);
        }
    }

    /**
     * Rules: a null row view is ignored; a null item hides the row; a completed item is hidden
     * unless showCompletedTodos is true. Otherwise the row is shown with struck-through or plain
     * text, a matching checkbox state and a theme tint.
     */
    private final void bindTodoItem(View todoView, MemoTodoItem todoItem, boolean showCompletedTodos) {
        if (todoView != null) {
            if (todoItem == null) {
                todoView.setVisibility(8);
                return;
            }
            if (todoItem.getCompleted() && !showCompletedTodos) {
                todoView.setVisibility(8);
                return;
            }
            todoView.setVisibility(0);
            TextView todoCheckboxText = (TextView) todoView.findViewById(ViewIds.todo_checkbox_text);
            bindStrikeText(todoCheckboxText, todoItem.getBody(), todoItem.getCompleted());
            CheckBox todoCheckbox = (CheckBox) todoView.findViewById(ViewIds.todo_checkbox);
            todoCheckbox.setChecked(todoItem.getCompleted());
            if (this.darkTheme) {
                CompoundButtonCompat.setButtonTintList(todoCheckbox, ContextCompat.getColorStateList(getContext(), ColorIds.color_dark_text_primary_alpha87));
            } else {
                CompoundButtonCompat.setButtonTintList(todoCheckbox, ContextCompat.getColorStateList(getContext(), ColorIds.color_light_text_primary_alpha87));
            }
            todoCheckbox.setVisibility(0);
        }
    }

    /**
     * Passing null items makes bindTodoItem set all three rows to GONE.
     */
    private final void hideTodoRows(BaseViewHolder baseViewHolder) {
        bindTodoItem(baseViewHolder.getView(ViewIds.item_todo1), null, false);
        bindTodoItem(baseViewHolder.getView(ViewIds.item_todo2), null, false);
        bindTodoItem(baseViewHolder.getView(ViewIds.item_todo3), null, false);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemoGroupProviderItem memoGroupProviderItem) {
        // Loaded only on the first bind, using that row's context.
        if (this.groupColorMap == null) {
            GroupColorRepository groupColorRepository = GroupColorRepository.INSTANCE;
            Context context = baseViewHolder.itemView.getContext();
            this.groupColorMap = groupColorRepository.getGroupColors(context);
        }
        MemoWidgetPrefs.PrefsHelper prefsHelper = MemoWidgetPrefs.Companion;
        Context itemContext = baseViewHolder.itemView.getContext();
        // Read from preferences on every bind, so a changed list type applies to rows as they
        // rebind.
        int listType = prefsHelper.getListType(itemContext);
        TextView bodyText = (TextView) baseViewHolder.getView(ViewIds.body_text);
        TextView titleText = (TextView) baseViewHolder.getView(ViewIds.title_text);
        TextView blankBodyText = (TextView) baseViewHolder.getView(ViewIds.blank_text);
        ImageView firstImage = (ImageView) baseViewHolder.getView(ViewIds.item_image);
        // A non-null model means the memo has an image to show; null collapses the image slot in
        // the else branch.
        final Object firstImageModel = memoGroupProviderItem.getFirstImage(getContext());
        if (firstImageModel != null) {
            firstImage.setVisibility(0);
            // Corner radius in pixels, truncated to int for RoundedCorners.
            final int dimension = (int) getContext().getResources().getDimension(DimenIds.item_corner_radius);
            firstImage.getLayoutParams().height = (int) baseViewHolder.itemView.getContext().getResources().getDimension(DimenIds.image_height);
            ViewGroup.LayoutParams layoutParams = firstImage.getLayoutParams();
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = (int) baseViewHolder.itemView.getContext().getResources().getDimension(DimenIds.image_margin_top);
            // CenterCrop runs before RoundedCorners, so the corners are cut from the already
            // cropped image.
            RequestOptions requestOptions = (RequestOptions) new RequestOptions().transform(new CenterCrop(), new RoundedCorners(dimension));
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(firstImageModel).apply(requestOptions);
            List<SyncFileItem> files = memoGroupProviderItem.getFiles();
            SyncFileItem firstFile = CollectionsKt.firstOrNull(files);
            // Path of the first attached file, or null when the memo has no files; this is what
            // gets queued if the thumbnail fails.
            final String filePath = firstFile != null ? firstFile.getFilePath() : null;
            final String firstImageLocalFallbackPath = memoGroupProviderItem.getFirstImageLocalFallbackPath(getContext());
            // With a local fallback path, that file loads as a thumbnail while the main model
            // loads. A failed load enqueues the file path, which may be null.
            if (firstImageLocalFallbackPath != null) {
                RequestBuilder<Drawable> thumbnailRequest = requestBuilder.thumbnail(Glide.with(getContext()).load(firstImageLocalFallbackPath).apply(requestOptions));
                thumbnailRequest.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                        MissingImageUploadQueue.enqueue(FirstscreenMemoItemListAdapter.this.getContext(), filePath);
                        // Returning false lets Glide carry on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
            }
            requestBuilder.into(firstImage);
        } else {
            // Collapses the slot to 1 px with no top margin besides hiding it, so a recycled row
            // that showed an image leaves no gap.
            firstImage.getLayoutParams().height = 1;
            ViewGroup.LayoutParams layoutParams = firstImage.getLayoutParams();
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
            firstImage.setVisibility(8);
            // Cancels any load still aimed at this recycled ImageView so a previous memo's image
            // cannot appear in it.
            Glide.with(getContext()).clear(firstImage);
        }
        View groupColor = baseViewHolder.getView(ViewIds.group_color);
        TextView groupCount = (TextView) baseViewHolder.getView(ViewIds.group_count);
        // Only the dark layout gets a group colour dot; the light branch skips group colours
        // entirely.
        if (this.darkTheme) {
            // With an empty colour key the indicator shows no group colour.
            if (!TextUtils.isEmpty(memoGroupProviderItem.groupColor)) {
                Map<String, GroupColorItem> map = this.groupColorMap;
                GroupColorItem item = map != null ? map.get(memoGroupProviderItem.groupColor) : null;
                if (item != null) {
                    String str = memoGroupProviderItem.groupColor;
                    if (str == null) {
                        str = "";
                    }
                    // The "default" key, like a key missing from the map, gets the no-colour
                    // drawable; any other known key gets the circle tinted with its colour.
                    if (!"default".contentEquals(str)) {
                        String colorCode = item.getColor(false);
                        groupColor.setBackgroundResource(DrawableIds.dark_group_color_circle);
                        // Color.parseColor throws IllegalArgumentException if the stored colour
                        // string cannot be parsed.
                        groupColor.getBackground().setColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.SRC_IN);
                    } else {
                        groupColor.getBackground().clearColorFilter();
                        groupColor.setBackgroundResource(DrawableIds.dark_group_color_none);
                    }
                } else {
                    groupColor.getBackground().clearColorFilter();
                    groupColor.setBackgroundResource(DrawableIds.dark_group_color_none);
                }
            } else {
                // Null-checked here because the view may not have a background yet.
                if (groupColor.getBackground() != null) {
                    groupColor.getBackground().clearColorFilter();
                }
                groupColor.setBackgroundResource(DrawableIds.dark_group_color_none);
            }
            Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.dark_memo_count_bg);
            groupCount.setBackground(drawable);
            groupCount.setTextColor(ContextCompat.getColor(getContext(), ColorIds.color_dark_primary_accent));
        } else {
            View cardView = baseViewHolder.getView(ViewIds.card_view);
            ((CardView) cardView).setBackgroundResource(0);
            Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.light_memo_count_bg);
            groupCount.setBackground(drawable);
            groupCount.setTextColor(ContextCompat.getColor(getContext(), ColorIds.color_light_primary_accent));
        }
        // Caps depend on whether both title and body are present, e.g. a medium list with title
        // and body uses the medium title cap and body cap, while a medium list with only one of
        // them uses the single-text cap.
        titleText.setMaxLines(getTitleMaxLines(memoGroupProviderItem, listType));
        bodyText.setMaxLines(getBodyMaxLines(memoGroupProviderItem, listType));
        if (getTitleText(memoGroupProviderItem) != null) {
            String titleValue = getTitleText(memoGroupProviderItem);
            titleText.setText(titleValue != null ? StringsKt.trim((CharSequence) titleValue).toString() : null);
            titleText.setVisibility(0);
        } else {
            titleText.setVisibility(8);
        }
        if (getBodyText(memoGroupProviderItem) != null) {
            String bodyValue = getBodyText(memoGroupProviderItem);
            bodyText.setText(bodyValue != null ? StringsKt.trim((CharSequence) bodyValue).toString() : null);
            bodyText.setVisibility(0);
        } else {
            bodyText.setVisibility(8);
        }
        int itemViewType = baseViewHolder.getItemViewType();
        if (itemViewType != 30000) {
            if (itemViewType == 40000) {
                final List<MemoTodoItem> memoTodoItems = memoGroupProviderItem.getMemoTodoItems();
                int hiddenTodoRowCount = getHiddenTodoRowCount(memoGroupProviderItem, listType);
                int size = memoTodoItems.size();
                // All three branches amount to binding items 0 to 2 by index. An empty list gives
                // three nulls and hides every row, and more than three items show only the first
                // three.
                if (size != 1) {
                    if (size != 2) {
                        bindTodoItem(baseViewHolder.getView(ViewIds.item_todo1), CollectionsKt.getOrNull(memoTodoItems, 0), memoGroupProviderItem.isShowCompletedTodo);
                        bindTodoItem(baseViewHolder.getView(ViewIds.item_todo2), CollectionsKt.getOrNull(memoTodoItems, 1), memoGroupProviderItem.isShowCompletedTodo);
                        bindTodoItem(baseViewHolder.getView(ViewIds.item_todo3), CollectionsKt.getOrNull(memoTodoItems, 2), memoGroupProviderItem.isShowCompletedTodo);
                    } else {
                        bindTodoItem(baseViewHolder.getView(ViewIds.item_todo1), CollectionsKt.getOrNull(memoTodoItems, 0), memoGroupProviderItem.isShowCompletedTodo);
                        bindTodoItem(baseViewHolder.getView(ViewIds.item_todo2), CollectionsKt.getOrNull(memoTodoItems, 1), memoGroupProviderItem.isShowCompletedTodo);
                        bindTodoItem(baseViewHolder.getView(ViewIds.item_todo3), null, memoGroupProviderItem.isShowCompletedTodo);
                    }
                } else {
                    bindTodoItem(baseViewHolder.getView(ViewIds.item_todo1), CollectionsKt.getOrNull(memoTodoItems, 0), memoGroupProviderItem.isShowCompletedTodo);
                    bindTodoItem(baseViewHolder.getView(ViewIds.item_todo2), null, memoGroupProviderItem.isShowCompletedTodo);
                    bindTodoItem(baseViewHolder.getView(ViewIds.item_todo3), null, memoGroupProviderItem.isShowCompletedTodo);
                }
                if (hiddenTodoRowCount != 0) {
                    if (hiddenTodoRowCount != 1) {
                        if (hiddenTodoRowCount == 2) {
                            baseViewHolder.getView(ViewIds.item_todo3).setVisibility(8);
                        }
                    } else {
                        View secondTodoView = baseViewHolder.getView(ViewIds.item_todo2);
                        View thirdTodoView = baseViewHolder.getView(ViewIds.item_todo3);
                        secondTodoView.setVisibility(8);
                        thirdTodoView.setVisibility(8);
                    }
                } else {
                    hideTodoRows(baseViewHolder);
                }
                // Count text is completed over total, e.g. 2 completed of 5 gives "2/5".
                StringBuilder sb = new StringBuilder();
                sb.append(memoGroupProviderItem.getDisplayCompletedTodoCount());
                sb.append('/');
                sb.append(memoGroupProviderItem.getDisplayAllTodoCount());
                final String todoCountText = sb.toString();
                baseViewHolder.setVisible(ViewIds.group_count, true);
                baseViewHolder.setText(ViewIds.group_count, todoCountText);
            }
        } else {
            baseViewHolder.setVisible(ViewIds.group_count, false);
        }
        if (!memoGroupProviderItem.isTitleExist() && !memoGroupProviderItem.isBodyExist()) {
            blankBodyText.setVisibility(0);
            if (memoGroupProviderItem.isTodoType()) {
                hideTodoRows(baseViewHolder);
            }
        } else {
            blankBodyText.setVisibility(8);
        }
        if (memoGroupProviderItem.updatedTime != null) {
            // Expects an ISO-8601 offset timestamp; OffsetDateTime.parse throws
            // DateTimeParseException otherwise. toLocalDateTime keeps the stored wall-clock time
            // without converting to the device zone.
            OffsetDateTime updatedTime = OffsetDateTime.parse(memoGroupProviderItem.updatedTime);
            baseViewHolder.setText(ViewIds.item_updated_time, DateFormatter.INSTANCE.formatLocalDateTime(updatedTime.toLocalDateTime()));
        } else {
            baseViewHolder.setText(ViewIds.item_updated_time, "");
        }
    }

    /**
     * Medium and large list types use a separate body cap when title and body both exist, and the
     * single-text cap otherwise. Any other list type gets the default cap.
     */
    public final int getBodyMaxLines(MemoGroupProviderItem item, int listType) {
        MemoLayoutConfig memoLayoutConfig = MemoLayoutConfig.INSTANCE;
        if (listType == memoLayoutConfig.getMediumListType()) {
            if (item.isTitleExist() && item.isBodyExist()) {
                return memoLayoutConfig.getMediumBodyMaxLines();
            }
            return memoLayoutConfig.getMediumSingleTextMaxLines();
        }
        if (listType == memoLayoutConfig.getLargeListType()) {
            if (item.isTitleExist() && item.isBodyExist()) {
                return memoLayoutConfig.getLargeBodyMaxLines();
            }
            return memoLayoutConfig.getLargeSingleTextMaxLines();
        }
        return memoLayoutConfig.getDefaultMaxLines();
    }

    /**
     * Non-null only when both title and body exist; a body-only memo has its text placed in the
     * title view instead.
     */
    public final String getBodyText(MemoGroupProviderItem item) {
        if (item.isBodyExist() && item.isTitleExist()) {
            return item.content;
        }
        return null;
    }

    public final int getHiddenTodoRowCount(MemoGroupProviderItem item, int listType) {
        MemoLayoutConfig memoLayoutConfig = MemoLayoutConfig.INSTANCE;
        if (listType == memoLayoutConfig.getMediumListType()) {
            return item.isTitleExist() ? 2 : 3;
        }
        if (listType == memoLayoutConfig.getLargeListType()) {
            return item.isTitleExist() ? 3 : 3;
        }
        return item.isTitleExist() ? 0 : memoLayoutConfig.getDefaultMaxLines();
    }

    /**
     * Mirrors getBodyMaxLines but returns the title caps for medium and large lists when both
     * texts exist.
     */
    public final int getTitleMaxLines(MemoGroupProviderItem item, int listType) {
        MemoLayoutConfig memoLayoutConfig = MemoLayoutConfig.INSTANCE;
        if (listType == memoLayoutConfig.getMediumListType()) {
            if (item.isTitleExist() && item.isBodyExist()) {
                return memoLayoutConfig.getMediumTitleMaxLines();
            }
            return memoLayoutConfig.getMediumSingleTextMaxLines();
        }
        return listType == memoLayoutConfig.getLargeListType() ? (item.isTitleExist() && item.isBodyExist()) ? memoLayoutConfig.getLargeTitleMaxLines() : memoLayoutConfig.getLargeSingleTextMaxLines() : memoLayoutConfig.getDefaultMaxLines();
    }

    public final String getTitleText(MemoGroupProviderItem item) {
        if (item.isTitleExist()) {
            return item.title;
        }
        if (!item.isTitleExist() && item.isBodyExist() && !item.isTodoType()) {
            return item.content;
        }
        return null;
    }
}
