/*
 * Lists the quick-rule kinds, each tied to a numeric id, display strings, icons and a priority.
 * Strings are resolved from their resource ids on each getter call through the app context, so
 * App.getContext() must already be available. Icons are handed out as drawable resource ids. The
 * byId map is filled once during class initialization from values(), and fromId reads it to turn
 * an id number back into a constant.
 */
package com.bradero.model;

import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.StringResources;
import com.bradero.utils.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Each constant holds an id, three string resources (title, item title, item description), three
 * icon drawables and a priority. fromId resolves the id, not the ordinal.
 */
public enum QuickRuleType {

    /**
     * Removing this constant would make fromId(1) throw.
     */
    @Deprecated
    QUICK_TIMER(1, StringResources.wizard_timer_title, StringResources.wizard_timer_item_title, StringResources.wizard_timer_item_description, DrawableIds.ic_rule_timer_blue_large, DrawableIds.ic_rule_timer_holo_large, DrawableIds.ic_rule_reminder_red_large, 9),
    /**
     * Declaration order is not id order: the ids run 1, 9, 11, 2, 12, 3, 8, 10, 4, 5, 6, 7, 13, so
     * QUICK_REMINDER has ordinal 1 but id 9. Inserting a constant shifts the ordinals and the
     * values() order, but it leaves every id, and so fromId, unchanged.
     */
    QUICK_REMINDER(9, StringResources.wizard_reminder_title, StringResources.wizard_reminder_item_title, StringResources.wizard_reminder_item_description, DrawableIds.ic_rule_reminder_darkish_blue_large, DrawableIds.ic_rule_reminder_holo_large, DrawableIds.ic_rule_reminder_red_large, 9),
    /**
     * The third icon argument is the red one. QUICK_TIMER and both reminder kinds pass
     * ic_rule_reminder_red_large there, while the later kinds pass ic_rule_alarm_holo_large.
     */
    QUICK_LOCATION_REMINDER(11, StringResources.wizard_location_reminder_title, StringResources.wizard_location_reminder_item_title, StringResources.wizard_location_reminder_item_description, DrawableIds.ic_rule_location_reminder_darkish_blue_large, DrawableIds.ic_rule_location_reminder_holo_large, DrawableIds.ic_rule_reminder_red_large, 9),

    /**
     * QUICK_ALARM passes ic_rule_alarm_holo_large as both its holo and its red icon.
     */
    QUICK_ALARM(2, StringResources.wizard_alarm_title, StringResources.wizard_alarm_item_title, StringResources.wizard_alarm_item_description, DrawableIds.ic_rule_alarm_darkish_blue_large, DrawableIds.ic_rule_alarm_holo_large, DrawableIds.ic_rule_alarm_holo_large, 9),
    /**
     * Priority is 14 here and 18 for QUICK_NOTIFICATION_MESSAGE. Every other constant uses 9.
     */
    QUICK_CALL_ANSWER(12, StringResources.wizard_call_answer_title, StringResources.wizard_call_answer_item_title, StringResources.wizard_call_answer_item_description, DrawableIds.ic_rule_sms_received_darkish_blue_large, DrawableIds.ic_action_sms_received_large_holo, DrawableIds.ic_rule_alarm_holo_large, 14),
    /**
     * Uses the same three icons as QUICK_CALL_ANSWER, so only the id, the strings and the priority
     * tell the two apart.
     */
    QUICK_SMS(3, StringResources.wizard_sms_title, StringResources.wizard_sms_item_title, StringResources.wizard_sms_item_description, DrawableIds.ic_rule_sms_received_darkish_blue_large, DrawableIds.ic_action_sms_received_large_holo, DrawableIds.ic_rule_alarm_holo_large, 9),

    QUICK_NOTIFICATION_MESSAGE(8, StringResources.wizard_notification_title, StringResources.wizard_notification_item_title, StringResources.wizard_notification_description, DrawableIds.ic_rule_notification_darkish_blue_large, DrawableIds.ic_rule_notification_holo_large, DrawableIds.ic_rule_alarm_holo_large, 18),

