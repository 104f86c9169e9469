/*
 * Shows a calendar row that loads appointments from a calendar-entries action, starting at the
 * current hour. When the view is built, the action runs asynchronously if it is not loaded yet;
 * otherwise its cached results are shown at once. Either path ends in showEntries, which sets the
 * title and description and then passes the row's view to the listener.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alralio.commons.compat.DeviceUtils;
import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.main.DrawableIds;
import com.bradero.main.StringIds;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.model.ModelBase;
import com.bradero.model.actions.ActionCalendarEntries;
import com.bradero.model.actions.Appointment;

import org.joda.time.DateTime;

import java.util.List;

public class CalendarEntriesListItem extends IconListItem {
    private final ActionCalendarEntries entries;

    public CalendarEntriesListItem(Context context, long id, ActionCalendarEntries entries, DateTime time) {
        super(context, DrawableIds.ic_event_black_24dp, id, StringResources.loading, StringResources.empty);
        // Rounds the given time down to the whole hour, so 14:37 becomes 14:00 as the start time.
        DateTime date = time.hourOfDay().roundFloorCopy();
        this.entries = entries;
        // The action object passed in is changed in place: its start time and declined-event flag
        // are set here.
        this.entries.setStartTime(date);
        // Declined appointments are ignored only when the action has no label.
        this.entries.setIgnoreDeclined(TextUtils.isEmpty(this.entries.getLabel()));
    }

    public CalendarEntriesListItem(Context context, long id, DateTime time) {
        this(context, id, (ActionCalendarEntries) ModelBase.getAction(ActionType.CALENDAR_ENTRIES), time);
    }

    @Override
    public View buildContent(LayoutInflater inflater, View template, View parent) {
        View view = super.buildContent(inflater, template, parent);
        // Only an unloaded action starts a load; the callback later replaces the loading
        // placeholder title.
        if (!entries.isLoaded()) {
            entries.executeWith(context, new ActionCallback() {
                @Override
                public void visit(Action entries) {
                    showEntries((ActionCalendarEntries) entries);
                }

                public void onError(String error) {
                    setTitle(context.getString(StringResources.empty));
                    setDescription(context.getString(StringResources.error_could_not_retrieve_calendar_data));
                    setDescriptionVisibility(View.VISIBLE);
                }
            });
        }
        else if (entries.isLoaded() && entries.getAppointments() != null) {
            showEntries(entries);
        }

        return view;
    }

    /**
     * True once loading has finished with a non-null list, even when that list is empty.
     */
    public boolean hasEvents() {
        return entries.isLoaded() && entries.getAppointments() != null;
    }

    void showEntries(ActionCalendarEntries entries) {
        DateTime startTime = entries.getStartTime();

        String title2, description;

        List<Appointment> list = entries.getAppointments();
        // The first appointment becomes the title only when today has events and the list holds at
        // least one; otherwise a no-events text is used, and the description turns invisible but
        // keeps its space.
        if (entries.getTodayCount() > 0 && list.size() > 0) {
            title2 = list.get(0).getDisplayText();
            setDescriptionVisibility(View.VISIBLE);
        }
        else {
            title2 = startTime == null ? context.getString(StringResources.action_calendar_no_events) :
                    context.getString(StringResources.action_calendar_text_future_no_events, AlarmDisplayUtils.formatRelativeDay(context, startTime), DeviceUtils.getTimeFormat(context).format(startTime.toDate()));
            setDescriptionVisibility(View.INVISIBLE);
        }

        if (entries.getTodayCount() <= 1) {
            description = context.getString(StringResources.action_calendar_text_future_no_other_events, AlarmDisplayUtils.formatRelativeDay(context, startTime), DeviceUtils.getTimeFormat(context).format(startTime.toDate()));
        }
        else {
            // The first event is already the title, so a todayCount of 3 gives 2 other events,
            // used both to pick the plural form and as a format argument.
            int otherEventCount = entries.getTodayCount() - 1;
            Resources resources = context.getResources();
            description = resources.getQuantityString(StringIds.action_calendar_text_future, otherEventCount,
                    AlarmDisplayUtils.formatRelativeDay(context, startTime), DeviceUtils.getTimeFormat(context).format(startTime.toDate()), otherEventCount);
        }

        setTitle(title2);
        setDescription(description);

        // Tells the listener the content changed, passing this item's current view.
        if (listener != null) {
            listener.onAttach(this, getView());
        }
    }



}
