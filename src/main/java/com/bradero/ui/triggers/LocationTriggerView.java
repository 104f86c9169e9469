/*
 * Location-trigger variant of the time trigger view: it inflates its own layout, hides the time
 * and day sections, and wires a location button. Clicking the button resets through the callbacks.
 * setPlace shows a place's name on that button, so it works only after onFinishInflate has found
 * it.
 */
package com.bradero.ui.triggers;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.bradero.main.LayoutIds;
import com.bradero.services.location.Place;
import com.bradero.utils.UiUtils;

public class LocationTriggerView extends TimeTriggerView {

    protected Button locationButton;

    public LocationTriggerView(Context context) {
        super(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LocationTriggerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LocationTriggerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
     protected void inflateLayout(Context context) {
        // Passing true attaches the inflated layout directly under this view rather than returning
        // a detached tree.
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.custom_view_trigger_location, this, true);
    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        timeLayout.setVisibility(GONE);
        daysLayout.setVisibility(GONE);
        // The button is searched for from the root view, not from this view alone.
        locationButton = UiUtils.findLocationButton(this.getRootView());
        locationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the button triggers reset on the callbacks rather than opening a picker
                // here, so callbacks must be set before the first click.
                callbacks.reset();
            }
        });
    }

    @Override
    protected void resetState() {
        // The repeat state is fixed here: the repeat layout is hidden, the count defaults to "1"
        // and stays editable, and the extra repeat info is shown.
        layoutRepeat.setVisibility(GONE);
        editTextNumRepeat.setText("1");
        extraInfoRepeat.setVisibility(VISIBLE);
        editTextNumRepeat.setEnabled(true);
    }

    public void setPlace(Place place) {
        // Needs a non-null place, and a button already found in onFinishInflate.
        locationButton.setText(place.getName());
    }
}
