/*
 * Holds a widget's appearance settings (the click action, three colors and a WidgetTemplate) and
 * converts them to and from a JSON string. A single static instance serves as the global settings
 * and is refilled from defaults and the widget_preferences entry on each getInstance call.
 * fromString and loadSaved build separate objects instead. toString both returns the JSON and
 * stores it as the new widget_preferences entry, so every serialization also changes the global
 * saved settings.
 */
package com.bradero.appwidget;

import android.content.Context;
import android.text.TextUtils;

import com.bradero.main.App;
import com.bradero.main.ColorResources;
import com.bradero.main.LogType;
import com.bradero.utils.AndroidUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WidgetPreferences {

    private static final int defaultBackgroundColor = ColorResources.white;
    private static final int defaultEnabledFontColor = ColorResources.grey_black_1000;
    private static final int defaultDisabledFontColor = ColorResources.blue_grey_300;
    /**
     * Shared object returned by getInstance; it is created once, then overwritten field by field
     * on every call.
     */
    private static WidgetPreferences instance;
    private String clickAction;
    /**
     * The color fields are boxed so that null can mean not set; the getters then fill in the
     * default color from resources, which needs context to be set.
     */
    private Integer backgroundColor;
    private Integer enabledFontColor;
    private Integer disabledFontColor;
    private Context context;
    private WidgetTemplate template;

    private WidgetPreferences() {
    }

    /**
     * Every call resets the shared instance to toggle_status, the default colors and SMALL, loads
     * the saved values over them, and rebinds it to the given context. Anyone holding it sees the
     * reset.
     */
    public static WidgetPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetPreferences();
        }

        instance.context = context;
        instance.clickAction = "toggle_status";
        instance.setBackgroundColor(context.getResources().getColor(defaultBackgroundColor));
        instance.setEnabledFontColor(context.getResources().getColor(defaultEnabledFontColor));
        instance.setDisabledFontColor(context.getResources().getColor(defaultDisabledFontColor));
        instance.template = WidgetTemplate.SMALL;
        instance.loadPreferences();

        return instance;
    }

    public static WidgetPreferences loadSaved(Context context) {
        // Round-trips the freshly reset shared instance through JSON, giving a copy that later
        // changes to the instance do not reach; the toString call also rewrites
        // widget_preferences.
        return fromString(context, getInstance(context).toString());
    }

    public static WidgetPreferences fromString(Context context, String str) {

        // On empty or unparsable input, the colors fall back to defaults through the getters,
        // while clickAction and template stay null.
        WidgetPreferences result = new WidgetPreferences();
        result.loadFromJson(str);
        result.context = context;

        return result;
    }

    public void setClickAction(String action) {
        clickAction = action;
    }

    public String getClickAction() {
        return clickAction;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public int getBackgroundColor() {
        if (backgroundColor == null) {
            backgroundColor = context.getResources().getColor(defaultBackgroundColor);
        }
        return backgroundColor;
    }

    public void setEnabledFontColor(int color) {
        this.enabledFontColor = color;
    }

    public int getEnabledFontColor() {
        if (enabledFontColor == null) {
            enabledFontColor = context.getResources().getColor(defaultEnabledFontColor);
        }
        return enabledFontColor;
    }

    public void setDisabledFontColor(int color) {
        this.disabledFontColor = color;
    }

    public int getDisabledFontColor() {
        if (disabledFontColor == null) {
            disabledFontColor = context.getResources().getColor(defaultDisabledFontColor);
        }
        return disabledFontColor;
    }

    public void setTemplate(WidgetTemplate template) {
        this.template = template;
    }

    public WidgetTemplate getTemplate() {
        return template;
    }

    @Override
    public String toString() {
        JSONObject jSettings = new JSONObject();
        try {
            jSettings.put("key_on_click_action", clickAction);
            // JSONObject.put with a null value removes the key, so unset colors are left out, and
            // a later loadFromJson of this string stops at that key.
            jSettings.put("key_background_color", backgroundColor);
            jSettings.put("key_enabled_font_color", enabledFontColor);
            jSettings.put("key_disabled_font_color", disabledFontColor);
            jSettings.put("key_widget_template", template.getId());

            AndroidUtils.putStringPref("widget_preferences", jSettings.toString());
        } catch (JSONException e) {
            App.logThrowable(e.getMessage(), e, false);
        }
        return jSettings.toString();
    }

    private boolean loadFromJson(String savedStrSettings) {
        boolean settingsLoaded = false;
        // Empty input leaves every field unchanged and returns false.
        if (!TextUtils.isEmpty(savedStrSettings)) {
            try {
                JSONObject jSettings = new JSONObject(savedStrSettings);

                // Fields are assigned in order, so when a key fails, those read before it keep
                // their new values and the rest keep their old ones; for example, a missing
                // key_enabled_font_color sets only clickAction and backgroundColor.
                clickAction = jSettings.getString("key_on_click_action");
                backgroundColor = jSettings.getInt("key_background_color");
                enabledFontColor = jSettings.getInt("key_enabled_font_color");
                disabledFontColor = jSettings.getInt("key_disabled_font_color");
                // An unknown template id throws a RuntimeException, which is handled like a
                // JSONException.
                template = WidgetTemplate.fromId(jSettings.getInt("key_widget_template"));

                settingsLoaded = true;

            } catch (JSONException | RuntimeException e) {
                // Errors are logged, not thrown, and the method returns false.
                App.log("WidgetPreferences - Error loading from string: " + e.getMessage(), LogType.LOG_TYPE_E);
                App.logThrowable(e.getMessage(), e, false);
            }
        }
        return settingsLoaded;
    }

    private void loadPreferences() {
        // A missing entry reads as the empty string, which loadFromJson ignores, so the defaults
        // set by getInstance remain.
        String savedStrSettings = AndroidUtils.getStringPref("widget_preferences", "");
        loadFromJson(savedStrSettings);
    }
}
