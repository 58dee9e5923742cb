/*
 * Read-only response wrapper holding user data with its status code, status and message; unlike
 * ResponseRulesMain, stateCode is a String here.
 */
package com.pelnonia.samplayer.model;

public class ResponseUserInfo {

    private DataUserInfo data;
    private String stateCode;
    private String state;
    private String message;

    public DataUserInfo getData() {
        return data;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
