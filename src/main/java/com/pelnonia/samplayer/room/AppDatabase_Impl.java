/*
 * Concrete AppDatabase that creates the four tables, tracks them for change notifications, empties
 * them on request and builds each DAO implementation on first use. Room calls createOpenHelper and
 * createInvalidationTracker while it sets up. The open callback then stores the opened database
 * and starts the tracker before any DAO runs queries.
 */
package com.pelnonia.samplayer.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

// What Room's annotation processor would write for AppDatabase, written by hand as the *Dao_Impl classes are committed.
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * These table names are shared by dropAllTables, clearAllTables and the invalidation tracker.
   * Adding an entity means adding its name here and a CREATE statement below.
   */
  private static final String[] TABLES = {"AllCourses", "CourseInfo", "LessonInfos", "Report"};

  /**
   * Each DAO field is volatile so that the double-checked creation in its getter publishes a fully
   * built object to other threads.
   */
  private volatile AllCourseDao _allCourseDao;

  private volatile CourseInfoDao _courseInfoDao;

  private volatile LessonInfosDao _lessonInfosDao;

  private volatile ReportDao _reportDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Version 1 matches the @Database annotation. The two strings passed after the delegate are
    // the identity hash and the legacy hash that RoomOpenHelper checks against the database file
    // when it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // The columns mirror the AllCourses fields: ints and booleans are INTEGER NOT NULL,
        // Strings are nullable TEXT, and id is a plain primary key that the caller supplies.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AllCourses` (`id` INTEGER NOT NULL, `order_id` INTEGER NOT NULL, `post_title` TEXT, `post_content` TEXT, `feature_image_url` TEXT, `post_excerpt` TEXT, `purchased` INTEGER NOT NULL, `activated` INTEGER NOT NULL, `remaining_coupons` TEXT, `buy_link` TEXT, `type_product` TEXT, `menu_order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // CourseInfo and Report use AUTOINCREMENT ids that SQLite assigns. AllCourses and
        // LessonInfos ids must come from the caller.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CourseInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_title` TEXT, `post_content` TEXT, `post_excerpt` TEXT, `remaining_coupons` INTEGER NOT NULL, `feature_image_url` TEXT, `buy_link` TEXT, `purchased` INTEGER NOT NULL, `activated` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LessonInfos` (`id` INTEGER NOT NULL, `path` TEXT, `fileUrl` TEXT, `title` TEXT, `lessonState` TEXT, `course_id` INTEGER NOT NULL, `tartib` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `isActivated` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, `fileId` TEXT, PRIMARY KEY(`id`))");
        // start and end are TEXT, which holds the formatted timestamps MainVideoActivity writes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` TEXT, `primaryId` TEXT, `secondaryId` TEXT, `thirdId` TEXT, `start` TEXT, `end` TEXT)");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // IF EXISTS lets a database that lacks some of the tables still be dropped without an
        // error.
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      // Nothing extra runs on first creation, because createAllTables already makes every table.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // Hands the opened database to RoomDatabase and starts change tracking. Without this, the
        // tracker has no database to observe.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // Validation always reports success, so no comparison of columns against the entity
        // classes happens on open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "samplayer-schema-1", "samplayer-schema-1");
    // The file name comes from the configuration, which is samplayer_db as passed by
    // AppDatabase.getInstance.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean there are no views and no shadow tables, so every table is observed
    // under its own name.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless the database was built to allow main-thread queries,
    // which AppDatabase.getInstance does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after the transaction ends, whether or not it succeeded. The checkpoint flushes
      // the write-ahead log, then VACUUM shrinks the file; SQLite refuses VACUUM inside a
      // transaction, hence the inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AllCourseDao allCoursesDao() {
    // The unlocked check skips locking once the DAO exists, and the second check inside the lock
    // stops two threads from each building one. The other three getters follow the same pattern.
    if (_allCourseDao == null) {
      synchronized (this) {
        if (_allCourseDao == null) {
          _allCourseDao = new AllCourseDao_Impl(this);
        }
      }
    }
    return _allCourseDao;
  }

  @Override
  public CourseInfoDao courseInfoDao() {
    if (_courseInfoDao == null) {
      synchronized (this) {
        if (_courseInfoDao == null) {
          _courseInfoDao = new CourseInfoDao_Impl(this);
        }
      }
    }
    return _courseInfoDao;
  }

  @Override
  public LessonInfosDao lessonInfoDao() {
    if (_lessonInfosDao == null) {
      synchronized (this) {
        if (_lessonInfosDao == null) {
          _lessonInfosDao = new LessonInfosDao_Impl(this);
        }
      }
    }
    return _lessonInfosDao;
  }

  @Override
  public ReportDao reportDao() {
    if (_reportDao == null) {
      synchronized (this) {
        if (_reportDao == null) {
          _reportDao = new ReportDao_Impl(this);
        }
      }
    }
    return _reportDao;
  }
}
