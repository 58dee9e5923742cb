/*
 * Implements the lesson DAO over SQLite: writes use statements prepared once in the constructor,
 * and reads map cursor rows back into LessonInfos objects. Batch and single inserts share one
 * insertion adapter, and deletion matches on id only. The lesson state update reuses a shared
 * statement that each call acquires, binds, executes and releases. Each write runs in its own
 * transaction that commits only if the statement completes, so a failed write leaves the table
 * unchanged. The two queries map all eleven columns the same way, one into a list and one into a
 * single result or null.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LessonInfosDao_Impl implements LessonInfosDao {
  /**
   * Database that compiles these statements and opens the transaction around each write.
   */
  private final RoomDatabase __db;

  /**
   * Binds all eleven columns of a LessonInfos and runs INSERT OR ABORT; used for both single and
   * list inserts.
   */
  private final EntityInsertionAdapter<LessonInfos> __insertionAdapterOfLessonInfos;

  private final EntityDeletionOrUpdateAdapter<LessonInfos> __deletionAdapterOfLessonInfos;

  /**
   * Reusable compiled state UPDATE; every call must acquire it and release it afterwards so later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetLessonState;

  public LessonInfosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLessonInfos = new EntityInsertionAdapter<LessonInfos>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order fixes the bind indices below: id 1, path 2, fileUrl 3, title 4,
        // lessonState 5, course_id 6, tartib 7, the three flags 8 to 10, and fileId 11.
        return "INSERT OR ABORT INTO `LessonInfos` (`id`,`path`,`fileUrl`,`title`,`lessonState`,`course_id`,`tartib`,`isFree`,`isActivated`,`isVisible`,`fileId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonInfos value) {
        stmt.bindLong(1, value.getId());
        // Null strings bind SQL NULL, and the queries turn NULL columns back into null fields.
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getLessonState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLessonState());
        }
        // course_id and tartib are plain ints, so they are always bound as numbers and never as
        // NULL.
        stmt.bindLong(6, value.getCourse_id());
        stmt.bindLong(7, value.getTartib());
        final int _tmp;
        // Flags become integers: a lesson with isFree true, isActivated false and isVisible true
        // stores 1, 0 and 1 at indices 8 to 10.
        _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isActivated() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getIsVisible() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getFile_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFile_id());
        }
      }
    };
    this.__deletionAdapterOfLessonInfos = new EntityDeletionOrUpdateAdapter<LessonInfos>(__db) {
      @Override
      public String createQuery() {
        // The row is chosen by id alone, so course_id on the passed object plays no part in the
        // delete.
        return "DELETE FROM `LessonInfos` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonInfos value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfSetLessonState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE lessoninfos SET lessonState = ? WHERE course_id = ? AND id = ? ";
        return _query;
      }
    };
  }

  @Override
  public void insertAllLessonInfos(final List<LessonInfos> lessonInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter inserts each list item in turn inside this one transaction. If any item hits
      // an existing id, the abort throws before setTransactionSuccessful and endTransaction rolls
      // back the whole list. Example: with id 7 already stored, inserting ids 5, 7 and 9 saves
      // none of them.
      __insertionAdapterOfLessonInfos.insert(lessonInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLessonInfo(final LessonInfos lessonInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same adapter as the list insert, for one object in its own transaction.
      __insertionAdapterOfLessonInfos.insert(lessonInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLessonInfo(final LessonInfos lessonInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows is dropped, so deleting an absent id is silent.
      __deletionAdapterOfLessonInfos.handle(lessonInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setLessonState(final int courseId, final int lesson_id, final String lessonState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLessonState.acquire();
    // Placeholders bind in SQL order: the new state at 1, then courseId at 2 and lesson_id at 3.
    int _argIndex = 1;
    // A null lessonState writes NULL into the column rather than skipping the update.
    if (lessonState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lessonState);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, courseId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, lesson_id);
    __db.beginTransaction();
    try {
      // Updates only rows matching both ids; when none match, the call still succeeds and changes
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally, so the shared statement is returned even if the update throws.
      __preparedStmtOfSetLessonState.release(_stmt);
    }
  }

  @Override
  public List<LessonInfos> getAllLessonInfos(final int courseId) {
    final String _sql = "SELECT * FROM lessoninfos WHERE course_id = ? ";
    // Pooled query sized for one argument; it is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before the loop, and a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLessonState = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonState");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfTartib = CursorUtil.getColumnIndexOrThrow(_cursor, "tartib");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivated");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      // Presized to the row count; with no matching rows, the method returns an empty list, never
      // null.
      final List<LessonInfos> _result = new ArrayList<LessonInfos>(_cursor.getCount());
      // No ORDER BY is given, so list order is whatever SQLite returns.
      while(_cursor.moveToNext()) {
        final LessonInfos _item;
        _item = new LessonInfos();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpFileUrl;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFileUrl = null;
        } else {
          _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        }
        _item.setFileUrl(_tmpFileUrl);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpLessonState;
        if (_cursor.isNull(_cursorIndexOfLessonState)) {
          _tmpLessonState = null;
        } else {
          _tmpLessonState = _cursor.getString(_cursorIndexOfLessonState);
        }
        _item.setLessonState(_tmpLessonState);
        final int _tmpCourse_id;
        _tmpCourse_id = _cursor.getInt(_cursorIndexOfCourseId);
        _item.setCourse_id(_tmpCourse_id);
        final int _tmpTartib;
        _tmpTartib = _cursor.getInt(_cursorIndexOfTartib);
        _item.setTartib(_tmpTartib);
        final boolean _tmpIsFree;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        // Any nonzero stored integer reads as true, and 0 reads as false.
        _tmpIsFree = _tmp != 0;
        _item.setFree(_tmpIsFree);
        final boolean _tmpIsActivated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActivated);
        _tmpIsActivated = _tmp_1 != 0;
        _item.setActivated(_tmpIsActivated);
        final boolean _tmpIsVisible;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
        _tmpIsVisible = _tmp_2 != 0;
        _item.setIsVisible(_tmpIsVisible);
        final String _tmpFile_id;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFile_id = null;
        } else {
          _tmpFile_id = _cursor.getString(_cursorIndexOfFileId);
        }
        _item.setFile_id(_tmpFile_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LessonInfos getLessonInfo(final int courseId, final int lesson_id) {
    final String _sql = "SELECT * FROM lessoninfos WHERE course_id = ? AND id = ? ";
    // Pooled query with two arguments: courseId at 1 and lesson_id at 2, in the order of the
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lesson_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLessonState = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonState");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfTartib = CursorUtil.getColumnIndexOrThrow(_cursor, "tartib");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivated");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final LessonInfos _result;
      // Only the first matching row becomes the result; with no match the method returns null, so
      // callers must check.
      if(_cursor.moveToFirst()) {
        _result = new LessonInfos();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _result.setPath(_tmpPath);
        final String _tmpFileUrl;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFileUrl = null;
        } else {
          _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        }
        _result.setFileUrl(_tmpFileUrl);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpLessonState;
        if (_cursor.isNull(_cursorIndexOfLessonState)) {
          _tmpLessonState = null;
        } else {
          _tmpLessonState = _cursor.getString(_cursorIndexOfLessonState);
        }
        _result.setLessonState(_tmpLessonState);
        final int _tmpCourse_id;
        _tmpCourse_id = _cursor.getInt(_cursorIndexOfCourseId);
        _result.setCourse_id(_tmpCourse_id);
        final int _tmpTartib;
        _tmpTartib = _cursor.getInt(_cursorIndexOfTartib);
        _result.setTartib(_tmpTartib);
        final boolean _tmpIsFree;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        _tmpIsFree = _tmp != 0;
        _result.setFree(_tmpIsFree);
        final boolean _tmpIsActivated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActivated);
        _tmpIsActivated = _tmp_1 != 0;
        _result.setActivated(_tmpIsActivated);
        final boolean _tmpIsVisible;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
        _tmpIsVisible = _tmp_2 != 0;
        _result.setIsVisible(_tmpIsVisible);
        final String _tmpFile_id;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFile_id = null;
        } else {
          _tmpFile_id = _cursor.getString(_cursorIndexOfFileId);
        }
        _result.setFile_id(_tmpFile_id);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping fails, so the cursor and the pooled query are always given back.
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
