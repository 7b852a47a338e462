/*
 * Stores post-publish records of type CorePostPublishConfigDB in the SQLite table
 * core_post_publish_config through Room, and maps each table row back into that type. The
 * constructor builds three statement adapters: insert-or-replace, delete by id, and update by id.
 * The insert, update and delete methods each run one adapter inside their own transaction. The
 * three read methods each acquire a pooled RoomSQLiteQuery, run it with DBUtil.query, look up
 * columns by name, build entities, and close the cursor and release the statement in a finally
 * block. The circle, resource list, user lists, topics and vote info go through
 * DatabaseTypeConverters as strings in both directions, so each to/from pair must stay inverse.
 */
package app.publish.db;

import converter.DatabaseTypeConverters;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvator.module_common.data.response.Circle;
import com.renvator.module_common.data.response.OtherUserInfoResponse;
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB;
import com.renvator.module_common.db.model.post.CorePostPublishFileResource;
import com.renvator.module_common.db.model.post.VotePublishInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CorePostPublishConfigDao implements PublishConfigDao{

    /**
     * Returns Collections.emptyList(), a shared immutable list, so any attempt to add to the
     * result throws UnsupportedOperationException. No other member of this class calls it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Keeps the database and builds the three adapters that the write methods share. Each adapter
     * pairs its SQL text with a bind method that fills the ? placeholders by position, so the
     * column list in the SQL and the bind indexes must change together.
     */
    public CorePostPublishConfigDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfCorePostPublishConfigDB = new EntityInsertionAdapter<CorePostPublishConfigDB>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row whose key is already taken is removed and the new row
                // written in its place. nullif(?, 0) turns an id of 0 into NULL, which lets SQLite
                // choose the key when id is the integer primary key. For example, id 0 gets a
                // fresh id, while id 7 overwrites row 7.
                return "INSERT OR REPLACE INTO `core_post_publish_config` (`id`,`userId`,`circleInfo`,`source`,`syncSource`,`title`,`originalContent`,`originalContentJsonStr`,`content`,`resource`,`site`,`visibleConfig`,`permissionUserIds`,`mentionUserIds`,`topics`,`commentConfig`,`publishConfig`,`publishTime`,`creatorFlag`,`anonymityFlag`,`voteInfo`,`categoryId`,`publishLatitude`,`publishLongitude`,`publishRecordTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __stmt, CorePostPublishConfigDB __value) {
                // The id is a primitive long, so it is never bound as NULL here; only the nullif
                // in the SQL can turn it into NULL.
                __stmt.bindLong(1, __value.getId());
                if (__value.getUserId() == null) {
                    __stmt.bindNull(2);
                } else {
                    __stmt.bindString(2, __value.getUserId());
                }
                // The Circle object is stored as the string from fromCircle; a null result from
                // the converter is stored as SQL NULL, so reading depends on toCircle accepting
                // null.
                String _tmp = DatabaseTypeConverters.fromCircle(__value.getCircleInfo());
                if (_tmp == null) {
                    __stmt.bindNull(3);
                } else {
                    __stmt.bindString(3, _tmp);
                }
                if (__value.getSource() == null) {
                    __stmt.bindNull(4);
                } else {
                    __stmt.bindString(4, __value.getSource());
                }
                if (__value.getSyncSource() == null) {
                    __stmt.bindNull(5);
                } else {
                    __stmt.bindString(5, __value.getSyncSource());
                }
                if (__value.getTitle() == null) {
                    __stmt.bindNull(6);
                } else {
                    __stmt.bindString(6, __value.getTitle());
                }
                if (__value.getOriginalContent() == null) {
                    __stmt.bindNull(7);
                } else {
                    __stmt.bindString(7, __value.getOriginalContent());
                }
                if (__value.getOriginalContentJsonStr() == null) {
                    __stmt.bindNull(8);
                } else {
                    __stmt.bindString(8, __value.getOriginalContentJsonStr());
                }
                if (__value.getContent() == null) {
                    __stmt.bindNull(9);
                } else {
                    __stmt.bindString(9, __value.getContent());
                }
                // The file resource list is written to one text column; toFileResourceList in the
                // read methods must parse exactly this format back.
                String _tmp2 = DatabaseTypeConverters.fromFileResourceList(__value.getResource());
                if (_tmp2 == null) {
                    __stmt.bindNull(10);
                } else {
                    __stmt.bindString(10, _tmp2);
                }
                if (__value.getSite() == null) {
                    __stmt.bindNull(11);
                } else {
                    __stmt.bindString(11, __value.getSite());
                }
                if (__value.getVisibleConfig() == null) {
                    __stmt.bindNull(12);
                } else {
                    __stmt.bindString(12, __value.getVisibleConfig());
                }
                // Permission and mention lists (placeholders 13 and 14) share the same converter,
                // so both columns hold the same string format and are read back with
                // toUserInfoList.
                String _tmp3 = DatabaseTypeConverters.fromUserInfoList(__value.getPermissionUserIds());
                if (_tmp3 == null) {
                    __stmt.bindNull(13);
                } else {
                    __stmt.bindString(13, _tmp3);
                }
                String _tmp4 = DatabaseTypeConverters.fromUserInfoList(__value.getMentionUserIds());
                if (_tmp4 == null) {
                    __stmt.bindNull(14);
                } else {
                    __stmt.bindString(14, _tmp4);
                }
                // Topics are folded into one string column; a null list or a null converter result
                // is stored as NULL.
                String _tmp5 = DatabaseTypeConverters.fromStringList(__value.getTopics());
                if (_tmp5 == null) {
                    __stmt.bindNull(15);
                } else {
                    __stmt.bindString(15, _tmp5);
                }
                if (__value.getCommentConfig() == null) {
                    __stmt.bindNull(16);
                } else {
                    __stmt.bindString(16, __value.getCommentConfig());
                }
                if (__value.getPublishConfig() == null) {
                    __stmt.bindNull(17);
                } else {
                    __stmt.bindString(17, __value.getPublishConfig());
                }
                if (__value.getPublishTime() == null) {
                    __stmt.bindNull(18);
                } else {
                    __stmt.bindString(18, __value.getPublishTime());
                }
                if (__value.getCreatorFlag() == null) {
                    __stmt.bindNull(19);
                } else {
                    __stmt.bindString(19, __value.getCreatorFlag());
                }
                if (__value.getAnonymityFlag() == null) {
                    __stmt.bindNull(20);
                } else {
                    __stmt.bindString(20, __value.getAnonymityFlag());
                }
                // Vote details are stored as one string; a draft without a vote keeps NULL only if
                // fromVotePublishInfo returns null for it.
                String _tmp6 = DatabaseTypeConverters.fromVotePublishInfo(__value.getVoteInfo());
                if (_tmp6 == null) {
                    __stmt.bindNull(21);
                } else {
                    __stmt.bindString(21, _tmp6);
                }
                if (__value.getCategoryId() == null) {
                    __stmt.bindNull(22);
                } else {
                    __stmt.bindString(22, __value.getCategoryId());
                }
                // Latitude and longitude are boxed Doubles; null becomes SQL NULL rather than 0.0,
                // so a missing location stays apart from the real point 0,0 after a read.
                if (__value.getPublishLatitude() == null) {
                    __stmt.bindNull(23);
                } else {
                    __stmt.bindDouble(23, __value.getPublishLatitude());
                }
                if (__value.getPublishLongitude() == null) {
                    __stmt.bindNull(24);
                } else {
                    __stmt.bindDouble(24, __value.getPublishLongitude());
                }
                // publishRecordTime is the sort key of both list queries; binding NULL here places
                // that row after every timed row in their DESC order.
                if (__value.getPublishRecordTime() == null) {
                    __stmt.bindNull(25);
                } else {
                    __stmt.bindLong(25, __value.getPublishRecordTime());
                }
            }
        };
        // Delete matches on id alone; every other field of the passed entity is ignored. If no row
        // has that id, nothing is removed and no error is raised.
        this.__deletionAdapterOfCorePostPublishConfigDB = new EntityDeletionOrUpdateAdapter<CorePostPublishConfigDB>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `core_post_publish_config` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement __stmt, CorePostPublishConfigDB __value) {
                __stmt.bindLong(1, __value.getId());
            }
        };
        // Update rewrites all 25 columns of the row whose id matches, so a field left null in the
        // entity clears that column in the table.
        this.__updateAdapterOfCorePostPublishConfigDB = new EntityDeletionOrUpdateAdapter<CorePostPublishConfigDB>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation cancel this statement and throw, while
                // earlier statements in the same transaction are kept until the caller's
                // endTransaction decides.
                return "UPDATE OR ABORT `core_post_publish_config` SET `id` = ?,`userId` = ?,`circleInfo` = ?,`source` = ?,`syncSource` = ?,`title` = ?,`originalContent` = ?,`originalContentJsonStr` = ?,`content` = ?,`resource` = ?,`site` = ?,`visibleConfig` = ?,`permissionUserIds` = ?,`mentionUserIds` = ?,`topics` = ?,`commentConfig` = ?,`publishConfig` = ?,`publishTime` = ?,`creatorFlag` = ?,`anonymityFlag` = ?,`voteInfo` = ?,`categoryId` = ?,`publishLatitude` = ?,`publishLongitude` = ?,`publishRecordTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement __stmt, CorePostPublishConfigDB __value) {
                // Placeholders 1 to 25 follow the same order and null rules as the insert binder,
                // so a column added to one binder must be added to the other.
                __stmt.bindLong(1, __value.getId());
                if (__value.getUserId() == null) {
                    __stmt.bindNull(2);
                } else {
                    __stmt.bindString(2, __value.getUserId());
                }
                String _tmp = DatabaseTypeConverters.fromCircle(__value.getCircleInfo());
                if (_tmp == null) {
                    __stmt.bindNull(3);
                } else {
                    __stmt.bindString(3, _tmp);
                }
                if (__value.getSource() == null) {
                    __stmt.bindNull(4);
                } else {
                    __stmt.bindString(4, __value.getSource());
                }
                if (__value.getSyncSource() == null) {
                    __stmt.bindNull(5);
                } else {
                    __stmt.bindString(5, __value.getSyncSource());
                }
                if (__value.getTitle() == null) {
                    __stmt.bindNull(6);
                } else {
                    __stmt.bindString(6, __value.getTitle());
                }
                if (__value.getOriginalContent() == null) {
                    __stmt.bindNull(7);
                } else {
                    __stmt.bindString(7, __value.getOriginalContent());
                }
                if (__value.getOriginalContentJsonStr() == null) {
                    __stmt.bindNull(8);
                } else {
                    __stmt.bindString(8, __value.getOriginalContentJsonStr());
                }
                if (__value.getContent() == null) {
                    __stmt.bindNull(9);
                } else {
                    __stmt.bindString(9, __value.getContent());
                }
                String _tmp2 = DatabaseTypeConverters.fromFileResourceList(__value.getResource());
                if (_tmp2 == null) {
                    __stmt.bindNull(10);
                } else {
                    __stmt.bindString(10, _tmp2);
                }
                if (__value.getSite() == null) {
                    __stmt.bindNull(11);
                } else {
                    __stmt.bindString(11, __value.getSite());
                }
                if (__value.getVisibleConfig() == null) {
                    __stmt.bindNull(12);
                } else {
                    __stmt.bindString(12, __value.getVisibleConfig());
                }
                String _tmp3 = DatabaseTypeConverters.fromUserInfoList(__value.getPermissionUserIds());
                if (_tmp3 == null) {
                    __stmt.bindNull(13);
                } else {
                    __stmt.bindString(13, _tmp3);
                }
                String _tmp4 = DatabaseTypeConverters.fromUserInfoList(__value.getMentionUserIds());
                if (_tmp4 == null) {
                    __stmt.bindNull(14);
                } else {
                    __stmt.bindString(14, _tmp4);
                }
                String _tmp5 = DatabaseTypeConverters.fromStringList(__value.getTopics());
                if (_tmp5 == null) {
                    __stmt.bindNull(15);
                } else {
                    __stmt.bindString(15, _tmp5);
                }
                if (__value.getCommentConfig() == null) {
                    __stmt.bindNull(16);
                } else {
                    __stmt.bindString(16, __value.getCommentConfig());
                }
                if (__value.getPublishConfig() == null) {
                    __stmt.bindNull(17);
                } else {
                    __stmt.bindString(17, __value.getPublishConfig());
                }
                if (__value.getPublishTime() == null) {
                    __stmt.bindNull(18);
                } else {
                    __stmt.bindString(18, __value.getPublishTime());
                }
                if (__value.getCreatorFlag() == null) {
                    __stmt.bindNull(19);
                } else {
                    __stmt.bindString(19, __value.getCreatorFlag());
                }
                if (__value.getAnonymityFlag() == null) {
                    __stmt.bindNull(20);
                } else {
                    __stmt.bindString(20, __value.getAnonymityFlag());
                }
                String _tmp6 = DatabaseTypeConverters.fromVotePublishInfo(__value.getVoteInfo());
                if (_tmp6 == null) {
                    __stmt.bindNull(21);
                } else {
                    __stmt.bindString(21, _tmp6);
                }
                if (__value.getCategoryId() == null) {
                    __stmt.bindNull(22);
                } else {
                    __stmt.bindString(22, __value.getCategoryId());
                }
                if (__value.getPublishLatitude() == null) {
                    __stmt.bindNull(23);
                } else {
                    __stmt.bindDouble(23, __value.getPublishLatitude());
                }
                if (__value.getPublishLongitude() == null) {
                    __stmt.bindNull(24);
                } else {
                    __stmt.bindDouble(24, __value.getPublishLongitude());
                }
                if (__value.getPublishRecordTime() == null) {
                    __stmt.bindNull(25);
                } else {
                    __stmt.bindLong(25, __value.getPublishRecordTime());
                }
                // Placeholder 26 is the WHERE id, bound to the same value as placeholder 1, so an
                // update can never move a row to another id. An id with no row changes zero rows
                // without an error.
                __stmt.bindLong(26, __value.getId());
            }
        };
    }

    /**
     * Shared by all methods and adapters; every statement and transaction in this class runs on
     * this database.
     */
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<CorePostPublishConfigDB> __deletionAdapterOfCorePostPublishConfigDB;
    /**
     * Used only by insert; the other two adapters serve delete and update.
     */
    public final EntityInsertionAdapter<CorePostPublishConfigDB> __insertAdapterOfCorePostPublishConfigDB;
    public final EntityDeletionOrUpdateAdapter<CorePostPublishConfigDB> __updateAdapterOfCorePostPublishConfigDB;

    /**
     * Returns the row with this id, or null when no row matches. Only the first row of the cursor
     * is read.
     */
    @Override
    public CorePostPublishConfigDB findById(final long id) {
        String _sql = "SELECT * FROM core_post_publish_config WHERE id = ?";
        // Takes a pooled statement sized for one argument; it must be released in the finally
        // block so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Room throws here if a suspending (coroutine) transaction is open, since this blocking
        // read cannot take part in it.
        this.__db.assertNotSuspendingTransaction();
        // The false argument asks DBUtil not to copy the cursor into memory, and null means the
        // query cannot be cancelled; the live cursor is read below and then closed.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are found by name, not by the order of SELECT *, so a reordered schema still
            // maps correctly. A missing column throws IllegalArgumentException before any row is
            // read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfCircleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "circleInfo");
            int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            int _cursorIndexOfSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "syncSource");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfOriginalContent = CursorUtil.getColumnIndexOrThrow(_cursor, "originalContent");
            int _cursorIndexOfOriginalContentJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "originalContentJsonStr");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
            int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
            int _cursorIndexOfVisibleConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleConfig");
            int _cursorIndexOfPermissionUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionUserIds");
            int _cursorIndexOfMentionUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserIds");
            int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
            int _cursorIndexOfCommentConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "commentConfig");
            int _cursorIndexOfPublishConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "publishConfig");
            int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
            int _cursorIndexOfCreatorFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorFlag");
            int _cursorIndexOfAnonymityFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymityFlag");
            int _cursorIndexOfVoteInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "voteInfo");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            int _cursorIndexOfPublishLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "publishLatitude");
            int _cursorIndexOfPublishLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "publishLongitude");
            int _cursorIndexOfPublishRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishRecordTime");
            CorePostPublishConfigDB _result = null;
            // With no matching row moveToFirst is false and _result stays null; with more than one
            // row only the first is returned.
            if (_cursor.moveToFirst()) {
                // A NULL id would read as 0 here, since getLong returns a primitive.
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpUserId = null;
                if (!_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                // This variable ends up holding categoryId: it is filled further down and passed
                // as the 22nd constructor argument, so it must keep its place in that call.
                String _tmp = null;
                // A NULL column is passed to the converter as null; whether that yields null or an
                // empty object depends on toCircle.
                Circle _tmpCircleInfo = DatabaseTypeConverters.toCircle(_cursor.isNull(_cursorIndexOfCircleInfo) ? null : _cursor.getString(_cursorIndexOfCircleInfo));
                String _tmpSource = _cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource);
                String _tmpSyncSource = _cursor.isNull(_cursorIndexOfSyncSource) ? null : _cursor.getString(_cursorIndexOfSyncSource);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpOriginalContent = _cursor.isNull(_cursorIndexOfOriginalContent) ? null : _cursor.getString(_cursorIndexOfOriginalContent);
                String _tmpOriginalContentJsonStr = _cursor.isNull(_cursorIndexOfOriginalContentJsonStr) ? null : _cursor.getString(_cursorIndexOfOriginalContentJsonStr);
                String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                List<CorePostPublishFileResource> _tmpResource = DatabaseTypeConverters.toFileResourceList(_cursor.isNull(_cursorIndexOfResource) ? null : _cursor.getString(_cursorIndexOfResource));
                String _tmpSite = _cursor.isNull(_cursorIndexOfSite) ? null : _cursor.getString(_cursorIndexOfSite);
                String _tmpVisibleConfig = _cursor.isNull(_cursorIndexOfVisibleConfig) ? null : _cursor.getString(_cursorIndexOfVisibleConfig);
                List<OtherUserInfoResponse> _tmpPermissionUserIds = DatabaseTypeConverters.toUserInfoList(_cursor.isNull(_cursorIndexOfPermissionUserIds) ? null : _cursor.getString(_cursorIndexOfPermissionUserIds));
                List<OtherUserInfoResponse> _tmpMentionUserIds = DatabaseTypeConverters.toUserInfoList(_cursor.isNull(_cursorIndexOfMentionUserIds) ? null : _cursor.getString(_cursorIndexOfMentionUserIds));
                List<String> _tmpTopics = DatabaseTypeConverters.toStringList(_cursor.isNull(_cursorIndexOfTopics) ? null : _cursor.getString(_cursorIndexOfTopics));
                String _tmpCommentConfig = _cursor.isNull(_cursorIndexOfCommentConfig) ? null : _cursor.getString(_cursorIndexOfCommentConfig);
                String _tmpPublishConfig = _cursor.isNull(_cursorIndexOfPublishConfig) ? null : _cursor.getString(_cursorIndexOfPublishConfig);
                String _tmpPublishTime = _cursor.isNull(_cursorIndexOfPublishTime) ? null : _cursor.getString(_cursorIndexOfPublishTime);
                String _tmpCreatorFlag = _cursor.isNull(_cursorIndexOfCreatorFlag) ? null : _cursor.getString(_cursorIndexOfCreatorFlag);
                String _tmpAnonymityFlag = _cursor.isNull(_cursorIndexOfAnonymityFlag) ? null : _cursor.getString(_cursorIndexOfAnonymityFlag);
                VotePublishInfo _tmpVoteInfo = DatabaseTypeConverters.toVotePublishInfo(_cursor.isNull(_cursorIndexOfVoteInfo) ? null : _cursor.getString(_cursorIndexOfVoteInfo));
                // Stays null when the categoryId column is NULL, matching how the binders store a
                // null category.
                if (!_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmp = _cursor.getString(_cursorIndexOfCategoryId);
                }
                // isNull is checked before boxing because getDouble on NULL yields 0.0, which
                // would turn a missing location into the point 0,0.
                Double _tmpPublishLatitude = _cursor.isNull(_cursorIndexOfPublishLatitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfPublishLatitude));
                Double _tmpPublishLongitude = _cursor.isNull(_cursorIndexOfPublishLongitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfPublishLongitude));
                Long _tmpPublishRecordTime = _cursor.isNull(_cursorIndexOfPublishRecordTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPublishRecordTime));
                // The arguments follow the constructor's parameter order, which matches the column
                // order used by the binders; swapping two String arguments would compile but mix
                // up fields.
                _result = new CorePostPublishConfigDB(_tmpId, _tmpUserId, _tmpCircleInfo, _tmpSource, _tmpSyncSource, _tmpTitle, _tmpOriginalContent, _tmpOriginalContentJsonStr, _tmpContent, _tmpResource, _tmpSite, _tmpVisibleConfig, _tmpPermissionUserIds, _tmpMentionUserIds, _tmpTopics, _tmpCommentConfig, _tmpPublishConfig, _tmpPublishTime, _tmpCreatorFlag, _tmpAnonymityFlag, _tmpVoteInfo, _tmp, _tmpPublishLatitude, _tmpPublishLongitude, _tmpPublishRecordTime);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool; after release this
            // RoomSQLiteQuery must not be used again.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists all rows for one user, newest publishRecordTime first. A null userId binds NULL, and
     * `userId = NULL` is never true in SQL, so it returns an empty list rather than the rows that
     * have no user.
     */
    @Override
    public List<CorePostPublishConfigDB> findByUserId(final String userId) {
        // SQLite treats NULL as lower than any number, so rows without publishRecordTime come last
        // under DESC.
        String _sql = "SELECT * FROM core_post_publish_config WHERE userId = ? ORDER BY publishRecordTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfCircleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "circleInfo");
            int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            int _cursorIndexOfSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "syncSource");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfOriginalContent = CursorUtil.getColumnIndexOrThrow(_cursor, "originalContent");
            int _cursorIndexOfOriginalContentJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "originalContentJsonStr");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
            int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
            int _cursorIndexOfVisibleConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleConfig");
            int _cursorIndexOfPermissionUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionUserIds");
            int _cursorIndexOfMentionUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserIds");
            int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
            int _cursorIndexOfCommentConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "commentConfig");
            int _cursorIndexOfPublishConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "publishConfig");
            int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
            int _cursorIndexOfCreatorFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorFlag");
            int _cursorIndexOfAnonymityFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymityFlag");
            int _cursorIndexOfVoteInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "voteInfo");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            int _cursorIndexOfPublishLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "publishLatitude");
            int _cursorIndexOfPublishLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "publishLongitude");
            int _cursorIndexOfPublishRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishRecordTime");
            // Pre-sized to the row count; with no matches the method returns an empty list, never
            // null.
            List<CorePostPublishConfigDB> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // in the ORDER BY sequence.
            while (_cursor.moveToNext()) {
                // Same per-column mapping as findById, written inline: each nullable column is
                // checked with isNull before it is read or converted.
                CorePostPublishConfigDB _item = new CorePostPublishConfigDB(_cursor.getLong(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId), DatabaseTypeConverters.toCircle(_cursor.isNull(_cursorIndexOfCircleInfo) ? null : _cursor.getString(_cursorIndexOfCircleInfo)), _cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource), _cursor.isNull(_cursorIndexOfSyncSource) ? null : _cursor.getString(_cursorIndexOfSyncSource), _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle), _cursor.isNull(_cursorIndexOfOriginalContent) ? null : _cursor.getString(_cursorIndexOfOriginalContent), _cursor.isNull(_cursorIndexOfOriginalContentJsonStr) ? null : _cursor.getString(_cursorIndexOfOriginalContentJsonStr), _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent), DatabaseTypeConverters.toFileResourceList(_cursor.isNull(_cursorIndexOfResource) ? null : _cursor.getString(_cursorIndexOfResource)), _cursor.isNull(_cursorIndexOfSite) ? null : _cursor.getString(_cursorIndexOfSite), _cursor.isNull(_cursorIndexOfVisibleConfig) ? null : _cursor.getString(_cursorIndexOfVisibleConfig), DatabaseTypeConverters.toUserInfoList(_cursor.isNull(_cursorIndexOfPermissionUserIds) ? null : _cursor.getString(_cursorIndexOfPermissionUserIds)), DatabaseTypeConverters.toUserInfoList(_cursor.isNull(_cursorIndexOfMentionUserIds) ? null : _cursor.getString(_cursorIndexOfMentionUserIds)), DatabaseTypeConverters.toStringList(_cursor.isNull(_cursorIndexOfTopics) ? null : _cursor.getString(_cursorIndexOfTopics)), _cursor.isNull(_cursorIndexOfCommentConfig) ? null : _cursor.getString(_cursorIndexOfCommentConfig), _cursor.isNull(_cursorIndexOfPublishConfig) ? null : _cursor.getString(_cursorIndexOfPublishConfig), _cursor.isNull(_cursorIndexOfPublishTime) ? null : _cursor.getString(_cursorIndexOfPublishTime), _cursor.isNull(_cursorIndexOfCreatorFlag) ? null : _cursor.getString(_cursorIndexOfCreatorFlag), _cursor.isNull(_cursorIndexOfAnonymityFlag) ? null : _cursor.getString(_cursorIndexOfAnonymityFlag), DatabaseTypeConverters.toVotePublishInfo(_cursor.isNull(_cursorIndexOfVoteInfo) ? null : _cursor.getString(_cursorIndexOfVoteInfo)), _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId), _cursor.isNull(_cursorIndexOfPublishLatitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfPublishLatitude)), _cursor.isNull(_cursorIndexOfPublishLongitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfPublishLongitude)), _cursor.isNull(_cursorIndexOfPublishRecordTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPublishRecordTime)));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes the row with the entity's id in its own transaction. If the adapter throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the delete back.
     */
    @Override
    public void delete(final CorePostPublishConfigDB configDB) {
        // The same suspending-transaction guard as the reads; it runs before beginTransaction so a
        // failed check opens no transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfCorePostPublishConfigDB.handle(configDB);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes the entity and returns the row id SQLite reports. For example, id 0 returns a newly
     * assigned id, and id 7 replaces row 7 and returns 7.
     */
    @Override
    public long insert(final CorePostPublishConfigDB configDB) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The id is kept in a local so the transaction can be marked successful before the
            // value is returned; endTransaction in finally then commits.
            long _result = this.__insertAdapterOfCorePostPublishConfigDB.insertAndReturnId(configDB);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites the row with the entity's id in its own transaction. A missing row changes nothing,
     * and a constraint failure throws and is rolled back.
     */
    @Override
    public void update(final CorePostPublishConfigDB configDB) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfCorePostPublishConfigDB.handle(configDB);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns one user's rows whose title or originalContent contains keyWord, newest first. A
     * null keyWord makes '%' || NULL || '%' NULL, so nothing matches. An empty keyWord gives '%%',
     * which matches every non-null title or content. '%' and '_' inside keyWord act as LIKE
     * wildcards.
     */
    @Override
    public List<CorePostPublishConfigDB> searchByKeyword(String userId, final String keyWord) {
        // SQLite LIKE ignores case only for ASCII letters by default, so "cat" matches the title
        // "Catalog" but not non-ASCII letters that differ only in case.
        String _sql = "\n        SELECT * FROM core_post_publish_config \n        WHERE \n            userId = ? \n            AND (title LIKE '%' || ? || '%' OR originalContent LIKE '%' || ? || '%')\n        ORDER BY publishRecordTime DESC\n    ";
        // Three arguments: the user id, then the keyword twice, once for the title test and once
        // for the content test.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // A null userId binds NULL and so matches no row, as in findByUserId.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (keyWord == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, keyWord);
        }
        // Each ? is a separate parameter, so the keyword must be bound again at position 3 for the
        // originalContent test; leaving it unbound would make that test NULL.
        if (keyWord == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, keyWord);
        }
        // Checked after binding but before the query runs; a failure here leaves the statement
        // acquired, since the try block starts later.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfCircleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "circleInfo");
            int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            int _cursorIndexOfSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "syncSource");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfOriginalContent = CursorUtil.getColumnIndexOrThrow(_cursor, "originalContent");
            int _cursorIndexOfOriginalContentJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "originalContentJsonStr");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
            int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
            int _cursorIndexOfVisibleConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleConfig");
            int _cursorIndexOfPermissionUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionUserIds");
            int _cursorIndexOfMentionUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserIds");
            int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
            int _cursorIndexOfCommentConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "commentConfig");
            int _cursorIndexOfPublishConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "publishConfig");
            int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
            int _cursorIndexOfCreatorFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorFlag");
            int _cursorIndexOfAnonymityFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymityFlag");
            int _cursorIndexOfVoteInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "voteInfo");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            int _cursorIndexOfPublishLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "publishLatitude");
            int _cursorIndexOfPublishLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "publishLongitude");
            int _cursorIndexOfPublishRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishRecordTime");
            // Pre-sized to the match count; no match gives an empty list.
            List<CorePostPublishConfigDB> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Built the same way as in findByUserId; any change to the column mapping has to
                // be made in all three read methods.
                CorePostPublishConfigDB _item = new CorePostPublishConfigDB(_cursor.getLong(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId), DatabaseTypeConverters.toCircle(_cursor.isNull(_cursorIndexOfCircleInfo) ? null : _cursor.getString(_cursorIndexOfCircleInfo)), _cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource), _cursor.isNull(_cursorIndexOfSyncSource) ? null : _cursor.getString(_cursorIndexOfSyncSource), _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle), _cursor.isNull(_cursorIndexOfOriginalContent) ? null : _cursor.getString(_cursorIndexOfOriginalContent), _cursor.isNull(_cursorIndexOfOriginalContentJsonStr) ? null : _cursor.getString(_cursorIndexOfOriginalContentJsonStr), _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent), DatabaseTypeConverters.toFileResourceList(_cursor.isNull(_cursorIndexOfResource) ? null : _cursor.getString(_cursorIndexOfResource)), _cursor.isNull(_cursorIndexOfSite) ? null : _cursor.getString(_cursorIndexOfSite), _cursor.isNull(_cursorIndexOfVisibleConfig) ? null : _cursor.getString(_cursorIndexOfVisibleConfig), DatabaseTypeConverters.toUserInfoList(_cursor.isNull(_cursorIndexOfPermissionUserIds) ? null : _cursor.getString(_cursorIndexOfPermissionUserIds)), DatabaseTypeConverters.toUserInfoList(_cursor.isNull(_cursorIndexOfMentionUserIds) ? null : _cursor.getString(_cursorIndexOfMentionUserIds)), DatabaseTypeConverters.toStringList(_cursor.isNull(_cursorIndexOfTopics) ? null : _cursor.getString(_cursorIndexOfTopics)), _cursor.isNull(_cursorIndexOfCommentConfig) ? null : _cursor.getString(_cursorIndexOfCommentConfig), _cursor.isNull(_cursorIndexOfPublishConfig) ? null : _cursor.getString(_cursorIndexOfPublishConfig), _cursor.isNull(_cursorIndexOfPublishTime) ? null : _cursor.getString(_cursorIndexOfPublishTime), _cursor.isNull(_cursorIndexOfCreatorFlag) ? null : _cursor.getString(_cursorIndexOfCreatorFlag), _cursor.isNull(_cursorIndexOfAnonymityFlag) ? null : _cursor.getString(_cursorIndexOfAnonymityFlag), DatabaseTypeConverters.toVotePublishInfo(_cursor.isNull(_cursorIndexOfVoteInfo) ? null : _cursor.getString(_cursorIndexOfVoteInfo)), _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId), _cursor.isNull(_cursorIndexOfPublishLatitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfPublishLatitude)), _cursor.isNull(_cursorIndexOfPublishLongitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfPublishLongitude)), _cursor.isNull(_cursorIndexOfPublishRecordTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPublishRecordTime)));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing and releasing run even if a converter throws while a row is being built, so
            // the statement always goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
