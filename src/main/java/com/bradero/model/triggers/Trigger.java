/*
 * Base type for every rule trigger: it holds a trigger type and an optional name, builds the
 * matching subclass for a type, and converts triggers to and from a Parcel, ContentValues and
 * JSON. The parcel layout is the type id, the name and the rule id, followed by whatever the
 * subclass writes in writeFieldsToParcel. fromParcel reads the type first so it can build the
 * right subclass through the app's item factory, then reads the rest in the same order. The JSON
 * parser turns the object into ContentValues and hands it to fromContentValues together with
 * id_rule. Each subclass supplies its own wizard bundle save and restore and its own editing
 * fragment.
 */
package com.bradero.model.triggers;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alralio.commons.ui.base.WizardStep;
import com.alralio.serverlib.model.JsonParser;
import com.bradero.main.App;
import com.bradero.model.ModelBase;
import com.bradero.model.Rule;
import com.bradero.ui.triggers.TriggerFragment;
import com.bradero.utils.GeneralUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for every rule trigger. Subclasses add their own state through
 * writeFieldsToParcel/readFromParcel and toContentValues/fromContentValues.
 */
public abstract class Trigger extends ModelBase implements Parcelable {

    protected String name;
    protected TriggerType type;

    public Trigger(TriggerType type, String name) {
        this.type = type;
        this.name = name;
    }

    public Trigger(TriggerType type) {
        this(type, "");
    }

    /**
     * Each listed type gets a new instance built with its no-argument constructor. Any type not
     * listed falls through to null, so callers must check the result.
     */
    public static Trigger createForType(TriggerType type) {
        switch (type) {
            case LOCATION:
                return new TriggerAtLocation();
            case TIME:
                return new TriggerTime();
            case SMS_RECEIVED:
                return new TriggerSmsReceived();
            case NOTIFICATION_RECEIVED:
                return new TriggerNotificationReceived();
            case PHONE_RINGING:
                return new TriggerPhoneRinging();
            case CALENDAR_EVENT:
                return new TriggerCalendarEvent();
            case START_END_TIME:
                return new TriggerStartEndTimes();
            case CALENDAR_SPECIFIC_EVENT:
                return new TriggerCalendarSpecificEvent();
        }
        return null;
    }

    public static Trigger fromParcel(Parcel in) {
        // The type id comes first because writeToParcel writes it first, and it decides which
        // subclass is built before any subclass field is read.
        TriggerType type = TriggerType.fromId(in.readInt());
        Trigger trigger = App.getConfig().getItemFactory().getTrigger(type);

        // The name and rule id are assigned directly in writeToParcel order, and then
        // readFromParcel reads the subclass fields. Any change to the write order must be made
        // here as well.
        trigger.name = in.readString();
        trigger.ruleId = in.readLong();
        trigger.readFromParcel(in);

        return trigger;
    }

    @Override
    public int getType2() {
        // This is the numeric TriggerType id, while getType returns one fixed string that is the
        // same for every trigger.
        return type.getId();
    }

    @Override
    public String getType() {
        return "rules_triggers";
    }

    @Override
    public String getKeyName() {
        return "id_trigger";
    }

    public static final Trigger fromContentValues(ContentValues cursor, long ruleId) {
        // The id_trigger column (the same key getKeyName returns) holds the TriggerType id. The
        // rule id comes from the caller, not from the row.
        TriggerType type = TriggerType.fromId(cursor.getAsInteger("id_trigger"));
        Trigger trigger = ModelBase.getTrigger(type);
        trigger.setRuleId(ruleId);
        trigger.fromContentValues(cursor);
        return trigger;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        // An empty or null name falls back to the type's label, so a trigger built with the
        // one-argument constructor shows its type label.
        return TextUtils.isEmpty(name) ? type.getLabel() : name;
    }

    public String toString() {
        return getDisplayName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.getId());
        dest.writeString(name);
        // A null rule id is written as Rule.NO_ID because writeLong needs a primitive. Reading it
        // back gives NO_ID, not null.
        dest.writeLong(ruleId == null ? Rule.NO_ID : ruleId);
        writeFieldsToParcel(dest, flags);
    }

    public TriggerType getTriggerType() {
        return type;
    }

    /**
     * This default writes nothing; subclasses override it to store their own preferences.
     */
    public void writePreferences(SharedPreferences.Editor edit) {
    }

    public abstract TriggerFragment createFragment(String idDate, String paramString);

    @Override
    public String[] getColumnNames() {
        // Types without strings give an empty array instead of null, so callers can always
        // iterate.
        return getTriggerType().hasStrings() ? getTriggerType().getStrings() : new String[]{};
    }

    public abstract void saveToBundle(String paramString, WizardStep paramWizardStep);

    public abstract void saveToBundleFrom(String paramString, WizardStep paramWizardStep, Trigger paramTrigger);

    public abstract void restoreFromBundle(String paramString, WizardStep paramWizardStep);

    /**
     * Unparceling goes through fromParcel, so it uses the same type-based choice of subclass.
     */
    public static final Creator<Trigger> CREATOR = new Creator<Trigger>() {
        public Trigger createFromParcel(Parcel in) {
            return readTrigger(in);
        }

        protected Trigger readTrigger(Parcel in) {
            return Trigger.fromParcel(in);
        }

        public Trigger[] newArray(int size) {
            return newTriggerArray(size);
        }

        private Trigger[] newTriggerArray(int size) {
            return new Trigger[size];
        }
    };
    public static final JsonParser<Trigger> jsonCreator = new JsonParser<Trigger>() {
        public Trigger parse(String key, JSONObject object) {
            return fromJson(key, object);
        }

        public Trigger fromJson(String key, JSONObject json) {
            Trigger action;
            // A missing key such as id_rule throws JSONException, which is caught so that parse
            // returns null instead of failing. The JSON key becomes the trigger's label.
            try {
                final ContentValues values = GeneralUtils.jsonToContentValues(json);
                action = Trigger.fromContentValues(values, json.getLong("id_rule"));
                action.setLabel(key);
            } catch (JSONException e) {
                action = null;
            }
            return action;
        }
    };


}
