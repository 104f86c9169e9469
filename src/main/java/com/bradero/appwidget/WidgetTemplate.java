/*
 * Enumerates the six widget layouts, each with a numeric id, a layout resource, and height and
 * width dimension resources. The id is what gets stored in preferences and what loadWidget turns a
 * widget type into. The NO_CLOCK variants share their sizes with their clock counterparts.
 */
package com.bradero.appwidget;

import com.bradero.main.DimenIds;
import com.bradero.main.LayoutIds;

import java.util.HashMap;
import java.util.Map;

public enum WidgetTemplate {

    SMALL(1, LayoutIds.widget_layout_alarm, DimenIds.widget_alarm_height, DimenIds.widget_alarm_width),
    MEDIUM(2, LayoutIds.widget_layout_alarm_medium, DimenIds.widget_alarm_medium_height, DimenIds.widget_alarm_medium_width),
    LARGE(3, LayoutIds.widget_layout_alarm_large, DimenIds.widget_alarm_large_height, DimenIds.widget_alarm_large_width),
    SMALL_NO_CLOCK(4, LayoutIds.widget_layout_alarm_small_no_clock, DimenIds.widget_alarm_height, DimenIds.widget_alarm_width),
    MEDIUM_NO_CLOCK(5, LayoutIds.widget_layout_alarm_medium_no_clock, DimenIds.widget_alarm_medium_height,
            DimenIds.widget_alarm_medium_width),
    LARGE_NO_CLOCK(6, LayoutIds.widget_layout_alarm_large_no_clock, DimenIds.widget_alarm_large_height,
            DimenIds.widget_alarm_large_width);

    private static final int COUNT = WidgetTemplate.values().length;
    /**
     * Filled in the static block below; ids must be unique, because a repeated id would replace
     * the earlier entry.
     */
    private static final Map<Integer,WidgetTemplate> templatesById = new HashMap<Integer,WidgetTemplate>();

    private int id;
    private int layoutRes;
    private int heightRes;
    private int widthRes;

    /**
     * Height comes before width in the argument order.
     */
    WidgetTemplate(int id, int layoutRes, int heightRes, int widthRes) {
        this.id = id;
        this.layoutRes = layoutRes;
        this.heightRes = heightRes;
        this.widthRes = widthRes;
    }

    static {
        // Static blocks run after all constants are built, so values() is complete here.
        for (WidgetTemplate template : WidgetTemplate.values()) {
            templatesById.put(template.id, template);
        }
    }

    public static WidgetTemplate fromId(int id) {
        WidgetTemplate result = templatesById.get(id);
        // Unknown ids, such as 0 or 7, throw instead of returning null; WidgetPreferences catches
        // this while parsing.
        if (result == null) {
            throw new RuntimeException("Unknown id for WidgetTemplate found: " + id);
        }
        return result;
    }

    public int getId() {
        return id;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getWidthRes() {
        return widthRes;
    }

    public int getHeightRes() {
        return heightRes;
    }

}
