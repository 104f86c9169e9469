package com.bradero.model;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alralio.serverlib.model.JsonParser;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.actions.ActionCalendarEntries;
import com.bradero.model.actions.ActionCustomMessage;
import com.bradero.model.actions.ActionExtension;
import com.bradero.model.actions.ActionFixedMessage;
import com.bradero.model.actions.ActionGreeting;
import com.bradero.model.actions.ActionLocation;
import com.bradero.model.actions.ActionMediaController;
import com.bradero.model.actions.ActionNews;
import com.bradero.model.actions.ActionNote;
import com.bradero.model.actions.ActionNothing;
import com.bradero.model.actions.ActionRandomPhrase;
import com.bradero.model.actions.ActionSmsContent;
import com.bradero.model.actions.ActionTime;
import com.bradero.model.actions.ActionWeatherForecast;
import com.bradero.model.actions.SunriseAction;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.ui.fragments.messages.GenericMessageFragment;
import com.bradero.utils.GeneralUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>Represents an {@link ActionType}. Each one has an implementation (e.g. {@link com.bradero.model.actions.ActionTime}).</p>
 * <p>You should use the {@link #create(ActionType)} static method to instantiate an Action.</p>
 */
public abstract class Action extends ModelBase implements Parcelable {

    public static final JsonParser<Action> jsonCreator = new JsonParser<Action>() {

        @Override
        public Action parse(String serverKey, JSONObject parser) {
            return parseAction(serverKey, parser);
        }

        public Action parseAction(String serverKey, JSONObject parser) {
            Action action;
            try {
                // Any JSONException, for example a missing "id_rule", makes this return null
                // instead of throwing, so callers must handle a null Action.
                action = Action.fromValues(GeneralUtils.jsonToContentValues(parser), parser.getLong("id_rule"));
                // The server key is stored as the label only after all values have been loaded.
                action.setLabel(serverKey);
            } catch (JSONException e) {
                action = null;
            }
            return action;
        }
    };

    @Override
    public String getType() {
        return "rules_actions";
    }

    public static final Creator<Action> CREATOR = new Creator<Action>() {
        public Action createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        public Action[] newArray(int size) {
            return new Action[size];
        }
    };

    protected String uniqueKey;
    protected List<TtsTextToSpeak> speeches;
    private final ActionType type;
    private boolean enabled;

    /**
     * Active defaults to true and is not written to the parcel, so an unparcelled action is always
     * active.
     */
    private boolean active = true;

    /**
     * Constructor of Action.
     * Builds a new Action of the specified type.
     *
     * @param type the type of the Action being created.
     * @see #create(ActionType)
     */
    public Action(final ActionType type) {
        this.type = type;
        // Starts at the type's default priority. fromValues and fromParcel then overwrite it with
        // the stored order.
        this.actionOrder = type.getPriority();
        this.speeches = new ArrayList<TtsTextToSpeak>();
    }

    public AbstractActionFragment createFragment(String fragmentTag) {
        return GenericMessageFragment.newInstance(getUniqueKey(), fragmentTag, GenericMessageFragment.class);
    }

    /**
     * Gets (and generates if needed) the unique key of the Action.
     *
     * @return the unique key of the Action generated when creating this Action.
     */
    public synchronized String getUniqueKey() {
        // The key is generated only once, on first request, and kept afterwards. The method is
        // synchronized so that concurrent first callers all get the same key rather than each
        // generating their own. The key has the form "<type id>:<generated part>", so an action
        // whose type id is 3 gets a key starting with "3:".
        if (TextUtils.isEmpty(uniqueKey)) {
            this.uniqueKey = type.getId() + ":" + nextKeyPart();
        }

        return uniqueKey;
    }

    private static long lastKeyPart;

    private static synchronized long nextKeyPart() {
        lastKeyPart = Math.max(org.joda.time.DateTime.now().getMillis(), lastKeyPart + 1);
        return lastKeyPart;
    }

    @Override
    public String getKeyName() {
        return "id_action";
    }

    /**
     * Gives a new Action object of the type with the specified ID,
     * initialized with <code>values</code>.
     *
     * @param values a ContentValues object with the values to be initialized,
     *               generated at "dump to database" time.
     * @return the new Action object.
     */
    public static final Action fromValues(ContentValues values, long ruleId) {
        // The "id_action" column holds the ActionType id, not a row id.
        final ActionType type = ActionType.fromId(values.getAsInteger("id_action"));
        Action action = ModelBase.getAction(type);
        action.setRuleId(ruleId);
        // The values must contain both "id_action" and "action_order", because both are unboxed to
        // int.
        action.setActionOrder(values.getAsInteger("action_order"));
        action.fromContentValues(values);
        return action;
    }

    /**
     * Calculates the total text length of the speeches. If no text is found (0 or less)
     * the length of the action default name will be used instead.
     *
     * @return 0 or a positive number.
     */
    public int getSpeechLength() {
        int charCount = 0;

        for (TtsTextToSpeak speech : speeches) {
            charCount += speech.getTextForSpeech().length();
        }

        // Speeches "Hi" and "there" give 7. With no speeches, or only empty texts, the length of
        // the default name is used instead.
        return charCount <= 0 ? getDefaultName().length() : charCount;
    }

    public String getDisplayName() {
        return getDefaultName();
    }

    /**
     * Returns the live list, so changes made by the caller also change this action.
     */
    public List<TtsTextToSpeak> getSpeeches() {
        return speeches;
    }

    public void addSpeech(TtsTextToSpeak ttsTextToSpeak) {
        this.speeches.add(ttsTextToSpeak);
    }

    public void addSpeeches(List<TtsTextToSpeak> ttsTextToSpeaks) {
        this.speeches.addAll(ttsTextToSpeaks);
    }

    /**
     * Generates a new Action of the specified type. Specific type will be generated.
     *
     * @param type the type of the Action to create
     * @return the new Action generated.
     */
    public static Action create(final ActionType type) {
        final Action action;
        // Every ActionType needs a case here. Otherwise an error is logged and
        // NullPointerException is thrown, unlike Condition.create, which falls back to a default.
        switch (type) {
            case CURRENT_TIME:
                action = new ActionTime();
                break;
            case CUSTOM_MESSAGE:
                action = new ActionCustomMessage();
                break;
            case GREETINGS:
                action = new ActionGreeting();
                break;
            case SMS_RECEIVED:
                action = new ActionSmsContent();
                break;
            case NOTHING:
                action = new ActionNothing();
                break;
            case WEATHER_FORECAST:
                action = new ActionWeatherForecast();
                break;
            case CALENDAR_ENTRIES:
                action = new ActionCalendarEntries();
                break;
            case NEWS:
                action = new ActionNews();
                break;
            case RANDOM_PHRASE:
                action = new ActionRandomPhrase();
                break;
            case LOCATION:
                action = ActionLocation.create();
                break;
            case FIXED_MESSAGE:
                action = new ActionFixedMessage();
                break;
            case ALARM:
                action = new ActionAlarm();
                break;
            case EXTENSION:
                action = new ActionExtension();
                break;
            case NOTE:
                action = new ActionNote();
                break;
            case MEDIA_CONTROLLER:
                action = new ActionMediaController();
                break;
            case SUNRISE_MODE:
                action = new SunriseAction();
                break;
            default:
                App.log("Action type specified not found. Did you declare it in the newAction() method?", LogType.LOG_TYPE_E);
                throw new NullPointerException();
        }

        return action;
    }

    /**
     * Parses an Action object from a Parcel.
     *
     * @param dest the Parcel where Action data is.
     * @return the new Action object.
     */
    public static Action fromParcel(Parcel dest) {
        // Fields are read in exactly the order writeToParcel writes them: type id, order, unique
        // key, enabled byte, speeches, rule id, extras, and then the subclass data. Any change
        // here must be mirrored there, or every later field is misread.
        Action action = ModelBase.getAction(ActionType.fromId(dest.readInt()));

        action.actionOrder = dest.readInt();
        // A null key survives the round trip as null, and getUniqueKey then generates a new one on
        // first use.
        action.uniqueKey = dest.readString();
        action.enabled = dest.readByte() != 0;
        action.speeches = GeneralUtils.castAll(TtsTextToSpeak.class, dest.readArrayList(TtsTextToSpeak.class.getClassLoader()));
        // A rule id that was null when written comes back as Rule.NO_ID, never as null.
        action.ruleId = dest.readLong();
        action.extras = dest.readBundle();

        action.readFromParcel(dest);

        return action;
    }

    /**
     * Gives the {@link com.bradero.model.ActionType} ID of the Action.
     *
     * @return the int ID of the action type
     */
    @Override
    public int getType2() {
        return type.getId();
    }

    /**
     * Gives the manually set action order or the default priority for this {@link ActionType}
     * in case no action order has been set.
     *
     * @return the action order
     */
    public int getActionOrder() {
        // Falls back to the type priority when no order is stored.
        return actionOrder == null ? type.getPriority() : actionOrder;
    }

    /**
     * Sets a new action order.
     *
     * @param actionOrder the new actionOrder
     */
    public void setActionOrder(final int actionOrder) {
        this.actionOrder = actionOrder;
    }

    /**
     * Gives the {@link ActionType} of the Action.
     *
     * @return the {@link ActionType}
     */
    public ActionType getActionType() {
        return type;
    }

    @Override
    public String toString() {
        return type.getLabel();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.getId());
        dest.writeInt(actionOrder);
        dest.writeString(uniqueKey);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeList(speeches);
        // writeLong takes a primitive, so a null rule id is written as Rule.NO_ID.
        dest.writeLong(ruleId == null ? Rule.NO_ID : ruleId);
        dest.writeBundle(extras);

        // Subclass data always comes after the common fields, which matches the point where
        // fromParcel calls readFromParcel.
        writeFieldsToParcel(dest, flags);
    }

    public abstract void writeDetails(ActionCallback callback);

    /**
     * Gives the action default name.
     *
     * @return the action default name
     */
    public abstract String getDefaultName();

    /**
     * Gives the {@link ActionType} name.
     *
     * @return the name of the action type
     */
    public String getTypeName() {
        return type.getLabel();
    }

    /**
     * Gives the {@link ActionType} resource.
     *
     * @return The resource of the {@link ActionType}.
     */
    public int getTypeResource() {
        return type.getSmallIconResId();
    }

    /**
     * @return null by default.
     */
    public Bitmap getBitmap() {
        return null;
    }

    /**
     * @return null by default.
     */
    public String getText() {
        return null;
    }

    /**
     * @return null by default.
     */
    @Deprecated
    public String getLegacyText() {
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Whether a message holding this action leaves out its own custom message. None does by
     * default.
     */
    public boolean suppressesCustomMessage() {
        return false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Locale getLocale() {
        return App.getLocale();
    }

    @Override
    public String[] getColumnNames() {
        // Never null. Types without columns give an empty array.
        return getActionType().hasStrings() ? getActionType().getStrings() : new String[0];
    }
}
