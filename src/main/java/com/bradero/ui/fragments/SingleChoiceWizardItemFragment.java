/*
 * Shows a wizard step as one checkbox row per choice, each with an optional settings button.
 * loadChoices copies titles and subtitles from the item, and populateChoices inflates the rows,
 * applies product locks read from each choice's note and wires the clicks. onCreateView then
 * restores the saved selection on a posted runnable. When a clicked choice needs permissions, the
 * click source and index are stored in permissionRequestArgs and the parent fragment is asked for
 * them; onRequestPermissionsResult replays the click once all are granted. Selections are written
 * to the data source arguments under the item prefix, and activity and permission results are
 * passed on to any open settings dialog.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alralio.commons.UiHelper;
import com.alralio.commons.billing.ProductId;
import com.alralio.commons.billing.IabResult;
import com.alralio.commons.billing.Purchase;
import com.alralio.commons.billing.PurchaseFinishedListener;
import com.alralio.commons.model.Choice;
import com.alralio.rule.ListItem;
import com.alralio.security.UnlockEligibility;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.services.location.ResultCallback;
import com.bradero.ui.SettingsDialogFragment;
import com.bradero.ui.SettingsSaver;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.UiUtils;
import com.bradero.utils.ViewFactory;
import com.bradero.wizards.items.ChoiceWizardItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceWizardItemFragment extends AbstractWizardItemFragment implements SettingsSaver {
	protected ChoiceWizardItem wizardItem;
	protected List<String> choiceTitles;
	protected List<String> choiceDescriptions;
	protected ViewGroup choicesContainer;
	/**
	 * Indexed like choiceTitles and wizardItem.getChoice; rows of hidden locked choices are still
	 * created and stored here, they are just not added to the parent.
	 */
	protected CheckedTextView[] checkBoxes;
	protected ImageButton[] settingButtons;
	/**
	 * Once any choice has a destination, rows without one keep an invisible, disabled settings
	 * button instead of dropping it.
	 */
	protected boolean anyChoiceHasSettings = false;
	/**
	 * Set by the empty-state settings button; onResume checks it to reload the choices after
	 * returning.
	 */
	protected boolean returningFromSettings = false;
	protected Completable changeListener;
	SettingsDialogFragment settingsDialog;
	/**
	 * SKU and checkbox of a locked choice whose purchase prompt is showing; purchaseListener
	 * clears both when a purchase with that SKU finishes.
	 */
	String pendingChoiceKey;
	CheckedTextView pendingCheckBox;
    /**
     * Holds the click source (1 checkbox, 2 settings button), the choice index and the choice
     * while a permission request is pending; kept across recreation through the saved state.
     */
    private Bundle permissionRequestArgs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wizardItem = (ChoiceWizardItem)item;
		// Runs before any view exists, because populateChoices sizes its arrays from choiceTitles.
		loadChoices();
		
		if (savedInstanceState != null) {
			// After recreation, a dialog shown under the tag settings_dialog may still be in the
			// child fragment manager; finding it again keeps the forwarding of results to it
			// working.
			settingsDialog = (SettingsDialogFragment) getChildFragmentManager().findFragmentByTag("settings_dialog");
            if (savedInstanceState.containsKey("permission_request_option_key"))
                permissionRequestArgs = savedInstanceState.getBundle("permission_request_option_key");
		}
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored only while a permission request is outstanding, so onCreate restores it only in
        // that case.
        if (permissionRequestArgs != null) {
            outState.putBundle("permission_request_option_key", permissionRequestArgs);
        }

        super.onSaveInstanceState(outState);
    }

    protected void loadChoices() {
		// The lists are rebuilt on each call, but anyChoiceHasSettings is only ever set to true
		// here and never reset.
		choiceTitles = new ArrayList<String>();
		choiceDescriptions = new ArrayList<String>();
		if (wizardItem != null) {
			for (int i = 0; i < wizardItem.getChoiceCount(); i++) {
				Choice choice = wizardItem.getChoice(i);
				choiceTitles.add(choice.getTitle());
				choiceDescriptions.add(choice.getSubtitle());
				
				// check to see if any option has settings and should be shown
				if (!anyChoiceHasSettings && choice.hasDestination()) {
					anyChoiceHasSettings = true;
				}
			}
		}
	}

	protected void populateChoices(ViewGroup parent, LayoutInflater inflater, final boolean multipleChoices) {
		
		// Sized to every choice, so an index from the click handlers lines up with both arrays and
		// with wizardItem.getChoice.
		checkBoxes = new CheckedTextView[choiceTitles.size()];
		settingButtons = new ImageButton[choiceTitles.size()];
		
		for (int i = 0; i < choiceTitles.size(); i++) {
			final int index = i;
			// Check if this is a locked option and if so request that we hide the item
			boolean showChoice = true;

			View v = inflater.inflate(LayoutIds.custom_item_checkbox_with_image_button, parent, false);
			
			checkBoxes[i] = (CheckedTextView)v.findViewById(ResourceIds.checked_textview);
			checkBoxes[i].setText(choiceTitles.get(i));
			checkBoxes[i].setChecked(false);

			String description = choiceDescriptions.get(i);
			if (!TextUtils.isEmpty(description)) {
				TextView desc = (TextView)v.findViewById(ResourceIds.description);
				desc.setVisibility(View.VISIBLE);
				desc.setText(description);
			}
			
			// In single-choice mode the check mark is replaced by the theme's radio indicator,
			// resolved from listChoiceIndicatorSingle.
			if (!multipleChoices) {
				TypedValue outValue = new TypedValue();
				getActivity().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, outValue, true);
				int drawableRes = outValue.resourceId;
				checkBoxes[i].setCheckMarkDrawable(drawableRes);
			}
			
			// A choice whose product is not eligible gets a lock icon if pro is unlocked;
			// otherwise its row is built but never added to the parent.
			if (wizardItem.getChoice(i).hasNote()) {
				// The note field holds the product identifier
				ProductId productId = ProductId.fromString(wizardItem.getChoice(i).getNote());
				UnlockEligibility productEligibility = new UnlockEligibility(productId); 
				if (!productEligibility.isEligible(iabCallback.getPurchase(productId.getSku()))) {
					if (productEligibility.isProUnlocked()) {
						// Add a lock to the item in order to provide visual feedback about nature of option
						UiUtils.setTextDrawable(checkBoxes[i], DrawableIds.ic_action_lock_closed, false);
					} else {
						// If this product is not eligible and the user has not unlocked the app, hide the choice
						showChoice = false;
					}
				}
			}
		
			checkBoxes[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Choice choice = wizardItem.getChoice(index);
					// A missing permission diverts the click to a request; the selection runs only
					// after the request result replays this click.
					if (choice.hasStrings() && !PermissionHelper.hasAllPermissions(choice.getStrings())) {
						// request permissions for choice
						requestPermissionForChoice(choice, 1, index);
					} else {
						hideLockedProduct();

						// Mark or unmark the choice as checked
						if (multipleChoices) {
							checkBoxes[index].toggle();
						} else {
							// Radio behaviour: with three rows and index 1 clicked, rows 0 and 2
							// are unchecked and row 1 is checked.
							for (int i = 0; i < checkBoxes.length; i++) {
								checkBoxes[i].setChecked(i == index);
							}
						}
						
						// Completion is allowed by default and is taken back below only when the
						// row just checked belongs to a product that is not eligible, which also
						// opens the purchase prompt.
						item.setCanComplete(true);
						if (wizardItem.getChoice(index).hasNote()) {
							if (checkBoxes[index].isChecked()) {
								// The note field holds the product identifier
								ProductId productId = ProductId.fromString(wizardItem.getChoice(index).getNote());
								UnlockEligibility productEligibility = new UnlockEligibility(productId); 
								if (!productEligibility.isEligible(iabCallback.getPurchase(productId.getSku()))) {
									pendingChoiceKey = productId.getSku();
									pendingCheckBox = checkBoxes[index];
									showLockedProduct(productId, purchaseListener);
									item.setCanComplete(false);
								}
							}
						}
						
						// The choice is saved even when a lock has blocked completion.
						saveChoice(index);
						if (changeListener != null) {
							changeListener.complete();
						}
					}
				}
			});
			
			settingButtons[i] = (ImageButton)v.findViewById(ResourceIds.image_button);
			Drawable drawable = ViewFactory.loadTintedDrawable(getActivity(), DrawableIds.ic_action_settings, false);
			settingButtons[i].setImageDrawable(drawable);
			
			// Without a destination the button is kept invisible for alignment when other choices
			// have settings, and removed from layout when none do.
			if (!wizardItem.getChoice(i).hasDestination()) {
				if (anyChoiceHasSettings) {
					// Other choices have settings, so keep the space of this button but grey it out
					settingButtons[i].setVisibility(View.INVISIBLE);
					settingButtons[i].setEnabled(false);
				} else {
					// Hide this button, since we have no settings for our choices
					settingButtons[i].setVisibility(View.GONE);
				}
			} else {
				settingButtons[i].setVisibility(View.VISIBLE);
				settingButtons[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final Choice choice = wizardItem.getChoice(index);
						if (choice.hasStrings() && !PermissionHelper.hasAllPermissions(choice.getStrings())) {
							// request permissions for choice
							requestPermissionForChoice(choice, 2, index);
						} else {
							try {
								// ActivityNotFoundException from launching the intent and
								// SecurityException from either branch are reported and swallowed,
								// so a failed launch leaves the selection unchanged.
								try {
									if (choice.getIntent() != null) {
										startActivityForResult(wizardItem.getChoice(index).getIntent(), 0);
									} else {
										String dialogParams = choice.getHint();
										Bundle args = new Bundle();
										args.putString("settings_dialog_params", dialogParams);
										// The dialog class, id and title come from the choice, and
										// the choice's hint is passed as the dialog parameters.
										settingsDialog = SettingsDialogFragment.create(getActivity(), (Class<? extends SettingsDialogFragment>) choice.getDialogClass(), choice.getId(), choice.getTitle(), args);
										
										// Capture result from a settings dialog that can be dismissed and inform
										// the settings dialog of their existence
										if (settingsDialog.canBeDismissed()) {
											item.setIntentCallback(new ResultCallback() {
												@Override
												public void callback(Object extra) {
													onSettingsIntent((Intent) extra);
												}
												public void onSettingsIntent(Intent result) {
													settingsDialog.onIntentResult(result);
												}
											});
										}
										
										// Display the request dialog
										settingsDialog.show(getChildFragmentManager(), "settings_dialog");
									}
									
									// Opening the settings also selects the row by replaying its
									// click, which runs the permission and lock checks and saves
									// the choice; a checked row is skipped so that multi-choice
									// mode does not toggle it off.
									if (!checkBoxes[index].isChecked()) {
										checkBoxes[index].performClick();
									}
									
								} catch (ActivityNotFoundException e) {
									App.reportThrowable("SingleChoiceWizardItemFragment - " + e.getMessage(), e);
								}
							} catch (SecurityException e) {
								App.reportThrowable("SingleChoiceWizardItemFragment - " + e.getMessage(), e);
							}
						}
					}
				});
			}
			
			if (showChoice) {
				parent.addView(v);
			}
		}
		
		// Empty state: with no choices but a subtitle, one row without a check mark shows the
		// subtitle, and its settings button launches the item intent.
		if ((choiceTitles.size() == 0) && !TextUtils.isEmpty(wizardItem.getSubtitle())) {
			View v = inflater.inflate(LayoutIds.custom_item_checkbox_with_image_button, parent, false);
			CheckedTextView checkedTextView = (CheckedTextView)v.findViewById(ResourceIds.checked_textview);
			checkedTextView.setCheckMarkDrawable(null);
			checkedTextView.setText(wizardItem.getSubtitle());
			ImageButton button = (ImageButton)v.findViewById(ResourceIds.image_button);
			Drawable drawable = ViewFactory.loadTintedDrawable(getActivity(), DrawableIds.ic_action_settings, false);
			button.setImageDrawable(drawable);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					returningFromSettings = true;
					startActivityForResult(wizardItem.getIntent(), 0);
				}
			});
			parent.addView(v);
		}
	}

    private void requestPermissionForChoice(Choice choice, int source, int choiceIndex) {
        // The request code is the choice id; onRequestPermissionsResult compares it with the
        // stored choice before it replays anything.
        permissionRequestArgs = new Bundle();
        permissionRequestArgs.putInt("permission_option_source", source);
        permissionRequestArgs.putInt("permission_option_source_index", choiceIndex);
        permissionRequestArgs.putParcelable("selected_choice", choice);
        getParentFragment().requestPermissions(choice.getStrings(), choice.getId());
    }

    protected void saveChoice(int index) {
		// Resolved by title through findChoice. With prefix p, the Choice is stored under pchoice
		// and the title under p_, and then the data source is notified.
		String choice = choiceTitles.get(index);
		Choice c = item.findChoice(choice);
		dataSource.getArguments().putParcelable(item.getPrefix() + "choice", c);
		dataSource.getArguments().putString(item.getPrefix() + "_", choice);
		dataSource.notifyChanged();
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = null;
		if (!isReady()) {
			v = ViewFactory.createPlaceholderLayout(inflater, container);
		} else {
			v = ViewFactory.createWizardTemplateItem(getActivity(), inflater, container, 0, item.getLabel(), item.getPosition());
			choicesContainer = (ViewGroup) v.findViewById(ResourceIds.custom_fragment);
			// Always single-choice here, so every row gets the radio indicator.
			populateChoices(choicesContainer, inflater, false);
			// The restore runs on a later pass of the main looper, after this view is returned. It
			// reads the title stored under prefix plus _, puts back the stored hint without
			// writing it again, and checks every row whose title matches, so rows with duplicate
			// titles are all checked.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					String value = dataSource.getArguments().getString(item.getPrefix() + "_");
					if (!TextUtils.isEmpty(value)) {
						// Set the choice field of the item
						Choice choice = dataSource.getArguments().getParcelable(item.getPrefix() + "choice");
						// The Choice parcelable is read whenever a title is stored, since
						// saveChoice writes both together.
						if (!TextUtils.isEmpty(choice.getHint())) {
							setChoiceValue(choice.getId(), choice.getHint(), false);
						}
						for (int i = 0; i < choiceTitles.size(); i++) {
							if (value.equals(choiceTitles.get(i))) {
								checkBoxes[i].setChecked(true);
								
								// Skipped when there is no iabCallback; otherwise a restored
								// locked choice reopens the purchase prompt.
								if ((iabCallback != null) && (wizardItem.getChoice(i).hasNote())) {
									// The note field holds the product identifier
									ProductId productId = ProductId.fromString(wizardItem.getChoice(i).getNote());
									UnlockEligibility productEligibility = new UnlockEligibility(productId); 
									if (!productEligibility.isEligible(iabCallback.getPurchase(productId.getSku()))) {
										pendingChoiceKey = productId.getSku();
										pendingCheckBox = checkBoxes[i];
										showLockedProduct(productId, purchaseListener);
									}
								}
							} else {
								checkBoxes[i].setChecked(false);
							}
						}
						
						if (changeListener != null) {
							changeListener.complete();
						}
					}
				}
			});
			
			// The footer from createView is appended below the choices container.
			View footer = createView(inflater, (ViewGroup)v);
			((ViewGroup)v).addView(footer);
		}
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Choices are reloaded on return from settings, or when getSettingsClass is non-null and
		// the bus lookup for it is non-null. The rebuild keeps single-choice mode with radio
		// indicators. With zero choices the old rows are kept.
		if (returningFromSettings || 
				((getSettingsClass() != null) && (EventBus.getDefault().removeStickyEvent(getSettingsClass()) != null))) {
			// Without a callback or an activity, returningFromSettings stays set, so the reload is
			// tried again on the next resume.
			if ((item.getCallback() != null) && (getActivity() != null)) {
				returningFromSettings = false;
				item.getCallback().onComplete();
				loadChoices();
				
				if (choiceTitles.size() > 0) {
					choicesContainer.removeAllViews();
					populateChoices(choicesContainer, getActivity().getLayoutInflater(), false);
				}
			}
		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionRequestArgs != null) {
            // Denied entries are filtered before the all-granted check below.
            PermissionHelper.filterDenied(permissions, grantResults);

            final Choice choice = permissionRequestArgs.getParcelable("selected_choice");

            // A replay happens only when the request code equals the stored choice's id and every
            // permission was granted. The checkbox source replays the checkbox click; the settings
            // button source replays that button's click, which opens the settings and selects the choice.
            if ((choice != null) && (requestCode == choice.getId()) && PermissionHelper.allGranted(grantResults)) {
                // Permissions were granted: repeat the choice selection that requested them
                int source = permissionRequestArgs.getInt("permission_option_source");
                int choiceIndex = permissionRequestArgs.getInt("permission_option_source_index");
                if (source == 1) {
                    // Return to choice selection
                    checkBoxes[choiceIndex].performClick();
                } else if (source == 2) {
                    // Return to the settings of the choice
                    settingButtons[choiceIndex].performClick();
                }
            }

            // Cleared after any result, matched or not, so a later result cannot replay a stale
            // click.
            permissionRequestArgs = null;
        }

        // Results also reach an open settings dialog, whether or not a click was replayed.
        if (settingsDialog != null) {
            settingsDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity results go only to the settings dialog; the launches from this fragment all use
		// request code 0.
		if (settingsDialog != null) {
			settingsDialog.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	PurchaseFinishedListener purchaseListener = new PurchaseFinishedListener() {
		@Override
		public void onPurchaseFinished(IabResult request, Purchase data) {
			// Only a purchase whose SKU matches the pending choice removes the lock icon, hides
			// the prompt, allows completion again and notifies the data source.
			if ((data != null) && data.getSku().equals(pendingChoiceKey)) {
				pendingChoiceKey = "";
				UiUtils.setCompoundDrawablesFromDrawables(pendingCheckBox, null, null, null, null);
				pendingCheckBox = null;
				hideLockedProduct();
				item.setCanComplete(true);
				dataSource.notifyChanged();
				UiHelper.showLongToast(getString(StringResources.purchase_thank_you), getActivity());
			}
		}
		
		@Override
		public void onPurchaseError(Exception error) {
			// A purchase error only shows a toast and reports the exception; the pending lock
			// state is kept.
			UiHelper.showLongToast(getString(StringResources.alert_could_not_start_purchase), getActivity());
			App.reportThrowable("SingleChoiceWizardItemFragment - " + error.getMessage(), error);
		}
	};
	
	/**
	 * Subclasses return a sticky event class here; when such an event is removed in onResume, the
	 * choices reload.
	 */
	protected Class<? extends ListItem> getSettingsClass() {
		return null;
	}
	
	/**
	 * Sets the hint on the first choice with a matching id. With updateDataSource false, as on
	 * restore, the arguments are not rewritten.
	 */
	protected void setChoiceValue(int id, String value, boolean updateDataSource) {
		for (int i = 0; i < wizardItem.getChoiceCount(); i++) {
			Choice choice = wizardItem.getChoice(i);
			if (choice.getId() == id) {
				choice.setHint(value);
				if (updateDataSource) {
					saveChoice(i);
				}
				break;
			}
		}
	}
	
	@Override
	public void saveSetting(int id, String value) {
		// Entry point from settings dialogs: the value becomes the choice's hint and is saved to
		// the data source.
		setChoiceValue(id, value, true);
	}

}
