package com.bradero.model.weather;

import java.util.List;

/**
 * The "daily" block of a forecast.io forecast: a summary, an icon and one Data entry per
 * day.
 */
@SuppressWarnings("unused")
public class Daily {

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
