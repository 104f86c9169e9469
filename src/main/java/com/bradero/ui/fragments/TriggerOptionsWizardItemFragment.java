/*
 * Wizard page that hosts the first trigger's own fragment as a child and records the chosen time
 * or place in the data source arguments. A placeholder is shown while the page is not ready. The
 * content view is built once and reused. On a fresh start the child is created and added under the
 * tag itemKey:key, and after recreation the same tag finds the restored child. onSelected moves a
 * picked time out of the past and stores it, and onPlaceSelected stores a non-null place and
 * notifies the data source. The host activity must implement PageFragmentCallbacks.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralio.commons.compat.DeviceUtils;
import com.alralio.commons.ui.fragments.wizards.PageFragmentCallbacks;
import com.bradero.main.ResourceIds;
import com.bradero.model.triggers.Trigger;
import com.bradero.services.location.Place;
import com.bradero.ui.PlaceListener;
import com.bradero.ui.SelectionListener;
import com.bradero.ui.triggers.LocationTriggerView;
import com.bradero.ui.triggers.TimeTriggerView;
import com.bradero.ui.triggers.TriggerFragment;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ViewFactory;
import com.bradero.wizards.items.TriggerItem;

import org.joda.time.DateTime;

public class TriggerOptionsWizardItemFragment extends AbstractWizardItemFragment implements SelectionListener, PlaceListener {

    private TriggerItem wizardItem;
    private View contentView;
    private TriggerFragment triggerFragment;

    // Time Trigger
    private TextView dateView;
    private TextView timeView;
    /**
     * Millisecond time last accepted by onSelected, after adjustment.
     */
    private long dateMillis;
    private TimeTriggerView timeTriggerView;

    // Location Trigger
    private LocationTriggerView locationTriggerView;
    /**
     * Last non-null place from onPlaceSelected; a null place never replaces it.
     */
    private Place place;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wizardItem stays null when the page is not ready; onCreateView checks isReady() again
        // before using it.
        if (isReady()) {
            wizardItem = (TriggerItem) item;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!isReady()) {
            return ViewFactory.createPlaceholderLayout(inflater, container);
        }

        // contentView is kept across view recreation, so the child transaction runs at most once
        // per fragment instance.
        if (contentView == null) {
            contentView = ViewFactory.createWizardTemplateItem(getActivity(), inflater, container, 16, "", 0);
            // A null state means a fresh start, and the child is created from element 0, so the
            // trigger list must not be empty. Otherwise the child was restored and is found by the
            // same tag: itemKey "a" with key "b" gives "a:b".
            if (savedInstanceState == null) {
                triggerFragment = ((Trigger) wizardItem.getTriggers().get(0)).createFragment(itemKey, key);
                getChildFragmentManager().beginTransaction().add(ResourceIds.custom_fragment, triggerFragment, itemKey + ":" + key).commit();
            } else {
                triggerFragment = (TriggerFragment) getChildFragmentManager().findFragmentByTag(itemKey + ":" + key);
            }
        }

        return contentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach if the host lacks PageFragmentCallbacks. The reference is cleared again
        // in onDetach().
        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }
        wizardCallback = (PageFragmentCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        wizardCallback = null;
    }

    @Override
    public void onSelected(DateTime selected) {
        // Example: now is 10:00 and 09:00 today is picked, so it becomes 09:00 tomorrow and is
        // kept. A time still before now after one day forward is replaced by now.
        DateTime now = new DateTime(System.currentTimeMillis());
        if (selected.isBefore(now)) {
            selected = selected.plusDays(1);
            if (selected.isBefore(now)) {
                selected = new DateTime(System.currentTimeMillis());
            }
        }
        dateMillis = selected.getMillis();
        if (dateView != null) {
            dateView.setText(AndroidUtils.getSystemDateFormat(getActivity()).format(dateMillis));
        }
        if (timeView != null) {
            timeView.setText(DeviceUtils.getTimeFormat(getActivity()).format(dateMillis));
        }
        // Stored under itemKey + "date". Unlike onPlaceSelected, no notifyChanged follows.
        dataSource.getArguments().putLong(itemKey + "date", selected.getMillis());
        if (timeTriggerView != null) {
            timeTriggerView.setTime(dateMillis, false);
        }
    }

    @Override
    public void onPlaceSelected(Place place) {
        // A null place is ignored, leaving the stored place and view unchanged.
        if (place != null) {
            this.place = place;
            dataSource.getArguments().putParcelable(itemKey + "place_key", place);
            if (locationTriggerView != null) {
                locationTriggerView.setPlace(place);
            }
            dataSource.notifyChanged();
        }
    }
}
