/*
 * Room entity for the AllCourses table, one row per course with its texts, image address, purchase
 * and activation flags, coupon count, buy link, product type and two ordering numbers. Each field
 * has a getter and setter pair, and the field names are used as the column names in the CREATE
 * TABLE statement in AppDatabase_Impl. Renaming a field therefore renames a column.
 */
package com.pelnonia.samplayer.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class AllCourses {

    /**
     * The id is never generated, so a caller must set it before inserting, and two objects with
     * the same id refer to the same row.
     */
    @PrimaryKey(autoGenerate = false)
    private int id;
    private int order_id;
    private String post_title;
    private String post_content;
    private String feature_image_url;
    private String post_excerpt;
    /**
     * Booleans are stored as INTEGER NOT NULL columns holding 0 or 1, while the String fields map
     * to nullable TEXT columns.
     */
    private boolean purchased;
    private boolean activated;
    /**
     * This is text here, while CourseInfo stores its own remaining_coupons column as an integer.
     */
    private String remaining_coupons;
    private String buy_link;
    private String type_product;
    /**
     * menu_order and order_id are INTEGER NOT NULL, so a value that was never set is saved as 0,
     * not null.
     */
    private int menu_order;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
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

    public String getFeature_image_url() {
        return feature_image_url;
    }

    public void setFeature_image_url(String feature_image_url) {
        this.feature_image_url = feature_image_url;
    }

    public String getPost_excerpt() {
        return post_excerpt;
    }

    public void setPost_excerpt(String post_excerpt) {
        this.post_excerpt = post_excerpt;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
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

    public String getType_product() {
        return type_product;
    }

    public void setType_product(String type_product) {
        this.type_product = type_product;
    }

    public int getMenu_order() {
        return menu_order;
    }

    public void setMenu_order(int menu_order) {
        this.menu_order = menu_order;
    }
}
