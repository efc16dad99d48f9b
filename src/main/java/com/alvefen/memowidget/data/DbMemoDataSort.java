/*
 * Comparators that order memos by user-set order, by title text, by update time or by creation
 * time, with shared helpers reached through the singleton INSTANCE. Every comparator breaks ties
 * by ascending memo id, so distinct memos compare equal only when their ids match. The text and
 * time comparators take a direction string in which only an exact "asc" sorts ascending and any
 * other value, null included, sorts descending. In the time comparators, memos with neither
 * timestamp use a fallback time fixed when the comparator is created.
 */
package com.alvefen.memowidget.data;

import com.alvefen.memowidget.core.db.DbMemoData;
import com.alvefen.memowidget.core.db.MemoTodoItem;

import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DbMemoDataSort {
    public static final DbMemoDataSort INSTANCE = new DbMemoDataSort();

    /**
     * Only this exact value selects ascending order, because the comparators test against the same
     * literal.
     */
    public static final String ASCENDING = "asc";

    public static final String DESCENDING = "desc";

    public static final int TYPE_MEMO_CONTENT = 50001; // 메모 내용

    public static final int TYPE_MEMO_UPDATED_TIME = 50002; // 메모 업데이트 시간

    public static final int TYPE_MEMO_INSERTED_TIME = 50003; // 메모 저장 시간

    public static final int TYPE_MEMO_USER = 50004; // 사용자 지정 순

    
    public static final class UserCompare implements Comparator<DbMemoData> {
        private final int sortType;

        public UserCompare(int sortType) {
            this.sortType = sortType;
        }

        /**
         * 비교 결과 값
         *
         * @param o1 비교 대상 1
         * @param o2 비교 대상 2
         */
        @Override
        public int compare(DbMemoData o1, DbMemoData o2) {
            
            // Always ascending, since there is no direction parameter. Example: sortOrder 2
            // against 5 is negative, and 3 against 3 with ids 10 and 7 is positive through the id.
            int compareResult = Intrinsics.compare(o1.sortOrder, o2.sortOrder);
            return INSTANCE.compareWithTieBreaker(compareResult, o1, o2);
        }
        public final int getSortType() {
            return sortType;
        }
    }

    public static final class TitleCompare implements Comparator<DbMemoData> {
        private final int sortType;

        public TitleCompare(int sortType, String sortOrder) {
            
            this.sortType = sortType;
            this.sortOrder = sortOrder;
        }

        private final String sortOrder;

        /**
         * 비교 결과 값
         *
         * @param o1 비교 대상 1
         * @param o2 비교 대상 2
         */
        @Override
        public int compare(DbMemoData o1, DbMemoData o2) {
            
            
            // The key is the first 100 characters of the title or fallback text, lowercased in the
            // default locale, so results can differ between locales.
            String t1 = INSTANCE.getSortText(INSTANCE.getFirstLineString(o1));
            
            t1 = t1.toLowerCase(Locale.getDefault());
            String t2 = INSTANCE.getSortText(INSTANCE.getFirstLineString(o2));
            
            t2 = t2.toLowerCase(Locale.getDefault());
            // Descending swaps the operands, but the id tie-breaker stays ascending in both
            // directions. String.compareTo orders by UTF-16 code unit, not locale collation; for
            // example "apple" sorts before "banana" in "asc".
            int compare = Intrinsics.areEqual(sortOrder, "asc") ? t1.compareTo(t2)
                    : t2.compareTo(t1);
            return INSTANCE.compareWithTieBreaker(compare, o1, o2);
        }

        public final int getSortType() {
            return sortType;
        }
        public final String getSortOrder() {
            return sortOrder;
        }
    }

    public static final class UpdateDateCompare implements Comparator<DbMemoData> {
        private final int sortType;

        public UpdateDateCompare(int sortType, String sortOrder) {
            
            this.sortType = sortType;
            this.sortOrder = sortOrder;
            // Capturing the time once keeps the key stable for every comparison in a sort, so all
            // memos with no timestamps share one value and fall back to id order.
            this.fallbackEpochSecond = System.currentTimeMillis() / 1000L;
        }

        private final String sortOrder;

        private final long fallbackEpochSecond;

        /**
         * UpdateTime 기준으로 정렬 방향에 따라 비교하는 루틴
         *
         * @param o1 비교대상1
         * @param o2 비교대상2
         *
         * @return 비교 결과 값
         */
        @Override
        public int compare(DbMemoData o1, DbMemoData o2) {
            
            
            // Example: updatedTime null and createdTime at epoch second 1000 gives a key of 1000.
            long t1 = INSTANCE.getUpdatedTimeSortValue(o1, fallbackEpochSecond);
            long t2 = INSTANCE.getUpdatedTimeSortValue(o2, fallbackEpochSecond);
            int compare = Intrinsics.areEqual(sortOrder, "asc") ? Intrinsics.compare(t1, t2)
                    : Intrinsics.compare(t2, t1);
            return INSTANCE.compareWithTieBreaker(compare, o1, o2);
        }

        public final int getSortType() {
            return sortType;
        }
        public final String getSortOrder() {
            return sortOrder;
        }
    }

    public static final class InsertDateCompare implements Comparator<DbMemoData> {
        private final int sortType;

        public InsertDateCompare(int sortType, String sortOrder) {
            
            this.sortType = sortType;
            this.sortOrder = sortOrder;
            this.fallbackEpochSecond = System.currentTimeMillis() / 1000L;
        }

        private final String sortOrder;

        private final long fallbackEpochSecond;

        /**
         * CreatedTime 기준으로 정렬 방향에 따라 비교하는 루틴
         *
         * @param o1 비교대상1
         * @param o2 비교대상2
         *
         * @return 비교 결과 값
         */
        @Override
        public int compare(DbMemoData o1, DbMemoData o2) {
            
            
            // Unlike the update comparator, creation time is tried first here, then update time.
            long t1 = INSTANCE.getCreatedTimeSortValue(o1, fallbackEpochSecond);
            long t2 = INSTANCE.getCreatedTimeSortValue(o2, fallbackEpochSecond);
            int compare = Intrinsics.areEqual(sortOrder, "asc") ? Intrinsics.compare(t1, t2)
                    : Intrinsics.compare(t2, t1);
            return INSTANCE.compareWithTieBreaker(compare, o1, o2);
        }

        public final int getSortType() {
            return sortType;
        }
        public final String getSortOrder() {
            return sortOrder;
        }
    }
    private DbMemoDataSort() {
    }

    private final int compareMemoId(DbMemoData o1, DbMemoData o2) {
        return Intrinsics.compare(o1.id, o2.id);
    }

    /**
     * A nonzero primary result wins, and only an exact tie reaches the id comparison.
     */
    private final int compareWithTieBreaker(int compare, DbMemoData o1, DbMemoData o2) {
        if (compare != 0) return compare;
        return compareMemoId(o1, o2);
    }

    /**
     * The key is whole epoch seconds, so memos created within the same second tie and are ordered
     * by id.
     */
    private final long getCreatedTimeSortValue(DbMemoData memo, long fallbackEpochSecond) {
        OffsetDateTime createdTime = memo.createdTime;
        if (createdTime != null) return createdTime.toEpochSecond();
        OffsetDateTime updatedTime = memo.updatedTime;
        if (updatedTime != null) return updatedTime.toEpochSecond();
        return fallbackEpochSecond;
    }

    private final long getUpdatedTimeSortValue(DbMemoData memo, long fallbackEpochSecond) {
        OffsetDateTime updatedTime = memo.updatedTime;
        if (updatedTime != null) return updatedTime.toEpochSecond();
        OffsetDateTime createdTime = memo.createdTime;
        if (createdTime != null) return createdTime.toEpochSecond();
        return fallbackEpochSecond;
    }

    /**
     * Two texts that share their first 100 characters compare equal and fall through to the id
     * tie-breaker.
     */
    private final String getSortText(String source) {
        if (source.length() > 100) {
            String substring = source.substring(0, 100);
            return substring;
        }
        return source;
    }

    private final String getFirstLineString(DbMemoData memo) {
        int itemType;
        // 먼저 itemType 체크
        itemType = memo.getItemType();
        if (itemType == 30000) {
            String memoTitle = memo.memoTitle;
            if (memoTitle == null || memoTitle.length() == 0) {
                // No Title! => Use content instead.
                String memoContent = memo.memoContent;
                if (memoContent == null) {
                    return "";
                }
                String memoContentString = memoContent;
                return memoContentString;
            }
            String memoTitleString = memoTitle;
            return memoTitleString;
        } else if (itemType == 40000) {
            String memoTitle = memo.memoTitle;
            if (memoTitle == null || memoTitle.length() == 0) {
                // No Title! => Use the first todo body, then content.
                String firstTodoBody = getFirstTodoBody(memo);
                String todoString = firstTodoBody != null ? firstTodoBody : memo.memoContent;
                if (todoString == null) {
                    return "";
                }
                String todoStringValue = todoString;
                return todoStringValue;
            }
            String memoTitleString = memoTitle;
            return memoTitleString;
        }
        return "";
    }

    private final String getFirstTodoBody(DbMemoData memo) {
        Object result = null;
        try {
            List<MemoTodoItem> memoTodoItems = memo.getMemoTodoItems();
            MemoTodoItem firstItem = memoTodoItems != null ? CollectionsKt.getOrNull(memoTodoItems, 0) : null;
            result = firstItem != null ? firstItem.getBody() : null;
        } catch (Throwable ignored) {
            // Any Throwable is kept in result and mapped to null below instead of propagating out
            // of the comparator.
            result = ignored;
        }
        // 실패한 결과는 null로 처리합니다.
        String str = (String) (result instanceof Throwable ? null : result);
        return str;
    }
}
