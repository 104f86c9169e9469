/*
 * Reacts to calendar changes by re-arming calendar-triggered rules whose stored run time no longer
 * matches. It runs ActionCalendarEntries for future events flagged dirty or deleted, with a start
 * time App.getCalendarRange() minutes ahead. In the callback, each active calendar rule's stored
 * time is compared with a freshly shifted one. Changed rules get new stored times and are
 * scheduled now, a sticky Divider is posted if any changed, and finishService then releases the
 * wake lock and stops the service.
 */
package com.bradero.services;

import android.annotation.TargetApi;
import android.content.Intent;
import android.provider.CalendarContract;

import com.commonsware.cwac.wakeful.WakefulService;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionCalendarEntries;
import com.bradero.model.triggers.TriggerType;
import com.bradero.receivers.BootReceiver;
import com.bradero.ui.triggers.TimeProperties;

import com.alralio.rule.Divider;

import de.greenrobot.event.EventBus;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * CalendarContract is available from API level 14.
 */
@TargetApi(14)
public class RescheduleCalendarTriggersService extends WakefulService {
	
	/**
	 * The timestamp is taken when the service instance is constructed, not per request; it selects
	 * events flagged dirty or deleted that start after that moment.
	 */
	final String calendarQuery = " (" + CalendarContract.Events.DIRTY + "=1 OR " + 
			CalendarContract.Events.DELETED + "=1)" + " "  +
			" AND " + CalendarContract.Events.DTSTART + " > " + Calendar.getInstance().getTimeInMillis();
	
	@Override
	protected void doWakefulWork(Intent data) {	
		App.log("RescheduleCalendarTriggersService - starting service()", LogType.LOG_TYPE_I);

        ActionCalendarEntries calendarAction = new ActionCalendarEntries();
		calendarAction.setStartTime(DateTime.now().plusMinutes(App.getCalendarRange()));
		calendarAction.setSelection(calendarQuery);
		calendarAction.setProjection(ActionCalendarEntries.PROJECTION_WITH_RRULE);
		
		calendarAction.executeWith(RescheduleCalendarTriggersService.this, new ActionCallback() {
			
			@Override
			public void visit(Action ranAction) {
				// A null action or null appointments skip the comparison, but the service is still
				// finished below.
				if (ranAction != null) {
					ActionCalendarEntries executedAction = (ActionCalendarEntries) ranAction;
					
					if (executedAction.getAppointments() != null) {
						List<Rule> rescheduledTimeRules = App.getDatabase().getRulesByTriggerTypeActive(TriggerType.CALENDAR_EVENT);
						List<Rule> changedCalendarRules = new ArrayList<Rule>();
						
						for (Rule rule : rescheduledTimeRules) {
							if (rule.getActive() && rule.hasTimeProperties()) {
								DateTime lastTime = null;
								TimeProperties timeProps = rule.getTimeProperties();

                                // Joda's DateTime.equals compares chronology and time zone as well
                                // as the instant, so the same instant in another zone counts as a
                                // change.
                                if (timeProps.getNow() != null) {
                                    lastTime = new DateTime(timeProps.getNow());
                                }

								// no stored run time for an active rule, or the stored run time no longer matches
								if ((lastTime == null && timeProps.isActive(RescheduleCalendarTriggersService.this)) || 
										(lastTime != null && !lastTime.equals(rule.getTimeProperties().shiftTime(DateTime.now(), true)))) {
									changedCalendarRules.add(rule);
								}
							}
						}

						App.log("RescheduleCalendarTriggersService - Found " + changedCalendarRules.size() + " rules to reschedule.", LogType.LOG_TYPE_I);
						
						for (Rule rule : changedCalendarRules) {
							// Stored times are set from the rule's current run time, or from now
							// when it has no time, before it is scheduled with reason
							// calendar_change.
							rule.getTimeProperties().setStoredTimes(rule.getId(), rule.hasTime() ? rule.getTimeProperties().getNow().getMillis() : DateTime.now().getMillis(), true, false);
							BootReceiver.scheduleRuleNow(RescheduleCalendarTriggersService.this, rule, "calendar_change");
						}

						if (changedCalendarRules.size() > 0) {
							EventBus.getDefault().postSticky(new Divider());
						}
					}	
				}
				
				finishService();
			}
		});
	}
	
	/**
	 * Called once from the calendar callback on every path; releasing the wake lock before
	 * stopSelf ends the wakeful work.
	 */
	final void finishService() {
		App.log("RescheduleCalendarTriggersService - finishing service()", LogType.LOG_TYPE_I);
		release();
        stopSelf();
	}
}
