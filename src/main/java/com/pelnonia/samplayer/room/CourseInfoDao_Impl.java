/*
 * Stores, removes, activates and loads CourseInfo rows in a Room database through SQLite
 * statements built once in the constructor. Inserts and deletes go through entity adapters that
 * bind fields to positional parameters. The activation update uses a shared prepared statement
 * that each call acquires, binds, executes and releases. Every write runs in its own transaction
 * that commits only when the statement finishes without throwing. The single read maps the first
 * matching row back into a CourseInfo, or returns null when nothing matches.
 */
package com.pelnonia.samplayer.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class CourseInfoDao_Impl implements CourseInfoDao {
  /**
   * Database that compiles every statement here and owns the transaction opened around each write.
   */
  private final RoomDatabase __db;

  /**
   * Binds all nine columns of one CourseInfo and runs the insert; every insert call shares this
   * adapter.
   */
  private final EntityInsertionAdapter<CourseInfo> __insertionAdapterOfCourseInfo;

  /**
   * Deletes a CourseInfo by its id alone; the other fields of the passed object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<CourseInfo> __deletionAdapterOfCourseInfo;

  /**
   * Compiled activation UPDATE reused across calls, so each use must acquire it and then release
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfActiveCourseInfo;

  public CourseInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseInfo = new EntityInsertionAdapter<CourseInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order fixes the bind indices below: id is 1, post_title 2, and so on up to
        // activated at 9. OR ABORT makes an insert with an existing id fail with a constraint
        // error instead of replacing the row.
        return "INSERT OR ABORT INTO `CourseInfo` (`id`,`post_title`,`post_content`,`remaining_coupons`,`purchased`,`feature_image_url`,`buy_link`,`post_excerpt`,`activated`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseInfo value) {
        stmt.bindLong(1, value.getId());
        // Null strings bind SQL NULL, and getCourseInfo maps NULL columns back to null fields.
        if (value.getPost_title() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPost_title());
        }
        if (value.getPost_content() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPost_content());
        }
        stmt.bindLong(4, value.getRemaining_coupons());
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false 0, and getCourseInfo reads any
        // nonzero value as true.
        _tmp = value.isPurchased() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getFeature_image_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFeature_image_url());
        }
        if (value.getBuy_link() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBuy_link());
        }
        if (value.getPost_excerpt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPost_excerpt());
        }
        final int _tmp_1;
        _tmp_1 = value.isActivated() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.__deletionAdapterOfCourseInfo = new EntityDeletionOrUpdateAdapter<CourseInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CourseInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfActiveCourseInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE courseinfo SET activated = ?  WHERE id = ? ";
        return _query;
      }
    };
  }

  @Override
  public void insertCourse(final CourseInfo courseInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __insertionAdapterOfCourseInfo.insert(courseInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CourseInfo courseInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting a course whose id is absent completes
      // silently.
      __deletionAdapterOfCourseInfo.handle(courseInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void activeCourseInfo(final String courseId, final boolean activated) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfActiveCourseInfo.acquire();
    // Index 1 is the activated value and index 2 the id, matching the placeholder order in the
    // UPDATE.
    int _argIndex = 1;
    final int _tmp;
    _tmp = activated ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null courseId binds NULL, and id = NULL matches no row, so the update then changes
    // nothing.
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    __db.beginTransaction();
    try {
      // The number of changed rows is discarded, so an unknown id is not reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally, after endTransaction, so the shared statement is returned even
      // when the update throws.
      __preparedStmtOfActiveCourseInfo.release(_stmt);
    }
  }

  @Override
  public CourseInfo getCourseInfo(final int course_id) {
    final String _sql = "SELECT * FROM courseinfo WHERE id = ? ";
    // Acquires a pooled query with room for one argument, which must be released once the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, course_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name and a missing column throws, so column renames must
      // stay in step with these strings.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "post_title");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "post_content");
      final int _cursorIndexOfRemainingCoupons = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_coupons");
      final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
      final int _cursorIndexOfFeatureImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_url");
      final int _cursorIndexOfBuyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_link");
      final int _cursorIndexOfPostExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "post_excerpt");
      final int _cursorIndexOfActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "activated");
      final CourseInfo _result;
      // Only the first row is mapped; if the id matches nothing, the method returns null rather
      // than throwing.
      if(_cursor.moveToFirst()) {
        _result = new CourseInfo();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpPost_title;
        if (_cursor.isNull(_cursorIndexOfPostTitle)) {
          _tmpPost_title = null;
        } else {
          _tmpPost_title = _cursor.getString(_cursorIndexOfPostTitle);
        }
        _result.setPost_title(_tmpPost_title);
        final String _tmpPost_content;
        if (_cursor.isNull(_cursorIndexOfPostContent)) {
          _tmpPost_content = null;
        } else {
          _tmpPost_content = _cursor.getString(_cursorIndexOfPostContent);
        }
        _result.setPost_content(_tmpPost_content);
        _result.setRemaining_coupons(_cursor.getInt(_cursorIndexOfRemainingCoupons));
        final boolean _tmpPurchased;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPurchased);
        // Example: a row stored with purchased 1 gives true, and 0 gives false.
        _tmpPurchased = _tmp != 0;
        _result.setPurchased(_tmpPurchased);
        final String _tmpFeature_image_url;
        if (_cursor.isNull(_cursorIndexOfFeatureImageUrl)) {
          _tmpFeature_image_url = null;
        } else {
          _tmpFeature_image_url = _cursor.getString(_cursorIndexOfFeatureImageUrl);
        }
        _result.setFeature_image_url(_tmpFeature_image_url);
        final String _tmpBuy_link;
        if (_cursor.isNull(_cursorIndexOfBuyLink)) {
          _tmpBuy_link = null;
        } else {
          _tmpBuy_link = _cursor.getString(_cursorIndexOfBuyLink);
        }
        _result.setBuy_link(_tmpBuy_link);
        final String _tmpPost_excerpt;
        if (_cursor.isNull(_cursorIndexOfPostExcerpt)) {
          _tmpPost_excerpt = null;
        } else {
          _tmpPost_excerpt = _cursor.getString(_cursorIndexOfPostExcerpt);
        }
        _result.setPost_excerpt(_tmpPost_excerpt);
        final boolean _tmpActivated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfActivated);
        _tmpActivated = _tmp_1 != 0;
        _result.setActivated(_tmpActivated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if mapping throws, so the pooled query
      // can be reused.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column is an int, String or boolean that needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
