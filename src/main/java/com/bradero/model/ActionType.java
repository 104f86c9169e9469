/*
 * Enumerates the kinds of action a rule can perform. Each constant carries a stable numeric id, a
 * label string resource, a priority, an optional trigger type, a large and a small icon resource,
 * an optional settings dialog class and optional required permissions. A static block fills BY_ID
 * after all constants exist, so fromId can turn a stored id back into a constant. Through
 * ChoiceInfo, labels, ids, dialog classes and permission arrays feed choice lists. Dialog access
 * depends on App.isAdvancedMode(), and WEATHER_FORECAST switches its permission answer on app and
 * location state.
 */
package com.bradero.model;

import android.Manifest;
import android.support.v4.app.DialogFragment;

import com.alralio.commons.AppConstants;
import com.alralio.commons.model.ChoiceInfo;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.StringResources;
import com.bradero.model.triggers.TriggerType;
import com.bradero.ui.SettingsDialogFragment;
import com.bradero.ui.fragments.settings.ViewCalendarEntriesSettingsDialog;
import com.bradero.utils.PermissionHelper;

import java.util.HashMap;
import java.util.Map;

public enum ActionType implements ChoiceInfo {

	/**
	 * Ids run from 0 to 17 with no repeats, which fromId depends on; several constants share
	 * priority 8, and NOTHING and ALARM both have priority 0.
	 */
	NOTHING(0, StringResources.action_nothing, 0, null, DrawableIds.ic_empty_transparent_24dp, DrawableIds.ic_empty_transparent_24dp, null),
	CURRENT_TIME(1, StringResources.action_current_time, 2, null, DrawableIds.ic_action_clock, DrawableIds.ic_action_clock_white_small, null),
	GREETINGS(2, StringResources.action_greetings, 1, null, DrawableIds.ic_action_greetings_large_holo, DrawableIds.ic_action_greetings_white_small, null),
	CUSTOM_MESSAGE(3, StringResources.action_custom_message, 3, null, DrawableIds.ic_action_custom_message_large_blue,
			DrawableIds.ic_action_bell_white_small, null),
	SMS_RECEIVED(4, StringResources.action_sms_received, 5, TriggerType.SMS_RECEIVED, DrawableIds.ic_action_sms_received_large_holo,
			DrawableIds.ic_empty_transparent_24dp, null),
	WEATHER_FORECAST(5, StringResources.action_weather_forecast, 6, null, DrawableIds.ic_action_sms_received_large_holo,
			DrawableIds.ic_action_cloudy_white_small, null),
	/**
	 * The only constant built with the eight-argument constructor, so the only one whose
	 * requiredPermissions is set; every other constant leaves it null.
	 */
	CALENDAR_ENTRIES(6, StringResources.action_calendar_entries, 7, null, DrawableIds.ic_action_sms_received_large_holo, DrawableIds.ic_action_calendar_day_white,
			ViewCalendarEntriesSettingsDialog.class, new String[] { Manifest.permission.READ_CALENDAR }),
	NEWS(7, StringResources.action_news, 8, null, DrawableIds.ic_action_sms_received_large_holo, DrawableIds.ic_empty_transparent_24dp, null),
	RANDOM_PHRASE(8, StringResources.action_random, 8, null, DrawableIds.ic_action_sms_received_large_holo, DrawableIds.ic_empty_transparent_24dp, null),
	NOTIFICATION_MESSAGE(9, StringResources.action_notification_message, 8, null, DrawableIds.ic_action_sms_received_large_holo,
			DrawableIds.ic_empty_transparent_24dp, null),
	LOCATION(10, StringResources.action_current_location, 8, null, DrawableIds.ic_action_sms_received_large_holo, DrawableIds.ic_action_location_white_small, null),
	FIXED_MESSAGE(11, StringResources.action_fixed_message, 8, null, DrawableIds.ic_action_sms_received_large_holo, DrawableIds.ic_action_bell_white_small, null),
	/**
	 * CALLER_INFO and ALARM reuse the action_fixed_message label, so getLabel returns the same
	 * text for them as for FIXED_MESSAGE.
	 */
	CALLER_INFO(12, StringResources.action_fixed_message, 8, null, DrawableIds.ic_action_sms_received_large_holo, DrawableIds.ic_action_bell_white_small, null),
	ALARM(13, StringResources.action_fixed_message, 0, null, DrawableIds.ic_action_sms_received_large_holo, DrawableIds.ic_action_bell_white_small, null),
	EXTENSION(14, StringResources.action_extension, 9, null, DrawableIds.ic_action_sms_received_large_holo, DrawableIds.ic_action_bell_white_small, null),
	NOTE(15, StringResources.action_note, 10, null, DrawableIds.ic_action_sms_received_large_holo, DrawableIds.ic_action_clip_white_small, null),
	MEDIA_CONTROLLER(16, StringResources.action_media_controler, 11, null, DrawableIds.ic_action_sms_received_large_holo, DrawableIds.ic_action_clip_white_small, null),
	SUNRISE_MODE(17, StringResources.sunrise_mode_description, 12, null, DrawableIds.ic_action_sms_received_large_holo, DrawableIds.ic_action_clip_white_small, null);

