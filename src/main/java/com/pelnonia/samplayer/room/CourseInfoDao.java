/*
 * Room data-access interface for CourseInfo: insert, delete by primary key, set the activated flag
 * by id, and load one row by id.
 */
package com.pelnonia.samplayer.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface CourseInfoDao
{

    @Insert()
    void insertCourse(CourseInfo courseInfo);

    @Delete
    void delete(CourseInfo courseInfo);

    @Query("UPDATE CourseInfo SET activated = :activated  WHERE id = :post_id ")
    void activeCourseInfo(String post_id , boolean activated);

    @Query("SELECT * FROM CourseInfo WHERE id = :idCourse")
    CourseInfo getCourseInfo(int idCourse);

}