    QUICK_WEATHER(10, StringResources.wizard_weather_title, StringResources.wizard_weather_item_title, StringResources.wizard_weather_item_description, DrawableIds.ic_rule_weather_darkish_blue_large, DrawableIds.ic_rule_weather_holo_large, DrawableIds.ic_rule_alarm_holo_large, 9),
    QUICK_CURRENT_NEWS(4, StringResources.wizard_current_updates_title, StringResources.wizard_current_updates_item_title, StringResources.wizard_current_updates_item_description, DrawableIds.ic_rule_current_updates_darkish_blue_large, DrawableIds.ic_rule_current_updates_holo_large, DrawableIds.ic_rule_alarm_holo_large, 9),
    QUICK_PICK_PHONE(5, StringResources.wizard_pick_phone_title, StringResources.wizard_pick_phone_item_title, StringResources.wizard_pick_phone_item_description, DrawableIds.ic_rule_pick_phone_darkish_blue_large, DrawableIds.ic_rule_pick_phone_holo_large, DrawableIds.ic_rule_alarm_holo_large, 9),
    QUICK_UMBRELLA(6, StringResources.wizard_umbrella_title, StringResources.wizard_umbrella_item_title, StringResources.wizard_umbrella_item_description, DrawableIds.ic_rule_umbrella_darkish_blue_large, DrawableIds.ic_rule_umbrella_holo_large, DrawableIds.ic_rule_alarm_holo_large, 9),
    QUICK_RANDOM_PHRASE(7, StringResources.wizard_random_phrase_title, StringResources.wizard_random_phrase_item_title, StringResources.wizard_random_phrase_item_description, DrawableIds.ic_rule_random_phrase_darkish_blue_large, DrawableIds.ic_rule_random_phrase_holo_large, DrawableIds.ic_rule_alarm_holo_large, 9),
    /**
     * Shares every string and icon with QUICK_ALARM, so only the id 13 tells them apart.
     */
    ALARM_CATEGORY(13, StringResources.wizard_alarm_title, StringResources.wizard_alarm_item_title, StringResources.wizard_alarm_item_description, DrawableIds.ic_rule_alarm_darkish_blue_large, DrawableIds.ic_rule_alarm_holo_large, DrawableIds.ic_rule_alarm_holo_large, 9),;

    /**
     * Declared after the constants and above the static block. Enum constants are built first, and
     * then static initializers run in text order, so the map exists and values() is complete when
     * the loop fills it. Moving the block above this line would make put run on a null map.
     */
    static private final Map<Integer, QuickRuleType> byId = new HashMap<Integer, QuickRuleType>();

    /**
     * This is the number fromId matches on. Each of 1 to 13 is used by exactly one constant.
     */
    private int id;

    private int titleRes;

    private int itemTitleRes;

    private int itemDescriptionRes;

    private int darkIconRes;

    private int holoIconRes;

    private int redIconRes;

    private int priority;

    static {
        // Ids must be unique. A repeated id would replace the earlier constant here, leaving it
        // unreachable through fromId.
        for (QuickRuleType actionType : values()) {
            byId.put(actionType.id, actionType);
        }
    }

    /**
     * Every argument after the id is a plain int, so a constant with two resource ids swapped
     * still compiles. The order here is title, item title, item description, dark icon, holo icon,
     * red icon, priority.
     */
    QuickRuleType(int id, int titleRes, int itemTitleField, int itemDescriptionField, int darkIconRes, int holoIcon, int redIcon, int priority) {
        this.id = id;
        this.titleRes = titleRes;
        this.itemTitleRes = itemTitleField;
        this.itemDescriptionRes = itemDescriptionField;
        this.darkIconRes = darkIconRes;
        this.holoIconRes = holoIcon;
        this.redIconRes = redIcon;
        this.priority = priority;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        // Looked up on each call, so the text follows the context's current configuration rather
        // than a value fixed when the enum was loaded.
        return App.getContext().getString(titleRes);
    }

    public String getItemTitle() {
        return App.getContext().getString(itemTitleRes);
    }

    /**
     * Resolved through AndroidUtils, while the two titles use App.getContext() directly.
     */
    public String getItemDescription() {
        return AndroidUtils.getAppString(itemDescriptionRes);
    }

    public int getDarkIcon() {
        // Returns a drawable resource id, not a Drawable; the caller loads it.
        return darkIconRes;
    }

    public int getHoloIcon() {
        return holoIconRes;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Never returns null. Unknown ids throw, and the message does not include the id.
     */
    public static QuickRuleType fromId(int id) {

        QuickRuleType type = byId.get(id);
        // Since ids 1 to 13 are all taken, fromId(0) or fromId(14) lands here. The exception is
        // unchecked, so callers need not declare it.
        if (type == null)
            throw new RuntimeException("Unknown id for action type found.");

        return type;
    }
}
