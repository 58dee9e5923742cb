/*
 * Plain holder for one course's fields, each kept as a String with a matching getter and setter
 * that copy values in and out unchanged, so null is accepted and returned as is. Values that read
 * like counts, flags and collections (lessons, purchased, activated, remaining_coupons, banners)
 * are plain text here, while ResponseCourseInfo types them as int, boolean and lists; moving data
 * between the two means parsing these strings.
 */
package com.pelnonia.samplayer.model;

public class CourseModel
{
    private String post_title;
    private String post_content;
    private String id;
    private String feature_image_url;
    /**
     * Lessons are held as one string, not a list, so any structure in it has to be parsed by the
     * caller.
     */
    private String lessons;
    private String purchased;
    private String activated;
    private String remaining_coupons;
    private String buy_link;
    private String banners;

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getPost_content() {
        return post_content;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFeature_image_url() {
        return feature_image_url;
    }

    public void setFeature_image_url(String feature_image_url) {
        this.feature_image_url = feature_image_url;
    }

    public String getLessons() {
        return lessons;
    }

    public void setLessons(String lessons) {
        this.lessons = lessons;
    }

    public String getPurchased() {
        return purchased;
    }

    public void setPurchased(String purchased) {
        this.purchased = purchased;
    }

    public String getActivated() {
        return activated;
    }

    public void setActivated(String activated) {
        this.activated = activated;
    }

    public String getRemaining_coupons() {
        return remaining_coupons;
    }

    public void setRemaining_coupons(String remaining_coupons) {
        this.remaining_coupons = remaining_coupons;
    }

    public String getBuy_link() {
        return buy_link;
    }

    public void setBuy_link(String buy_link) {
        this.buy_link = buy_link;
    }

    public String getBanners() {
        return banners;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }
}
