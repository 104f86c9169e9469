package com.alralio.commons.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.FilterQueryListener;
import com.alralio.commons.ui2.WizardListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The WizardStep defines a single step of a wizard, displayed through the fragment it creates
 */
public abstract class WizardStep {

	protected WizardListener model;
    protected FilterAware filterSource;

	/**
	 * Subclasses read from this bundle without null checks, so it must never be replaced by null.
	 */
	protected Bundle arguments = new Bundle();

	/* Indicates if page info is valid and page is completed */
	protected Boolean completed = false;

	/* Human-friendly label for this page */
	protected String label = "";

	/* Key and name pair that allows to uniquely identify every wizard step */
    protected String groupKey;
    protected String stepName;

	/* Whether the page is required */
	protected boolean required = false;

    /* Allow to hide page */
    protected boolean hidden = false;

	/* Allow to skip this page */
	protected Boolean skippable = false;

	/* Determines whether page is locked */
	protected Boolean locked = false;

	/* Page specific properties */
	protected Map<String, Object> extras = new LinkedHashMap<String, Object>();

	protected WizardStep(WizardListener model, FilterAware filterSource, String stepName) {
		this.model = model;
        this.filterSource = filterSource;
        this.stepName = stepName;
	}

    /**
     * This constructor leaves filterSource null, so applyFilter needs the three-argument
     * constructor.
     */
    protected WizardStep(WizardListener model, String stepName) {
        this.model = model;
        this.stepName = stepName;
    }

	public Bundle getArguments() {
		return arguments;
	}

    public String getStepName() { return stepName; }

	/**
	 * Sets a user-friendly label for this page
	 * @param title user-friendly title
	 */
	public void setLabel(String title) {
		this.label = title;
	}

	public String getLabel() {
		return label;
	}

	public boolean isRequired() {
		return required;
	}

	/**
	 * Allow to insert additional properties into wizard page
	 */
	public void putExtra(String key, Object value) {
		extras.put(key, value);
	}

	public Object getExtra(String key) {
		return extras.get(key);
	}
 
	public Map<String, Object> getExtras() { return extras; }

    /** Updates key prefix for wizard step used to aggregate choice-page flows */
    void setGroupKey(String key) { this.groupKey = key; }

    /**
     * Returns this step if the key matches, otherwise null
     */
    public WizardStep findStep(String key) {
        // Plain steps match only their own full key, including any group prefix.
        return getKey().equals(key) ? this : null;
    }

    /** Adds this step to a list */
    public void collectSteps(ArrayList<WizardStep> list) {
        list.add(this);
    }

    /**
     * Returns the key of this step, prefixed by the group key if one is set.
     */
    public String getKey() {
        // if group Key is specified, add it as prefix to the key
        if (groupKey != null)
            return groupKey + ":" + stepName;
        else return stepName;
    }

    /* Return true if the arguments of this step are valid */
    public boolean isValid() { return true; }

	/**
	 * Sets arguments to wizard step and notifies the change
	 */
	public void setArguments(Bundle arguments) {
		// The bundle is stored by reference, not copied. notifyChanged calls the model, so the
		// model must be set.
		this.arguments = arguments;
		notifyChanged();
	}

	/**
	 * Notifies the model that this step has changed.
	 */
	public void notifyChanged() {
		model.onStepChanged(this);
	}

	/**
	 * Passes the query listener to the filter source
	 */
	public void applyFilter(FilterQueryListener queryListener) {
		// filterSource must be set, which only happens through the three-argument constructor.
		filterSource.onFilterChanged(queryListener);
	}

	/**
	 * Sets page required parameter and returns itself
	 */
	public WizardStep setRequired(boolean required) {
		this.required = required;
		return this;
	}

    public Choice findChoice(String key) { return null; }

	public abstract Fragment createFragment();
	public abstract void addSummary(ArrayList<ReviewItem> list);

    /**
	 * Sets page locking.
	 * @param locked if true sets the page locking
	 */
	public void setLocked(Boolean locked) {
		// Stored boxed. isLocked unboxes it, so null must not be passed. The same rule applies to
		// setSkippable.
		this.locked = locked;
	}

	/**
	 * Returns locking state
	 * @return locking state
	 */
	public boolean isLocked() {
		return locked;
	}

	/**
	 * Sets whether the wizard page can be skipped.
	 * @param skippable true to mark this page as skippable
	 */
	public void setSkippable(Boolean skippable) {
		this.skippable = skippable;
	}

	/**
	 * Returns true of this wizard page can be skipped
	 * @return true if can be skipped
	 */
	public boolean isSkippable() {
		return skippable;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public boolean isCompleted() {
		return completed;
	}

}
