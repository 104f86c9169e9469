/*
 * Lists the task kinds, each with a numeric id written into parcels and a label read from string
 * resources when the enum initializes. fromId maps a stored id back through a map that the static
 * block fills once. The remaining ChoiceInfo methods return fixed values.
 */
package com.bradero.model.tasks;

import android.support.v4.app.DialogFragment;

import com.alralio.commons.model.ChoiceInfo;
import com.bradero.main.App;
import com.bradero.main.StringResources;

import java.util.HashMap;
import java.util.Map;

public enum TaskType implements ChoiceInfo {

	TASK_SEND_SMS(0, App.getContext().getString(StringResources.talk_back_task_send_sms)),
	TASK_DISMISS_ALARM(1, App.getContext().getString(StringResources.talk_back_dismiss_alarm));

	private int typeId;
	private String label;

	TaskType(int id, String label) {
		typeId = id;
		this.label = label;
	}

	@Override
	public int getId() {
		return typeId;
	}

	@Override
	public String getTitle() {
		return label;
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
	public boolean hasStrings() {
		return false;
	}

	@Override
	public String[] getStrings() {
		return new String[0];
	}

	/**
	 * Declared before the static block, so the map exists when the block fills it. Ids must be
	 * distinct, or a later constant overwrites an earlier one.
	 */
	private static final Map<Integer, TaskType> typesById = new HashMap<Integer, TaskType>();

	static {
		TaskType[] types = values();
		for (TaskType type : types) {
			typesById.put(type.typeId, type);
		}
	}

	public static TaskType fromId(int id) {
		TaskType type = typesById.get(id);
		// Unknown ids throw instead of returning null, so readTask never receives a null type.
		if (type == null) {
			throw new RuntimeException("Unknown id for task type found.");
		}
		return type;
	}
}
