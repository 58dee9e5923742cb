/*
 * Holder for one lesson: int ids and tartib, a file id and file URL, a title, and free and visible
 * flags, each with a plain getter and setter.
 */
package com.pelnonia.samplayer.model;

public class LessonsItem{
	private int course_id;
	private boolean isFree;
	/**
	 * tartib is stored as an int with no range check.
	 */
	private int tartib;
	private String file_id;
	private String fileUrl;
	private int id;
	private boolean isVisible;
	private String title;

	public void setCourse_id(int course_id){
		this.course_id = course_id;
	}

	/**
	 * setFree writes the isFree field and its getter is named isIsFree, so the accessor names for
	 * this flag don't follow the field name the usual way.
	 */
	public void setFree(boolean free){
		this.isFree = free;
	}

	public void setTartib(int tartib){
		this.tartib = tartib;
	}

	public void setFile_id(String file_id){
		this.file_id = file_id;
	}

	public void setFileUrl(String fileUrl){
		this.fileUrl = fileUrl;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setIsVisible(boolean isVisible){
		this.isVisible = isVisible;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public int getCourse_id(){
		return course_id;
	}

	public boolean isIsFree(){
		return isFree;
	}

	public int getTartib(){
		return tartib;
	}

	public String getFile_id(){
		return file_id;
	}

	public String getFileUrl(){
		return fileUrl;
	}

	public int getId(){
		return id;
	}

	public boolean getIsVisible(){
		return isVisible;
	}

	public String getTitle(){
		return title;
	}
}
