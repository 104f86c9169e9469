/*
 * Base for records tied to a rule. Subclasses map their fields to ContentValues, name their table
 * and columns, give a type number, and read and write parcels. This class keeps the shared label,
 * rule id, action order, extras bundle and attached object, and turns a subclass's ContentValues
 * into JSON. Its static getters build items through the item factory that the app config supplies.
 * FACTORY is one such factory; it hands each type to the static creators on Trigger, Condition and
 * Action.
 */
package com.bradero.model;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Parcel;

import com.alralio.serverlib.model.AccessLevel;
import com.alralio.serverlib.model.Record;
import com.alralio.serverlib.model.User;
import com.bradero.main.App;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerType;
import com.bradero.utils.GeneralUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ModelBase implements Record {

	/**
	 * Default factory: each method forwards the type to the matching class's own static creator,
	 * adding nothing.
	 */
	public static final ItemFactory FACTORY = new ItemFactory() {

		@Override
		public Trigger getTrigger(TriggerType type) {
			return Trigger.createForType(type);
		}

		@Override
		public Condition getCondition(ConditionType type) {
			return Condition.create(type);
		}

		@Override
		public Action getAction(ActionType type) {
			return Action.create(type);
		}
	};

	/**
	 * Created per instance and returned as is by getExtras, so callers change this bundle
	 * directly.
	 */
	protected Bundle extras = new Bundle();

	protected String label;

	protected Object attachedObject;

	public Long ruleId;

	protected Integer actionOrder;

	public abstract void fromContentValues(ContentValues values);

	public abstract void toContentValues(ContentValues values);

	public abstract String[] getColumnNames();

	public abstract String getTableName();

	public abstract int getType2();

	/**
	 * These getters read the factory from the app config on every call rather than using FACTORY,
	 * so whatever factory the config returns decides the concrete class.
	 */
	public static Action getAction(ActionType actionType) {
		ItemFactory factory = App.getConfig().getItemFactory();
		return factory.getAction(actionType);
	}

	public static Condition getCondition(ConditionType conditionType) {
		ItemFactory factory = App.getConfig().getItemFactory();
		return factory.getCondition(conditionType);
	}

	public static Trigger getTrigger(TriggerType triggerType) {
		ItemFactory factory = App.getConfig().getItemFactory();
		return factory.getTrigger(triggerType);
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public AccessLevel getAccessLevel() {
		return AccessLevel.CURRENT_USER_ONLY;
	}

	@Override
	public void setFlagged(boolean value) {

	}

	@Override
	public List<User> getUsers() {
		return null;
	}

	@Override
	public JSONObject getJson() throws JSONException {
		ContentValues values = new ContentValues();
		toContentValues(values);
		JSONObject json = GeneralUtils.contentValuesToJson(values);
		json.put(getKeyName(), getType2());
		// org.json drops a key whose value is put as Java null, so JSONObject.NULL keeps
		// action_order present with an explicit null.
		if (actionOrder == null) {
			json.put("action_order", JSONObject.NULL);
		} else {
			json.put("action_order", actionOrder.intValue());
		}
		json.put("id_rule", getRuleId().longValue());
		return json;
	}

	@Override
	public void setDate(Date dateCreated) {

	}

	@Override
	public Date getDate() {
		return null;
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

	}

	@Override
	public String getIdentifier() {
		return null;
	}

	public void setAttachedObject(Object attachedObject) {
		this.attachedObject = attachedObject;
	}

	public Object getAttachedObject() {
		return attachedObject;
	}

	public Bundle getExtras() {
		return extras;
	}

	public void setRuleId(Long ruleId) {
		this.ruleId = ruleId;
	}

	public Long getRuleId() {
		return ruleId;
	}

	protected abstract void writeFieldsToParcel(Parcel dest, int flags);

	protected abstract void readFromParcel(Parcel in);

	/**
	 * Items report enabled unless a subclass overrides this.
	 */
	public boolean isEnabled() {
		return true;
	}

}
