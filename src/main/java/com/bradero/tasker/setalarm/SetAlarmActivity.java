/*
 * Configuration screen for a plugin action that sets an alarm, with a date, time, message,
 * auto-delete flag and profile category. onCreate builds the form, resolves the category from
 * saved state, the stored bundle or the default, and fills the fields when an existing bundle is
 * being edited. The category field is shared state: the profile picker dialog replaces it,
 * onSaveInstanceState preserves it, and finish writes its id. Profiles load on a background task
 * into a synchronized map that the UI thread reads when the category row is tapped. finish
 * validates the fields and returns the bundle and blurb to the host.
 */
package com.bradero.tasker.setalarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.alralio.commons.compat.DeviceUtils;
import com.alralio.commons.model.Choice;
import com.alralio.commons.task.BackgroundTask;
import com.alralio.commons.task.TaskCallback;
import com.alralio.ids.IntegerIds;
import com.alralio.ids.LayoutIds;
import com.alralio.ids.StringResources;
import com.alralio.ids.ViewIds;
import com.bradero.main.App;
import com.bradero.main.AlertDialogs;
import com.bradero.main.IndexedStringListener;
import com.bradero.main.LogType;
import com.bradero.model.Rule;
import com.bradero.model.RuleCategory;
import com.bradero.model.quickrules.AlarmCategory;
import com.bradero.tasker.AbstractPluginActivity;
import com.bradero.tasker.BundleValidator;
import com.bradero.tasker.PluginBundleManager;
import com.bradero.tasker.TaskerInputValidator;
import com.bradero.tasker.TaskerPlugin;
import com.bradero.ui.RowViews;
import com.bradero.utils.UiUtils;
import com.bradero.utils.ViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class SetAlarmActivity extends AbstractPluginActivity {

    /**
     * Set in every branch of onCreate's category logic, so finish can always call getId on it.
     */
    Choice category;
    RowViews categoryView;
    /**
     * Starts empty and is only given text by configureActionBar, which finish calls just before
     * truncating it.
     */
    String blurb = "";

    EditText yearEdit;
    private EditText monthEdit;
    private EditText dayEdit;
    EditText hourEdit;
    private EditText minuteEdit;
    private EditText message;
    private CheckBox setDate;
    CheckedTextView autoDelete;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BundleValidator.hasValidExtras(getIntent());

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        final Bundle localeBundle = getIntent().getBundleExtra(
                "com.twofortyfouram.locale.intent.extra.BUNDLE");
        // Runs before the isBundleValid checks below, which decide whether stored values are used.
        BundleValidator.clearIfCorrupt(localeBundle);

        setContentView(LayoutIds.activity_tasker_set_alarm);

        /* setup views */
        yearEdit = ((EditText) findViewById(ViewIds.text_year));
        monthEdit = ((EditText) findViewById(ViewIds.text_month));
        dayEdit = ((EditText) findViewById(ViewIds.text_day));
        hourEdit = ((EditText) findViewById(ViewIds.text_hour));
        minuteEdit = ((EditText) findViewById(ViewIds.text_minute));
        message = ((EditText) findViewById(ViewIds.text_message));
        autoDelete = ((CheckedTextView) findViewById(ViewIds.automatically_delete_checkbox));
        // The click handler flips the checked state so each tap toggles the row.
        autoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                autoDelete.toggle();
            }
        });
        final View setDateLayout = findViewById(ViewIds.set_date_layout);
        setDate = (CheckBox) findViewById(ViewIds.set_date_checkbox);
        // Registered before setChecked further down, so restoring a stored date flag of true shows
        // the date layout and focuses the year field. Restoring false on an unchecked box fires
        // nothing, and the layout keeps its inflated visibility.
        setDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    setDateLayout.setVisibility(View.VISIBLE);
                    yearEdit.requestFocus();
                } else {
                    setDateLayout.setVisibility(View.GONE);
                    hourEdit.requestFocus();
                }
            }
        });
        final ViewGroup categoryContainer = (ViewGroup) findViewById(ViewIds.category_container);
        if(App.isAdvancedMode()) {
            // Category is resolved in this order: saved instance state after recreation, then the
            // id in a valid stored bundle, then the default alarm category.
            if (savedInstanceState == null) {
                if (PluginBundleManager.isBundleValid(localeBundle, this) && localeBundle.containsKey("com.bradero.extra.CATEGORY")) {
                    // A missing CATEGORY key reads as 0. If no rule is found for the id, the null
                    // result falls back to the default category.
                    AlarmCategory c = (AlarmCategory) App.getDatabase().getRule(localeBundle.getLong("com.bradero.extra.CATEGORY", 0));
                    if(c != null) category = c.toChoice();
                    else category = AlarmCategory.getDefaultCategory().toChoice();
                } else {
                    category = AlarmCategory.getDefaultCategory().toChoice();
                }
            } else {
                // Taking the parcelable here keeps a picker choice across rotation instead of
                // reverting to the bundle's value.
                category = savedInstanceState.getParcelable("com.bradero.extra.CATEGORY");
            }
            // The row shows the category's icon position and flags, title and subtitle. Calling
            // setTitleFromCallingPackage here starts the profile load immediately and attaches the
            // picker as the row's click listener.
            categoryView = ViewFactory.inflatePreferenceItemWithIcon(LayoutInflater.from(this), categoryContainer, new Pair<Integer, Integer>(category.getPosition(), category.getFlags()), category.getTitle(), category.getSubtitle(), false, setTitleFromCallingPackage());
            categoryView.container.setMinimumHeight(0);
            // 8 dp becomes pixels for this display; on a density of 2.0 that is 16 px of top and
            // bottom padding.
            final int padding = DeviceUtils.dpToPx(8.0F, this);
            categoryView.container.findViewById(ViewIds.relative_layout).setPadding(0, padding, 0, padding);
            categoryContainer.addView(categoryView.container);
        }  else {
            // Outside advanced mode the picker is hidden, but the default category is still chosen
            // so finish has an id to store.
            findViewById(ViewIds.label_profile).setVisibility(View.GONE);
            categoryContainer.setVisibility(View.GONE);
            category = AlarmCategory.getDefaultCategory().toChoice();
        }

        // Only on first creation: after recreation the EditTexts and checkboxes restore their own
        // state, and overwriting them would discard the user's edits.
        if (savedInstanceState == null && PluginBundleManager.isBundleValid(localeBundle, this)) {
            /*
             * Editing an existing setting: populate the controls with the
             * values stored in the bundle.
             */
            final boolean shouldSetDate = localeBundle.getBoolean("com.bradero.extra.SETDATE_VAR");
            setDate.setChecked(shouldSetDate);
            // Date fields are read only when the stored flag is true, matching finish, which
            // writes them only when the box is checked.
            if(shouldSetDate) {
                yearEdit.setText(localeBundle.getString("com.bradero.extra.YEAR_VAR"));
                monthEdit.setText(localeBundle.getString("com.bradero.extra.MONTH_VAR"));
                dayEdit.setText(localeBundle.getString("com.bradero.extra.DAY_VAR"));
            }
            hourEdit.setText(localeBundle.getString("com.bradero.extra.HOUR_VAR"));
            minuteEdit.setText(localeBundle.getString("com.bradero.extra.MINUTE_VAR"));
            message.setText(localeBundle.getString("com.bradero.extra.MESSAGE_VAR"));
            autoDelete.setChecked(localeBundle.getBoolean("com.bradero.extra.DELETE_VAR"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("com.bradero.extra.CATEGORY", category);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns the click listener for the category row and, as a side effect, queues a background
     * load of alarm rule categories into a map keyed by rule name. A duplicate name keeps only the
     * last rule loaded.
     */
    protected View.OnClickListener setTitleFromCallingPackage() {
        final HashMap<String, Choice> profiles = new HashMap<String, Choice>();
        App.executeTask(new BackgroundTask(new TaskCallback() {
            @Override
            public void runInBackground() {
                final List<RuleCategory> rules = App.getDatabase().getAlarmRuleCategories();
                for(RuleCategory r : rules) {
                    // The background thread writes the map while the UI thread may read it in the
                    // click listener, so both sides lock on the map itself.
                    synchronized (profiles) {
                        profiles.put(r.getName(), r.toChoice());
                    }
                }
            }

            // Nothing is refreshed on completion. A tap before loading ends shows only the entries
            // loaded so far, or an empty list.
            @Override
            public void onComplete() {

            }
        }), new Void[0]);

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title list is rebuilt on every tap and sorted alphabetically, so it reflects
                // the map's current contents.
                List<String> items = new ArrayList<String>();
                synchronized (profiles) {
                    for(Choice c : profiles.values()) {
                        items.add(c.getTitle());
                    }
                }
                Collections.sort(items);
                AlertDialogs.showListDialog(SetAlarmActivity.this, getString(StringResources.select_profile), new ArrayAdapter<String>(SetAlarmActivity.this, android.R.layout.simple_list_item_1, items), new IndexedStringListener() {
                    @Override
                    public void onIndexedValue(int index, String value) {
                        // A negative index is ignored.
                        if(index >= 0) {
                            Choice c;
                            synchronized (profiles) {
                                c = profiles.get(value);
                            }
                            // If no entry matches the chosen string, category and the row stay
                            // unchanged.
                            if(c != null) {
                                category = c;
                                bindChoice(categoryView, c);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Updates only the title, icon and oval background; the subtitle set at inflation is not
     * changed.
     */
    private void bindChoice(RowViews views, Choice choice) {
        views.title.setText(choice.getTitle());
        views.icon.setImageDrawable(ViewFactory.loadTintedIcon(this, choice.getPosition()));
        UiUtils.setViewBackground(views.icon, ViewFactory.createOvalDrawable(choice.getFlags()));
    }

    private void showFieldError(final EditText e) {
        // Focusing first makes the error indicator appear on the field the user must fix.
        e.requestFocus();
        e.setError(getString(StringResources.tasker_enter_variable));
    }

    /**
     * Returns true only when each required field passes TaskerInputValidator. Fields are checked
     * in screen order, year, month and day only when the date box is checked, then hour and
     * minute. The first failure stops the checks, so only one error is shown. The message field is
     * not checked.
     */
    private boolean setActionBarSubtitle() {
        /* validate date text fields */
        if(setDate.isChecked()) {
            if (!TaskerInputValidator.isValid(yearEdit.getText().toString())) {
                showFieldError(yearEdit);
                return false;
            }

            if (!TaskerInputValidator.isValid(monthEdit.getText().toString())) {
                showFieldError(monthEdit);
                return false;
            }

            if (!TaskerInputValidator.isValid(dayEdit.getText().toString())) {
                showFieldError(dayEdit);
                return false;
            }
        }

        if (!TaskerInputValidator.isValid(hourEdit.getText().toString())) {
            showFieldError(hourEdit);
            return false;
        }

        if (!TaskerInputValidator.isValid(minuteEdit.getText().toString())) {
            showFieldError(minuteEdit);
            return false;
        }

        return true;
    }

    @Override
    public void finish() {
        // There are three outcomes: valid input saves and closes; a don't-save request closes
        // without a result, so the host sees the default RESULT_CANCELED; failed validation leaves
        // the activity open showing the field error.
        if(!isDontSaveRequested() && setActionBarSubtitle()) {
            final Intent resultIntent = new Intent();

            // The shared plugin bundle is built first, then the set-alarm action and its values
            // are added on top.
            final Bundle resultBundle = PluginBundleManager.buildBundle(getApplicationContext(), "", 0, new long[] { Rule.NO_ID });
            resultBundle.putString("com.bradero.extra_fire_action", "com.bradero.fire_action_set_alarm");
            resultBundle.putBoolean("com.bradero.extra.SETDATE_VAR", setDate.isChecked());
            // Date keys are left out when unchecked, so a later edit reads SETDATE false and skips
            // them.
            if(setDate.isChecked()) {
                resultBundle.putString("com.bradero.extra.YEAR_VAR", yearEdit.getText().toString());
                resultBundle.putString("com.bradero.extra.MONTH_VAR", monthEdit.getText().toString());
                resultBundle.putString("com.bradero.extra.DAY_VAR", dayEdit.getText().toString());
            }
            resultBundle.putString("com.bradero.extra.HOUR_VAR", hourEdit.getText().toString());
            resultBundle.putString("com.bradero.extra.MINUTE_VAR", minuteEdit.getText().toString());
            resultBundle.putString("com.bradero.extra.MESSAGE_VAR", message.getText().toString());
            resultBundle.putBoolean("com.bradero.extra.DELETE_VAR", autoDelete.isChecked());
            // Stores only the category id; onCreate looks it up again in the database when
            // editing.
            resultBundle.putLong("com.bradero.extra.CATEGORY", category.getId());

            if(TaskerPlugin.isCalledFromTasker(this)) {
                // The replace-key list matches exactly the string extras written above, with the
                // date keys included only when they are present.
                TaskerPlugin.setVariableReplaceKeys(resultBundle, setDate.isChecked() ? new String[]{"com.bradero.extra.YEAR_VAR", "com.bradero.extra.MONTH_VAR", "com.bradero.extra.DAY_VAR", "com.bradero.extra.HOUR_VAR", "com.bradero.extra.MINUTE_VAR", "com.bradero.extra.MESSAGE_VAR"} : new String[]{"com.bradero.extra.HOUR_VAR", "com.bradero.extra.MINUTE_VAR", "com.bradero.extra.MESSAGE_VAR"});
            }

            resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", resultBundle);

            /*
             * The blurb is a concise status text to be displayed in the host's UI.
             */
            configureActionBar();
            resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", truncateBlurb(getApplicationContext(), blurb));

            if(TaskerPlugin.hasFlag32(getIntent().getExtras())) {
                App.log("EditNextAlarmActivity - hostSupportsSynchronousExecution()", LogType.LOG_TYPE_I);
                // The requested timeout is set only when the host's extras pass hasFlag32.
                TaskerPlugin.setRequestedTimeout(resultIntent, 3000);
            }
            setResult(RESULT_OK, resultIntent);
            super.finish();
        } else if(isDontSaveRequested()) {
            super.finish();
        }
    }

    /**
     * Cuts the blurb to the host's maximum length from resources. If the limit were 60, a
     * 75-character blurb would return its first 60 characters, and a shorter one is returned
     * unchanged.
     */
    static String truncateBlurb(final Context context, final String blurb) {
        final int maxBlurbLength = context.getResources().getInteger(IntegerIds.twofortyfouram_locale_maximum_blurb_length);

        if (blurb.length() > maxBlurbLength) {
            return blurb.substring(0, maxBlurbLength);
        }

        return blurb;
    }

    private void configureActionBar() {
        // The blurb is a fixed resource string and does not include the chosen time, date or
        // message.
        blurb = getString(StringResources.tasker_set_alarm);
    }

}
