/*
 * Receives the date and time picked in a date or time dialog.
 */
package com.alralio.commons.ui.fragments.wizards;

import java.util.Date;

public interface DatePickedListener {
    public void onDatePicked(Date date);
}
