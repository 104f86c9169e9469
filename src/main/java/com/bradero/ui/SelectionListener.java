/*
 * Callback that receives a Joda-Time DateTime the user selected.
 */
package com.bradero.ui;

public interface SelectionListener {
    public void onSelected(org.joda.time.DateTime dateTime);
}
