/*
 * Links a rule to a device by device id and name, with a flag saying whether the rule runs on that
 * device. Instances move between Android components as Parcelables, to and from JSON with the same
 * keys in both directions, and into choice lists through toChoice and ChoiceInfo. Equality and
 * hashing depend only on deviceId and ruleId, so a set of these objects keeps one entry per device
 * for a rule.
 */
package com.bradero.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;

import com.alralio.commons.model.Choice;
import com.alralio.commons.model.ChoiceInfo;
import com.alralio.commons.model.StringArrayHolder;
import com.bradero.main.App;

import org.json.JSONException;
import org.json.JSONObject;

public class RuleDevice extends StringArrayHolder implements Parcelable, ChoiceInfo {

    /**
     * A shared instance with id -1 whose device id and name are the same fixed string; since
     * ruleId is mutable, setRuleId on it affects every holder of this constant.
     */
    public static final RuleDevice UPDATE_WITH_CURRENT_DEVICE = new RuleDevice(-1, "update_with_current_device", "update_with_current_device", true);

    private final long id;
    private long ruleId;
    private final String deviceId;
    private final String deviceName;
    private final boolean runOnDevice;

    public RuleDevice(long id, String deviceId, String deviceName, boolean runOnDevice) {
        this.id = id;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.runOnDevice = runOnDevice;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; ruleId is not in the parcel, so
     * it is 0 after unparceling.
     */
    public RuleDevice(Parcel in) {
        this.id = in.readLong();
        this.deviceId = in.readString();
        this.deviceName = in.readString();
        this.runOnDevice = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(deviceId);
        out.writeString(deviceName);
        out.writeInt(runOnDevice ? 1 : 0);
    }

    public Choice toChoice() {
        // The long id is cast to int, and the device id travels in the extras under id_device.
        Choice ret = new Choice((int) id, deviceName);
        Bundle bundle = new Bundle();
        bundle.putString("id_device", deviceId);
        ret.setExtras(bundle);
        return ret;
    }

    /**
     * ruleId takes part in hashCode and equals, so set it before putting the object into a
     * hash-based collection.
     */
    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public int getIntId() {
        return getId();
    }

    @Override
    public int getId() {
        return (int) id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isRunOnDevice() {
        return runOnDevice;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_id", id);
            jsonObject.put("id_rule", ruleId);
            jsonObject.put("device_name", deviceName);
            jsonObject.put("run_on_device", runOnDevice);
            jsonObject.put("id_device", deviceId);
            return jsonObject;

        } catch (JSONException e) {
            // On failure the partly filled object is still returned, not null.
            App.logThrowable("RuleDevice - Error serializing", e, false);
            return jsonObject;
        }

    }

    public static RuleDevice fromJson(JSONObject jsonObject) {
        RuleDevice ruleDevice = null;
        try {
            long id = jsonObject.getLong("_id");
            long ruleId = jsonObject.getLong("id_rule");
            boolean runOnDevice = jsonObject.getBoolean("run_on_device");
            String deviceName = jsonObject.getString("device_name");
            String deviceId = jsonObject.getString("id_device");
            ruleDevice = new RuleDevice(id, deviceId, deviceName, runOnDevice);
            ruleDevice.setRuleId(ruleId);
        } catch (JSONException e) {
            // Any missing key or wrong type ends here and the method returns null, so callers must
            // check the result.
            App.logThrowable("RuleDevice - Error serializing", e, false);
        }
        return ruleDevice;
    }

    @Override
    public String getTitle() {
        return deviceName;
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
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((deviceId == null) ? 0 : deviceId.hashCode());
        // Example: deviceId null and ruleId 5 give 31 * (31 * 1 + 0) + 5 = 966.
        result = prime * result + (int) (ruleId ^ (ruleId >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        RuleDevice other = (RuleDevice) obj;
        if (deviceId == null) {
            if (other.deviceId != null)
                return false;
        } else if (!deviceId.equals(other.deviceId))
            return false;
        if (ruleId != other.ruleId)
            return false;
        return true;
    }

    public static final Creator<RuleDevice> CREATOR = new Creator<RuleDevice>() {

        @Override
        public RuleDevice[] newArray(int size) {
            return new RuleDevice[size];
        }

        @Override
        public RuleDevice createFromParcel(Parcel in) {
            return new RuleDevice(in);
        }
    };

}
