package com.bradero.model;

import java.io.Serializable;

/**
 * A feature shown on a page of its own: a title and a description.
 */
public class Feature implements Serializable {

    private final String title;
    private final String description;

    public Feature(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
