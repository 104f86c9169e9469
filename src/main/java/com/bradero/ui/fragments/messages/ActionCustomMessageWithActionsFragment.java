/*
 * Shows a custom message's nested actions by hosting a MessageContentFragment as a child fragment.
 * onCreate casts the base action. onCreateView builds the child from a copy of the nested action
 * list, the inherited callback and a scroll offset callback backed by the action's extras, then
 * commits it into fragment_container. A failing commit is logged and reported together with the
 * activity's state. onViewCreated then asks the child to scroll to its content, and refreshContent
 * disables both options.
 */
package com.bradero.ui.fragments.messages;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.model.Action;
import com.bradero.model.actions.ActionCustomMessage;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.ui.fragments.messages.alarm.MessageContentFragment;
import com.bradero.ui.fragments.messages.alarm.ScrollOffsetCallback;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActionCustomMessageWithActionsFragment extends AbstractActionFragment {

    /**
     * Null when onCreate received no action. onCreateView then hosts nothing.
     */
    ActionCustomMessage action2;
    MessageContentFragment contentFragment;
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (action != null) {
            action2 = (ActionCustomMessage) action;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        contentView = inflater.inflate(LayoutIds.fragment_message_alarm, container, false);

        // With no nested actions, contentFragment stays null and onViewCreated skips the
        // auto-scroll.
        if (action2 != null && action2.getActions().size() > 0) {

            // The scroll position is kept in the action's extras
            contentFragment = MessageContentFragment.newInstance(new ArrayList<Action>(action2.getActions()),
                    callback, new ScrollOffsetCallback() {
                @Override
                public void setOffset(int offset) {
                    // The scroll offset is stored on the action rather than in the fragment, so it
                    // outlives this fragment instance as long as the action object lives.
                    action2.getExtras().putInt("key_curr_scroll_y", offset);
                }

                @Override
                public int getOffset() {
                    // Returns 0 before any offset has been stored.
                    return action2.getExtras().getInt("key_curr_scroll_y", 0);
                }
            });

            try {
                FragmentTransaction fm = getChildFragmentManager().beginTransaction();
                fm.replace(ResourceIds.fragment_container, contentFragment);
                // commitAllowingStateLoss does not throw when the activity state is already saved,
                // but the transaction may then be lost if the state is restored.
                fm.commitAllowingStateLoss();
            } catch (Exception e) {
                final String error = "ActionAlarmFragment - Error updating alarm view: " + e.getMessage();
                App.log(error, LogType.LOG_TYPE_E);

                final Map<String, String> data = new HashMap<>();
                // Values are sent as strings prefixed with "value: ". The finishing and destroyed
                // flags are only added when the activity exists.
                data.put("is_activity_null", "value: " + (messageActivity == null));
                if (messageActivity != null) {
                    data.put("isFinishing", "value: " + messageActivity.isFinishing());
                    // The destroyed flag is gathered only when UiUtils.API_17 is set.
                    if (UiUtils.API_17) {
                        data.put("isDestroyed", "value: " + UiUtils.isActivityDestroyed(messageActivity));
                    }
                }

                App.reportThrowableWithData(error, data, e);
            }
        }

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (contentFragment != null) {
            // Runs after onCreateView, once the child transaction has been committed, though the
            // commit may not have executed yet.
            contentFragment.autoScrollToContent();
        }
    }

    @Override
    public void refreshContent() {
        if (messageActivity != null) {
            messageActivity.setPrimaryOptionEnabled(false);
            messageActivity.setSecondaryOptionEnabled(false);
        }
    }

}
