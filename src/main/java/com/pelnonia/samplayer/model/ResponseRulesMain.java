/*
 * Response wrapper holding the rules data plus an int status code and a status string, all
 * read-only.
 */
package com.pelnonia.samplayer.model;

public class ResponseRulesMain {

    private ResponseDataRules data;
    private int stateCode;
    private String state;

    public ResponseDataRules getData() {
        return data;
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getState() {
        return state;
    }
}
