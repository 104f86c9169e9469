package com.bradero.ui.listviewitems.alerts;

/**
 * Enum representing all the different type of ListItems that can be present in the main list
 */
public enum ListItemType {
    /**
     * Each constant has a fixed number, so reordering the constants does not change their values.
     */
    EMPTY(0), 
    ADD_BUTTON(1), 
    QUICK_RULE(2),
    QUICK_RULE_ALARM(3),
    CUSTOM_RULE(4),
    IMPROVE_LOCATION(5),
    NO_INTERNET(6),
    SETUP_LANGUAGE(7),
    ALARM_VOLUME_LOW(8);
    
    private int value;
    
    private ListItemType(int value) {
        this.value = value;
    }
}
