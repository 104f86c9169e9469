package com.bradero.wizards.items;

import android.database.Cursor;

import com.alralio.commons.model.Choice;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.SpinnerCursorWizardItemFragment;

/**
 * Spinner item backed by a cursor, which the subclass sets. Column 0 is read as an int id and
 * column 1 as the title.
 */
public class CursorItem extends WizardItem {

    protected Cursor cursor;

    protected CursorItem() {
        super(null, null, null, 0);
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(),
                SpinnerCursorWizardItemFragment.class);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public Choice getChoice(int index) {
        // index must lie within 0 to getCount() - 1, because the move result is not checked.
        cursor.moveToPosition(index);
        return new Choice(cursor.getInt(0), cursor.getString(1));
    }

    public int getCount() {
        return cursor.getCount();
    }

    public Cursor getCursor() {
        return cursor;
    }
}
