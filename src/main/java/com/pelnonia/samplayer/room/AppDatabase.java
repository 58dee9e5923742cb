/*
 * Room database over four entity tables at schema version 1, with one DAO accessor per table.
 * getInstance is the single entry point and keeps one instance for the whole process.
 */
package com.pelnonia.samplayer.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {AllCourses.class, CourseInfo.class, LessonInfos.class, Report.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public abstract AllCourseDao allCoursesDao();

    public abstract CourseInfoDao courseInfoDao();

    public abstract LessonInfosDao lessonInfoDao();

    public abstract ReportDao reportDao();

    // synchronized stops two threads that arrive together from each building a database. The
    // application context is used so the singleton does not keep the calling Activity alive.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // allowMainThreadQueries lets callers such as MainVideoActivity.onDestroy write
            // directly on the UI thread.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "samplayer_db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
