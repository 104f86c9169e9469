package com.bradero.main;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.alralio.rule.TimeRuleItem;
import com.bradero.model.Rule;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.model.triggers.TriggerType;
import com.bradero.ui.activity.MindMeActivity;
import com.bradero.ui.listviewitems.ListViewItemQuickRule;

import de.greenrobot.event.EventBus;

/**
 * Opened by tapping the time of a rule in the list (extra rule_details_key): picks a new time,
 * saves it to the rule's time trigger (the update reschedules the rule) and posts a TimeRuleItem so
 * the list moves the row.
 */
public class SetTimeActivity extends MindMeActivity implements TimePickerDialog.OnTimeSetListener {

    private Rule rule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        ListViewItemQuickRule item = getIntent().getParcelableExtra("rule_details_key");
        rule = item.getRule();

        TimePickerDialog dialog = new TimePickerDialog(this, this,
                Math.max(item.getHour(), 0), Math.max(item.getMinute(), 0), DateFormat.is24HourFormat(this));
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        TriggerTime trigger = (TriggerTime) rule.findTrigger(TriggerType.TIME);
        org.joda.time.DateTime now = org.joda.time.DateTime.now();
        org.joda.time.DateTime time = trigger.getNow().withTime(hourOfDay, minute, 0, 0);
        // A time already passed is meant for the day after.
        if (!time.isAfter(now)) {
            time = time.plusDays(1);
        }
        trigger.setDateToRun(time);
        rule.setActive(true);
        App.getRuleManager().insertRuleWithCallback(rule, null);
        EventBus.getDefault().post(new TimeRuleItem(rule));
        finish();
    }
}
