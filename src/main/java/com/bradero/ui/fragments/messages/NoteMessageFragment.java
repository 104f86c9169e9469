/*
 * Shows a note action's text and extra as a title and description, and turns off both the primary
 * and secondary options whenever the content is refreshed.
 */
package com.bradero.ui.fragments.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.model.actions.ActionNote;
import com.bradero.ui.fragments.AbstractActionFragment;

public class NoteMessageFragment extends AbstractActionFragment {

    private ActionNote note;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // note stays null when no action is set, and the cast throws ClassCastException if the
        // action is not an ActionNote.
        if (this.action != null)
            note = (ActionNote) this.action;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_message_note, container, false);
        // Without a note the inflated layout keeps its own texts.
        if (note != null) {
            ((TextView) view.findViewById(ResourceIds.title)).setText(note.getText2());
            ((TextView) view.findViewById(ResourceIds.description)).setText(note.getExtra());
        }
        return view;
    }

    @Override
    public void refreshContent() {
        // Nothing is changed while messageActivity is null.
        if (messageActivity != null) {
            messageActivity.setPrimaryOptionEnabled(false);
            messageActivity.setSecondaryOptionEnabled(false);
        }
    }
}
