/*
 * Enumerates four alert methods, each with a fixed numeric id and a lazily loaded localized title.
 * A static id table backs fromId. The bitmask helpers turn an EnumSet into an int and back, which
 * is how ActionAlarm stores option sets in parcels and database columns.
 */
package com.bradero.model.alert;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.alralio.commons.model.ChoiceInfo;
import com.bradero.main.App;
import com.bradero.main.StringResources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum AlertOption implements ChoiceInfo {

    ALERT_OPTION_VIBRATE(1, StringResources.alert_option_vibrate_title, 0),

    ALERT_OPTION_RING(2, StringResources.alert_option_ring_title, 0),

    ALERT_OPTION_SPEAK(3, StringResources.alert_option_speak_title, 0),

    ALERT_OPTION_DISPLAY(4, StringResources.alert_option_display_message_title, 0);

    /**
     * Filled once from values() in the static block.
     */
    private static final Map<Integer, AlertOption> BY_ID = new HashMap<>();


    private String label;

    private int id;

    private int titleResId;

    private int flags;


    AlertOption(int id, int titleResId, int flags) {
        this.id = id;
        this.titleResId = titleResId;
        this.flags = flags;
    }

    @Override
    public String getTitle() {
        // The title is cached on the constant, so it is shared app-wide. setLabel overrides it,
        // and an empty label triggers a fresh resource lookup.
        if (TextUtils.isEmpty(label)) {
            label = App.getContext().getString(titleResId);
        }
        return label;
    }

    @Override
    public String toString() {
        return getTitle();
    }

    @Override
    public boolean hasStrings() {
        return false;
    }

    @Override
    public String[] getStrings() {
        return new String[0];
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getPosition() {
        return flags;
    }

    static {
        for (AlertOption e : values()) {
            BY_ID.put(e.id, e);
        }
    }

    public static AlertOption fromId(int id) {
        AlertOption alertOption = BY_ID.get(id);
        if (alertOption == null) {
            // Ids outside 1 to 4 are rejected with a RuntimeException instead of returning null.
            throw new RuntimeException("Unknown id for alert type found.");
        }
        return alertOption;
    }

    public static int toBitmask(EnumSet<AlertOption> options) {
        int bitmask = 0;
        for (AlertOption option : options) {
            // Each option sets the bit whose number is its id, so {VIBRATE, SPEAK} gives
            // (1<<1)|(1<<3) = 10.
            bitmask |= (1 << option.getId());
        }
        return bitmask;
    }

    public static EnumSet<AlertOption> fromBitmask(int bitmask) {
        EnumSet<AlertOption> result = EnumSet.noneOf(AlertOption.class);
        int i = 0;
        int currentBit = 1;
        // Scans all 32 bits until the shift overflows to 0, mapping bit i to fromId(i), so 10
        // yields ids 1 and 3. A set bit 0, or any set bit above 4, makes fromId throw.
        while (currentBit != 0) {
            if ((currentBit & bitmask) != 0) {
                result.add(fromId(i));
            }
            currentBit <<= 1;
            i++;
        }
        return result;
    }

    @Override
    public Class<? extends DialogFragment> getDialogClass() {
        return null;
    }
}