	private static final int VALUE_COUNT = ActionType.values().length;

	/**
	 * Filled once in the static block below; a later constant with an id already in use would
	 * replace the earlier one in this map.
	 */
	private static final Map<Integer, ActionType> BY_ID = new HashMap<Integer, ActionType>();

	private final int id;
	private final int labelResId;
	private final int priority;
	private final int largeIconResId;
	private final int smallIconResId;
	private final TriggerType triggerType;
	/**
	 * Not final because only the eight-argument constructor assigns it, after delegating to the
	 * seven-argument one.
	 */
	private String[] requiredPermissions;
	private Class<? extends SettingsDialogFragment> settingsDialogClass;

	static {
		for (final ActionType type : values()) {
			ActionType.BY_ID.put(type.id, type);
		}
	}

	private ActionType(int id, int labelResId, int priority, TriggerType triggerType, int largeIconResId, int smallIconResId,
			Class<? extends SettingsDialogFragment> settingsDialogClass) {
		this.id = id;
		this.labelResId = labelResId;
		this.priority = priority;
		this.triggerType = triggerType;
		this.largeIconResId = largeIconResId;
		this.smallIconResId = smallIconResId;
		this.settingsDialogClass = settingsDialogClass;
	}

	private ActionType(int id, int labelResId, int priority, TriggerType triggerType, int largeIconResId, int smallIconResId,
			Class<? extends SettingsDialogFragment> settingsDialogClass, String[] requiredPermissions) {
		this(id, labelResId, priority, triggerType, largeIconResId, smallIconResId, settingsDialogClass);
		this.requiredPermissions = requiredPermissions;
	}

	public String getLabel() {
		// Resolves the resource on each call through the application context, so the text follows
		// the current configuration and App's context must be available.
		return App.getContext().getString(labelResId);
	}

	@Override
	public String getTitle() {
		return getLabel();
	}

	@Override
	public int getId() {
		return id;
	}

	public int getPriority() {
		return priority;
	}

	/**
	 * Gets action type based on id
	 */
	public static ActionType fromId(final int id) {
		// Example: fromId(6) returns CALENDAR_ENTRIES; an id outside 0 to 17, such as 18, finds no
		// entry and throws a RuntimeException instead of returning null.
		final ActionType type = ActionType.BY_ID.get(id);
		if (type == null) {
			throw new RuntimeException("Unknown id for action type found: " + id);
		}
		return type;
	}

    @Override
	public int getPosition() {
		// Returns the large icon resource id as the ChoiceInfo position.
		return largeIconResId;
	}

	public int getSmallIconResId() {
		return smallIconResId;
	}

	@Override
	public Class<? extends DialogFragment> getDialogClass() {
		// Outside advanced mode this is null for every constant; inside it, only CALENDAR_ENTRIES
		// gives a non-null class.
		return App.isAdvancedMode() ? settingsDialogClass : null;
	}

	public boolean hasSettingsDialog() {
		return App.isAdvancedMode() && settingsDialogClass != null;
	}

    @Override
    public boolean hasStrings() {
        // WEATHER_FORECAST ignores requiredPermissions here and reports strings only while
        // PermissionHelper.isAppEnabled() is false; among the rest, only CALENDAR_ENTRIES has a
        // non-empty array, so it alone answers true.
        if (equals(ActionType.WEATHER_FORECAST)) {
            return !PermissionHelper.isAppEnabled();
        } else {
            return requiredPermissions != null && requiredPermissions.length > 0;
        }
    }

    @Override
    public String[] getStrings() {
        // For WEATHER_FORECAST this yields its own requiredPermissions, which is null, when
        // App.checkLocationFeatures() is true, and AppConstants.LOCATION_PERMISSIONS otherwise;
        // every other constant returns its own array, possibly null.
        return equals(ActionType.WEATHER_FORECAST)
                ? App.checkLocationFeatures() ? requiredPermissions : AppConstants.LOCATION_PERMISSIONS
                : requiredPermissions;
    }
}
