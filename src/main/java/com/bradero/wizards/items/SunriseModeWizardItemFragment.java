/*
 * A multiple-choice page tied to the hosting activity's sunrise component. On attach it tells the
 * host the sunrise is shown and registers itself as the second listener. On detach it unregisters
 * and drops the host. Its view is the parent's layout, then a row with one button that reports the
 * sunrise hidden, then the parent's createView content. Errors reported to it hide the sunrise.
 */
package com.bradero.wizards.items;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alralio.sunrise.SunriseHost;
import com.alralio.sunrise.SunriseListener;
import com.bradero.main.StringResources;
import com.bradero.ui.fragments.MultipleChoiceWizardItemFragment;
import com.bradero.ui.widgets.MaterialTextButton;
import com.bradero.utils.ViewFactory;

public class SunriseModeWizardItemFragment extends MultipleChoiceWizardItemFragment implements SunriseListener {

    SunriseHost sunriseHost;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Runs after super.onAttach, so an activity without SunriseHost fails with
        // ClassCastException before any sunrise call is made.
        if (!(activity instanceof SunriseHost)) {
            throw new ClassCastException("Activity " + activity.getClass().getName() +
                    " must implement SunriseActivity");
        }

        this.sunriseHost = (SunriseHost) activity;
        sunriseHost.onSunriseShown();
        sunriseHost.getSunrise().setListener2(this);
    }

    @Override
    public void onDetach() {
        // The listener is cleared before the host is nulled, because the host reference is needed
        // to reach the sunrise.
        sunriseHost.getSunrise().setListener2(null);
        sunriseHost = null;
        super.onDetach();
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onError(Throwable throwable) {
        sunriseHost.getSunrise().hide();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup buttonRow = ViewFactory.createHorizontalLayout(inflater, layout);
        ViewFactory.setLayoutMargins(getActivity(), buttonRow, 4, 0, 0, 0, 5);
        layout.addView(buttonRow);

        MaterialTextButton button = new MaterialTextButton(getActivity());
        button.setText(getString(StringResources.try_button));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button only tells the host the sunrise is hidden; it changes nothing in this
                // item's selection.
                sunriseHost.onSunriseHidden();
            }
        });

        buttonRow.addView(button);

        // The parent's item content is appended after the button row.
        layout.addView(createView(inflater, layout));

        return layout;
    }
}
