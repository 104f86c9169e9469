/*
 * Holds the chosen QR code id and converts it to and from JSON under qr_code_id.
 */
package com.bradero.settings;

import com.bradero.alarm.settings.JsonSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeSettings extends JsonSettings {

    private String qrCodeId;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("qr_code_id", qrCodeId);
        return json;
    }

    @Override
    protected void applyJson(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when qr_code_id is absent, as after toJson with a null
        // id.
        this.qrCodeId = jsonObject.getString("qr_code_id");
    }

    public void setQrCodeId(String qrCodeId) {
        this.qrCodeId = qrCodeId;
    }

    public String getQrCodeId() {
        return qrCodeId;
    }
}
