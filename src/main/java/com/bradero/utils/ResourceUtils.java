package com.bradero.utils;

import android.content.Context;

import com.bradero.main.App;

public class ResourceUtils {

    /**
     * The alarm app speaks of alarms, the other builds of rules: the matching string is formatted
     * with args.
     */
    public static String getSelectionText(Context context, int rulesTextRes, int alarmsTextRes, Object[] args) {
        return context.getString(App.isAlarmApp() ? alarmsTextRes : rulesTextRes, args);
    }
}
