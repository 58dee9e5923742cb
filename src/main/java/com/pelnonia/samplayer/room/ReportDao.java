/*
 * Declares Report storage for Room: inserts that abort on a conflict, a delete, and a query
 * returning every row unfiltered.
 */
package com.pelnonia.samplayer.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ReportDao {
	@Insert(onConflict = OnConflictStrategy.ABORT)
	void insertReport(Report reports);

	@Delete
	void delete(Report report);

	@Query("SELECT * FROM report")
	List<Report> getAllReports();
}
