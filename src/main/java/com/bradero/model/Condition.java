/*
 * Defines the abstract base for rule conditions, built in four ways: by type through create, from
 * ContentValues through fromValues, from server JSON through jsonCreator, or from a Parcel through
 * CREATOR. The four paths lead to a concrete subclass chosen by ConditionType, and create falls
 * back to ConditionAlwaysTrue instead of failing. Subclasses supply isMatching, evaluate,
 * saveValues and the parcel field methods. The parcel layout is the numeric type id first, then
 * the subclass fields, so writeToParcel and fromParcel must keep that order.
 */
package com.bradero.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.alralio.serverlib.model.JsonParser;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.conditions.ConditionAlarm;
import com.bradero.model.conditions.ConditionAlwaysTrue;
import com.bradero.model.conditions.ConditionAtLocation;
import com.bradero.model.conditions.ConditionFromContacts;
import com.bradero.model.conditions.ConditionHeadset;
import com.bradero.model.conditions.ConditionIgnoreOnCalendarEvent;
import com.bradero.model.conditions.ConditionPhoneMode;
import com.bradero.model.conditions.ConditionPhoneScreenState;
import com.bradero.model.conditions.ConditionTimeInterval;
import com.bradero.model.conditions.ConditionWeather;
import com.bradero.model.options.AssociatedUserOption;
import com.bradero.model.options.FingerprintAlarmOption;
import com.bradero.model.options.SnoozeRuleOption;
import com.bradero.utils.GeneralUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Represents a {@link ConditionType}. Each one can have an implementation (e.g. {@link com.bradero.model.conditions.ConditionHeadset}).</p>
 * <p>You should routinely use {@link #create(ConditionType)} static method to instantiate a Condition.</p>
 */
public abstract class Condition extends ModelBase implements Parcelable {

    /**
     * Converts the whole JSON object to ContentValues, reads the rule id from id_rule and labels
     * the result with the server key; any JSONException, such as a missing id_rule, makes the
     * parser return null, so callers must allow null.
     */
    public static final JsonParser<Condition> jsonCreator = new JsonParser<Condition>() {

        @Override
        public Condition parse(String serverKey, JSONObject parser) {
            return parseCondition(serverKey, parser);
        }

        public Condition parseCondition(String serverKey, JSONObject parser) {
            Condition condition;
            try {
                condition = Condition.fromValues(GeneralUtils.jsonToContentValues(parser), parser.getLong("id_rule"));
                condition.setLabel(serverKey);
            } catch (JSONException e) {
                condition = null;
            }
            return condition;
        }

    };

    @Override
    public String getType() {
        // This string differs from getType2, which returns the numeric ConditionType id.
        return "rules_conditions";
    }

    /**
     * Delegates to fromParcel, which reads the type id to pick the concrete subclass before
     * reading its fields.
     */
    public static final Creator<Condition> CREATOR = new Creator<Condition>() {
        public Condition createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        public Condition[] newArray(int size) {
            return new Condition[size];
        }
    };

    private ConditionType type;

    /**
     * Constructor of Condition.
     * Builds a new Condition of the specified type.
     *
     * @param type the type of the Condition being created.
     * @see #create(ConditionType)
     */
    public Condition(ConditionType type) {
        this.type = type;
    }

    /**
     * Subclasses may override this; when it returns false, getColumnNames reports no columns.
     */
    public boolean isValid() {
        return true;
    }

    public boolean isInverted() {
        return false;
    }

    public abstract boolean isMatching();

    @Override
    public int getType2() {
        return type.getId();
    }

    @Override
    public String getKeyName() {
        return "id_condition";
    }

    /**
     * Gives a new Condition object of the type with the specified DB ID,
     * initialized with values in <code>values</code>.
     *
     * @param values a ContentValues object with the values to be initialized,
     *               generated at "dump to database" time.
     * @return the new Condition object.
     */
    public static final Condition fromValues(ContentValues values, long ruleId) {
        // The ConditionType comes from the id_condition entry; the rule id is set before the
        // remaining values are applied through fromContentValues.
        final ConditionType type = ConditionType.fromId(values.getAsInteger("id_condition"));
        Condition condition = ModelBase.getCondition(type);
        condition.setRuleId(ruleId);
        condition.fromContentValues(values);
        return condition;
    }

    @Override
    public String toString() {
        return type.getLabel();
    }

    /**
     * Creates a new Condition instance of <code>type</code> type.
     *
     * @param type the condition type
     * @return a Condition of the specified type
     */
    public static Condition create(final ConditionType type) {
        final Condition condition;
        // A null type is logged and replaced by ConditionAlwaysTrue, and the default branch does
        // the same, so every path assigns a new object and create never returns null or throws.
        if (type == null) {
            App.log("Condition - Error on newCondition(). ConditionType was null." + " Returning ConditionAlwaysTrue() instead.", LogType.LOG_TYPE_E);
            condition = new ConditionAlwaysTrue();
        } else {
            switch (type) {
                case HEADSET:
                    condition = new ConditionHeadset();
                    break;
                case ALARM:
                    condition = new ConditionAlarm();
                    break;
                case WEATHER:
                    condition = new ConditionWeather();
                    break;
                case PHONE_MODE:
                    condition = new ConditionPhoneMode();
                    break;
                case AT_LOCATION:
                    condition = new ConditionAtLocation();
                    break;
                case FROM_CONTACTS:
                    condition = new ConditionFromContacts();
                    break;
                case PHONE_SCREEN_STATE:
                    condition = new ConditionPhoneScreenState();
                    break;
                case TIME_INTERVAL:
                    condition = new ConditionTimeInterval();
                    break;
                case ALWAYS_TRUE:
                    condition = new ConditionAlwaysTrue();
                    break;
                case OPTION_SNOOZE:
                    condition = new SnoozeRuleOption();
                    break;
                case OPTION_ASSOCIATED_USER:
                    condition = new AssociatedUserOption();
                    break;
                case IGNORE_ON_CALENDAR_EVENT:
                    condition = new ConditionIgnoreOnCalendarEvent();
                    break;
                case OPTION_FINGERPRINT_ON_ALARM:
                    condition = new FingerprintAlarmOption();
                    break;
                default:
                    // Enum constants not listed above end up here and also fall back to
                    // ConditionAlwaysTrue.
                    App.log("Condition - Unexpected ConditionType found: " + type.name() + ". Are you sure you declared it on newCondition()?" + " Returning ConditionAlwaysTrue() instead.", LogType.LOG_TYPE_E);

                    condition = new ConditionAlwaysTrue();
                    break;
            }
        }

        return condition;
    }

    /**
     * Parses a Condition object from a Parcel.
     *
     * @param dest the Parcel where Condition data is.
     * @return the new Condition object.
     */
    public static Condition fromParcel(Parcel dest) {
        // The type id is read first, matching the first write in writeToParcel; the subclass then
        // reads its own fields from the same position.
        Condition condition = ModelBase.getCondition(ConditionType.fromId(dest.readInt()));
        condition.readFromParcel(dest);
        return condition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type id must come first because fromParcel needs it to choose the subclass; the
        // subclass fields follow in the order its readFromParcel expects.
        dest.writeInt(type.getId());
        writeFieldsToParcel(dest, flags);
    }

    /**
     * Gives the {@link com.bradero.model.ConditionType} of the Condition.
     *
     * @return the {@link ConditionType}
     */
    public ConditionType getConditionType() {
        return type;
    }

    /**
     * No-op by default; subclasses may override it.
     */
    public void initialize(Context context) {
    }

    public abstract void evaluate(Refreshable refreshable, org.joda.time.DateTime timestamp);

    @Override
    public void fromContentValues(ContentValues values) {
        // Hands the values to the subclass's saveValues together with a readable database taken
        // from App.
        this.saveValues(values, App.getDatabase().getReadableDatabase());
    }

    @Override
    public String[] getColumnNames() {
        // Returns an empty array when the condition is invalid or its type has no strings;
        // otherwise it returns the type's strings.
        return isValid() ? getConditionType().hasStrings() ? getConditionType().getStrings() : new String[0] : new String[0];
    }

    @Override
    protected abstract void writeFieldsToParcel(Parcel dest, int flags);

    @Override
    protected abstract void readFromParcel(Parcel dest);

    public abstract void saveValues(ContentValues values, SQLiteDatabase db);
}
