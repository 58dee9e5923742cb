/*
 * Implements ReportDao on a Room database by mapping Report objects to and from rows of the Report
 * table. The constructor builds one insertion adapter and one deletion adapter, and their
 * statements are reused on every call. insertReport and delete each run their adapter inside a
 * transaction of their own, while getAllReports reads every row through a cursor, matching columns
 * by name. All three methods assert that they are not inside a suspending transaction, so they
 * must be called on an ordinary blocking path.
 */
package com.pelnonia.samplayer.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportDao_Impl implements ReportDao {
  /**
   * The single database that both adapters and the query run against; the constructor takes it and
   * it never changes.
   */
  private final RoomDatabase __db;

  /**
   * Keeps the compiled INSERT so that repeated inserts reuse one prepared statement.
   */
  private final EntityInsertionAdapter<Report> __insertionAdapterOfReport;

  private final EntityDeletionOrUpdateAdapter<Report> __deletionAdapterOfReport;

  public ReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReport = new EntityInsertionAdapter<Report>(__db) {
      @Override
      public String createQuery() {
        // Because of nullif(?, 0), an id of 0 is bound as NULL, so a new Report with id 0 does not
        // insert a literal 0. OR ABORT makes a constraint clash fail the statement, and it throws.
        return "INSERT OR ABORT INTO `Report` (`id`,`state`,`primaryId`,`secondaryId`,`thirdId`,`start`,`end`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Report value) {
        // Bind positions follow the column list above: id is 1, state 2, primaryId 3, secondaryId
        // 4, thirdId 5, start 6 and end 7. A null string field is bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getState() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getState());
        }
        if (value.getPrimaryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrimaryId());
        }
        if (value.getSecondaryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSecondaryId());
        }
        if (value.getThirdId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThirdId());
        }
        if (value.getStart() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStart());
        }
        if (value.getEnd() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEnd());
        }
      }
    };
    this.__deletionAdapterOfReport = new EntityDeletionOrUpdateAdapter<Report>(__db) {
      @Override
      public String createQuery() {
        // Only id selects the row, so the other fields of the Report passed in are ignored, and an
        // id with no row deletes nothing.
        return "DELETE FROM `Report` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Report value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertReport(final Report report) {
    // Room throws here if the call comes from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __insertionAdapterOfReport.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path. The transaction commits only if it was marked successful first.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Report allReports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows it removed, which this method drops.
      __deletionAdapterOfReport.handle(allReports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Report> getAllReports() {
    // The lower-case table name still matches `Report`, because SQLite compares table names
    // without regard to case.
    final String _sql = "SELECT * FROM report";
    // The statement takes no arguments and comes from Room's pool; the finally block must release
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by column name, so SELECT * works whatever the column order. A
      // missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryId");
      final int _cursorIndexOfSecondaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryId");
      final int _cursorIndexOfThirdId = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdId");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      // The list is sized from the row count. An empty table gives an empty list, never null.
      final List<Report> _result = new ArrayList<Report>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Report _item;
        _item = new Report();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpState;
        // The isNull check maps SQL NULL to a Java null for each string column.
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpPrimaryId;
        if (_cursor.isNull(_cursorIndexOfPrimaryId)) {
          _tmpPrimaryId = null;
        } else {
          _tmpPrimaryId = _cursor.getString(_cursorIndexOfPrimaryId);
        }
        _item.setPrimaryId(_tmpPrimaryId);
        final String _tmpSecondaryId;
        if (_cursor.isNull(_cursorIndexOfSecondaryId)) {
          _tmpSecondaryId = null;
        } else {
          _tmpSecondaryId = _cursor.getString(_cursorIndexOfSecondaryId);
        }
        _item.setSecondaryId(_tmpSecondaryId);
        final String _tmpThirdId;
        if (_cursor.isNull(_cursorIndexOfThirdId)) {
          _tmpThirdId = null;
        } else {
          _tmpThirdId = _cursor.getString(_cursorIndexOfThirdId);
        }
        _item.setThirdId(_tmpThirdId);
        final String _tmpStart;
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmpStart = null;
        } else {
          _tmpStart = _cursor.getString(_cursorIndexOfStart);
        }
        _item.setStart(_tmpStart);
        final String _tmpEnd;
        if (_cursor.isNull(_cursorIndexOfEnd)) {
          _tmpEnd = null;
        } else {
          _tmpEnd = _cursor.getString(_cursorIndexOfEnd);
        }
        _item.setEnd(_tmpEnd);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and returning the statement to the pool happen even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports need no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
