/*
 * Lists the trigger kinds behind the ChoiceInfo interface. Each kind has an integer id, a label
 * resource, a sort index, two icon resources and, for some, required permissions. Ids are not
 * consecutive, and fromId resolves them through the byId map built at class initialization. Labels
 * are resolved from the application context on each call.
 */
package com.bradero.model.triggers;

import android.Manifest;
import android.support.v4.app.DialogFragment;

import com.alralio.commons.model.ChoiceInfo;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.StringResources;

import java.util.HashMap;
import java.util.Map;

/**
 * Each type of trigger, with an associated integer code.
 */
public enum TriggerType implements ChoiceInfo {

    /**
     * Ids must stay unique: byId keeps only the last constant put for a repeated id, so fromId
     * could never return the earlier one.
     */
    TIME(1, StringResources.trigger_time, 0, DrawableIds.ic_alarm_white_24dp, DrawableIds.ic_action_clock_small),
    LOCATION(7, StringResources.trigger_location, 1, DrawableIds.ic_room_white_24dp, DrawableIds.ic_action_clock_small),
    SMS_RECEIVED(3, StringResources.trigger_sms_received, 2, DrawableIds.ic_action_gear, DrawableIds.ic_action_clock_small),
    NOTIFICATION_RECEIVED(9, StringResources.trigger_notification_received, 3, DrawableIds.ic_action_gear, DrawableIds.ic_action_clock_small),
    PHONE_RINGING(20, StringResources.trigger_phone_ringing, 4, DrawableIds.ic_action_gear, DrawableIds.ic_action_clock_small),
    /**
     * The two calendar kinds share a label, sort index and icons. They are the only kinds given
     * permissions, so hasStrings is true only for them.
     */
    CALENDAR_EVENT(21, StringResources.trigger_calendar_title, 5, DrawableIds.ic_event_white_24dp, DrawableIds.ic_action_clock_small, new String[]{Manifest.permission.READ_CALENDAR}),
    CALENDAR_SPECIFIC_EVENT(23, StringResources.trigger_calendar_title, 5, DrawableIds.ic_event_white_24dp, DrawableIds.ic_action_clock_small, new String[]{Manifest.permission.READ_CALENDAR}),
    /**
     * Reuses TIME's label, sort index and icons, so getTitle and getPosition return the same
     * values for both.
     */
    START_END_TIME(22, StringResources.trigger_time, 0, DrawableIds.ic_alarm_white_24dp, DrawableIds.ic_action_clock_small);

	private final static int typeCount = TriggerType.values().length;
    private static final Map<Integer, TriggerType> byId = new HashMap<>();

    private final int id;

    private final int labelResId;

    private final int sortIndex;
    
    private final int iconResId;
    
    private final int secondaryIconResId;

    /**
     * Null for constants built with the five-argument constructor.
     */
    private String[] requiredPermissions;

    TriggerType(int id, int name, int sortIndex, int iconResId, int secondaryIconResId) {
        this.id = id;
        this.labelResId = name;
        this.sortIndex = sortIndex;
        this.iconResId = iconResId;
        this.secondaryIconResId = secondaryIconResId;
    }

    /**
     * Chains to the five-argument constructor and then stores the permission array as passed.
     */
    TriggerType(int id, int name, int sortIndex, int iconResId, int secondaryIconResId, String[] requiredPermissions) {
        this(id, name, sortIndex, iconResId, secondaryIconResId);
        this.requiredPermissions = requiredPermissions;
    }

    @Override public String getTitle() {
        return getLabel();
    }

    /**
     * Returns null for every kind.
     */
    @SuppressWarnings("NullableProblems")
    @Override public Class<? extends DialogFragment> getDialogClass() { return null; }

    @Override
    public int getId() {
        return id;
    }
    static {
        // Runs after all constants exist, so every constant is registered.
        for (TriggerType e : values()) {
            byId.put(e.getId(), e);
        }
    }

    public String getLabel() {
        return App.getContext().getString(labelResId);
    }

    /**
     * Returns the main icon resource id.
     */
    @Override
    public int getPosition() {
        return iconResId;
    }

	/**
	 * Unknown ids throw a RuntimeException instead of returning null.
	 */
	public static TriggerType fromId(int id) {
        TriggerType triggerType = byId.get(id);
        if(triggerType == null) {
            throw new RuntimeException("Unknown id for trigger type found: " + id);
        }
		return triggerType;
	}

    /**
     * True only when a non-empty permission array was given.
     */
    @Override public boolean hasStrings() {
        return requiredPermissions != null && requiredPermissions.length > 0;
    }

    /**
     * Returns the stored array or null; for the constants shown, null comes back exactly when
     * hasStrings is false.
     */
    @SuppressWarnings("NullableProblems")
    @Override public String[] getStrings() {
        return requiredPermissions;
    }
}
