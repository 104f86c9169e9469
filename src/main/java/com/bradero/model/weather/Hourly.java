package com.bradero.model.weather;

import java.util.List;

/**
 * The "hourly" block of a forecast.io forecast: a summary, an icon and one Data entry per
 * hour.
 */
@SuppressWarnings("unused")
public class Hourly {

    private String summary;
    private String icon;
    private List<Data> data;

    public String getSummary() {
        return summary;
    }

    public String getIcon() {
        return icon;
    }

    public List<Data> getData() {
        return data;
    }
}
