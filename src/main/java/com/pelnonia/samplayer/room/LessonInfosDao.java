/*
 * Declares the lesson operations that Room implements in LessonInfosDao_Impl: inserts that abort
 * on a duplicate id, delete by id, a state update, and lookups by course.
 */
package com.pelnonia.samplayer.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LessonInfosDao {
	@Insert(onConflict = OnConflictStrategy.ABORT)
	void insertAllLessonInfos(List<LessonInfos> lessonInfos);

	@Insert(onConflict = OnConflictStrategy.ABORT)
	void insertLessonInfo(LessonInfos lessonInfos);

	@Delete
	void deleteLessonInfo(LessonInfos lessonInfos);

	/**
	 * Changes only the row matching both course and lesson id; with no match nothing changes.
	 */
	@Query("UPDATE lessoninfos SET lessonState = :lessonState WHERE course_id = :courseId AND id = :lesson_id ")
	void setLessonState(int courseId, int lesson_id, String lessonState);

	@Query("SELECT * FROM lessoninfos WHERE course_id = :courseId ")
	List<LessonInfos> getAllLessonInfos(int courseId);

	@Query("SELECT * FROM lessoninfos WHERE course_id = :courseId AND id = :lesson_id ")
	LessonInfos getLessonInfo(int courseId, int lesson_id);
}
