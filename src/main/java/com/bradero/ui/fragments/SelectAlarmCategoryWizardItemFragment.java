/*
 * Presents an alarm profile as an editable choice in a wizard: its name, its icon and color, and a
 * button that opens ManageRuleCategoriesActivity. For an enabled item, onCreate loads the existing
 * alarm category names on a background task and proposes a default name, the title opens a rename
 * dialog that rejects names already taken, and the icon opens a color and icon picker. Edits are
 * written back through categoryItem.saveChoice, and selections, deselection and color changes are
 * reported to the host activity through ChoiceCallbacks. When the activity intent carries a
 * height, the container animates up to it once it has first been laid out.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.colorpicker.OnColorIconSelectedListener;
import com.alralio.commons.UiHelper;
import com.alralio.commons.model.Choice;
import com.alralio.commons.task.BackgroundTask;
import com.alralio.commons.task.TaskCallback;
import com.bradero.db.IconRes;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.ManageRuleCategoriesActivity;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringListener;
import com.bradero.main.StringResources;
import com.bradero.model.RuleCategory;
import com.bradero.ui.animation.ExpandAnimation;
import com.bradero.ui.widgets.MaterialTextButton;
import com.bradero.utils.TextFormatUtils;
import com.bradero.utils.UiUtils;
import com.bradero.utils.ViewFactory;
import com.bradero.wizards.items.CategoryListener;
import com.bradero.wizards.items.SelectAlarmCategoryItem;

import java.util.HashSet;
import java.util.Set;

public class SelectAlarmCategoryWizardItemFragment extends SelectChoiceDialogWizardItemFragment implements
        View.OnClickListener, CategoryListener {

    /**
     * Created in buildChoiceView; onClick tells it apart from the other views by identity.
     */
    MaterialTextButton manageButton;
    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    ChoiceCallbacks callback;
    /**
     * Written by the background task in onCreate and read on the UI thread by the rename dialog;
     * volatile makes the finished set visible there. It is null until the task finishes, and stays
     * null for a disabled item.
     */
    volatile Set<String> existingNames;
    SelectAlarmCategoryItem categoryItem;
    /**
     * Set in buildChoiceView for a jump-started item; the background task applies its proposed
     * name only if this is already true when it completes.
     */
    boolean autoOpen;

    public SelectAlarmCategoryWizardItemFragment() {
        autoOpen = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryItem = (SelectAlarmCategoryItem) item;
        categoryItem.setCategoryListener(this);
        if (categoryItem.isEnabled()) {
            App.executeTask(new BackgroundTask(new TaskCallback() {

                private String profileName;

                @Override
                public void runInBackground() {
                    // Names are gathered into a fresh set and published in one assignment, so
                    // readers never see a partly filled set.
                    Set<String> names = new HashSet<String>();
                    for (RuleCategory rule2 : App.getDatabase().getAlarmRuleCategories()) {
                        names.add(rule2.getName());
                    }
                    existingNames = names;
                    String label = TextFormatUtils.capitalize(getString(StringResources.alarm_settings), true);
                    // Given the taken names and the capitalized alarm_settings label; the result
                    // is the proposed profile name.
                    profileName = IconRes.generateUniqueName(existingNames, label, label, 1);
                }

                @Override
                public void onComplete() {
                    // Without autoOpen the proposed name is discarded.
                    if (autoOpen) {
                        saveChoiceName(profileName);
                    }
                }
            }), new Void[0]);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement ChoiceCallbacks; otherwise attaching fails at once with
        // ClassCastException.
        if (!(activity instanceof ChoiceCallbacks)) {
            throw new ClassCastException("Activity " + activity.getClass().getName()
                    + " must implement CategoryFragmentCallback");
        }
        callback = (ChoiceCallbacks) activity;
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }

    @Override
    protected void buildChoiceView() {
        super.buildChoiceView();
        // Nothing below runs while detached, since every step needs the activity.
        if (getActivity() != null) {
            TextView titleView = (TextView) getCustomContainer().findViewById(ResourceIds.title);
            UiUtils.setCompoundDrawables(titleView, 0, 0, DrawableIds.ic_action_help, 0);
            // Tapping this title opens an info dialog about alarm profiles that names the manage
            // and save actions.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialogs.showInfoDialog(App.getContext().getString(StringResources.alarm_profiles),
                            App.getContext().getString(StringResources.alarm_profiles_help,
                                    getString(StringResources.manage_profiles),
                                    getString(StringResources.save_profile_from_alarm)),
                            getActivity());
                }
            });
            // The host is told about the saved choice every time the view is built.
            callback.onChoiceSelected(this, categoryItem.getSavedChoice());
            getChoiceView().actionButton.setVisibility(View.GONE);
            final ViewGroup container = getCustomContainer();
            final ViewGroup buttonContainer = ViewFactory
                    .createHorizontalLayout(LayoutInflater.from(getActivity()), container);
            ViewFactory.setLayoutMargins(getActivity(), buttonContainer, 4, 0, 0, 0, 5);
            manageButton = new MaterialTextButton(getActivity());
            manageButton.setText(getString(StringResources.manage_profiles));
            manageButton.setOnClickListener(this);
            if (categoryItem.isEnabled()) {
                getChoiceView().title.setOnClickListener(this);
                getChoiceView().icon.setOnClickListener(createColorPickerListener(new OnColorIconSelectedListener() {

                    @Override
                    public void onColorIconSelected(int iconColor, int iconResId) {
                        // The picked icon resource id is stored as the choice's position and the
                        // color as its flags; createColorPickerListener reads them back from
                        // there.
                        Choice choiceCategory = categoryItem.getSavedChoice();
                        choiceCategory.setPosition(iconResId);
                        choiceCategory.setFlags(iconColor);
                        categoryItem.saveChoice(choiceCategory);
                        getChoiceView().icon.setImageResource(iconResId);
                        ShapeDrawable colorCircle = new ShapeDrawable(new OvalShape());
                        colorCircle.getPaint().setColor(iconColor);
                        UiUtils.setViewBackground(getChoiceView().icon, colorCircle);
                        callback.onChoiceSelectedAt(SelectAlarmCategoryWizardItemFragment.this,
                                choiceCategory, iconColor);
                        // Rebuilt because createColorPickerListener reads the saved color and icon
                        // when it is created, so the next picker opens on the new values.
                        getChoiceView().icon.setOnClickListener(
                                createColorPickerListener(this));
                    }
                }));
                // A missing or zero "fragment_height_key" skips the expand animation.
                final int containerEndHeight =
                        getActivity().getIntent().getIntExtra("fragment_height_key", 0);
                if (containerEndHeight > 0) {
                    container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onGlobalLayout() {
                            // Layout passes before the container has a height are ignored; the
                            // first pass with a height runs the expansion, then the listener
                            // removes itself so it runs only once.
                            if (container.getHeight() > 0) {
                                int startHeight = container.getHeight();
                                ViewGroup.LayoutParams params = container.getLayoutParams();
                                // The final height goes on the layout params before the manage
                                // button row is added; the animation is given that end height and
                                // the measured start height, with the width unchanged.
                                params.height = containerEndHeight;
                                buttonContainer.addView(manageButton);
                                container.addView(buttonContainer);
                                ExpandAnimation anim = new ExpandAnimation(container);
                                anim.setHeights(containerEndHeight, startHeight, container.getWidth(), container.getWidth());
                                anim.setDuration(400);
                                container.startAnimation(anim);
                                // The action button fades out over the same 400 ms as the
                                // expansion.
                                getChoiceView().actionButton.animate().setDuration(400).alpha(0);
                                // removeOnGlobalLayoutListener exists only from API 16, so older
                                // versions use the deprecated removeGlobalOnLayoutListener.
                                if (Build.VERSION.SDK_INT < 16) {
                                    container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        }
                    });
                } else {
                    // In this branch the manage button row is not added.
                    getChoiceView().actionButton.setVisibility(View.GONE);
                }
                // The jump-start flag is cleared so this runs once; the simulated title click
                // opens the rename dialog right away, and autoOpen lets the background task fill
                // in the proposed name.
                if (categoryItem.isJumpStart()) {
                    autoOpen = true;
                    categoryItem.setJumpStart(false);
                    getChoiceView().title.performClick();
                }
            } else {
                // A disabled item gets the manage button row at once, with no title, icon or
                // animation handlers.
                buttonContainer.addView(manageButton);
                container.addView(buttonContainer);
            }
        }
    }

    private View.OnClickListener createColorPickerListener
            (OnColorIconSelectedListener colorPickerDialogListener) {
        // Seeds the picker with the saved choice's flags as the color and its position as the
        // icon, read when the listener is made.
        return ViewFactory.createColorPickerClickListener(getActivity(),
                categoryItem.getSavedChoice().getFlags(),
                categoryItem.getCategory(),
                categoryItem.getSavedChoice().getPosition(),
                colorPickerDialogListener);
    }

    @Override
    protected View.OnClickListener createClickListener() {
        // Enabled items get null here and rely on the title and icon listeners set in
        // buildChoiceView; disabled ones keep the superclass listener.
        return categoryItem.isEnabled() ? null : super.createClickListener();
    }

    @Override
    protected void onChoiceSelected(Choice choice) {
        super.onChoiceSelected(choice);
        // The superclass handles the choice first, then the host is told.
        callback.onChoiceSelected(this, choice);
    }

    private void saveChoiceName(final String value) {
        getChoiceView().title.setText(value);
        // The new Choice keeps the saved id, icon and color; only the name changes.
        Choice choice = new Choice(categoryItem.getSavedChoice().getId(), value);
        choice.setPosition(categoryItem.getSavedChoice().getPosition());
        choice.setFlags(categoryItem.getSavedChoice().getFlags());
        categoryItem.saveChoice(choice);
    }

    @Override
    public void onClick(View view) {
        // The three clickable views are told apart by identity.
        if (view == getChoiceView().actionButton) {
            callback.onChoiceDeselected(this, getWizardItem().getSavedChoice());
        } else if (view == manageButton) {
            startActivity(new Intent(getActivity(), ManageRuleCategoriesActivity.class));
        } else if (view == getChoiceView().title) {
            AlertDialogs.showInputDialog(getString(StringResources.profile),
                    "",
                    getChoiceView().title.getText().toString(),
                    getActivity(), new StringListener() {
                        @Override
                        public void onValue(String value) {
                            // The name is trimmed first; for example " Work " becomes "Work",
                            // which is saved if it is not in existingNames and answered with a
                            // toast if it is. Blank names, and any name entered before
                            // existingNames is loaded, change nothing.
                            if (!TextUtils.isEmpty(value.trim()) &&
                                    existingNames != null && !existingNames.contains(value.trim())) {
                                saveChoiceName(value.trim());
                            } else if (getActivity() != null && existingNames != null &&
                                    existingNames.contains(value.trim())) {
                                UiHelper.showLongToast(StringResources.profile_name_already_existis,
                                        getActivity());
                            }
                        }
                    });
        }
    }

}
