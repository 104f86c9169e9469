/*
 * A user-written message action. The full text lives in customText, and a five-word truncation of
 * it becomes speechText, which also serves as the table name. Display and extra texts are set
 * separately and returned through getLegacyText and getText. An optional list of follow-up actions
 * travels through parcels but not through ContentValues, and whether that list is empty decides
 * which fragment shows the message.
 */
package com.bradero.model.actions;

import android.content.ContentValues;
import android.os.Parcel;

import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.ui.fragments.messages.ActionCustomMessageWithActionsFragment;
import com.bradero.ui.fragments.messages.GenericMessageFragment;
import com.bradero.utils.GeneralUtils;
import com.bradero.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ActionCustomMessage extends Action {

	/**
	 * Defaults to an empty string, so getDefaultName returns "" rather than null before
	 * setCustomText is called.
	 */
	protected String customText = "";
	protected String speechText = "";
	protected String displayText = "";
	protected String extraText;
	private List<Action> actions = new ArrayList<Action>();

	public ActionCustomMessage() {
		super(ActionType.CUSTOM_MESSAGE);
	}

	protected ActionCustomMessage(ActionType type) {
		super(type);
	}

	/**
	 * Must read fields in exactly the order writeFieldsToParcel writes them: the four texts, then the
	 * action list.
	 */
	@Override
	protected void readFromParcel(Parcel in) {

		customText = in.readString();
		speechText = in.readString();
		displayText = in.readString();
		extraText = in.readString();
        // readArrayList yields an untyped list, which goes through GeneralUtils.castAll with
        // Action.class before being stored as the action list.
        actions = GeneralUtils.castAll(Action.class, in.readArrayList(Action.class.getClassLoader()));

	}

	@Override
	public void writeFieldsToParcel(Parcel dest, int flags) {

		dest.writeString(customText);
		dest.writeString(speechText);
        dest.writeString(displayText);
		dest.writeString(extraText);
        dest.writeList(actions);

	}

	@Override
	public String getTableName() {
		return speechText;
	}

	public void setCustomText(String text) {

		customText = text;
		// speechText follows customText only through this setter; fromContentValues uses it, so
		// loading a row restores both.
		speechText = TextFormatUtils.truncateWords(5, customText);

	}

	@Override
	public String getDefaultName() {
		return customText;
	}

	@Override
	public void writeDetails(ActionCallback listener) {

		listener.visit(this);

	}

	@Override
	public void toContentValues(ContentValues values) {

		// Only customText is stored here. speechText is rebuilt on load via setCustomText, while
		// the display text, extra text and action list are not saved.
		values.put("custom_text", customText);

	}

	@Override
	public void fromContentValues(ContentValues values) {

		setCustomText(values.getAsString("custom_text"));

	}

	public void setDisplayText(String text) {
		displayText = text;
	}

	@Override
	public String getLegacyText() {
		return displayText;
	}

	public void setExtraText(String text) {
		extraText = text;
	}

	@Override
	public String getText() {
		return extraText;
	}

    public void setActions(List<Action> actions){
        // The existing list object is cleared and refilled, so a list obtained earlier from
        // getActions sees the new contents.
        this.actions.clear();
        for (Action action : actions){
            // An action never contains itself
            if (!action.equals(this)){
                this.actions.add(action);
            }
        }
    }

    public List<Action> getActions() {
        return actions;
    }

    @Override
    public AbstractActionFragment createFragment(String triggerKey) {

        // With no follow-up actions the plain message fragment is used; any action in the list
        // switches to the fragment that can show them.
        if (actions.size() == 0) {
            return GenericMessageFragment.newInstance(getUniqueKey(), triggerKey, GenericMessageFragment.class);
        } else {
            return ActionCustomMessageWithActionsFragment.newInstance(getUniqueKey(), triggerKey, ActionCustomMessageWithActionsFragment.class);
        }
    }
}
