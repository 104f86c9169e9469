/*
 * Refresh callback passed to an ignore-on-calendar-event condition when it is evaluated. When the
 * condition reports no match, it adds a warning with the appointment's description to the warning
 * area. If a warning view comes back and the item has an activity, it also gives that area a
 * ripple and a click handler that opens the event.
 */
package com.bradero.ui.listviewitems;

import android.view.ViewGroup;

import com.bradero.main.ColorResources;
import com.bradero.model.Refreshable;
import com.bradero.model.conditions.ConditionIgnoreOnCalendarEvent;

import dreamers.graphics.RippleDrawable;

class ListViewItemQuickRule$5 implements Refreshable {
    final ListViewItemQuickRule item;
    final ConditionIgnoreOnCalendarEvent event;
    final ViewGroup warningParent;

    ListViewItemQuickRule$5(ListViewItemQuickRule item, ConditionIgnoreOnCalendarEvent event, ViewGroup warningParent) {
        this.item = item;
        this.event = event;
        this.warningParent = warningParent;
    }

    @Override
    public void refresh() {
        // addWarningIcon runs before the activity check, so the warning text is still added when
        // there is no activity. Only the ripple and the click handler depend on the activity.
        if (!event.isMatching() && item.addWarningIcon(warningParent, event.getAppointment().description) != null && item.activity != null) {
            RippleDrawable.makeFor(warningParent, android.support.v4.content.ContextCompat.getColorStateList(item.getContext(), ColorResources.ripple_colors_state), false);
            warningParent.setOnClickListener(new ListViewItemQuickRule$5$1(this));
        }
    }
}
