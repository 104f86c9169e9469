/*
 * Loads the device list on a background thread, then fills the device multiple-choice wizard page
 * on the UI thread. loadChoices reads the devices from the app database. If none are stored and an
 * account is logged in, it fetches the current device from the service, inserts it and reads the
 * list again, logging any failure. showChoices works directly on the fragment's fields: it sets
 * the item's choices, builds the checkboxes, decides which boxes are checked or whether the page
 * is removed, saves the selection and appends a button that opens the device management screen.
 */
package com.bradero.ui.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.alralio.commons.model.Choice;
import com.alralio.serverlib.api.ServiceFactory;
import com.alralio.serverlib.model.Device;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.ui.login.ManageDevicesActivity;
import com.bradero.ui.widgets.MaterialTextButton;
import com.bradero.utils.ViewFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps a strong reference to the fragment for the whole run, so showChoices checks the fragment's
 * state again before touching any view.
 */
class DeviceChoicesTask extends AsyncTask<Void, Void, List<Choice>> {

    final DeviceMultipleChoiceWizardItemFragment fragment;

    DeviceChoicesTask(DeviceMultipleChoiceWizardItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<Choice> doInBackground(Void... voids) {
        return loadChoices(voids);
    }

    @Override
    protected void onPostExecute(List<Choice> choices) {
        showChoices(choices);
    }

    /**
     * Runs on the background thread through doInBackground. The service is contacted only when the
     * database list is empty; a non-empty list is returned unchanged.
     */
    protected List<Choice> loadChoices(Void... voids) {
        List<Choice> choices = App.getDatabase().getDevices();
        if (choices.size() == 0) {
            ServiceFactory serviceFactory = App.getConfig().getServiceFactory();
            if (serviceFactory != null && serviceFactory.getAccountService().isLoggedIn()) {
                try {
                    // Any exception while fetching or inserting the current device is logged, and
                    // the empty list read at the start is returned.
                    Device currentDevice = serviceFactory.getDeviceService(fragment.getActivity()).getCurrentDevice();
                    App.getDatabase().insertDevice(currentDevice);
                    // The list is read again, so the returned choices come from the database and
                    // include the device just inserted.
                    choices = App.getDatabase().getDevices();
                } catch (Exception e) {
                    App.logThrowable(e.getMessage(), e, false);
                }
            }
        }
        return choices;
    }

    protected void showChoices(final List<Choice> choices) {
        // Results are dropped when the fragment is not resumed, or getActivity() is null or finishing.
        if (fragment.resumed && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // The item receives the new choices before the fragment's loadChoices and
            // populateChoices run. The loops below index choiceTitles, checkBoxes and choices by
            // the same position.
            fragment.wizardItem.setChoices(choices.toArray(new Choice[0]));
            fragment.loadChoices();
            fragment.populateChoices(fragment.choicesContainer, fragment.inflater, true);
            boolean notSignedInLayout = !App.hasServerUser();
            // Not signed in always hides this page.
            if (notSignedInLayout) {
                fragment.customOptions.removeFragment(fragment.getTag());
            }
            // Signed in with no devices hides the page. Exactly one device checks every box (and hides it).
            // Otherwise the saved selection is restored.
            if (!notSignedInLayout && choices.size() == 0) {
                fragment.customOptions.removeFragment(fragment.getTag());
            } else if (choices.size() == 1) {
                for (int i = 0; i < fragment.choiceTitles.size(); i++) {
                    fragment.checkBoxes[i].setChecked(true);
                }
                if (!notSignedInLayout) {
                    fragment.customOptions.removeFragment(fragment.getTag());
                }
            } else {
                // The saved selection is a list of choice titles kept in the data source arguments
                // under the item prefix plus "_".
                ArrayList<String> selected = fragment.dataSource.getArguments().getStringArrayList(fragment.item.getPrefix() + "_");
                if (selected == null || selected.size() == 0) {
                    // With no saved selection nothing is restored; the steps below still run.
                    selected = new ArrayList<String>();
                }
                Set<String> set = new HashSet<String>(selected);
                ServiceFactory serviceFactory;
                String currentDeviceId;
                String deviceId;
                // The marker entry update_with_current_device asks for the current device to be
                // checked. Its id is fetched here, on the UI thread, because onPostExecute runs
                // there.
                if (set.contains("update_with_current_device")
                        && (serviceFactory = App.getConfig().getServiceFactory()) != null
                        && serviceFactory.getAccountService().isLoggedIn()) {
                    currentDeviceId = serviceFactory.getDeviceService(fragment.getActivity())
                            .getCurrentDevice().getId();
                } else {
                    currentDeviceId = "";
                }
                // Example: saved titles {"Phone"} with choices Phone and Tablet. Phone is checked.
                // Tablet is checked only if a current-device id was found and it equals Tablet's
                // id_device extra; otherwise Tablet is cleared.
                for (int i = 0; i < fragment.choiceTitles.size(); i++) {
                    if (set.contains(fragment.choiceTitles.get(i))) {
                        fragment.checkBoxes[i].setChecked(true);
                    } else if (!TextUtils.isEmpty(currentDeviceId)) {
                        deviceId = choices.get(i).getExtras()
                                .getString("id_device");
                        fragment.checkBoxes[i].setChecked(currentDeviceId.equals(deviceId));
                    } else {
                        fragment.checkBoxes[i].setChecked(false);
                    }
                }
            }
            if (fragment.buyButton != null) {
                fragment.buyButton.refreshDrawableState();
            }
            // Runs after every branch, once the boxes are set, including when the page was
            // removed.
            fragment.saveChoice(0);

            // A manage button is appended below the populated choices each time results are shown.
            MaterialTextButton manageButton = ViewFactory.createMaterialTextButton(fragment.getActivity(), fragment.getActivity().getString(StringResources.manage_devices), 5);
            manageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards clicks that arrive after the fragment has lost its activity.
                    if (fragment.getActivity() != null) {
                        Intent intent = new Intent(fragment.getActivity(), ManageDevicesActivity.class);
                        fragment.startActivity(intent);
                    }
                }
            });
            fragment.choicesContainer.addView(manageButton);
        }
    }

}
