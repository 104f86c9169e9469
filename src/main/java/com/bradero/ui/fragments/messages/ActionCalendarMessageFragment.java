/*
 * Shows a calendar action as a list with one row per day, from the first shown date through the
 * last appointment, under a title with the first shown date. onCreate casts the base action to
 * ActionCalendarEntries. onCreateView sorts the appointments and may add a row for today first. It
 * then walks the appointments, adding filler rows for days between appointments and one row per
 * appointment. createDayRow builds those filler rows from the same item layout. refreshContent
 * disables both message options.
 */
package com.bradero.ui.fragments.messages;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralio.commons.compat.DeviceUtils;
import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.actions.ActionCalendarEntries;
import com.bradero.model.actions.Appointment;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.utils.AndroidUtils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class ActionCalendarMessageFragment extends AbstractActionFragment {

    private View rootView;
    /**
     * Set only when onCreate finds an action. If it stays null, onCreateView returns the bare
     * layout with no rows.
     */
    private ActionCalendarEntries calendarEntries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (action != null) {
            calendarEntries = (ActionCalendarEntries) action;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_message_calendar, container, false);

        if (calendarEntries != null && calendarEntries.getAppointments().size() > 0) {
            // Sorts the shared appointment list in place, using Appointment's natural ordering. If
            // a later entry falls on an earlier day than the one before it, daysDifference below
            // is negative and no filler rows are added.
            Collections.sort(calendarEntries.getAppointments());
            final TextView calendarTitle = (TextView) rootView.findViewById(ResourceIds.text_calendar_title);
            calendarTitle.setTypeface(App.getRobotoCondensed());

            // Both formats are the system long and medium date formats with the year removed. The
            // cast assumes the platform returns SimpleDateFormat instances.
            final SimpleDateFormat longDayFormat = AndroidUtils.stripYearFromFormat(messageActivity, (SimpleDateFormat) DateFormat.getLongDateFormat(messageActivity));
            final SimpleDateFormat dayFormat = AndroidUtils.stripYearFromFormat(messageActivity, (SimpleDateFormat) DateFormat.getMediumDateFormat(messageActivity));
            // getShortWeekdays is indexed by Calendar.DAY_OF_WEEK values, 1 for Sunday through 7
            // for Saturday, and index 0 is unused. That is why the value from
            // get(Calendar.DAY_OF_WEEK) is used directly as an index below.
            final String[] weekdays = new DateFormatSymbols().getShortWeekdays();
            final ViewGroup table = (ViewGroup) rootView.findViewById(ResourceIds.calendar_items);

            DateTime firstDate = calendarEntries.getAppointments().get(0).start;

            // Nothing scheduled for today: show an empty row for today first
            if (!DateUtils.isToday(firstDate.getMillis())) {
                // Moving firstDate to now makes the title show today and makes gap filling start
                // from today. For example, if today is Monday and the first appointment is
                // Thursday, this adds Monday and the loop adds Tuesday and Wednesday.
                firstDate = DateTime.now();
                final View dateRow = createDayRow(DateTime.now(), dayFormat, weekdays);
                table.addView(dateRow);
            }

            calendarTitle.setText(longDayFormat.format(firstDate.toDate()));

            // Starts at the date of the epoch instant, which no appointment shares, so the first
            // appointment always shows its day title.
            LocalDate lastDay = new DateTime(0).toLocalDate();
            // Holds the previous shown day. Because it begins at firstDate, the days between the
            // row for today and the first appointment get filler rows too.
            DateTime lastDate = firstDate;

            for (Appointment event : calendarEntries.getAppointments()) {
                final ViewGroup appointmentContainer = (ViewGroup) getActivity().getLayoutInflater().inflate(LayoutIds.custom_view_calendar_item, null);
                final View titleGroup = appointmentContainer.findViewById(ResourceIds.title_group);

                // Later appointments on the same date hide their day and weekday group. INVISIBLE,
                // unlike GONE, keeps the space the group takes.
                if (lastDay.isEqual(event.start.toLocalDate())) {
                    titleGroup.setVisibility(View.INVISIBLE);
                } else {
                    lastDay = event.start.toLocalDate();
                }

                // Both ends are truncated to the start of their day, so only calendar dates count.
                // Example: lastDate Monday 23:00 and event Wednesday 08:00 gives 2, so one filler
                // row for Tuesday is added. The same day gives 0, so no filler is added.
                final int daysDifference = Days.daysBetween(lastDate.toLocalDate().toDateTimeAtStartOfDay(), event.start.toLocalDate().toDateTimeAtStartOfDay()).getDays();

                // Fill the days without events between two appointments
                for (int i = 1; i < daysDifference; i++) {
                    final View dateRow = createDayRow(lastDate.plusDays(i), dayFormat, weekdays);
                    table.addView(dateRow);
                }

                // The next gap is measured from this appointment's start.
                lastDate = event.start;

                TextView textView = (TextView) appointmentContainer.findViewById(ResourceIds.day_title);
                textView.setTypeface(App.getRobotoCondensed());
                textView.setText(dayFormat.format(event.start.toDate()));

                textView = (TextView) appointmentContainer.findViewById(ResourceIds.weekday_title);
                textView.setTypeface(App.getRobotoCondensed());
                textView.setText(weekdays[event.start.toCalendar(App.getLocale()).get(Calendar.DAY_OF_WEEK)]);

                textView = (TextView) appointmentContainer.findViewById(ResourceIds.event_title);
                textView.setTypeface(App.getRobotoCondensed());
                textView.setText(event.description);

                textView = (TextView) appointmentContainer.findViewById(ResourceIds.event_time_location);
                textView.setTypeface(App.getRobotoCondensed());
                textView.setText(event.getTimeText());

                table.addView(appointmentContainer);
            }
        }

        return rootView;
    }

    /**
     * Builds a row for a date with no appointments. The time/location line is removed. For today,
     * the event title uses the future-no-events text with the relative day and the time of date.
     * Any other day gets the plain no-events text.
     */
    private View createDayRow(final DateTime date, final SimpleDateFormat dayFormat, final String[] weekdays) {
        final ViewGroup emptyDateContainer = (ViewGroup) getActivity().getLayoutInflater().inflate(LayoutIds.custom_view_calendar_item, null);

        TextView textView = (TextView) emptyDateContainer.findViewById(ResourceIds.day_title);
        textView.setTypeface(App.getRobotoCondensed());
        textView.setText(dayFormat.format(date.toDate()));

        textView = (TextView) emptyDateContainer.findViewById(ResourceIds.weekday_title);
        textView.setTypeface(App.getRobotoCondensed());
        textView.setText(weekdays[date.toCalendar(App.getLocale()).get(Calendar.DAY_OF_WEEK)]);

        textView = (TextView) emptyDateContainer.findViewById(ResourceIds.event_title);
        textView.setTypeface(App.getRobotoCondensed());

        if (DateUtils.isToday(date.getMillis())) {
            textView.setText(App.getContext().getString(StringResources.action_calendar_text_future_no_events,
                    AlarmDisplayUtils.formatRelativeDay(App.getContext(), date),
                    DeviceUtils.getTimeFormat(App.getContext()).format(date.toDate())));
        } else {
            textView.setText(App.getContext().getString(StringResources.action_calendar_no_events));
        }

        textView = (TextView) emptyDateContainer.findViewById(ResourceIds.event_time_location);
        // GONE removes the line from layout, so the row collapses to the day and message only.
        textView.setVisibility(View.GONE);

        return emptyDateContainer;
    }

    /**
     * This message offers no primary or secondary option.
     */
    @Override
    public void refreshContent() {
        if (messageActivity != null) {
            messageActivity.setPrimaryOptionEnabled(false);
            messageActivity.setSecondaryOptionEnabled(false);
        }
    }

}
