/*
 * Settings list for the app widget, with one single-choice item for the click action and three
 * color pickers for the background, enabled font and disabled font colors. createItems seeds each
 * item from the saved WidgetPreferences and registers this fragment as their value listener. Each
 * change is forwarded to the attached WidgetOptionsListener. getWidgetSettings loads the saved
 * preferences again and overlays the four current item values.
 */
package com.bradero.ui.fragments;

import android.content.Context;
import android.os.Bundle;

import com.alralio.commons.compat.DeviceUtils;
import com.bradero.appwidget.WidgetPreferences;
import com.bradero.main.ArrayRes;
import com.bradero.main.StringResources;
import com.bradero.ui.listviewitems.ColorPickerListViewItem;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.ListViewItemSingleChoice;
import com.bradero.ui.listviewitems.ValueChangeListener;
import com.bradero.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class WidgetOptionsListFragment extends ListItemsFragment
        implements ValueChangeListener {

    private ListViewItemSingleChoice clickActionItem;
    private ColorPickerListViewItem backgroundColorItem;
    private ColorPickerListViewItem enabledFontColorItem;
    private ColorPickerListViewItem disabledFontColorItem;
    private WidgetOptionsListener listener;

    /**
     * The option labels depend on whether Tasker is installed. Either label set is passed with the
     * same option values array in createItems.
     */
    private String[] getClickActionOptions(){
        return DeviceUtils.isTaskerInstalled((Context) getActivity()) ?
                AndroidUtils.getLocalizedStringArray(getActivity(), ArrayRes.widget_click_action_options_rule_tasker,
                        ArrayRes.widget_click_action_options_alarm_tasker) :
                AndroidUtils.getLocalizedStringArray(getActivity(), ArrayRes.widget_click_action_options_rule,
                        ArrayRes.widget_click_action_options_alarm);

    }

    @Override
    protected List<ListItem> createItems(Bundle savedInstanceState) {
        // The preferences are read once per call and only seed the initial values; later edits
        // live in the items until getWidgetSettings reads them.
        WidgetPreferences widgetPreferences = WidgetPreferences.loadSaved(getActivity());
        List<ListItem> listItems = new ArrayList<>();
        clickActionItem = new ListViewItemSingleChoice(
                getActivity(), 1, StringResources.widget_click_action_title,
                StringResources.widget_click_action_description_toggle_status,
                getClickActionOptions(), getResources().getTextArray(ArrayRes.widget_click_action_option_values));
        clickActionItem.setTileStyle();
        clickActionItem.setValue(widgetPreferences.getClickAction());
        clickActionItem.setListener(this);
        listItems.add(clickActionItem);
        backgroundColorItem = new ColorPickerListViewItem(
                getActivity(), 2, StringResources.widget_background_color_title,
                StringResources.widget_background_color_description,
                ArrayRes.material_100_color_values);
        backgroundColorItem.setTileStyle();
        backgroundColorItem.setListener(this);
        backgroundColorItem.setColor(widgetPreferences.getBackgroundColor());
        listItems.add(backgroundColorItem);
        // The enabled and disabled font pickers reuse the background color description and draw
        // from the 700 and 300 palettes.
        enabledFontColorItem = new ColorPickerListViewItem(
                getActivity(), 2, StringResources.widget_enabled_font_color_title,
                StringResources.widget_background_color_description,
                ArrayRes.material_700_color_values);
        enabledFontColorItem.setTileStyle();
        enabledFontColorItem.setListener(this);
        enabledFontColorItem.setColor(widgetPreferences.getEnabledFontColor());
        listItems.add(enabledFontColorItem);
        disabledFontColorItem = new ColorPickerListViewItem(
                getActivity(), 2, StringResources.widget_disabled_font_color_title,
                StringResources.widget_background_color_description,
                ArrayRes.material_300_color_values);
        disabledFontColorItem.setTileStyle();
        disabledFontColorItem.setListener(this);
        disabledFontColorItem.setColor(widgetPreferences.getDisabledFontColor());
        listItems.add(disabledFontColorItem);
        return listItems;
    }

    @Override
    public void onValueChanged(String value) {
        // Changes are dropped when no listener is set. The value argument is not passed on; the
        // listener gets the fragment itself and can call getWidgetSettings.
        if (listener != null){
            listener.onSettingsChanged(this);
        }
    }

    /**
     * Reads the item fields assigned in createItems, so it must be called only after createItems
     * has run, because those fields are null before then.
     */
    public WidgetPreferences getWidgetSettings(){
        // Starts from the saved preferences and overwrites only these four values.
        WidgetPreferences widgetPreferences = WidgetPreferences.loadSaved(getActivity());
        widgetPreferences.setClickAction(clickActionItem.getValue());
        widgetPreferences.setBackgroundColor(backgroundColorItem.getColor());
        widgetPreferences.setDisabledFontColor(disabledFontColorItem.getColor());
        widgetPreferences.setEnabledFontColor(enabledFontColorItem.getColor());
        return widgetPreferences;
    }

    /**
     * Affects only onValueChanged calls made after it is set.
     */
    public void setListener(WidgetOptionsListener listener) {
        this.listener = listener;
    }

}
