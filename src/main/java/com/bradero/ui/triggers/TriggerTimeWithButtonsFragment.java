/*
 * Edits the time trigger of one page and keeps its arguments Bundle in step with the screen.
 * onCreateView first reads the stored values into the fields with loadTimes, then finds the views
 * and gives each view it finds its start value and a listener. Each listener changes a field and
 * calls saveTimes. saveTimes refreshes the date, time and repeat visibility shown, writes every
 * field back to the arguments and then notifies pageStore. The fields are the single state from
 * which both the views and the Bundle are built.
 */
package com.bradero.ui.triggers;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.alralio.commons.ui.widget.TextTime;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.model.triggers.DaysOfWeek;
import com.bradero.model.triggers.IntervalType;
import com.bradero.ui.SelectionListener;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.UiUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import org.joda.time.DateTime;

/**
 * Page of a time trigger: a date button, a time button, the repeat switch with its count and
 * interval type, and the weekdays. The values live in the page arguments under the keys that
 * TriggerTime.saveToBundle and restoreFromBundle use, prefixed with itemKey. Subclasses with other
 * layouts keep whichever of these views their layout has.
 */
public class TriggerTimeWithButtonsFragment extends TriggerFragment {

    /**
     * Date and time of the trigger in epoch milliseconds; after a pick its seconds and
     * milliseconds are zero.
     */
    protected long selectedTimeMillis;
    protected boolean repeating;
    /**
     * May hold a real interval while repeating is false, so unchecking and rechecking the switch
     * brings the last type back; saveTimes still stores NO_REPETITION in that case.
     */
    protected IntervalType intervalType = IntervalType.NO_REPETITION;
    /**
     * Number of interval units between runs; loadTimes sets 1 when no count is stored.
     */
    protected int interval = 1;
    protected DaysOfWeek daysOfWeek = new DaysOfWeek(0);

    /**
     * Each view field is null when the inflated layout has no such view, and every use checks for
     * null first.
     */
    protected Button dateButton;
    protected TextTime timeView;
    protected CheckBox repeatCheckBox;
    protected LinearLayout layoutRepeat;
    protected EditText editTextNumRepeat;
    protected LinearLayout extraInfoRepeat;
    protected Spinner spinnerTypeRepeat;
    protected LinearLayout daysLayout;

