/*
 * Read-only holder for a user's first and last name, phone number and profile image address; with
 * no setters or constructor, it exposes its fields only through the four getters.
 */
package com.pelnonia.samplayer.model;

public class DataUserInfo {

    private String firstname;
    private String lastname;
    private String profile_image_url;
    private String phoneNumber;

    public String getFirstname() {
        return firstname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfileImageUrl() {
        return profile_image_url;
    }

    public String getLastname() {
        return lastname;
    }
}
