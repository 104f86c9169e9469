package com.alralio.commons.ui.base;

import com.alralio.commons.model.Choice;

/**
 * One line of the wizard's review list: a step's title and the value chosen in it. The key is the
 * key of the step the line belongs to; the position orders the lines.
 */
public class ReviewItem {

    private final String title;
    private final String displayValue;
    private final String key;
    private Choice choice;
    private int position = 0;

    public ReviewItem(String title, String displayValue, String key) {
        this.title = title;
        this.displayValue = displayValue;
        this.key = key;
    }

    public ReviewItem(String title, String displayValue, Choice choice, String key) {
        this(title, displayValue, key);
        this.choice = choice;
    }

    public ReviewItem(String title, String displayValue, String key, int position) {
        this(title, displayValue, key);
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public String getKey() {
        return key;
    }

    public Choice getChoice() {
        return choice;
    }

    public int getPosition() {
        return position;
    }
}
