package com.alvefen.memowidget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvefen.memowidget.core.data.GroupColorItem;
import com.alvefen.memowidget.core.db.BaseEntity;
import com.alvefen.memowidget.core.db.DbGroupData;
import com.alvefen.memowidget.core.db.DbMemoData;
import com.alvefen.memowidget.core.db.DbMemoGroupData;
import com.alvefen.memowidget.core.db.MemoTodoItem;
import com.alvefen.memowidget.core.firestore.SyncFileItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.ColorRes;
import unnamed.DateFormatter;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.LayoutRes;
import unnamed.MainListViewModel;
import unnamed.MemoLayoutConfig;
import unnamed.MemoItemListener;
import unnamed.MissingImageUploadQueue;
import unnamed.ViewIds;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public final class MainMemoSearchListAdapter extends BaseMultiItemQuickAdapter<DbMemoGroupData, BaseViewHolder> {
    /**
     * When true, layout position 0 is taken by a header, so click handlers subtract one before
     * reporting a position.
     */
    private final boolean hasHeader;
    private final MemoItemListener listener;
    private List<DbMemoGroupData> memoGroups;
    private final MainListViewModel callback;
    /**
     * Null or empty disables highlighting, since highlightKeyword returns early for both.
     */
    private String searchKeyword;
    /**
     * Compared against the MemoLayoutConfig modes; a value matching none of them skips both layout
     * branches in convert and gets the default line counts.
     */
    private int viewMode;
    /**
     * Keyed by a group's color id; looked up only in medium and large modes.
     */
    private Map<String, GroupColorItem> groupColors;

    public MainMemoSearchListAdapter(List<DbMemoGroupData> memoGroups, Map<String, GroupColorItem> groupColorMap,
                                     MainListViewModel callback, MemoItemListener listener, boolean hasHeader, int viewMode) {
        super(memoGroups);
        this.viewMode = viewMode;
        int layoutResId = LayoutRes.item_memo_search;
        // Both item types map to the same layout, so they are bound by the same convert code.
        this.addItemType(30000, layoutResId);
        this.addItemType(40000, layoutResId);
        this.memoGroups = memoGroups;
        this.listener = listener;
        this.hasHeader = hasHeader;
        this.groupColors = groupColorMap;
        this.callback = callback;
    }

    public final void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public final void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DbMemoGroupData dbMemoGroupData) {
        MemoLayoutConfig layoutConfig = MemoLayoutConfig.INSTANCE;
        // Rows whose memo data is null are left entirely unbound.
        DbMemoData memoData = this.extractMemoData(dbMemoGroupData);
        DbGroupData groupData = this.extractGroupData(dbMemoGroupData);
        View rootView = baseViewHolder.getView(ViewIds.root_view);
        View cardView = baseViewHolder.getView(ViewIds.card_view);
        ImageView notSyncIcon = baseViewHolder.getView(ViewIds.not_sync_icon);
        ImageView pinnedIcon = baseViewHolder.getView(ViewIds.pinned_icon);
        ImageView thumbImage = baseViewHolder.getView(ViewIds.thumb_image);
        LinearLayout titleBodyLayout = baseViewHolder.getView(ViewIds.title_body_layout);
        TextView bodyView = baseViewHolder.getView(ViewIds.body_view);
        TextView titleView = baseViewHolder.getView(ViewIds.title_view);
        TextView tagView = baseViewHolder.getView(ViewIds.tag_view);
        TextView emptyView = baseViewHolder.getView(ViewIds.empty_view);
        if (memoData != null) {
            // Used for medium and large margins and again as the thumbnail corner radius.
            int margin = (int) this.getContext().getResources().getDimension(DimenRes.memo_card_margin);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            // Compact mode hides the thumbnail, uses 1 px vertical margins and a flat background,
            // and shows tagView only when the memo has a first image.
            if (this.viewMode == layoutConfig.getCompactMode()) {
                thumbImage.setVisibility(8);
                this.setMargins(params, 0, 1, 0, 1);
                titleBodyLayout.setMinimumHeight(0);
                rootView.setBackgroundColor(ContextCompat.getColor(this.getContext(), ColorRes.compact_background));
                if (memoData.getFirstImage(this.getContext()) != null) {
                    tagView.setVisibility(0);
                } else {
                    tagView.setVisibility(8);
                }
            } else if (this.viewMode == layoutConfig.getLargeMode() || this.viewMode == layoutConfig.getMediumMode()) {
                titleBodyLayout.setMinimumHeight((int) this.getContext().getResources().getDimension(DimenRes.memo_min_height));
                this.setMargins(params, margin, margin, margin, margin);
                String groupColor;
                GroupColorItem item;
                if (groupData != null) {
                    groupColor = groupData.groupColorId;
                    item = this.groupColors.get(groupColor);
                    // The colored drawable is used only when the map has an item for the group's
                    // color id and that id is not "default" (compared case-sensitively, as
                    // ignoreCase is false). Every other path clears the color filter, so a
                    // recycled row loses a tint left over from an earlier memo.
                    if (item != null && !StringsKt.equals("default", groupData.groupColorId, false)) {
                        Context context = rootView.getContext();
                        // groupColor is reused here to hold the color string for the current dark
                        // or light mode.
                        groupColor = item.getColor(AppUtils.isDarkMode(context));
                        rootView.setBackgroundResource(DrawableRes.memo_background_colored);
                        rootView.getBackground().setColorFilter(Color.parseColor(groupColor), PorterDuff.Mode.SRC_IN);
                    } else {
                        rootView.setBackgroundResource(DrawableRes.memo_background_default);
                        rootView.getBackground().clearColorFilter();
                    }
                } else {
                    rootView.setBackgroundResource(DrawableRes.memo_background_default);
                    rootView.getBackground().clearColorFilter();
                }
                Object thumbImageSource = memoData.getFirstImage(this.getContext());
                if (thumbImageSource != null) {
                    thumbImage.setVisibility(0);
                    int cornerRadius = (int) this.getContext().getResources().getDimension(DimenRes.memo_card_margin);
                    // lock() makes the options immutable, so the same rq can be applied to both
                    // the primary and the fallback request.
                    RequestOptions rq = (RequestOptions) (new RequestOptions()).transform(new CenterCrop(), new RoundedCorners(cornerRadius)).lock();
                    RequestBuilder<Drawable> internalRe = Glide.with(rootView.getContext()).load(thumbImageSource).apply(rq);
                    // Captured for the failure callback; null when the memo has no files.
                    SyncFileItem firstImageItem = CollectionsKt.firstOrNull(memoData.getFiles());
                    String firstImagePath = firstImageItem != null ? firstImageItem.getFilePath() : null;
                    String firstImageLocalFallbackPath = memoData.getFirstImageLocalFallbackPath(this.getContext());
                    if (firstImageLocalFallbackPath != null) {
                        // The error request loads the local fallback path with the same options.
                        // The listener is attached to the primary request; when a failed load is
                        // reported to it, the file path is queued in MissingImageUploadQueue.
                        // Returning false leaves Glide's normal handling, including the error
                        // request, in place. Without a fallback path no listener is attached, so
                        // nothing is queued.
                        internalRe.error(Glide.with(rootView.getContext()).load(firstImageLocalFallbackPath).apply(rq)).listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                MissingImageUploadQueue.enqueue(MainMemoSearchListAdapter.this.getContext(), firstImagePath);
                                return false;
                            }
                        });
                    }
                    internalRe.into(thumbImage);
                } else {
                    thumbImage.setVisibility(8);
                    // Clearing cancels any pending load and drops the image a recycled view may
                    // still hold.
                    Glide.with(rootView.getContext()).clear(thumbImage);
                }

                // Medium and large modes always hide tagView.
                tagView.setVisibility(8);
            }

            // Line limits depend on mode and on whether both title and body exist; see
            // getMaxTitleLines and getMaxBodyLines.
            titleView.setMaxLines(this.getMaxTitleLines(memoData, this.viewMode));
            bodyView.setMaxLines(this.getMaxBodyLines(memoData, this.viewMode));
            if (this.getTitlePreview(memoData) != null) {
                String titlePreview = this.getTitlePreview(memoData);
                if (titlePreview != null) {
                    String titleTostring = StringsKt.trim(titlePreview).toString();
                    if (titleTostring != null) {
                        try {
                            // Text is trimmed and then cut to 100 characters; a 150-character
                            // title shows its first 100, and one of exactly 100 is kept whole.
                            titleView.setText(titleTostring.length() >= 100 ? titleTostring.substring(0, 100) : titleTostring);
                        } catch (Exception e) {
                            titleView.setText(titleTostring);
                        }
                    }
                }

                titleView.setVisibility(0);
            } else {
                titleView.setVisibility(8);
            }

            if (this.getBodyPreview(memoData) != null) {
                String bodyPreview = this.getBodyPreview(memoData);
                if (bodyPreview != null) {
                    String bodyTostring = StringsKt.trim(bodyPreview).toString();
                    if (bodyTostring != null) {
                        try {
                            // The body preview is trimmed and cut to 100 characters in the same
                            // way as the title.
                            bodyView.setText(bodyTostring.length() >= 100 ? bodyTostring.substring(0, 100) : bodyTostring);
                        } catch (Exception e) {
                            titleView.setText(bodyTostring);
                        }
                    }
                }

                bodyView.setVisibility(0);
            } else {
                bodyView.setVisibility(8);
            }

            if (this.viewMode == layoutConfig.getCompactMode() || memoData.shouldDisplayAsTodoList() || !memoData.isBodyExist() || !memoData.isTitleExist()) {
                bodyView.setVisibility(8);
            }

            if (memoData.shouldDisplayAsTodoList()) {
                List<MemoTodoItem> displayList = memoData.getMemoTodoItems();
                int count = this.getTodoSlotCount(memoData, this.viewMode);
                switch (displayList.size()) {
                    case 1:
                        this.bindTodoItem(baseViewHolder.getView(ViewIds.first_todo_item), CollectionsKt.getOrNull(displayList, 0));
                        this.bindTodoItem(baseViewHolder.getView(ViewIds.second_todo_item), null);
                        this.bindTodoItem(baseViewHolder.getView(ViewIds.third_todo_item), null);
                        break;
                    case 2:
                        this.bindTodoItem(baseViewHolder.getView(ViewIds.first_todo_item), CollectionsKt.getOrNull(displayList, 0));
                        this.bindTodoItem(baseViewHolder.getView(ViewIds.second_todo_item), CollectionsKt.getOrNull(displayList, 1));
                        this.bindTodoItem(baseViewHolder.getView(ViewIds.third_todo_item), null);
                        break;
                    default:
                        this.bindTodoItem(baseViewHolder.getView(ViewIds.first_todo_item), CollectionsKt.getOrNull(displayList, 0));
                        this.bindTodoItem(baseViewHolder.getView(ViewIds.second_todo_item), CollectionsKt.getOrNull(displayList, 1));
                        this.bindTodoItem(baseViewHolder.getView(ViewIds.third_todo_item), CollectionsKt.getOrNull(displayList, 2));
                }

                // Any count above 2 leaves every bound row as it is.
                switch (count) {
                    case 0:
                        hideTodoItems(baseViewHolder);
                        break;
                    case 1:
                        View secondTodoView = baseViewHolder.getView(ViewIds.second_todo_item);
                        View thirdTodoView = baseViewHolder.getView(ViewIds.third_todo_item);
                        secondTodoView.setVisibility(8);
                        thirdTodoView.setVisibility(8);
                        break;
                    case 2:
                        baseViewHolder.getView(ViewIds.third_todo_item).setVisibility(8);
                        break;
                }

                // Shown as completed over total, for example "2/5".
                String todoCount = memoData.getDisplayCompletedTodoCount() + "/" + memoData.getDisplayAllTodoCount();
                baseViewHolder.setVisible(ViewIds.todo_count_text, true);
                baseViewHolder.setText(ViewIds.todo_count_text, todoCount);
                this.highlightKeyword(titleView, this.searchKeyword);
            } else {
                hideTodoItems(baseViewHolder);
                baseViewHolder.setVisible(ViewIds.todo_count_text, false);
                if (this.searchKeyword != null) {
                    // Highlighting runs after setText because it builds spans from the text the
                    // view currently holds.
                    this.highlightKeyword(titleView, this.searchKeyword);
                    this.highlightKeyword(bodyView, this.searchKeyword);
                }
            }

            if (!memoData.isTitleExist() && !memoData.isBodyExist()) {
                emptyView.setVisibility(0);
                hideTodoItems(baseViewHolder);
            } else {
                emptyView.setVisibility(8);
            }

            // Cleared first so a recycled row does not keep a previous memo's date when
            // updatedTime is null.
            baseViewHolder.setText(ViewIds.date_text, "");
            BaseEntity entity = this.extractMemoData(dbMemoGroupData);
            if (entity.updatedTime != null) {
                OffsetDateTime updatedTime = memoData.updatedTime;
                // toLocalDateTime drops the offset and keeps the stored wall-clock time, with no
                // conversion to the device's zone.
                LocalDateTime localDateTime = updatedTime.toLocalDateTime();
                baseViewHolder.setText(ViewIds.date_text, DateFormatter.INSTANCE.formatLocalDateTime(localDateTime));
            }

            // listener is final, so either every row gets these handlers or none does.
            if (this.listener != null) {
                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View it) {
                        if (MainMemoSearchListAdapter.this.listener != null) {
                            boolean header = MainMemoSearchListAdapter.this.hasHeader;
                            int layoutPosition = baseViewHolder.getLayoutPosition();
                            // Converts a layout position to a data index; with a header, layout
                            // position 3 becomes 2.
                            int position = header ? layoutPosition - 1 : layoutPosition;
                            MainMemoSearchListAdapter.this.listener.onItemLongClicked(rootView, position, MainMemoSearchListAdapter.this.hasHeader);
                        }

                        // The long press is consumed, so no click follows when the touch ends.
                        return true;
                    }
                });
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View it) {
                        if (MainMemoSearchListAdapter.this.listener != null) {
                            boolean header = MainMemoSearchListAdapter.this.hasHeader;
                            int layoutPosition = baseViewHolder.getLayoutPosition();
                            int position = header ? layoutPosition - 1 : layoutPosition;
                            MainMemoSearchListAdapter.this.listener.onItemClicked(position, MainMemoSearchListAdapter.this.hasHeader);
                        }
                    }
                });
            }
        }
    }

    private DbGroupData extractGroupData(DbMemoGroupData item) {
        return item.getDbGroupData();
    }

    private DbMemoData extractMemoData(DbMemoGroupData item) {
        return item.getDbMemoData();
    }

    /**
     * A null item hides the row, which is how hideTodoItems and the short-list cases clear unused
     * slots.
     */
    private void bindTodoItem(final View todoItemView, final MemoTodoItem todoItem) {
        if (todoItem == null) {
            todoItemView.setVisibility(8);
            return;
        }
        todoItemView.setVisibility(0);

        final TextView todoTextView = todoItemView.findViewById(ViewIds.todo_text_view);
        setCompletedStyle(todoTextView, todoItem.getBody(), todoItem.getCompleted());

        final CheckBox todoCheckBox = todoItemView.findViewById(ViewIds.checkbox);
        todoCheckBox.setChecked(todoItem.getCompleted());
        // The checkbox is disabled, so it only shows completion state and cannot be toggled from
        // the list.
        todoCheckBox.setEnabled(false);

        // 검색 키워드가 있으면 하이라이트
        if (searchKeyword != null) {
            highlightKeyword(todoTextView, searchKeyword);
        }
    }

    /**
     * Values are pixels and are written into the card's existing params object.
     */
    private void setMargins(ViewGroup.MarginLayoutParams params, int left, int top, int right, int bottom) {
        params.topMargin = top;
        params.leftMargin = left;
        params.rightMargin = right;
        params.bottomMargin = bottom;
    }

    /**
     * Large and medium modes give more lines when both title and body exist and use the partial
     * count otherwise; any other mode uses the default count.
     */
    public final int getMaxBodyLines(DbMemoData memoData, int viewMode) {
        final MemoLayoutConfig config = MemoLayoutConfig.INSTANCE;

        if (viewMode == config.getLargeMode()) {
            return memoData.isTitleExist() && memoData.isBodyExist()
                    ? config.getLargeModeFullBodyLines()
                    : config.getLargeModePartialLines();
        } else if (viewMode == config.getMediumMode()) {
            return memoData.isTitleExist() && memoData.isBodyExist()
                    ? config.getMediumModeFullBodyLines()
                    : config.getMediumModePartialLines();
        } else {
            return config.getDefaultLines();
        }
    }

    /**
     * Returns the body only when both title and body exist and the memo displays as text;
     * body-only memos reach the screen through getTitlePreview.
     */
    public final String getBodyPreview(DbMemoData memoData) {
        if (!memoData.isBodyExist() || !memoData.isTitleExist() || !memoData.shouldDisplayAsTextMemo()) {
            return null;
        }

        return memoData.getDisplayTextMemoContent();
    }

    public final int getMaxTitleLines(DbMemoData memoData, int viewMode) {
        final MemoLayoutConfig config = MemoLayoutConfig.INSTANCE;

        if (viewMode == config.getLargeMode()) {
            return memoData.isTitleExist() && memoData.isBodyExist()
                    ? config.getLargeModeFullTitleLines()
                    : config.getLargeModePartialLines();
        } else if (viewMode == config.getMediumMode()) {
            return memoData.isTitleExist() && memoData.isBodyExist()
                    ? config.getMediumModeFullTitleLines()
                    : config.getMediumModePartialLines();
        } else {
            return config.getDefaultLines();
        }
    }

    /**
     * Returns the title if there is one, else the body of a body-only text memo; null means the
     * title view is hidden.
     */
    public final String getTitlePreview(DbMemoData memoData) {
        if (memoData.isTitleExist()) {
            return memoData.memoTitle;
        }

        // 본문만 있는 경우 본문을 제목으로 처리
        if (!memoData.isTitleExist() && memoData.isBodyExist() && memoData.shouldDisplayAsTextMemo()) {
            return memoData.getDisplayTextMemoContent();
        }

        return null;
    }

    /**
     * Large mode gives two slots when a title is present and three without one; medium gives three
     * either way; any other mode gives none with a title and the default line count without.
     */
    public final int getTodoSlotCount(DbMemoData memoData, int viewMode) {
        final MemoLayoutConfig config = MemoLayoutConfig.INSTANCE;

        if (viewMode == config.getLargeMode()) {
            return memoData.isTitleExist() ? 2 : 3;
        } else if (viewMode == config.getMediumMode()) {
            return memoData.isTitleExist() ? 3 : 3;
        } else {
            return memoData.isTitleExist() ? 0 : config.getDefaultLines();
        }
    }

    private void hideTodoItems(BaseViewHolder holder) {
        bindTodoItem(holder.getView(ViewIds.first_todo_item), null);
        bindTodoItem(holder.getView(ViewIds.second_todo_item), null);
        bindTodoItem(holder.getView(ViewIds.third_todo_item), null);
    }

    private void setCompletedStyle(TextView textView, String text, boolean completed) {
        textView.setText(text);

        if (completed) {
            // The strike flag is set or cleared on every bind because recycled TextViews keep
            // their paint flags.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), ColorRes.completed_todo_color));
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private void highlightKeyword(TextView textView, String keyword) {
        // Matching ignores case because text and keyword are both lowercased with the default
        // locale. Example: in "Buy milk, MILK" the keyword "milk" highlights 4 to 8 and 10 to 14.
        if (keyword == null || keyword.isEmpty()) return;

        final String originalText = textView.getText().toString();
        final SpannableString spannableString = new SpannableString(originalText);

        // 기존 검색 하이라이트 제거
        BackgroundColorSpan[] spans = spannableString.getSpans(0, spannableString.length(), BackgroundColorSpan.class);
        for (BackgroundColorSpan span : spans) {
            spannableString.removeSpan(span);
        }

        // 새로운 검색 결과 하이라이트 적용
        String textToSearch = originalText.toLowerCase(Locale.getDefault());
        String keywordToSearch = keyword.toLowerCase(Locale.getDefault());

        int startIndex = StringsKt.indexOf(textToSearch, keywordToSearch, 0, false);
        while (startIndex != -1) {
            // The span length comes from the keyword as the caller passed it, not from its
            // lowercased copy.
            int endIndex = startIndex + keyword.length();
            spannableString.setSpan(
                    new BackgroundColorSpan(ContextCompat.getColor(getContext(), ColorRes.search_highlight_color)),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // The search resumes at the end of the last match, so matches never overlap; "aaa"
            // with keyword "aa" gets one span.
            startIndex = StringsKt.indexOf(textToSearch, keywordToSearch, endIndex, false);
        }

        textView.setText(spannableString);
    }
}
