/*
 * Holds one lesson row for Room: each field becomes a column of the LessonInfos table, read and
 * written through the getters and setters below.
 */
package com.pelnonia.samplayer.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class LessonInfos {

	/**
	 * The id is not generated, so callers must set a unique one; an unset id stays 0, and a second
	 * such insert fails under the DAO's ABORT rule.
	 */
	@PrimaryKey(autoGenerate = false)
	private int id;
	private String path;
	private String fileUrl;
	private String title;
	private String lessonState;
	/**
	 * Links the lesson to its course; the DAO filters on this column, alone or together with id.
	 */
	private int course_id;
	private int tartib;
	/**
	 * Stored as 0 or 1, and read back as true for any nonzero value.
	 */
	private boolean isFree;
	private boolean isActivated;
	private boolean isVisible;
	/**
	 * Stored in a column named fileId, the name the DAO SQL uses.
	 */
	@ColumnInfo(name = "fileId")
	private String file_id;

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPath() {return this.path;}

	public void setPath(String path) {this.path = path;}

	public String getFileUrl() {
		return this.fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLessonState() {
		return this.lessonState;
	}

	public void setLessonState(String lessonState) {
		this.lessonState = lessonState;
	}

	public int getCourse_id() {
		return this.course_id;
	}

	public void setCourse_id(int course_id) {
		this.course_id = course_id;
	}

	public int getTartib() {
		return tartib;
	}

	public void setTartib(int tartib) {
		this.tartib = tartib;
	}

	public boolean isFree() {
		return isFree;
	}

	public void setFree(boolean free) {
		isFree = free;
	}

	public boolean isActivated() {
		return isActivated;
	}

	public void setActivated(boolean activated) {
		isActivated = activated;
	}

	public boolean getIsVisible() {
		return this.isVisible;
	}

	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public String getFile_id() {
		return file_id;
	}

	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}
}
