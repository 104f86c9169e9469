/*
 * Receives the settings string produced for one item id.
 */
package com.bradero.ui;

public interface SettingsSaver {
    void saveSetting(int itemId, String properties);
}
