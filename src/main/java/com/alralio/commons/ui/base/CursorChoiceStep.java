package com.alralio.commons.ui.base;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.fragments.wizards.SingleCursorChoiceFragment;
import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.FilterQueryListener;
import com.alralio.commons.ui2.WizardListener;

import java.util.ArrayList;

/**
 * CursorChoiceStep that holds Choice objects collected from the user's choice
 */
public class CursorChoiceStep extends WizardStep implements FilterAware {

	private CursorChoiceListener cursorListener;

	/**
	 * Cursor providing the choices
	 */
	protected Cursor cursor;

	/**
	 * Refreshable object set on this step
	 */
	private Refreshable refreshable;

	public CursorChoiceStep(WizardListener model, String stepName, CursorChoiceListener cursorListener) {
		super(model, stepName);
		this.cursorListener = cursorListener;
	}

    @Override
    public Fragment createFragment() {
        return SingleCursorChoiceFragment.newInstance(getKey());
    }

    /* Notifies the cursor listener that a choice was made */
	public void selectChoice(Choice choice) {
		// The current cursor is passed along with the choice, so the listener sees its current
		// position.
		cursorListener.onCursorChoice(cursor, choice);
	}
	
	/**
	 * Returns single choice at a given index
	 */
	public Choice getChoiceAt(int index) {
        // This moves the shared cursor. Column 0 is read as an int and column 1 as a string. The
        // index must be in 0..getChoiceCount()-1.
        cursor.moveToPosition(index);
        return new Choice(cursor.getInt(0), cursor.getString(1));
	}

	/**
	 * The cursor must be set before this is called.
	 */
	public int getChoiceCount() { return cursor.getCount();	}
	
	@Override
	public void addSummary(ArrayList<ReviewItem> list) {
		list.add(new ReviewItem(getStepName(), arguments.getString("_"), (Choice)arguments.getParcelable("choice"), getKey()));
	}
	
	@Override
	public boolean isValid() {
		// The step is valid only when a non-empty value is stored under "_". The parcelable stored
		// under "choice" is only used for the summary.
		return !TextUtils.isEmpty(arguments.getString("_"));
	}
	
	public Cursor getCursor() {
		return cursor;
	}

	/**
	 * Filter changes are ignored by this step
	 */
	@Override
	public void onFilterChanged(FilterQueryListener queryListener) {
		
	}

	/**
	 * Sets the refreshable and registers this step with the cursor listener
	 * @param refreshable
	 */
	public void setRefreshable(Refreshable refreshable) {
		this.refreshable = refreshable;
		// Each call registers this step again with the listener, even though this step ignores
		// filter changes.
		cursorListener.registerFilter(this);
	}


}
