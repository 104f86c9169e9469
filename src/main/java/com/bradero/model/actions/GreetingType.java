/*
 * Greeting styles with fixed numeric codes, looked up through a map that is built once when the
 * enum loads.
 */
package com.bradero.model.actions;

import android.support.v4.app.DialogFragment;

import com.alralio.commons.model.ChoiceInfo;
import com.bradero.main.App;
import com.bradero.main.StringResources;

import java.util.HashMap;
import java.util.Map;

enum GreetingType implements ChoiceInfo {

	STANDARD(1, StringResources.action_greetings_type_standard),
	YODA(2, StringResources.action_greetings_type_yoda);

    private final int code;
    private final int labelResId;

    private static final Map<Integer, GreetingType> typesByCode = new HashMap<Integer, GreetingType>();

    static {
        for (GreetingType type : values()) {
            // Codes must be unique, because a repeated code would overwrite the earlier entry in
            // the map.
            typesByCode.put(type.code, type);
        }
    }

    private GreetingType(int code, int labelResId) {
        this.code = code;
        this.labelResId = labelResId;
    }

    @Override
    public int getId() {
        return code;
    }

    @Override
    public String getTitle() {
        // The label is resolved through the App context on every call and is not cached.
        return App.getContext().getString(labelResId);
    }

    /**
     * Only codes 1 and 2 resolve; any other code, 0 included, throws a RuntimeException.
     */
    public static GreetingType fromCode(final int code) {
        GreetingType type = typesByCode.get(code);
        if (type == null) {
            throw new RuntimeException("Unknown id for action type found.");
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
        return false;
    }

    @Override
    public String[] getStrings() {
        return new String[0];
    }
}
