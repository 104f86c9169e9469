/*
 * Rule holds one automation rule: its actions, conditions and triggers, plus metadata such as the
 * active flag, creation date, alert options, task, display category, server identifier and target
 * devices. It converts between three forms: database ContentValues, JSON for the server, and
 * Parcel. Both JSON and parcel reading end in Rule.create, which hands the pieces to the app's
 * current RuleFactory. DB_CREATOR is such a factory: it builds a QuickRule or a plain Rule and
 * then calls loadFromValues. Writing goes back through toContentValues, which getJson and
 * writeToParcel both reuse. Description strings and the main action are computed on first request
 * and then cached.
 */
package com.bradero.model;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alralio.commons.model.Choice;
import com.alralio.commons.model.ChoiceInfo;
import com.alralio.serverlib.api.ServiceFactory;
import com.alralio.serverlib.model.AccessLevel;
import com.alralio.serverlib.model.Device;
import com.alralio.serverlib.model.JsonParser;
import com.alralio.serverlib.model.Record;
import com.alralio.serverlib.model.User;
import com.bradero.alarm.AlarmPrefs;
import com.bradero.main.App;
import com.bradero.main.AppDefaults;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.actions.ActionNote;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.comparators.ActionComparator;
import com.bradero.model.options.RuleOption;
import com.bradero.model.quickrules.AlarmCategory;
import com.bradero.model.tasks.Task;
import com.bradero.model.tasks.TaskType;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerType;
import com.bradero.receivers.RunRuleReceiver;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.ListViewItemQuickRuleListener;
import com.bradero.ui.triggers.TimeProperties;
import com.bradero.utils.GeneralUtils;
import com.bradero.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Rule implements Parcelable, Record {

    /**
     * Sentinel for a rule with no database id yet; initDefaults assigns it, and it is unboxed into
     * the primitive id field.
     */
    public static final Long NO_ID = -1L;
    /**
     * Parses a server JSON object into a rule. All four arrays (rules_actions, rules_conditions,
     * rules_triggers, rules_devices) must be present. A missing array or malformed element throws
     * JSONException, which is logged, and null is returned, so callers must handle a null rule.
     */
    public static final JsonParser<Rule> JSON_CREATOR = new JsonParser<Rule>() {
        @Override
        public Rule parse(String identifier, JSONObject json) {
            return parseRule(identifier, json);
        }

        public Rule parseRule(String identifier, JSONObject json) {
            Rule rule = null;
            try {
                // The flat rule fields become ContentValues, the same shape a database row has, so
                // the factory's createRule can take either source.
                ContentValues values = GeneralUtils.jsonToContentValues(json);
                List<Action> actions = new ArrayList<Action>();
                JSONArray jActions = json.getJSONArray("rules_actions");

                for (int i = 0; i < jActions.length(); i++) {
                    JSONObject jaction = jActions.getJSONObject(i);
                    // Each child parser receives the same identifier the rule itself is given
                    // below.
                    Action a = Action.jsonCreator.parse(identifier, jaction);
                    actions.add(a);
                }

                List<Condition> conditions = new ArrayList<Condition>();
                JSONArray jConditions = json.getJSONArray("rules_conditions");

                for (int i = 0; i < jConditions.length(); i++) {
                    JSONObject jCondition = jConditions.getJSONObject(i);
                    Condition c = Condition.jsonCreator.parse(identifier, jCondition);
                    conditions.add(c);
                }

                List<Trigger> triggers = new ArrayList<Trigger>();
                JSONArray jTriggers = json.getJSONArray("rules_triggers");

                for (int i = 0; i < jTriggers.length(); i++) {
                    JSONObject jTrigger = jTriggers.getJSONObject(i);
                    Trigger t = Trigger.jsonCreator.parse(identifier, jTrigger);
                    triggers.add(t);
                }

                JSONArray jDevices = json.getJSONArray("rules_devices");
                Set<RuleDevice> devices = new HashSet<RuleDevice>();

                for (int i = 0; i < jDevices.length(); i++) {
                    JSONObject jDevice = jDevices.getJSONObject(i);
                    // fromJson may yield null; such entries are dropped instead of being stored in
                    // the set.
                    RuleDevice ruleDevice = RuleDevice.fromJson(jDevice);

                    if (ruleDevice != null) {
                        devices.add(ruleDevice);
                    }
                }

                // The concrete class depends on App's current rule factory, not on this parser.
                rule = Rule.create(values, actions, conditions, triggers, devices);
                // Set after creation, so it replaces any server_id that the factory loaded from
                // the values.
                rule.setIdentifier(identifier);

                // plain rules without a category get the alarm category
                if (!rule.isComposite() && !rule.hasCategory()) {
                    // In this base class hasCategory is always false and setRuleCategory does
                    // nothing, so this call only has an effect in subclasses that override them.
                    rule.setRuleCategory(AlarmCategory.initDefaults());
                }

            } catch (JSONException e) {
                App.logError("Rule - Error creating rule from JSON object", e, false);
            }

            return rule;
        }
    };
    /**
     * Builds rules from database rows; getTypeName reports the database name.
     */
    public static final RuleFactory DB_CREATOR = new RuleFactory() {
        @Override
        public String getTypeName() {
            return App.getDatabase().getDatabaseName();
        }

        @Override
        public Rule createRule(ContentValues values, List<Action> actions, List<Condition> conditions, List<Trigger> triggers, Set<RuleDevice> devices) {
            // The row must contain id_rule; getAsLong returns a Long, and unboxing a missing value
            // throws NullPointerException.
            long id = values.getAsLong("id_rule");
            Rule rule;

            // check if it is a quick rule
            if (values.containsKey("id_quick_rule_type")) {
                // The id is set before the children are added because addAction, addCondition and
                // addTrigger stamp the rule's current id onto each child; reversing the order
                // would leave the children carrying NO_ID.
                rule = QuickRule.createQuickRule(QuickRuleType.fromId(values.getAsInteger("id_quick_rule_type")));
                rule.setId(id);
                rule.addActions(actions);
                rule.addConditions(conditions);
                rule.addTriggers(triggers);
            } else {
                rule = new Rule(id, actions, conditions, triggers);
            }

            // Runs after the children are attached because loadFromValues falls back to the first
            // trigger's type for the category colour.
            rule.loadFromValues(values);
            // May be null, which canRunOnThisDevice treats as "no device restriction".
            rule.devices = devices;
            return rule;
        }
    };
    /**
     * Delegates to readFromParcel, which must read fields in the same order writeToParcel writes
     * them.
     */
    public static final Parcelable.Creator<Rule> CREATOR = new Parcelable.Creator<Rule>() {
        @Override
        public Rule createFromParcel(Parcel parcel) {
            return readRule(parcel);
        }

        @Override
        public Rule[] newArray(int i) {
            return newRuleArray(i);
        }

        public Rule readRule(Parcel parcel) {
            return Rule.readFromParcel(parcel);
        }

        public Rule[] newRuleArray(int i) {
            return new Rule[i];
        }
    };
    protected Date creationDate;
    /**
     * Null means the rule is not tied to any device; see canRunOnThisDevice.
     */
    protected Set<RuleDevice> devices;
    protected Boolean active;
    protected Boolean dirty;
    protected EnumSet<AlertOption> alertOptions;
    protected String ownerId;
    protected Boolean deleteAfterRun = false;
    protected Boolean hidden = false;
    protected List<Action> actions;
    protected List<Condition> conditions;
    protected List<Trigger> triggers;
    /**
     * Set through setFlagged and stored as the read_only column.
     */
    protected boolean readOnly = false;
    private long id;
    /**
     * The three description strings are built once by their getters and never cleared in this
     * class, so children added after the first call do not appear in them.
     */
    private String actionsDescription;
    private String conditionsDescription;
    private String triggersDescription;
    /*
     * Number of times the rule has been run
     */
    private int runCount;
    /*
     * The action with the highest order, cached after the first lookup
     */
    private Action mainAction;
    private boolean pendingRun = false;
    private User user;
    private Task task;
    private boolean taskCompleted = false;
    /**
     * Created lazily by getCategory, so that getter never returns null.
     */
    private Category category;
    /**
     * Server sync timestamp, exposed through setDate and getDate and stored as last_update_server.
     */
    private Date lastUpdateServer;
    /**
     * Server-side identifier, exposed through setIdentifier and getIdentifier and stored as
     * server_id.
     */
    private String serverId;
    /**
     * Only counts when hasCategory is also true; see isInCategory.
     */
    private boolean inCategory = false;

    /**
     * Starts with defaults and empty mutable lists, which the add methods rely on.
     */
    protected Rule() {
        initDefaults();
        actions = new ArrayList<Action>();
        conditions = new ArrayList<Condition>();
        triggers = new ArrayList<Trigger>();
    }

    /**
     * this() sets defaults first. The id is assigned before the children are added so each child
     * gets this id. The given lists are copied element by element, not kept.
     */
    public Rule(long id, List<Action> actions, List<Condition> conditions, List<Trigger> triggers) {
        this();
        this.id = id;
        addActions(actions);
        addConditions(conditions);
        addTriggers(triggers);
    }

    /**
     * Example: a rule with an active time and one without compare as -1, so the timed rule sorts
     * first. Two timed rules at 08:00 and 09:00 compare negative, so 08:00 comes first.
     */
    public static Comparator<Rule> timeComparator() {
        // rules with an active time come first, ordered by their start time;
        // rules without time come after them
        return new Comparator<Rule>() {
            @Override
            public int compare(Rule o1, Rule o2) {
                return compareTimes(o1, o2);
            }

            // hasTime is true only when time properties exist and are active, so inactive time
            // properties count as "no time" here.
            public int compareTimes(Rule rule1, Rule rule2) {
                int comparison = 0;

                // if first has no time and second does, first comes after
                if (!rule1.hasTime() && rule2.hasTime()) {
                    comparison = 1;
                } else if (rule1.hasTime() && !rule2.hasTime()) {
                    comparison = -1;
                } else if (!rule1.hasTime() && !rule2.hasTime()) {
                    comparison = 0;
                } else {
                    // both have time
                    TimeProperties time1 = rule1.getTimeProperties();
                    TimeProperties time2 = rule2.getTimeProperties();
                    DateTime nowTime1 = time1.getStartTime();
                    DateTime nowTime2 = time2.getStartTime();

                    // Among timed rules, a missing start time sorts after any known start time,
                    // and two missing start times compare as equal.
                    if (nowTime1 != null && nowTime2 == null) {
                        comparison = -1;
                    } else if (nowTime1 == null && nowTime2 != null) {
                        comparison = 1;
                    } else if (nowTime1 == null && nowTime2 == null) {
                        comparison = 0;
                    } else {
                        comparison = nowTime1.compareTo(nowTime2);
                    }
                }

                return comparison;
            }
        };
    }

    /**
     * Reads in writeToParcel's order: values, actions, conditions, triggers, devices. A device
     * list written as null stays null, which keeps the rule unrestricted.
     */
    public static Rule readFromParcel(Parcel parcel) {
        ContentValues values = parcel.readParcelable(ContentValues.class.getClassLoader());
        // readArrayList returns a raw list; castAll gives it the element type.
        List<Action> actions = GeneralUtils.castAll(Action.class, parcel.readArrayList(Action.class.getClassLoader()));
        List<Condition> conditions = GeneralUtils.castAll(Condition.class, parcel.readArrayList(Condition.class.getClassLoader()));
        List<Trigger> triggers = GeneralUtils.castAll(Trigger.class, parcel.readArrayList(Trigger.class.getClassLoader()));
        ArrayList rawDevices = parcel.readArrayList(RuleDevice.class.getClassLoader());
        List<RuleDevice> devices = rawDevices == null ? null : GeneralUtils.castAll(RuleDevice.class, rawDevices);
        return create(values, actions, conditions, triggers, devices == null ? null : new HashSet<RuleDevice>(devices));
    }

    public static Rule create(ContentValues values, List<Action> actions, List<Condition> conditions, List<Trigger> triggers, Set<RuleDevice> devices) {
        return App.getInstance().getRuleFactory().createRule(values, actions, conditions, triggers, devices);
    }

    /**
     * Reads the trailing numeric segment of a URI made by toUri; for example, the URI ending in
     * /rules/12 gives 12.
     */
    public static long getIdFromUri(Uri uri) {
        return ContentUris.parseId(uri);
    }

    /**
     * Uses Long.hashCode, so the hash depends only on the id; hashCode and equals both rely on
     * that.
     */
    public static int hashOf(long id) {
        return ((Long) id).hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // toContentValues(true) includes id_rule. As a side effect, it also fills the cached
        // descriptions and the main action.
        parcel.writeParcelable(toContentValues(true), flags);
        parcel.writeList(actions);
        parcel.writeList(conditions);
        parcel.writeList(triggers);
        parcel.writeList(devices == null ? null : new ArrayList<RuleDevice>(devices));
    }

    @Override
    public String toString() {
        // The next run time is shown only when the time properties exist and are active; otherwise
        // an empty string is used.
        String triggerInfo = getTimeProperties() == null || !getTimeProperties().isActive(App.getContext()) ? "" : getTimeProperties().getNow().toString();
        return "Rule[" +
                " id=" + id +
                ", actions={" + actions.toString() + "}" +
                ", conditions={" + conditions.toString() + "}" +
                ", triggers={" + triggers.toString() + "}" +
                ", runCount=" + runCount +
                ", hasTime=" + (getTimeProperties() != null) +
                ", timeToRun=" + triggerInfo +
                ']';
    }

    /**
     * The new count is written to the database immediately, not when the rule is next saved.
     */
    public void incrementRunCount() {
        runCount++;
        App.getDatabase().updateRunCount(id, runCount);
    }

    public int getRunCount() {
        return runCount;
    }

    /**
     * New rules are active, not dirty, created now, speak-alert only, and have no id.
     */
    private void initDefaults() {
        active = true;
        dirty = false;
        creationDate = new Date();
        alertOptions = EnumSet.of(AlertOption.ALERT_OPTION_SPEAK);
        id = NO_ID;
    }

    public void addAction(Action a) {
        actions.add(a);
        // The child keeps this id even if setId is called later; setId does not update children
        // already added.
        a.ruleId = id;
    }

    public void addActions(List<Action> actions) {
        for (Action a : actions)
            addAction(a);
    }

    public void addCondition(Condition c) {
        conditions.add(c);
        c.ruleId = id;
    }

    public void addConditions(List<Condition> conditions) {
        for (Condition c : conditions)
            addCondition(c);
    }

    /**
     * Options are stored in the conditions list; findOption retrieves them by type.
     */
    public void addOption(RuleOption rule) {
        addCondition(rule);
    }

    public void addTriggers(List<Trigger> triggers) {
        for (Trigger t : triggers)
            addTrigger(t);
    }

    public void addTrigger(Trigger t) {
        t.ruleId = id;
        triggers.add(t);
    }

    public void setDevices(Set<RuleDevice> devices) {
        this.devices = devices;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    public List<Trigger> getTriggers() {
        return triggers;
    }

    public Long getCreationTime() {
        // Returns epoch milliseconds; creationDate must not be null.
        return creationDate.getTime();
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Boolean getActive() {
        return active;
    }

    public String getActionsDescription() {
        // Gives the prefix string, a space, then the actions joined with ", ". This value is
        // written as desc_actions.
        if (actionsDescription == null) {
            actionsDescription = App.getContext().getString(StringResources.action_description) + " " +
                    TextFormatUtils.join(actions, ", ");
        }

        return actionsDescription;
    }

    public String getConditionsDescription() {
        if (conditionsDescription == null) {
            List<String> list = new ArrayList<String>();

            // Conditions whose text is empty are skipped; for example, three conditions with one
            // empty text give two joined entries.
            for (Condition c : conditions) {
                if (!TextUtils.isEmpty(c.toString())) {
                    list.add(c.toString());
                }
            }

            conditionsDescription = App.getContext().getString(StringResources.condition_description) + " " +
                    TextFormatUtils.join(list, ", ");
        }

        return conditionsDescription;
    }

    public String getTriggersDescription() {
        if (triggersDescription == null) {
            List<String> list = new ArrayList<String>();

            // Same filtering as for conditions: triggers with empty text are left out.
            for (Trigger t : triggers) {
                if (!TextUtils.isEmpty(t.toString())) {
                    list.add(t.toString());
                }
            }

            triggersDescription = App.getContext().getString(StringResources.trigger_description) + " " +
                    TextFormatUtils.join(list, ", ");
        }

        return triggersDescription;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    protected void loadFromValues(ContentValues values) {
        // Accepts "true" in any letter case, or "1". Any other value, including a missing one,
        // makes the rule inactive.
        String activeStr = values.getAsString("active");

        setActive("true".equalsIgnoreCase(activeStr) || "1".equals(activeStr));
        // date_creation, delete_after_run, alert_options and run_count must be present; a missing
        // value throws NullPointerException when unboxed.
        setCreationDate(new Date(values.getAsLong("date_creation")));
        // Any positive value means true; for example, 1 gives true and 0 gives false.
        setDeleteAfterRun(values.getAsInteger("delete_after_run") > 0);
        setAlertOptions(AlertOption.fromBitmask(values.getAsInteger("alert_options")));

        // A task is only created when id_task is present and not null, so a rule whose row has a
        // null id_task keeps no task.
        if (values.get("id_task") != null) {
            setTask(Task.createTask(TaskType.fromId(values.getAsInteger("id_task"))));
        }

        // category_color_id becomes the category id, matching how toContentValues writes
        // getCategory().getId().
        Category category = new Category(values.getAsString("category_title"), values.getAsInteger("category_color_id"));

        // An explicit icon key wins. Otherwise the first trigger type's position is used, which
        // needs the triggers to be attached before this method runs.
        if (values.getAsInteger("category_icon_id") != null) {
            category.setColorKey(values.getAsInteger("category_icon_id"));
        } else {
            if (getFirstTrigger() != null) {
                category.setColorFromResource(getFirstTrigger().getTriggerType().getPosition());
            }
        }

        if (!TextUtils.isEmpty(values.getAsString("server_id"))) {
            setIdentifier(values.getAsString("server_id"));
        }

        setCategory(category);
        runCount = values.getAsInteger("run_count");
        // Only an exact value of 1 sets the read-only flag; null or any other value clears it.
        setFlagged(values.getAsInteger("read_only") != null && values.getAsInteger("read_only") == 1);

        if (values.containsKey("owner_id") && !TextUtils.isEmpty(values.getAsString("owner_id"))) {
            ownerId = values.getAsString("owner_id");
        }

        if (values.containsKey("last_update_server") && values.getAsLong("last_update_server") != null) {
            lastUpdateServer = new Date(values.getAsLong("last_update_server"));
        }

        // A server category id is looked up first; the local id_rule_category is used only when
        // the server id is empty.
        if (!TextUtils.isEmpty(values.getAsString("server_id_rule_category"))) {
            setRuleCategory(App.getDatabase().getRuleCategoryByServerId(values.getAsString("server_id_rule_category")));
        } else if (values.getAsLong("id_rule_category") != null) {
            setRuleCategory(App.getDatabase().getRuleCategory(values.getAsLong("id_rule_category")));
        }
    }

    public static Uri toUri(long ruleId) {
        return ContentUris.withAppendedId(Uri.parse("content://" + App.getInstance().getAuthority() + "/rules"), ruleId);
    }

    public Intent createIntent(Context context, Class<?> clase) {
        return buildIntent(context, clase, getId());
    }

    public Intent createRunIntent(Context context) {
        return buildIntent(context, RunRuleReceiver.class, getId());
    }

    public static Intent buildIntent(Context context, Class<?> clase, long ruleId) {
        // The data URI carries the rule id. setPackage limits resolution of the intent to this
        // app's own package.
        return new Intent(context, clase).setData(toUri(ruleId)).setPackage(context.getPackageName());
    }

    public List<Action> getActions() {
        return actions;
    }

    public Boolean hasActionType(ActionType actionType) {
        Boolean result = false;
        for (Action action : actions) {
            if (action.getActionType() == actionType) {
                result = true;
                break;
            }
        }
        return result;
    }

    public Boolean hasConditionType(ConditionType type) {
        return findCondition(type) != null;
    }

    /**
     * Returns the first trigger of the given type, or null. c must not be null, because its label
     * is logged when nothing matches.
     */
    public Trigger findTrigger(TriggerType c) {
        for (Trigger t : triggers) {
            TriggerType triggerType = t.getTriggerType();
            if (triggerType == c) {
                return t;
            }
        }

        App.log("Rule - No trigger with TriggerType \"" + c.getLabel() + "\" found for rule id " + getId() + ".", LogType.LOG_TYPE_V);
        return null;
    }

    /**
     * Same lookup as findTrigger, for conditions; c must not be null when no match is found.
     */
    public Condition findCondition(ConditionType c) {
        for (Condition condition : conditions) {
            ConditionType conditionType = condition.getConditionType();
            if (conditionType == c) {
                return condition;
            }
        }

        App.log("Rule - No condition with ConditionType \"" + c.getLabel() + "\" found.", LogType.LOG_TYPE_V);
        return null;
    }

    public RuleOption findOption(ConditionType c) {
        // Only the first condition of that type is checked; if it is not a RuleOption, the result
        // is null even if a later one is.
        Condition condition = findCondition(c);

        if (condition != null && condition instanceof RuleOption) {
            return (RuleOption) condition;
        }

        return null;
    }

    public Action findAction(ActionType actionType) {
        for (Action action : actions) {
            if (action.getActionType() == actionType) {
                return action;
            }
        }

        return null;
    }

    /**
     * Returns every action of the given type, in list order, in a new list.
     */
    public List<? extends Action> findActions(ActionType actionType) {
        List<Action> result = new ArrayList<Action>();

        for (Action action : actions) {
            if (action.getActionType() == actionType) {
                result.add(action);
            }
        }

        return result;
    }

    public boolean isDeleteAfterRun() {
        return deleteAfterRun;
    }

    public void setDeleteAfterRun(Boolean deleteAfterRun) {
        this.deleteAfterRun = deleteAfterRun;
    }

    public Action getMainAction() {
        // Sorts a copy, so the order of actions is left as it was. An empty list gives null. The
        // result is cached, so actions added later are not considered.
        if (mainAction == null && actions.size() > 0) {
            Action[] actionArray = new Action[actions.size()];
            actions.toArray(actionArray);
            Arrays.sort(actionArray, new ActionComparator());
            mainAction = actionArray[actionArray.length - 1];
        }

        return mainAction;
    }

    public Trigger getFirstTrigger() {
        // Null both when there are no triggers and when the first element is null.
        return getTriggers().size() > 0 && getTriggers().get(0) != null ? getTriggers().get(0) : null;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean hasTime() {
        // Unlike hasTimeProperties, this also requires the time properties to be active.
        TimeProperties properties = RuleFactory2.findTimeProperties(triggers);
        return properties != null && properties.isActive(App.getContext());
    }

    public boolean hasTimeProperties() {
        return RuleFactory2.findTimeProperties(triggers) != null;
    }

    public TimeProperties getTimeProperties() {
        return RuleFactory2.findTimeProperties(triggers);
    }

    @Deprecated
    public String getTimeDescription(Context context) {
        // Falls back to the current time when the rule has no active time.
        DateTime dateTime = this.hasTime() ? getTimeProperties().getNow() : DateTime.now();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(dateTime.getMillis());
        return AlarmPrefs.formatAlarmTime(context, now);
    }

    public boolean hasTrigger(TriggerType c) {
        return findTrigger(c) != null;
    }

    /**
     * These base defaults are tied together: toContentValues calls getQuickRuleType().getId()
     * whenever isQuick is true, so a subclass returning true must supply a non-null type.
     */
    public boolean isQuick() {
        return false;
    }

    public boolean isSpecialRule() {
        return false;
    }

    public QuickRuleType getQuickRuleType() {
        return null;
    }

    public void setPendingRun(boolean pendingRun) {
        this.pendingRun = pendingRun;
    }

    public boolean isPendingRun() {
        return pendingRun;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * The category's icon, or the alarm icon when the category has none.
     */
    public int getIconResourceId() {
        int iconResId = getCategory().getColorResourceId();
        return iconResId != 0 ? iconResId : AppDefaults.alarmIconRes;
    }

    public void setTask(Task task) {
        // Assigning a task always resets its completion state.
        this.task = task;
        this.taskCompleted = false;
    }

    public Task getTask() {
        return task;
    }

    public void setTaskCompleted(boolean completed) {
        taskCompleted = completed;
    }

    public Boolean getTaskCompleted() {
        return taskCompleted;
    }

    public boolean hasTask() {
        return task != null;
    }

    public Category getCategory() {
        // Callers always get a category; an uncategorised rule gets an empty title and the default
        // colour.
        if (category == null) {
            category = new Category("", Category.DEFAULT_COLOR);
        }

        return category;
    }

    public int getTriggerColor() {
        // Gives the first trigger type's position, or the alarm icon resource when there is no
        // trigger.
        return colorOf(getFirstTrigger() == null ? null : getFirstTrigger().getTriggerType());
    }

    public static int colorOf(ChoiceInfo c) {
        return c != null ? c.getPosition() : AppDefaults.alarmIconRes;
    }

    public int getCategoryColorValue() {
        // Uses the category resource if it is non-zero, otherwise the first trigger type's
        // position, and 0 when there are no triggers.
        return getCategory().getColorResourceId() != 0 ?
                getCategory().getColorResourceId() : triggers != null && triggers.size() > 0 ?
                getFirstTrigger().getTriggerType().getPosition() : 0;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getLabel() {
        // The first NOTE action is cast to ActionNote. Its text2 is preferred; otherwise extra is
        // cut to 10 words with "..."; otherwise the no_label string is used.
        ActionNote noteAction = (ActionNote) findAction(ActionType.NOTE);

        if (noteAction != null) {
            if (!TextUtils.isEmpty(noteAction.getText2())) {
                return noteAction.getText2();
            } else if (!TextUtils.isEmpty(noteAction.getExtra())) {
                return TextFormatUtils.truncateWords(10, noteAction.getExtra(), "...");
            }
        }

        return App.getContext().getString(StringResources.no_label);
    }

    public EnumSet<AlertOption> getAlertOptions() {
        return alertOptions;
    }

    public void setAlertOptions(EnumSet<AlertOption> alertOptions) {
        this.alertOptions = alertOptions;
    }

    public ListItem createListItem(Activity context, ListViewItemQuickRuleListener listener) {
        // A plain rule supplies no list item.
        return null;
    }

    /**
     * Mirrors loadFromValues column by column, so the result can be read back through DB_CREATOR.
     */
    public ContentValues toContentValues(boolean includeId) {
        ContentValues values = new ContentValues();

        if (includeId) {
            values.put("id_rule", getId());
        }

        values.put("date_creation", getCreationTime());
        values.put("active", getActive());
        values.put("desc_actions", getActionsDescription());
        values.put("desc_conditions", getConditionsDescription());
        values.put("desc_triggers", getTriggersDescription());
        // A rule with no actions is stored with NOTHING as its main action, and one with no
        // triggers with TIME as its trigger.
        values.put("id_main_action", getMainAction() != null ? getMainAction().getType2() : ActionType.NOTHING.getId());
        values.put("id_trigger", getFirstTrigger() != null ? getFirstTrigger().getType2() : TriggerType.TIME.getId());
        values.put("delete_after_run", isDeleteAfterRun() ? 1 : 0);
        values.put("alert_options", AlertOption.toBitmask(getAlertOptions()));

        // populate id_quick_rule_type field for Quick Rules
        if (isQuick()) {
            values.put("id_quick_rule_type", getQuickRuleType().getId());
        }

        if (hasTask()) {
            values.put("id_task", getTask().getType().getId());
        } else {
            // Written as an explicit null so that, in an update, a task removed from the rule is
            // cleared from the row.
            values.putNull("id_task");
        }

        if (!TextUtils.isEmpty(serverId)) {
            values.put("server_id", serverId);
        }

        values.put("category_title", getCategory().getName());
        values.put("category_color_id", getCategory().getId());
        // The colour key goes in category_icon_id, which loadFromValues passes back to
        // setColorKey.
        values.put("category_icon_id", getCategory().getColorKey());
        values.put("run_count", getRunCount());
        values.put("read_only", readOnly ? 1 : 0);

        if (!TextUtils.isEmpty(ownerId)) {
            values.put("owner_id", this.ownerId);
        }

        if (lastUpdateServer != null) {
            values.put("last_update_server", lastUpdateServer.getTime());
        }

        // Always false in this class, so the rule-category columns are written only by overriding
        // subclasses.
        if (hasCategory()) {
            values.put("id_rule_category", getRuleCategory().getId());

            if (!TextUtils.isEmpty(getRuleCategory().getIdentifier())) {
                values.put("server_id_rule_category", getRuleCategory().getIdentifier());
            }
        }

        return values;
    }

    @Override
    public String getType() {
        return "rules";
    }

    @Override
    public String getKeyName() {
        return "id_rule";
    }

    @Override
    public AccessLevel getAccessLevel() {
        return AccessLevel.CURRENT_USER_ONLY;
    }

    @Override
    public List<User> getUsers() {
        return null;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        // generate rule data
        JSONObject jsonRule = GeneralUtils.contentValuesToJson(toContentValues(true));

        // generate actions data
        JSONArray jActions = new JSONArray();

        for (Action a : getActions()) {
            jActions.put(a.getJson());
        }

        jsonRule.put("rules_actions", jActions);

        JSONArray jConditions = new JSONArray();

        for (Condition c : getConditions()) {
            jConditions.put(c.getJson());
        }

        jsonRule.put("rules_conditions", jConditions);

        JSONArray jTriggers = new JSONArray();

        for (Trigger t : getTriggers()) {
            jTriggers.put(t.getJson());
        }

        jsonRule.put("rules_triggers", jTriggers);

        JSONArray jDevices = new JSONArray();

        // A null device set is written as an empty array. Read back, it becomes an empty set
        // rather than null.
        if (devices != null) {
            for (RuleDevice device : devices) {
                jDevices.put(device.toJson());
            }
        }

        jsonRule.put("rules_devices", jDevices);

        return jsonRule;
    }

    @Override
    public void setDate(Date date) {
        lastUpdateServer = date;
    }

    @Override
    public Date getDate() {
        return lastUpdateServer;
    }

    @Override
    public void setObjectName(String objectName) {
    }

    @Override
    public String getObjectName() {
        return null;
    }

    @Override
    public void setIdentifier(String identifier) {
        serverId = identifier;
    }

    @Override
    public String getIdentifier() {
        return serverId;
    }

    @Override
    public int hashCode() {
        return hashOf(id);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Rule other = (Rule) obj;
        if (id != other.id)
            return false;
        return true;
    }

    public List<ModelBase> getAllItems() {
        // actions, conditions and triggers together
        List<ModelBase> result = new ArrayList<ModelBase>();
        result.addAll(actions);
        result.addAll(conditions);
        result.addAll(triggers);
        return result;
    }

    public List<RuleDevice> getDevices() {
        // A null device set is returned as an empty list and left null in the rule.
        if (devices == null) {
            return new ArrayList<RuleDevice>();
        }

        // A copy, so changing it does not change the rule's set; its order is the set's iteration
        // order.
        return new ArrayList<RuleDevice>(devices);
    }

    /**
     * Returns true when there is no device set, no service factory, no logged-in account, at most
     * one registered device, or no known current device. Only otherwise are the rule's devices
     * checked. A non-null empty set then gives false.
     */
    public boolean canRunOnThisDevice() {
        boolean result = false;

        // check if rule is not for any device
        if (devices == null) {
            result = true;
        } else {
            // check if logged
            ServiceFactory services = App.getInstance().getServiceFactory();

            if (services == null || !services.getAccountService().isLoggedIn()) {
                result = true;
            } else if (App.getDatabase().getDeviceCount() <= 1) {
                // only one device registered
                result = true;
            } else {
                // check if device exists and rule is for this device
                Device currentDevice = services.getDeviceService(App.getContext()).getCurrentDevice();

                if (currentDevice == null) {
                    result = true;
                } else {
                    for (RuleDevice ruleDevice : devices) {
                        // A match needs a non-empty current device id equal to the rule device's
                        // id, with that device marked to run the rule.
                        if (!TextUtils.isEmpty(currentDevice.getId()) && ruleDevice != null && currentDevice.getId().equals(ruleDevice.getDeviceId()) && ruleDevice.isRunOnDevice()) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void setFlagged(boolean flag) {
        readOnly = flag;
    }

    public User getUser() {
        return user;
    }

    public Choice toChoice() {
        return toChoice(getFirstTrigger() == null ? null : getFirstTrigger().getTriggerType());
    }

    public Choice toChoice(ChoiceInfo color) {
        // The choice uses the rule id cast to int and the category name as its label.
        Choice choice = new Choice((int) getId(), getCategory().getName());
        // When the category shows the alarm icon, the position comes from the given type (alarm
        // icon if null); otherwise the category's own resource is used.
        choice.setPosition(getCategory().getColorResourceId() == AppDefaults.alarmIconRes ? colorOf(color) : getCategory().getColorResourceId());
        choice.setFlags(getCategory().getId());
        return choice;
    }

    public boolean isComposite() {
        return this instanceof RuleCategory;
    }

    public void setRuleCategory(RuleCategory rule) {
        // does nothing for a plain rule
    }

    public boolean isInCategory() {
        // hasCategory is false in this class, so the result is false unless a subclass overrides
        // it.
        return hasCategory() && inCategory;
    }

    protected void setInCategory(boolean value) {
        inCategory = value;
    }

    public boolean hasCategory() {
        return false;
    }

    public RuleCategory getRuleCategory() {
        return null;
    }

    public String[] getAllowedKeys() {
        // Collects the column names of enabled items only; duplicates collapse in the set, and the
        // array order is unspecified.
        Set<String> keys = new HashSet<String>();

        for (ModelBase item : getAllItems()) {
            if (item.isEnabled()) {
                keys.addAll(Arrays.asList(item.getColumnNames()));
            }
        }

        return keys.toArray(new String[keys.size()]);
    }
}
