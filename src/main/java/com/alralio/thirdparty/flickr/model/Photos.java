/*
 * One page of search results with its paging counters. pages and total stay strings while page and
 * perpage are numbers, and only the photo list is exposed.
 */
package com.alralio.thirdparty.flickr.model;

import java.util.List;

public class Photos {
    private long page;
    private String pages;
    private long perpage;
    private String total;
    private List<Photo> photo;

    public List<Photo> getList() {
        return photo;
    }

    @Override
    public String toString() {
        return "Photos{" +
            "page=" + page +
            ", pages='" + pages + '\'' +
            ", perpage=" + perpage +
            ", total='" + total + '\'' +
            ", photo=" + photo +
            '}';
    }

}
