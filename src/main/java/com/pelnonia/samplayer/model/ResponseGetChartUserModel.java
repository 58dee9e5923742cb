/*
 * Wraps one DataChartUser under the field name data, read via getData.
 */
package com.pelnonia.samplayer.model;

public class ResponseGetChartUserModel {

    private DataChartUser data;

    public DataChartUser getData() {
        return data;
    }
}
