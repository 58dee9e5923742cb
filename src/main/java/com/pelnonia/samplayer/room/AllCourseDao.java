/*
 * Room data-access interface for the AllCourses table: batch and single inserts, batch delete, an
 * activation update keyed by id, and reads of all rows ordered by order_id or of one row by id.
 */
package com.pelnonia.samplayer.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AllCourseDao
{
    @Insert
    void insertAll(List<AllCourses> allCourses);

    @Insert()
    void insertCourse(AllCourses allCourses);

    @Delete
    void delete(List<AllCourses> allCourses);

    @Query("UPDATE AllCourses SET activated = :activated  WHERE id = :post_id ")
    void activeCourse(String post_id , boolean activated);

    @Query("SELECT * FROM AllCourses ORDER BY order_id")
    List<AllCourses> getAllCourses();

    @Query("SELECT * FROM AllCourses WHERE id = :idCourse ")
    AllCourses getCourseInfo(int idCourse);
}
