/*
 * Read-only pair of strings, image_chart and url, with getters and no setters.
 */
package com.pelnonia.samplayer.model;

public class DataChartUser {

    private String image_chart;
    private String url;

    public String getImage_chart() {
        return image_chart;
    }

    public String getUrl() {
        return url;
    }
}
