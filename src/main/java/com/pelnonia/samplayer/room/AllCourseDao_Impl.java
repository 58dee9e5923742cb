/*
 * Carries out the AllCourseDao operations on the AllCourses table with the Room runtime. The
 * constructor builds three reusable pieces on the shared database: an insert adapter, a
 * delete-by-id adapter and a pooled UPDATE statement for activation. Every write runs inside a
 * begin, mark-successful, end transaction so a thrown exception rolls the whole call back, while
 * the two reads run one query and copy each cursor row into a new AllCourses through its setters.
 * Column order in the INSERT text must stay in step with the bind indexes, and the column names
 * read back must exist or the reads throw.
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

public final class AllCourseDao_Impl implements AllCourseDao {
  /**
   * Database every operation runs on; its transaction calls wrap each write method.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by both insertAll and insertCourse, binding each AllCourses into the
   * twelve-placeholder INSERT.
   */
  private final EntityInsertionAdapter<AllCourses> __insertionAdapterOfAllCourses;

  /**
   * Deletes match on id alone, so the other fields of the passed objects have no effect on which
   * rows go.
   */
  private final EntityDeletionOrUpdateAdapter<AllCourses> __deletionAdapterOfAllCourses;

  /**
   * One UPDATE statement shared across calls; activeCourse must acquire it before binding and
   * release it afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfActiveCourse;

  public AllCourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAllCourses = new EntityInsertionAdapter<AllCourses>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a row whose id is already present fail with a constraint error
        // instead of replacing it. The column list fixes the bind positions 1 to 12 used below, so
        // adding or reordering a column means changing both places.
        return "INSERT OR ABORT INTO `AllCourses` (`id`,`order_id`,`post_title`,`post_content`,`feature_image_url`,`post_excerpt`,`purchased`,`activated`,`remaining_coupons`,`buy_link`,`type_product`,`menu_order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllCourses value) {
        // Int fields go in with bindLong; each String field is tested for null first and bound as
        // SQL NULL when missing, since bindString does not accept null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOrder_id());
        if (value.getPost_title() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPost_title());
        }
        if (value.getPost_content() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPost_content());
        }
        if (value.getFeature_image_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFeature_image_url());
        }
        if (value.getPost_excerpt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPost_excerpt());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0, which the reads turn back
        // with != 0.
        _tmp = value.isPurchased() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isActivated() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getRemaining_coupons() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemaining_coupons());
        }
        if (value.getBuy_link() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBuy_link());
        }
        if (value.getType_product() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType_product());
        }
        // menu_order is the last placeholder, index 12, matching the end of the column list.
        stmt.bindLong(12, value.getMenu_order());
      }
    };
    this.__deletionAdapterOfAllCourses = new EntityDeletionOrUpdateAdapter<AllCourses>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound; a row with no matching id leaves the table unchanged.
        return "DELETE FROM `AllCourses` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllCourses value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfActiveCourse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the activated flag and placeholder 2 the id, the order activeCourse
        // binds them in.
        final String _query = "UPDATE AllCourses SET activated = ?  WHERE id = ? ";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<AllCourses> allCourses) {
    // Room's guard that throws if this blocking call is made inside a suspending transaction; it
    // runs before the transaction opens.
    __db.assertNotSuspendingTransaction();
    // Begin, insert, mark successful, then end in finally: if insert throws, for example on a
    // repeated id, setTransactionSuccessful is skipped and endTransaction rolls back, so a list of
    // three whose third item clashes leaves none of the three stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAllCourses.insert(allCourses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCourse(final AllCourses allCourses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insertAll for a single object, so a failed insert leaves
      // nothing behind.
      __insertionAdapterOfAllCourses.insert(allCourses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<AllCourses> allCourses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete-by-id statement once per element inside the one transaction, so all
      // removals commit together or none do.
      __deletionAdapterOfAllCourses.handleMultiple(allCourses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void activeCourse(final String post_id, final boolean activated) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; the release in the finally block below must follow every
    // acquire.
    final SupportSQLiteStatement _stmt = __preparedStmtOfActiveCourse.acquire();
    int _argIndex = 1;
    final int _tmp;
    // true becomes 1 and false 0 to match the stored integer form.
    _tmp = activated ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null post_id binds NULL, and id = NULL is never true in SQL, so the update then changes no
    // row.
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is not read, so an id with no match passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, on success or failure, so the pooled statement is
      // returned even when the update throws.
      __preparedStmtOfActiveCourse.release(_stmt);
    }
  }

  @Override
  public List<AllCourses> getAllCourses() {
    final String _sql = "SELECT * FROM AllCourses ORDER BY order_id";
    // Zero bind arguments; the pooled query object is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A single read, so it runs without an explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, and a missing column throws before
      // any row is read, so the SELECT * result must keep every name listed here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "post_title");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "post_content");
      final int _cursorIndexOfFeatureImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_url");
      final int _cursorIndexOfPostExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "post_excerpt");
      final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
      final int _cursorIndexOfActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "activated");
      final int _cursorIndexOfRemainingCoupons = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_coupons");
      final int _cursorIndexOfBuyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_link");
      final int _cursorIndexOfTypeProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "type_product");
      final int _cursorIndexOfMenuOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_order");
      // Sized to the row count up front; an empty table gives an empty list, never null.
      final List<AllCourses> _result = new ArrayList<AllCourses>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AllCourses _item;
        _item = new AllCourses();
        final int _tmpId;
        // Int columns are read directly with getInt and passed to the setters without a null
        // check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpOrder_id;
        _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpPost_title;
        // String columns check isNull first so a stored NULL comes back as null rather than being
        // read as text.
        if (_cursor.isNull(_cursorIndexOfPostTitle)) {
          _tmpPost_title = null;
        } else {
          _tmpPost_title = _cursor.getString(_cursorIndexOfPostTitle);
        }
        _item.setPost_title(_tmpPost_title);
        final String _tmpPost_content;
        if (_cursor.isNull(_cursorIndexOfPostContent)) {
          _tmpPost_content = null;
        } else {
          _tmpPost_content = _cursor.getString(_cursorIndexOfPostContent);
        }
        _item.setPost_content(_tmpPost_content);
        final String _tmpFeature_image_url;
        if (_cursor.isNull(_cursorIndexOfFeatureImageUrl)) {
          _tmpFeature_image_url = null;
        } else {
          _tmpFeature_image_url = _cursor.getString(_cursorIndexOfFeatureImageUrl);
        }
        _item.setFeature_image_url(_tmpFeature_image_url);
        final String _tmpPost_excerpt;
        if (_cursor.isNull(_cursorIndexOfPostExcerpt)) {
          _tmpPost_excerpt = null;
        } else {
          _tmpPost_excerpt = _cursor.getString(_cursorIndexOfPostExcerpt);
        }
        _item.setPost_excerpt(_tmpPost_excerpt);
        final boolean _tmpPurchased;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPurchased);
        // Any nonzero value reads as true, so 1 gives true and 0 gives false.
        _tmpPurchased = _tmp != 0;
        _item.setPurchased(_tmpPurchased);
        final boolean _tmpActivated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfActivated);
        _tmpActivated = _tmp_1 != 0;
        _item.setActivated(_tmpActivated);
        final String _tmpRemaining_coupons;
        if (_cursor.isNull(_cursorIndexOfRemainingCoupons)) {
          _tmpRemaining_coupons = null;
        } else {
          _tmpRemaining_coupons = _cursor.getString(_cursorIndexOfRemainingCoupons);
        }
        _item.setRemaining_coupons(_tmpRemaining_coupons);
        final String _tmpBuy_link;
        if (_cursor.isNull(_cursorIndexOfBuyLink)) {
          _tmpBuy_link = null;
        } else {
          _tmpBuy_link = _cursor.getString(_cursorIndexOfBuyLink);
        }
        _item.setBuy_link(_tmpBuy_link);
        final String _tmpType_product;
        if (_cursor.isNull(_cursorIndexOfTypeProduct)) {
          _tmpType_product = null;
        } else {
          _tmpType_product = _cursor.getString(_cursorIndexOfTypeProduct);
        }
        _item.setType_product(_tmpType_product);
        final int _tmpMenu_order;
        _tmpMenu_order = _cursor.getInt(_cursorIndexOfMenuOrder);
        _item.setMenu_order(_tmpMenu_order);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed and query object released whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AllCourses getCourseInfo(final int idCourse) {
    final String _sql = "SELECT * FROM AllCourses WHERE id = ? ";
    // One bind argument, filled at index 1 with idCourse as a long.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idCourse);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "post_title");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "post_content");
      final int _cursorIndexOfFeatureImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_url");
      final int _cursorIndexOfPostExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "post_excerpt");
      final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
      final int _cursorIndexOfActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "activated");
      final int _cursorIndexOfRemainingCoupons = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_coupons");
      final int _cursorIndexOfBuyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_link");
      final int _cursorIndexOfTypeProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "type_product");
      final int _cursorIndexOfMenuOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_order");
      final AllCourses _result;
      // Only the first row is read; if the query finds nothing the result stays null.
      if(_cursor.moveToFirst()) {
        _result = new AllCourses();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpOrder_id;
        _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
        _result.setOrder_id(_tmpOrder_id);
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
        final String _tmpFeature_image_url;
        if (_cursor.isNull(_cursorIndexOfFeatureImageUrl)) {
          _tmpFeature_image_url = null;
        } else {
          _tmpFeature_image_url = _cursor.getString(_cursorIndexOfFeatureImageUrl);
        }
        _result.setFeature_image_url(_tmpFeature_image_url);
        final String _tmpPost_excerpt;
        if (_cursor.isNull(_cursorIndexOfPostExcerpt)) {
          _tmpPost_excerpt = null;
        } else {
          _tmpPost_excerpt = _cursor.getString(_cursorIndexOfPostExcerpt);
        }
        _result.setPost_excerpt(_tmpPost_excerpt);
        final boolean _tmpPurchased;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPurchased);
        _tmpPurchased = _tmp != 0;
        _result.setPurchased(_tmpPurchased);
        final boolean _tmpActivated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfActivated);
        _tmpActivated = _tmp_1 != 0;
        _result.setActivated(_tmpActivated);
        final String _tmpRemaining_coupons;
        if (_cursor.isNull(_cursorIndexOfRemainingCoupons)) {
          _tmpRemaining_coupons = null;
        } else {
          _tmpRemaining_coupons = _cursor.getString(_cursorIndexOfRemainingCoupons);
        }
        _result.setRemaining_coupons(_tmpRemaining_coupons);
        final String _tmpBuy_link;
        if (_cursor.isNull(_cursorIndexOfBuyLink)) {
          _tmpBuy_link = null;
        } else {
          _tmpBuy_link = _cursor.getString(_cursorIndexOfBuyLink);
        }
        _result.setBuy_link(_tmpBuy_link);
        final String _tmpType_product;
        if (_cursor.isNull(_cursorIndexOfTypeProduct)) {
          _tmpType_product = null;
        } else {
          _tmpType_product = _cursor.getString(_cursorIndexOfTypeProduct);
        }
        _result.setType_product(_tmpType_product);
        final int _tmpMenu_order;
        _tmpMenu_order = _cursor.getInt(_cursorIndexOfMenuOrder);
        _result.setMenu_order(_tmpMenu_order);
      } else {
        // No row for the id gives null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty list: none of the mapped fields need a custom type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
