/*
 * Room DAO for memo_data and its joins: memos are read alone, joined to group_data through
 * groups_id, or joined to widget_data through memo_id. Most list queries keep only delete_type 0,
 * while sync queries skip delete_type 3. A memo counts as unsynced when sync_time is null or
 * differs from updated_time, so a write that changes updated_time without updating sync_time
 * queues the memo again.
 */
package me.thedaybefore.memowidget.core.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface MemoDao {

    /*
     * Group
     * */
    @Query("select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 0 and is_show_firstscreen = 1")
    List<DbMemoGroupData> getMemoGroupListShowFirstScreen();

    /**
     * Being a left join, this also returns memos whose groups_id matches no group, since their
     * group columns are null.
     */
    @Query("select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 0 and groups_data.group_color_id is null")
    List<DbMemoGroupData> getMemoGroupListByGroupColorDefault();

    @Query("select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 0 and groups_data.group_color_id = (:groupColorId)")
    List<DbMemoGroupData> getMemoGroupListByGroupColorId(String groupColorId);

    @Query("select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 0 and groups_data.group_id = (:groupId)")
    List<DbMemoGroupData> getMemoGroupListByGroupId(int groupId);

    /**
     * Moves every memo with a negative groups_id into the given group, as one statement with no
     * return value.
     */
    @Query("UPDATE memo_data SET groups_id = (:groupsId) where groups_id < 0")
    void updateDefaultGroup(int groupsId);

    @Query("select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 0")
    List<DbMemoGroupData> getMemoGroupList();

    /**
     * Unlike the list queries, this has no delete_type filter, so it also returns deleted and
     * conflicted memos.
     */
    @Query("select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.id = (:id)")
    DbMemoGroupData getMemoWithGroup(int id);


    /*
     * Widget
     * */
    @Query("select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where memo.id = (:id)")
    DbMemoWidgetData getMemoWithWidget(int id);

    /**
     * Filtering on widget.widget_id drops the null rows a left join would add, so a memo without
     * that widget yields no result.
     */
    @Query("select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where widget.widget_id = (:widgetId)")
    DbMemoWidgetData getMemoWithWidgetId(int widgetId);

    @Query("select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where memo.id = (:id)")
    List<DbMemoWidgetData> getMemoWithWidgetList(int id);

    /**
     * The comma join with ON acts as an inner join, so both the memo and that widget row must
     * exist for a result.
     */
    @Query("select * from memo_data memo, widget_data widget on memo.id = widget.memo_id where memo.id = (:id) and widget_id = (:widgetId)")
    public DbMemoWidgetData getMemoWithWidget(int id, int widgetId);

    @Query("select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where memo.delete_type = 0")
    List<DbMemoWidgetData> getMemoWidgetList();

    /*
     * Memo
     * */
    @Query("select * from memo_data where delete_type = 0")
    List<DbMemoData> getMemoList();

    @Query("select * from memo_data where delete_type != 3") //exclude conflicted memo
    List<DbMemoData> getMemoListNotConflicted();

    @Query("select * from memo_data memo where memo.sync_id is null")
    List<DbMemoData> getMemoListNotavailableSyncId();

    /**
     * A null sync_time fails the != comparison in SQL, which is why it is tested separately.
     */
    @Query("select * from memo_data memo where memo.delete_type != 3 and (memo.sync_time is null or memo.sync_time != memo.updated_time)")
    List<DbMemoData> getMemoListNotSynced();


    @Query("select count(*) from memo_data memo  where memo.delete_type = 3")
    int getConflictMemoCount();

    @Query("select count(*) from memo_data memo  where memo.delete_type = 1")
    int getDeletedMemoCount();

    @Query("select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 3 order by memo.updated_time desc")
    List<DbMemoGroupData> getConflictedMemoWidgetList();

    @Query("select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 1 order by memo.updated_time desc")
    List<DbMemoGroupData> getDeletedMemoWidgetList();


    /**
     * Null sync times sort lowest in SQLite, so a synced memo is preferred when one exists.
     */
    @Query("select * from memo_data where memo_data.delete_type != 3  order by sync_time desc limit 1")
    DbMemoData getLastestSyncMemoData();

    @Query("select * from memo_data where memo_data.delete_type != 3  and sync_time is null order by updated_time asc limit 1")
    DbMemoData getOldestNotSyncedMemoData();

    @Query("select * from memo_data where id = (:id)")
    DbMemoData getMemoItem(int id);

    @Query("select * from memo_data")
    List<DbMemoData> getAllMemoList();


    @Query("DELETE from memo_data")
    void deleteAll();

    /**
     * Returns the number of rows removed, which is 0 when no row has that primary key.
     */
    @Delete
    int delete(DbMemoData memo);

    @Update
    int update(DbMemoData memo);

    @Update
    void updateList(List<DbMemoData> memos);

    /**
     * REPLACE overwrites a memo with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DbMemoData memo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DbMemoData> memos);

    /**
     * MAX over an empty table yields SQL NULL instead of a number.
     */
    @Query("SELECT MAX(memo_data.id) FROM memo_data")
    int getMaxIdx();

}
