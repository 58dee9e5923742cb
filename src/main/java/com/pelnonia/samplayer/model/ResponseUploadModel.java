/*
 * Carries a single state string from a reply, read through getState.
 */
package com.pelnonia.samplayer.model;

public class ResponseUploadModel {

    private String state;

    public String getState() {
        return state;
    }
}
