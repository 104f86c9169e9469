/*
 * Enumerates the condition kinds a rule can test, each with a stable numeric id, a label string
 * resource and, for some, an array of Android permissions it needs. A static block indexes every
 * constant by id so fromId can map stored ids back to constants. The ChoiceInfo methods expose
 * label, id and permissions for choice lists, while position is always 0 and no dialog class is
 * offered.
 */
package com.bradero.model;

import android.Manifest;
import android.support.v4.app.DialogFragment;

import com.alralio.commons.AppConstants;
import com.alralio.commons.model.ChoiceInfo;
import com.bradero.main.App;
import com.bradero.main.StringResources;

import java.util.HashMap;
import java.util.Map;

public enum ConditionType implements ChoiceInfo {

    /**
     * Deprecated constants still enter BY_ID, so stored ids 1, 3 and 9 keep resolving through
     * fromId.
     */
    @Deprecated
    TIME_BASED(1, StringResources.condition_everyhour), HEADSET(2, StringResources.condition_headseton),
    @Deprecated
    SMS_RECEIVED(3, StringResources.trigger_sms_received), ALARM(4, StringResources.condition_alarm),
    WEATHER(5, StringResources.condition_weather), PHONE_MODE(6, StringResources.condition_phone_mode),
    /**
     * Only AT_LOCATION, IGNORE_ON_CALENDAR_EVENT and OPTION_FINGERPRINT_ON_ALARM pass a permission
     * array; all others leave requiredPermissions null.
     */
    AT_LOCATION(7, StringResources.condition_at_location, AppConstants.LOCATION_PERMISSIONS),
    FROM_CONTACTS(8, StringResources.condition_from_contacts),
    @Deprecated
    NOTIFICATION_RECEIVED(9, StringResources.trigger_notification_received), PHONE_SCREEN_STATE(10, StringResources.condition_phone_screen_state),
    NO_RECENT_CONDITION_OF_TYPE(11, StringResources.condition_no_other_condition_of_type), TIME_INTERVAL(12, StringResources.condition_time_interval),
    ALWAYS_TRUE(13, StringResources.condition_always_true), OPTION_SNOOZE(14, StringResources.snooze_options_title),
    OPTION_ASSOCIATED_USER(15, StringResources.option_associated_user), IGNORE_ON_CALENDAR_EVENT(16, StringResources.ignore_on_calendar_event_title,
            new String[] { Manifest.permission.READ_CALENDAR }),
    OPTION_FINGERPRINT_ON_ALARM(17, StringResources.fingerprint_sensor_action, new String[] { Manifest.permission.USE_FINGERPRINT });

    private static final Map<Integer, ConditionType> BY_ID = new HashMap<Integer, ConditionType>();

    private final int id;
    private final int labelResId;
    private String[] requiredPermissions;

    static {
        for (final ConditionType type : values()) {
            ConditionType.BY_ID.put(type.id, type);
        }
    }

    /**
     * Delegates to the two-argument constructor first, which assigns the final fields, then adds
     * the permissions.
     */
    private ConditionType(int id, int labelResId, String[] requiredPermissions) {
        this(id, labelResId);
        this.requiredPermissions = requiredPermissions;

    }

    private ConditionType(int id, int labelResId) {
        this.id = id;
        this.labelResId = labelResId;
    }

    public String getLabel() {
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

    public static ConditionType fromId(final int id) {
        // Ids run from 1 to 17, so fromId(0) or any larger id throws a RuntimeException rather
        // than returning null.
        final ConditionType type = ConditionType.BY_ID.get(id);
        if (type == null) {
            throw new RuntimeException("Unknown id for condition type found: " + id);
        }
        return type;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public Class<? extends DialogFragment> getDialogClass() {
        return null;
    }

    @Override
    public boolean hasStrings() {
        // False for a null or empty array, so hasStrings is true for exactly the three constants
        // given permissions.
        return requiredPermissions != null && requiredPermissions.length > 0;
    }

    @Override
    public String[] getStrings() {
        return requiredPermissions;
    }

}
