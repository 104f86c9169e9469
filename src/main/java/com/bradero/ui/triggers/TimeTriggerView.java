package com.bradero.ui.triggers;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alralio.commons.ui.widget.TextTime;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;

import org.joda.time.DateTime;

/**
 * Deprecated view form of the time trigger page: the time row, the weekday row and the repeat
 * fields of custom_view_trigger_time. Subclasses inflate their own layout in inflateLayout.
 */
@Deprecated
public class TimeTriggerView extends TriggerView {

    protected View timeLayout;
    protected View daysLayout;
    protected TextTime timeView;
    protected LinearLayout layoutRepeat;
    protected EditText editTextNumRepeat;
    protected LinearLayout extraInfoRepeat;

    public TimeTriggerView(Context context) {
        super(context);
        inflateLayout(context);
        // Built in code, so the framework never calls onFinishInflate.
        onFinishInflate();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TimeTriggerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TimeTriggerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    protected void inflateLayout(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.custom_view_trigger_time, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        timeLayout = findViewById(ResourceIds.time_selection_container);
        daysLayout = findViewById(ResourceIds.repeat_days);
        timeView = (TextTime) findViewById(ResourceIds.button_pick_time);
        layoutRepeat = (LinearLayout) findViewById(ResourceIds.layout_repeat);
        editTextNumRepeat = (EditText) findViewById(ResourceIds.editTextNumRepeat);
        extraInfoRepeat = (LinearLayout) findViewById(ResourceIds.extra_info_repeat);
        resetState();
    }

    /**
     * No repetition: the repeat row hidden with a count of "1".
     */
    protected void resetState() {
        layoutRepeat.setVisibility(GONE);
        editTextNumRepeat.setText("1");
    }

    /**
     * Shows the time of timeMillis; with notify set, the host is told through reset().
     */
    public void setTime(long timeMillis, boolean notify) {
        DateTime time = new DateTime(timeMillis);
        if (timeView != null) {
            timeView.setTime(time.getHourOfDay(), time.getMinuteOfHour());
        }
        if (notify && callbacks != null) {
            callbacks.reset();
        }
    }
}
