/*
 * Holds the NFC option as a mode and a tag id and converts it to and from JSON under tag_mode and
 * tag_id.
 */
package com.bradero.settings;

import android.text.TextUtils;

import com.bradero.alarm.settings.JsonSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class NfcTagSettings extends JsonSettings {

    private int tagMode = 0;
    private String tagId;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("tag_mode", tagMode);
        // With a null tagId, JSONObject.put removes the key, so tag_id is left out.
        json.put("tag_id", this.tagId);
        return json;
    }

    @Override
    protected void applyJson(JSONObject jsonObject) {
        this.tagMode = jsonObject.optInt("tag_mode");
        // Missing keys fall back to mode 0 and an empty id.
        this.tagId = jsonObject.optString("tag_id");
    }

    public int getTagMode() {
        return tagMode;
    }

    public void setTagMode(int tagMode) {
        this.tagMode = tagMode;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }

    /**
     * True only for mode 1 with a non-empty id.
     */
    public boolean isTagConfigured() {
        return tagMode == 1 && !TextUtils.isEmpty(tagId);
    }
}
