/*
 * Room entity for a CourseInfo table holding one course's title, content, excerpt, coupon count,
 * image and buy addresses, and purchased and activated flags, read and written through plain
 * getters and setters.
 */
package com.pelnonia.samplayer.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CourseInfo
{
        /**
         * autoGenerate lets Room treat an id of 0 as unset on insert, so SQLite assigns the next
         * id; any other value is stored as given, and inserting the same one twice hits the
         * primary-key conflict.
         */
        @PrimaryKey(autoGenerate = true)
        private int id;
        private String post_title;
        private String post_content;
        private String post_excerpt;
        /**
         * The coupon count is an int here, while the AllCourses insert binds remaining_coupons as
         * a string.
         */
        private int remaining_coupons;
        private String feature_image_url;
        private String buy_link;
        /**
         * purchased and activated are primitive booleans with no null state, so an unset flag
         * reads as false.
         */
        private boolean purchased;
        private boolean activated;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getRemaining_coupons() {
        return remaining_coupons;
    }

    public void setRemaining_coupons(int remaining_coupons) {
        this.remaining_coupons = remaining_coupons;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public String getFeature_image_url() {
        return feature_image_url;
    }

    public void setFeature_image_url(String feature_image_url) {
        this.feature_image_url = feature_image_url;
    }

    public String getBuy_link() {
        return buy_link;
    }

    public void setBuy_link(String buy_link) {
        this.buy_link = buy_link;
    }

    public String getPost_excerpt() {
        return post_excerpt;
    }

    public void setPost_excerpt(String post_excerpt) {
        this.post_excerpt = post_excerpt;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }
}