    /**
     * Subclasses return another layout here; views that layout lacks stay null and get no
     * listener.
     */
    protected int getLayoutId() {
        return LayoutIds.custom_view_trigger_time;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        // Without a pageStore there is nowhere to read or write values, so the bare view is
        // returned with no fields loaded and no listeners.
        if (pageStore == null) {
            return rootView;
        }
        // Runs before the views are set up, because their start states come from these fields.
        loadTimes();

        dateButton = (Button) rootView.findViewById(ResourceIds.button_pick_date);
        timeView = (TextTime) rootView.findViewById(ResourceIds.button_pick_time);
        repeatCheckBox = (CheckBox) rootView.findViewById(ResourceIds.repeat_onoff);
        layoutRepeat = (LinearLayout) rootView.findViewById(ResourceIds.layout_repeat);
        editTextNumRepeat = (EditText) rootView.findViewById(ResourceIds.editTextNumRepeat);
        extraInfoRepeat = (LinearLayout) rootView.findViewById(ResourceIds.extra_info_repeat);
        spinnerTypeRepeat = (Spinner) rootView.findViewById(ResourceIds.spinnerTypeRepeat);
        daysLayout = (LinearLayout) rootView.findViewById(ResourceIds.repeat_days);

        if (dateButton != null) {
            dateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new UiUtils(getActivity()).showDatePicker(new DateTime(selectedTimeMillis), getChildFragmentManager(),
                            new SelectionListener() {
                                @Override
                                public void onSelected(DateTime selected) {
                                    DateTime time = new DateTime(selectedTimeMillis);
                                    // The picked day takes the hour and minute already chosen,
                                    // with seconds cleared: a trigger at 14:30 moved to another
                                    // day becomes 14:30:00 on that day.
                                    selectedTimeMillis = selected.withTime(time.getHourOfDay(), time.getMinuteOfHour(), 0, 0).getMillis();
                                    saveTimes();
                                }
                            });
                }
            });
        }
        if (timeView != null) {
            timeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new UiUtils(getActivity()).showTimePicker(getActivity(), new DateTime(selectedTimeMillis), getChildFragmentManager(),
                            new SelectionListener() {
                                @Override
                                public void onSelected(DateTime selected) {
                                    // Keeps the chosen day and replaces only the hour and minute.
                                    selectedTimeMillis = new DateTime(selectedTimeMillis)
                                            .withTime(selected.getHourOfDay(), selected.getMinuteOfHour(), 0, 0).getMillis();
                                    saveTimes();
                                }
                            });
                }
            });
        }
        if (repeatCheckBox != null) {
            // The start state is set before the listener is added, so setting it does not trigger
            // a save.
            repeatCheckBox.setChecked(repeating);
            repeatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    repeating = isChecked;
                    // Turning repeat on from no repetition starts at EVERY_DAY; turning it off
                    // leaves intervalType unchanged.
                    if (isChecked && intervalType == IntervalType.NO_REPETITION) {
                        intervalType = IntervalType.EVERY_DAY;
                    }
                    saveTimes();
                }
            });
        }
        if (spinnerTypeRepeat != null) {
            // Every interval type but NO_REPETITION, which the repeat switch stands for.
            IntervalType[] types = IntervalType.values();
            String[] labels = new String[types.length - 1];
            for (int i = 1; i < types.length; i++) {
                labels[i - 1] = types[i].getEveryLabel();
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, labels);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerTypeRepeat.setAdapter(adapter);
            // Spinner positions are ordinals minus one; NO_REPETITION, which the label loop treats
            // as ordinal 0, would give -1, so the value is clamped to 0.
            spinnerTypeRepeat.setSelection(Math.max(intervalType.ordinal() - 1, 0));
            spinnerTypeRepeat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A selection reported while not repeating, such as one the spinner may report
                    // when first laid out, leaves intervalType alone.
                    if (repeating) {
                        // Undoes the offset of the label list: position 0 maps to values()[1].
                        intervalType = IntervalType.values()[position + 1];
                        saveTimes();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        if (editTextNumRepeat != null) {
            editTextNumRepeat.setText(Integer.toString(interval));
            editTextNumRepeat.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // isDigitsOnly is true for empty text, hence the length check; an empty box or
                    // one with other characters keeps the last valid count and stores nothing.
                    if (TextUtils.isDigitsOnly(s) && s.length() > 0) {
                        interval = Integer.parseInt(s.toString());
                        saveTimes();
                    }
                }
            });
        }
        if (daysLayout != null) {
            // One box per weekday, Sunday to Saturday, by the Calendar day constants.
            String[] dayNames = new DateFormatSymbols().getShortWeekdays();
            for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
                // A fixed copy of the loop variable, for the listener below to use.
                final int weekday = day;
                CheckBox dayBox = new CheckBox(getActivity());
                dayBox.setText(dayNames[day]);
                // DAY_TO_INDEX turns the Calendar constant into the position in toBooleanArray.
                dayBox.setChecked(daysOfWeek.toBooleanArray()[DaysOfWeek.DAY_TO_INDEX.get(day)]);
                dayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        daysOfWeek.setDay(weekday, isChecked);
                        saveTimes();
                    }
                });
                daysLayout.addView(dayBox);
            }
        }
        // One save at the end shows the loaded values in the views and writes defaults, such as
        // the next full hour, into the arguments even if the user changes nothing.
        saveTimes();
        return rootView;
    }

    /**
     * Reads the page arguments into the fields. A page without a date starts at the next full hour.
     */
    protected void loadTimes() {
        Bundle args = pageStore.getArguments();
        // The default rounds up to the hour: 14:20 becomes 15:00.
        selectedTimeMillis = args.getLong(itemKey + "date",
                DateTime.now().hourOfDay().roundCeilingCopy().getMillis());
        // An absent key reads as false here and as 0 for daysOfWeek below.
        repeating = args.getBoolean(itemKey + "isRepeating");
        String typeRepeat = args.getString(itemKey + "typeRepeat");
        // The type is stored by its label, so fromEveryLabel turns it back into the enum.
        intervalType = TextUtils.isEmpty(typeRepeat) ? IntervalType.NO_REPETITION : IntervalType.fromEveryLabel(typeRepeat);
        String numRepeat = args.getString(itemKey + "numRepeat");
        // saveTimes stores an empty count for a trigger that does not repeat, and that reads back
        // as 1.
        interval = TextUtils.isEmpty(numRepeat) ? 1 : Integer.parseInt(numRepeat);
        daysOfWeek = new DaysOfWeek(args.getInt(itemKey + "daysOfWeek"));
    }

    /**
     * Writes the fields to the page arguments and shows them in the views there are. A trigger
     * that does not repeat is stored as NO_REPETITION with an empty count, as TriggerTime does.
     */
    protected void saveTimes() {
        DateTime selected = new DateTime(selectedTimeMillis);
        if (dateButton != null) {
            dateButton.setText(AndroidUtils.getSystemDateFormat(getActivity()).format(selected.toDate()));
        }
        if (timeView != null) {
            timeView.setTime(selected.getHourOfDay(), selected.getMinuteOfHour());
        }
        if (layoutRepeat != null) {
            // The repeat controls show only while repeating, and the extra weekday info only for a
            // weekly repeat.
            layoutRepeat.setVisibility(repeating ? View.VISIBLE : View.GONE);
        }
        if (extraInfoRepeat != null) {
            extraInfoRepeat.setVisibility(repeating && intervalType == IntervalType.EVERY_WEEK ? View.VISIBLE : View.GONE);
        }

        // All five keys are written on each save, so the Bundle holds a complete trigger after any
        // edit.
        Bundle args = pageStore.getArguments();
        args.putLong(itemKey + "date", selectedTimeMillis);
        args.putBoolean(itemKey + "isRepeating", repeating);
        args.putInt(itemKey + "daysOfWeek", daysOfWeek.getDays());
        if (repeating) {
            args.putString(itemKey + "typeRepeat", intervalType.getEveryLabel());
            args.putString(itemKey + "numRepeat", Integer.toString(interval));
        } else {
            args.putString(itemKey + "typeRepeat", IntervalType.NO_REPETITION.getEveryLabel());
            args.putString(itemKey + "numRepeat", "");
        }
        pageStore.notifyChanged();
    }
}
