package com.alralio.commons.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alralio.commons.ui.base.StepList;
import com.alralio.commons.ui.base.WizardStep;

import java.util.ArrayList;
import java.util.List;

/**
 * The <strong>WizardModel</strong> is the root object of a wizard's step hierarchy. It holds the
 * wizard's step list, forwards step events to its listeners and saves/restores the wizard state.
 */
public abstract class WizardModel implements FilterAware, WizardListener {

	private List<WizardListener> listeners = new ArrayList<WizardListener>();
    private List<FilterAware> children = new ArrayList<FilterAware>();

	/* The whole wizard steps */
	private StepList steps;

    /* Model's initialization status */
    protected boolean initialized = false;

    /* Intent holds the argument passed to the Wizard. */
    protected Intent intent;
    protected Context context;

    /**
	 * Class constructor receiving a context
	 */
	public WizardModel(final Context context) {
        // Set before initSteps so createStepList can use the context. This runs inside the
        // superclass constructor, so subclass field initializers have not run yet.
        this.context = context;
		initSteps();
	}

    /**
     * Class constructor receiving a context and an intent
     */
    public WizardModel(final Context context, final Intent intent) {
        // Assigned before initSteps so createStepList can read the intent. With the other
        // constructor the intent stays null.
        this.intent = intent;
        this.context = context;
        initSteps();
    }

    /** Initializes the model's step list by delegating to the abstract method "createStepList" */
    public void initSteps() {
        steps = createStepList();
    }

    /* Returns the initialization status */
    public boolean isInitialized() { return initialized;}

    @Override
	public void onStepChanged(WizardStep step) {
		// Listeners are called in registration order. A listener added twice gets each event
		// twice.
		for (int i = 0; i < listeners.size(); i++)
			listeners.get(i).onStepChanged(step);
	}

	@Override
	public void onUpdate() {
		for (int i = 0; i < listeners.size(); i++)
			listeners.get(i).onUpdate();
	}

    @Override
    public void onReset() {
        for (int i = 0; i < listeners.size(); i++)
            listeners.get(i).onReset();
    }

    /**
	 * Passes the query listener to every registered filter-aware child.
	 */
	@Override
	public void onFilterChanged(FilterQueryListener queryListener) {
		// Only objects registered through addFilterAware receive the query listener.
		for (int i = 0; i < children.size(); i++)
			children.get(i).onFilterChanged(queryListener);
	}

    /** Returns the wizard step by the specified step key*/
    public WizardStep getStep(String key) {
        // Searches every branch, including branches that were not chosen. Returns null when no
        // step has this key.
        return steps.findStep(key);
    }

    /** Restores the state based on the bundle */
    public void restoreState(Bundle bundle) {
        // Each key must be a step key as written by saveState. Every setArguments call also
        // notifies the step's model, so a restore fires one change event per key.
        for (String key : bundle.keySet()) {
            WizardStep step = steps.findStep(key);
            step.setArguments(bundle.getBundle(key));
        }
    }

    /** Returns the state key. Override to create a unique key specified to this model to avoid
     * collisions with other models */
    public String getStateKey() {
        // The same default is returned for every model, so two models saving into one container
        // must override it.
        return "model";
    }

    /** Creates the step list of this model */
    protected abstract StepList createStepList();

    /** Allows to add listener of model events */
	public void addListener(WizardListener listener) {
		listeners.add(listener);
	}

    public void addFilterAware(FilterAware filterAware) {
        children.add(filterAware);
    }

    /**
	 * Removes wizard model event listener
	 */
	public void removeListener(final WizardListener listener) {
		// Removes only the first registration of this listener.
		listeners.remove(listener);
	}

    /**
     *  Retrieves the current wizard state, holding the arguments of every step under its key.
     *  @return state of wizard based on the values entered by the user.
     */
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        // Only steps on the chosen branches are collected, so arguments of unchosen branches are
        // not saved. The step's own bundle is stored, not a copy.
        for (WizardStep step : getSteps())
            bundle.putBundle(step.getKey(), step.getArguments());
        return bundle;
    }

    /**
	 * Goes through wizard and returns the array of wizard steps (as a list)
	 */
	public List<WizardStep> getSteps() {
        // A new list is built on each call, so changing it does not change the model.
        ArrayList<WizardStep> list = new ArrayList<WizardStep>();
        steps.collectSteps(list);
		return list;
	}

    /**
     * Validates the data collected during the wizard
     */
    public abstract Boolean validate();
}
