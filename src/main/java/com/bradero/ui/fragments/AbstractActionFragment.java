package com.bradero.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bradero.main.ActionFactory;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.ShowTalkerMessageActivity;
import com.bradero.main.ShowTalkerMessageFragment;
import com.bradero.model.Action;
import com.bradero.ui.fragments.messages.GenericMessageFragment;

public abstract class AbstractActionFragment extends Fragment {

    protected String actionKey;
    protected String messageKey;
    protected ActionFactory actionCallback;
    protected ShowTalkerMessageActivity messageActivity;
    protected ShowTalkerMessageFragment messageFragment;


    protected Action action = null;

    protected SelectionListener callback;

    /**
     * Returns an uninitialized fragment of the specified class, or a GenericMessageFragment if it can't be
     * instantiated. Parameters actionKey and messageKey are injected via Bundles onto the fragment parameters.
     * Fragments could then use those parameters to configure their views.
     *
     * @param actionKey     action key to be configured
     * @param messageKey    message to which the action belongs
     * @param fragmentClass subclass of AbstractActionFragment
     */
    public static AbstractActionFragment newInstance(String actionKey, String messageKey, Class<? extends AbstractActionFragment> fragmentClass) {
        // Any exception during instantiation falls back to GenericMessageFragment. The caller
        // therefore always gets a fragment, and it carries the same keys.
        AbstractActionFragment instance;

        try {
            instance = fragmentClass.newInstance();
        } catch (Exception e) {
            App.log("AbstractActionFragment - Error: Could not instantiate " + fragmentClass.getName() + ". Using GenericMessage.", LogType.LOG_TYPE_E);
            instance = new GenericMessageFragment();
        }

        // These key names must match the ones read back in onCreate().
        Bundle params = new Bundle();
        params.putString("action_key", actionKey);
        params.putString("message_key", messageKey);
        instance.setArguments(params);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // extract params
        actionKey = getArguments().getString("action_key");
        messageKey = getArguments().getString("message_key");

        // A failure is only logged. action then stays null, so subclasses must cope with a null
        // action.
        try {
            action = actionCallback.createAction(actionKey, messageKey);
        } catch (Exception e) {
            App.log("AbstractActionFragment - Error getting action from callback: " + e.getMessage(), LogType.LOG_TYPE_E);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof ActionFactory))
            throw new ClassCastException("Activity must implement ActionFragmentCallback");

        actionCallback = (ActionFactory) activity;
        // These casts are unchecked. The activity must also be a ShowTalkerMessageActivity, and
        // getParentFragment() must be null or a ShowTalkerMessageFragment, or ClassCastException is thrown.
        messageActivity = (ShowTalkerMessageActivity) activity;
        messageFragment = (ShowTalkerMessageFragment) getParentFragment();
    }

    public abstract void refreshContent();

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the references taken in onAttach.
        actionCallback = null;
        messageActivity = null;
        messageFragment = null;
    }

    @Override
    public String toString() {
        // The pager names its page (setPrimaryItem) before the fragment's onCreate has set action.
        return action != null ? action.getDefaultName() : super.toString();
    }

    public void setCallback(SelectionListener callback) {
        this.callback=callback;
    }
}
