/*
 * Typed form of one course's details: id and coupon count as int, purchase and activation as
 * boolean, and lessons as a list of LessonsItem. Getters hand back the stored list references, so
 * changes a caller makes through getLessons() or getBanners() show up in this object, and lists
 * that were never set stay null rather than empty.
 */
package com.pelnonia.samplayer.model;

import java.util.List;

public class ResponseCourseInfo{
	private String post_title;
	private String post_content;
	/**
	 * Being an int, an unset count reads as 0 and can't be told apart from a real zero.
	 */
	private int remaining_coupons;
	private boolean purchased;
	private String feature_image_url;
	private String buy_link;
	private int id;
	private String post_excerpt;
	/**
	 * Banner entries have no fixed type, so callers must cast or inspect each element.
	 */
	private List<Object> banners;
	private List<LessonsItem> lessons;
	private boolean activated;

	public void setPost_title(String post_title){
		this.post_title = post_title;
	}

	public void setPost_content(String post_content){
		this.post_content = post_content;
	}

	public void setRemaining_coupons(int remaining_coupons){
		this.remaining_coupons = remaining_coupons;
	}

	public void setPurchased(boolean purchased){
		this.purchased = purchased;
	}

	public void setFeature_image_url(String feature_image_url){
		this.feature_image_url = feature_image_url;
	}

	public void setBuy_link(String buy_link){
		this.buy_link = buy_link;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setPost_excerpt(String post_excerpt){
		this.post_excerpt = post_excerpt;
	}

	public void setBanners(List<Object> banners){
		this.banners = banners;
	}

	public void setLessons(List<LessonsItem> lessons){
		this.lessons = lessons;
	}

	public void setActivated(boolean activated){
		this.activated = activated;
	}

	public String getPost_title(){
		return post_title;
	}

	public String getPost_content(){
		return post_content;
	}

	public int getRemaining_coupons(){
		return remaining_coupons;
	}

	public boolean isPurchased(){
		return purchased;
	}

	public String getFeature_image_url(){
		return feature_image_url;
	}

	public String getBuy_link(){
		return buy_link;
	}

	public int getId(){
		return id;
	}

	public String getPost_excerpt(){
		return post_excerpt;
	}

	public List<Object> getBanners(){
		return banners;
	}

	public List<LessonsItem> getLessons(){
		return lessons;
	}

	public boolean isActivated(){
		return activated;
	}
}
