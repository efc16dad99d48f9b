/*
 * Supplies comparators that order widget memo rows by manual position, first-line text, updated
 * time or created time. Each comparator computes its key through the private helpers of the shared
 * INSTANCE. When two keys are equal, it falls back to compareWithTieBreaker, which orders by memo
 * id ascending whatever direction was chosen. Title and date comparators take a direction string
 * in which only an exact "asc" gives ascending order; any other value, null included, gives
 * descending. The date comparators fix their fallback time when built, so a reused comparator
 * keeps treating undated rows as dated at that moment.
 */
package com.alvefen.memowidget.data;

import com.alvefen.memowidget.core.db.BaseEntity;
import com.alvefen.memowidget.core.db.DbMemoData;
import com.alvefen.memowidget.core.db.DbMemoGroupData;
import com.alvefen.memowidget.core.db.MemoTodoItem;

import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DbMemoWidgetDataSort {
   public static final int $stable = 0;
   public static final DbMemoWidgetDataSort INSTANCE = new DbMemoWidgetDataSort();
   /**
    * Sort type codes. A comparator stores the code it was built with and returns it from
    * getSortType, while its compare method orders by its own keys.
    */
   public static final int TYPE_MEMO_CONTENT = 50001;
   public static final int TYPE_MEMO_UPDATED_TIME = 50002;
   public static final int TYPE_MEMO_INSERTED_TIME = 50003;
   public static final int TYPE_MEMO_USER = 50004;
   /**
    * Direction values. The compare methods test only for equality with "asc", so DESCENDING is one
    * of many values that yield descending order.
    */
   public static final String ASCENDING = "asc";
   public static final String DESCENDING = "desc";

   private DbMemoWidgetDataSort() {
   }

   /**
    * Intrinsics.compare yields -1, 0 or 1, so ids 7 and 12 give -1. Two rows with the same id
    * still compare as 0.
    */
   private final int compareMemoId(DbMemoGroupData o1, DbMemoGroupData o2) {
      return Intrinsics.compare(getMemoId(o1), getMemoId(o2));
   }

   // Equal sort keys fall back to the memo id so the order stays stable.
   private final int compareWithTieBreaker(int result, DbMemoGroupData o1, DbMemoGroupData o2) {
      if (result != 0) {
         return result;
      }
      return compareMemoId(o1, o2);
   }

   // Created time, else updated time, else the given fallback (epoch seconds).
   private final long getCreatedTimeSortValue(DbMemoGroupData data, long fallbackEpochSecond) {
      BaseEntity memo = data.getDbMemoData();
      if (memo != null) {
         OffsetDateTime createdTime = memo.createdTime;
         if (createdTime != null) {
            return createdTime.toEpochSecond();
         }
      }
      // Reached when there is no memo or it has no createdTime. A memo with createdTime null and
      // updatedTime at epoch second 500 sorts at 500, and a row with no memo sorts at the
      // fallback.
      memo = data.getDbMemoData();
      if (memo != null) {
         OffsetDateTime updatedTime = memo.updatedTime;
         if (updatedTime != null) {
            return updatedTime.toEpochSecond();
         }
      }
      return fallbackEpochSecond;
   }

   /**
    * Builds the text that TitleCompare sorts on. A row without a memo, or of any item type other
    * than 30000 and 40000, yields "" and so sorts before any non-empty text in ascending order.
    */
   private final String getFirstLineString(DbMemoGroupData data) {
      DbMemoData memo = data.getDbMemoData();
      if (memo == null) {
         return "";
      }
      int itemType = data.getItemType();
      if (itemType == 30000) {
         // text memo: title, else content
         String title = memo.memoTitle;
         // An empty title counts as missing, so a memo with title "" and content "Milk" sorts as
         // "Milk".
         if (title != null && title.length() != 0) {
            return title;
         }
         String content = memo.memoContent;
         return content != null ? content : "";
      } else if (itemType == 40000) {
         // todo memo: title, else first todo body, else content
         String title = memo.memoTitle;
         if (title != null && title.length() != 0) {
            return title;
         }
         // Null here means there is no first item, its body is null, or reading failed; content is
         // used then. An empty body is returned as is, not skipped.
         String body = getFirstTodoBody(memo);
         if (body != null) {
            return body;
         }
         String content = memo.memoContent;
         return content != null ? content : "";
      }
      return "";
   }

   // Body of the first todo item, or null if there is none or reading it fails.
   private final String getFirstTodoBody(DbMemoData memo) {
      Object result;
      try {
         List<MemoTodoItem> todoItems = memo.getMemoTodoItems();
         MemoTodoItem firstItem;
         String body;
         if (todoItems != null && (firstItem = CollectionsKt.getOrNull(todoItems, 0)) != null) {
            body = firstItem.getBody();
         } else {
            body = null;
         }
         result = body;
      } catch (Throwable e) {
         result = e;
      }
      return (String) (!(result instanceof Throwable) ? result : null);
   }

   /**
    * Prefers the memo's id and falls back to the row's own id when the row has no memo. These ids
    * are what break ties between equal sort keys.
    */
   private final int getMemoId(DbMemoGroupData data) {
      DbMemoData memo = data.getDbMemoData();
      if (memo != null) {
         return memo.id;
      }
      return data.getId();
   }

   // Only the first 100 characters take part in the comparison.
   private final String getSortText(String text) {
      if (text.length() > 100) {
         return text.substring(0, 100);
      }
      return text;
   }

   // Updated time, else created time, else the given fallback (epoch seconds).
   private final long getUpdatedTimeSortValue(DbMemoGroupData data, long fallbackEpochSecond) {
      BaseEntity memo = data.getDbMemoData();
      if (memo != null) {
         OffsetDateTime updatedTime = memo.updatedTime;
         if (updatedTime != null) {
            return updatedTime.toEpochSecond();
         }
      }
      // Reached when there is no memo or it has no updatedTime. A memo dated only by createdTime
      // 300 sorts at 300.
      memo = data.getDbMemoData();
      if (memo != null) {
         OffsetDateTime createdTime = memo.createdTime;
         if (createdTime != null) {
            return createdTime.toEpochSecond();
         }
      }
      return fallbackEpochSecond;
   }

   /**
    * Orders rows ascending by the memo's stored sortOrder position and offers no direction option.
    * A row with no memo takes Integer.MAX_VALUE, so it goes after every row whose position is
    * below that value.
    */
   public static final class UserCompare implements Comparator<DbMemoGroupData> {
      private final int sortType;
      public static final int $stable = 0;

      public UserCompare(int sortType) {
         this.sortType = sortType;
      }

      public final int getSortType() {
         return this.sortType;
      }

      @Override
      public int compare(DbMemoGroupData o1, DbMemoGroupData o2) {
         DbMemoData m1 = o1.getDbMemoData();
         int pos1 = m1 != null ? m1.sortOrder : 2147483647;
         m1 = o2.getDbMemoData();
         int pos2 = m1 != null ? m1.sortOrder : 2147483647;
         int result = Intrinsics.compare(pos1, pos2);
         return INSTANCE.compareWithTieBreaker(result, o1, o2);
      }
   }

   /**
    * Sorts by the lowercased first 100 characters of getFirstLineString, lowercasing with the
    * default locale on each call. compareTo orders by UTF-16 code units rather than language-aware
    * collation. "apple" comes before "Banana" only because both are lowercased first: 'B' (66)
    * sorts below 'a' (97).
    */
   public static final class TitleCompare implements Comparator<DbMemoGroupData> {
      private final int sortType;
      private final String sortOrder;
      public static final int $stable = 0;

      public TitleCompare(int sortType, String sortOrder) {
         this.sortType = sortType;
         this.sortOrder = sortOrder;
      }

      public final int getSortType() {
         return this.sortType;
      }

      public final String getSortOrder() {
         return this.sortOrder;
      }

      @Override
      public int compare(DbMemoGroupData o1, DbMemoGroupData o2) {
         String sortText1 = INSTANCE.getSortText(INSTANCE.getFirstLineString(o1));
         Locale locale = Locale.getDefault();
         String converted1 = sortText1.toLowerCase(locale);
         String sortText2 = INSTANCE.getSortText(INSTANCE.getFirstLineString(o2));
         locale = Locale.getDefault();
         String converted2 = sortText2.toLowerCase(locale);
         // Descending swaps the operands. For o1 "a" and o2 "b", "asc" gives a negative result and
         // puts o1 first; any other order string gives a positive one.
         int result = Intrinsics.areEqual(this.sortOrder, "asc") ? converted1.compareTo(converted2) : converted2.compareTo(converted1);
         return INSTANCE.compareWithTieBreaker(result, o1, o2);
      }
   }

   /**
    * Orders by updated time in epoch seconds, falling back to created time and then to the
    * construction-time value. toEpochSecond drops fractions, so two times within the same second
    * tie and are ordered by memo id.
    */
   public static final class UpdateDateCompare implements Comparator<DbMemoGroupData> {
      private final int sortType;
      private final String sortOrder;
      private final long fallbackEpochSecond;
      public static final int $stable = 0;

      public UpdateDateCompare(int sortType, String sortOrder) {
         this.sortType = sortType;
         this.sortOrder = sortOrder;
         // Seconds since the epoch when the comparator is built. Undated rows sort as if updated
         // at that moment, so in ascending order they come after rows dated earlier.
         this.fallbackEpochSecond = System.currentTimeMillis() / (long)1000;
      }

      public final int getSortType() {
         return this.sortType;
      }

      public final String getSortOrder() {
         return this.sortOrder;
      }

      @Override
      public int compare(DbMemoGroupData o1, DbMemoGroupData o2) {
         long t1 = INSTANCE.getUpdatedTimeSortValue(o1, this.fallbackEpochSecond);
         long t2 = INSTANCE.getUpdatedTimeSortValue(o2, this.fallbackEpochSecond);
         int result = Intrinsics.areEqual(this.sortOrder, "asc") ? Intrinsics.compare(t1, t2) : Intrinsics.compare(t2, t1);
         return INSTANCE.compareWithTieBreaker(result, o1, o2);
      }
   }

   /**
    * Same scheme as UpdateDateCompare, but created time is preferred over updated time.
    */
   public static final class InsertDateCompare implements Comparator<DbMemoGroupData> {
      private final int sortType;
      private final String sortOrder;
      private final long fallbackEpochSecond;
      public static final int $stable = 0;

      public InsertDateCompare(int sortType, String sortOrder) {
         this.sortType = sortType;
         this.sortOrder = sortOrder;
         // Captured once per comparator, so all undated rows share one value and tie with each
         // other, which leaves them in memo id order.
         this.fallbackEpochSecond = System.currentTimeMillis() / (long)1000;
      }

      public final int getSortType() {
         return this.sortType;
      }

      public final String getSortOrder() {
         return this.sortOrder;
      }

      @Override
      public int compare(DbMemoGroupData o1, DbMemoGroupData o2) {
         long t1 = INSTANCE.getCreatedTimeSortValue(o1, this.fallbackEpochSecond);
         long t2 = INSTANCE.getCreatedTimeSortValue(o2, this.fallbackEpochSecond);
         int result = Intrinsics.areEqual(this.sortOrder, "asc") ? Intrinsics.compare(t1, t2) : Intrinsics.compare(t2, t1);
         return INSTANCE.compareWithTieBreaker(result, o1, o2);
      }
   }
}
