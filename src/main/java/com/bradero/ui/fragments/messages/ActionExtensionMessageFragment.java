/*
 * Shows the RemoteViews carried by an ActionExtension inside the generic message layout, with the
 * layout's title hidden. If applying the RemoteViews throws, the error is logged as a warning and
 * the layout is returned without that content. refreshContent disables both options.
 */
package com.bradero.ui.fragments.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.model.actions.ActionExtension;
import com.bradero.ui.fragments.AbstractActionFragment;

public class ActionExtensionMessageFragment extends AbstractActionFragment {

    private ViewGroup container;
    private ActionExtension extension;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (action != null) {
            extension = (ActionExtension) action;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field container is assigned here; the parameter of the same name is only the
        // inflation parent.
        this.container = (ViewGroup) inflater.inflate(LayoutIds.show_talker_message_fragment, container, false);

        this.container.findViewById(ResourceIds.alertTitle).setVisibility(View.GONE);

        if (extension != null) {
            App.logDebug("ActionExtensionMessageFragment - Applying RemoteViews from " + extension.getComponentName().toShortString());

            try {
                // apply inflates the remote layout using the activity as context and
                // this.container as parent. Any exception, including one from a null extension
                // field, is caught below so the fragment still returns its layout.
                final View view = extension.getRemoteViews().apply(getActivity(), this.container);

                this.container.addView(view);

            } catch (Exception e) {
                final String message = "ActionExtensionMessageFragment - Error applying RemoteViews: " + e.getMessage();
                App.log(message, LogType.LOG_TYPE_W);
            }
        }

        return this.container;
    }

    @Override
    public void refreshContent() {
        if (messageActivity != null) {
            messageActivity.setPrimaryOptionEnabled(false);
            messageActivity.setSecondaryOptionEnabled(false);
        }
    }
}
