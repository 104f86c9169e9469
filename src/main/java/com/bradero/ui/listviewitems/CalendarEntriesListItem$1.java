/*
 * Receives an action result, treats it as a calendar-entries action, and passes it to the owning
 * list item for display only when both the action and its appointment list are non-null.
 */
package com.bradero.ui.listviewitems;

import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.actions.ActionCalendarEntries;

class CalendarEntriesListItem$1 implements ActionCallback {
    final CalendarEntriesListItem listItem;

    CalendarEntriesListItem$1(CalendarEntriesListItem listItem) {
        this.listItem = listItem;
    }

    @Override
    public void visit(Action arg) {
        ActionCalendarEntries action = (ActionCalendarEntries) arg;
        if (arg != null && action.getAppointments() != null) {
            listItem.showEntries(action);
        }
    }
}
