/*
 * Holds the option list for a single-choice wizard step and saves the picked option in the
 * wizard's argument bundle. Choices are either set directly or filled by a background thread from
 * a ChoiceProvider. When that thread finishes, a listener registered through attach is called on
 * the activity's UI thread. The selected Choice is stored under prefix + "choice" and its title
 * under prefix + "_"; isValid depends on that title.
 */
package com.bradero.wizards.items;

import android.app.Activity;
import android.content.Intent;

import com.alralio.commons.model.Choice;
import com.alralio.commons.model.ChoiceProvider;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.SingleChoiceWizardItemFragment;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * A custom wizard item model that contains a list of choices.
 */
public class ChoiceWizardItem extends WizardItem {
	/**
	 * Guarded by this object's monitor in getChoiceCount, getChoice and replaceChoices, because
	 * the loader thread writes it through replaceChoices.
	 */
	protected ArrayList<Choice> choices = new ArrayList<Choice>();
	protected String subtitle;
	protected Intent intent;
	
	Activity activity;
	/**
	 * Set by attach and read from the loader thread when loading ends.
	 */
	ChoiceListener listener;

	/**
	 * Volatile because the loader thread clears it while the UI thread polls isLoading.
	 */
	volatile boolean loading = false;
	private boolean autoAdvance = false;
	
	public ChoiceWizardItem(WizardStep wizard, String prefix, String title, int icon) {
		super(wizard, prefix, title, icon);
	}

	@Override
	public AbstractWizardItemFragment createFragment() {
		return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(), SingleChoiceWizardItemFragment.class);
	}	

	public synchronized int getChoiceCount() {
		return choices.size();
	}

	public synchronized Choice getChoice(int index) {
		return choices.get(index);
	}

	public List<Choice> getChoices() {
		return choices;
	}

	/**
	 * Load a list of choices asynchronously.
	 * 
	 * @param provider A {@link ChoiceProvider} object that loads the choices
	 */
	public void loadChoicesAsync(final ChoiceProvider provider) {
		// Set before the thread starts, so isLoading already reports true when this method
		// returns.
		loading  = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Replace our list
				replaceChoices(provider.getChoices());
				// Cleared only after the list has been replaced, so a caller that sees false also
				// sees the loaded choices.
				loading = false;

				// Notify listener that loading is complete
				if (listener != null && activity != null) {
					if (activity.isFinishing() && UiUtils.isActivityDestroyed(activity)) {
						return;
					}
					
					// Posting to the UI thread lets the listener touch views.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onLoaded();
						}
					});
				}
			}
		}).start();
	}

	public boolean isLoading() {
		return loading;
	}

	/**
	 * Attach a {@link ChoiceListener} to be notified when loading completes
	 * 
	 * @param activity
	 * @param listener
	 */
	public void attach(Activity activity, ChoiceListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * Returns the first choice whose title equals the argument exactly, or null when none matches.
	 */
	@Override
	public Choice findChoice(String title2) {
		for (Choice info : choices) {
			if (info.getTitle().equals(title2)) {
				return info;
			}
		}
		return null;
	}

	/**
	 * An item that is not configured always passes. A configured one also needs canComplete and a
	 * non-empty title saved under prefix + "_".
	 */
	@Override
    public boolean isValid() {
        return !isConfigured() || (canComplete && wizard.getArguments().containsKey(prefix + "_")
        		&& !wizard.getArguments().getString(prefix + "_").isEmpty());
    }
	
	/**
	 * Writes both keys. The title key is the one isValid checks.
	 */
	public void saveChoice(Choice choice) {
		wizard.getArguments().putParcelable(prefix + "choice", choice);
		wizard.getArguments().putString(prefix + "_", choice.getTitle());
	}
	
	public Choice getSavedChoice() {
		return (Choice) wizard.getArguments().getParcelable(prefix + "choice");
	}

	public void setAutoAdvance(boolean autoAdvance) {
		this.autoAdvance = autoAdvance;
	}
	public boolean isAutoAdvance() {
		return autoAdvance;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}	
	
	public String getSubtitle() {
		return subtitle;
	}	
	
	public void setIntent(Intent intent) {
		this.intent = intent;
	}
	public Intent getIntent() {
		return intent;
	}

	public void setChoices(Choice... choices) {
		replaceChoices(Arrays.asList(choices));
	}

	/**
	 * Clear and addAll run under the same lock as getChoiceCount and getChoice, so those never see
	 * a half-filled list.
	 */
	public synchronized void replaceChoices(List<Choice> choices2) {
		choices.clear();
		choices.addAll(choices2);
	}	
}
