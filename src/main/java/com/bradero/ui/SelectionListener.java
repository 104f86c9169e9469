package com.bradero.ui;

/**
 * Callback that receives one selected value.
 */
public interface SelectionListener {
    public void onSelected(org.a.a.b_2 dateTime);
}
