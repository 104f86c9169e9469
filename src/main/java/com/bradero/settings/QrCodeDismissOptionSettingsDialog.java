/*
 * Lets the user set a QR code id, either by generating and sharing a new code image or by scanning
 * an existing code. A single static QrCodeGeneratorTask generates off the main thread. onAttach
 * points its callback at this dialog and onDetach clears it, so a run started before recreation
 * reports to the dialog attached when it ends. Three view groups show the state: buttons when no
 * id is set, a spinner while generating or awaiting the storage permission, and a done icon once
 * an id exists. The id round-trips as JSON through onSaveInstanceState and onSettingsLoaded, and
 * collectSettings refuses an empty id.
 */
package com.bradero.settings;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alralio.alarmpad.commons.ColorResources;
import com.alralio.alarmpad.commons.DrawableIds;
import com.alralio.alarmpad.commons.LayoutIds;
import com.alralio.alarmpad.commons.QRCodeScannerActivity;
import com.alralio.alarmpad.commons.StringIds;
import com.alralio.commons.UiHelper;
import com.alralio.commons.compat.VersionCompat;
import com.alralio.commons.compat.ViewUtils;
import com.alralio.commons.ui.widget.MaterialTextView;
import com.alralio.commons.ui.widget.TextStyle;
import com.bradero.main.App;
import com.bradero.main.DimenIds;
import com.bradero.ui.SettingsDialogFragment;
import com.bradero.ui.widgets.MaterialTextButton;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.ViewFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeDismissOptionSettingsDialog extends SettingsDialogFragment {

    /**
     * Request codes that tell results apart in onRequestPermissionsResult and onActivityResult.
     */
    static int storagePermissionRequest = 123;
    static int scanRequestCode = 124;
    /**
     * Static so a run outlives this dialog instance; deliverResult swaps in a new task after each
     * run, since an AsyncTask instance executes only once.
     */
    static QrCodeGeneratorTask qrCodeTask = new QrCodeGeneratorTask();
    private ViewGroup progressGroup;
    private ViewGroup actionGroup;
    private ViewGroup resultGroup;
    private ProgressBar progressBar;
    QrCodeSettings qrCodeSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // reconstruct the dialog
        if (savedInstanceState != null) {
            // After recreation the settings come from the state saved in onSaveInstanceState(), not from the
            // original arguments.
            onSettingsLoaded(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // Saved under the key that onSettingsLoaded reads, so onCreate can rebuild the
            // settings; a JSON failure saves an empty string.
            outState.putString("settings_dialog_params", qrCodeSettings.toJson().toString());
        } catch (JSONException e) {
            outState.putString("settings_dialog_params", "");
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        // After the super call, the shared task's callback is bound to this instance, so results
        // reach whichever dialog is attached at completion.
        super.onAttach(activity);

        // set up QR code task
        qrCodeTask.attachCallback(activity, new QrCodeCallback() {
            @Override
            public void onQrCodeGenerated(Uri photoUri, String codeId) {
                // The new id is stored at once, then the saved image's Uri is offered to other
                // apps through a share chooser.
                qrCodeSettings.setQrCodeId(codeId);
                updateVisibility();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, photoUri);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, getString(StringIds.share_via)));
            }

            @Override
            public void onError() {
                // The id is unchanged, so updateVisibility hides the spinner and brings back the
                // action buttons.
                updateVisibility();
                UiHelper.showLongToast(AndroidUtils.getErrorMessage(getActivity(), StringIds.generate_new_qr_code_error), getActivity());
            }
        });
    }

    @Override
    public void onDetach() {
        // Clears both callback and activity reference; a run ending while detached then reports
        // nothing and leaves the next task unattached.
        qrCodeTask.attachCallback(null, null);
        super.onDetach();
    }

    @Override
    protected void onSettingsLoaded(Bundle savedInstanceState) {
        // Rebuilds QrCodeSettings from the JSON under settings_dialog_params; applyJson needs a
        // qr_code_id key there.
        final String jsonSettings = savedInstanceState.getString("settings_dialog_params");
        this.qrCodeSettings = new QrCodeSettings();
        this.qrCodeSettings.loadFromString(jsonSettings);
    }

    @Override
    protected View createContentView() {
        final ViewGroup view = ViewFactory.createVerticalLayout(getActivity().getLayoutInflater(), null);

        // intro text
        MaterialTextView text = new MaterialTextView(getContext());
        text.setText(StringIds.qr_code_help);
        text.setTextStyle(TextStyle.BODY_1);
        text.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(DimenIds.activity_default_margin));
        view.addView(text);

        // do we have auto-focus?
        if (!App.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
            // Shown only on devices without camera autofocus, joining title and message with ": "
            // below the intro.
            String title = getString(StringIds.camera_auto_focus_not_found);
            String message = getString(StringIds.qr_code_may_not_work);
            MaterialTextView warningText = new MaterialTextView(getContext());
            warningText.setTextStyle(TextStyle.BODY_2);
            warningText.setText(title + ": " + message);
            warningText.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(DimenIds.activity_default_margin));
            view.addView(warningText);
        }

        // add actions
        final ViewGroup actionGroup = this.actionGroup = ViewFactory.createVerticalLayout(getActivity().getLayoutInflater(), null);
        MaterialTextButton generateQrCode = new MaterialTextButton(getContext());
        generateQrCode.setText(StringIds.generate_new_qr_code);
        generateQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show progress
                showProgress();
                // The spinner is shown before the permission check, so onRequestPermissionsResult
                // must either start the task or undo the spinner.
                if (AndroidUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // A second start cannot come from this button, because showProgress has just
                    // hidden the whole action group.
                    App.executeTask(qrCodeTask, new Void[0]);
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequest);
                }
            }
        });
        actionGroup.addView(generateQrCode);

        MaterialTextButton scan = new MaterialTextButton(getContext());
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), QRCodeScannerActivity.class);
                // The scanner's answer returns to onActivityResult under scanRequestCode.
                startActivityForResult(intent, scanRequestCode);
            }
        });
        scan.setText(StringIds.scan_existing_qr_code);
        actionGroup.addView(scan);
        view.addView(actionGroup);

        // progress
        progressGroup = ViewFactory.createVerticalLayout(getActivity().getLayoutInflater(), null);
        progressBar = (ProgressBar) getActivity().getLayoutInflater().inflate(LayoutIds.custom_item_progress, null);
        progressGroup.addView(progressBar);
        view.addView(progressGroup);

        // set up successful result state
        resultGroup = ViewFactory.createVerticalLayout(getActivity().getLayoutInflater(), null);
        ImageView resultIcon = new ImageView(getContext());
        resultIcon.setImageDrawable(ViewUtils.tintDrawable(VersionCompat.getDrawable(getActivity(), DrawableIds.ic_done_black_36dp), ContextCompat.getColor(getContext(), ColorResources.green_500)));
        resultGroup.addView(resultIcon);
        MaterialTextButton actionButton = new MaterialTextButton(getContext());
        actionButton.setText(StringIds.select_new_qr_code);
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // An empty id switches back to the action buttons, and collectSettings refuses to
                // save until a new code is chosen.
                qrCodeSettings.setQrCodeId("");
                updateVisibility();
            }
        });
        resultGroup.addView(actionButton);
        view.addView(resultGroup);

        // The spinner is shown when a run that started before recreation is still marked running;
        // otherwise the view matches the stored id.
        if (qrCodeTask.isRunning()) {
            showProgress();
        } else {
            updateVisibility();
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == scanRequestCode) {
            // Result code 1 with an extra_raw_text extra takes the scanned text as the id; other
            // results leave the id unchanged.
            if (resultCode == 1 && data.hasExtra("extra_raw_text")) {
                qrCodeSettings.setQrCodeId(data.getStringExtra("extra_raw_text"));
                updateVisibility();
            } else if (resultCode == 3) {
                // re-check the camera permission
                final String[] permissions = new String[]{Manifest.permission.CAMERA};
                final int[] grantResults = PermissionHelper.createUnknownResults(permissions);
                PermissionHelper.filterDenied(permissions, grantResults);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String permissions[], final int[] grantResults) {

        // check permissions after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // About 10 ms after the result, if any permission was denied and an activity is
                // still attached, the spinner gives way to the id-based state on the UI thread.
                String[] denied = PermissionHelper.filterDenied(permissions, grantResults);
                if (denied.length > 0) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateVisibility();
                        }
                    });
                }
            }
        }, 10);

        // Only a storage request with exactly one granted result starts generation; the delayed
        // check above covers denial.
        if (requestCode == storagePermissionRequest && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            App.executeTask(qrCodeTask, new Void[0]);
        }
    }

    /**
     * Leaves only the progress group visible; createContentView must have run so these fields are
     * set.
     */
    final void showProgress() {
        progressGroup.setVisibility(View.VISIBLE);
        actionGroup.setVisibility(View.GONE);
        resultGroup.setVisibility(View.GONE);
        progressBar.setIndeterminate(true);
    }

    /**
     * Hides the spinner and shows the actions when the id is null or empty, otherwise the result
     * group, so one of the two is always visible.
     */
    final void updateVisibility() {
        progressGroup.setVisibility(View.GONE);
        if (TextUtils.isEmpty(qrCodeSettings.getQrCodeId())) {
            resultGroup.setVisibility(View.GONE);
            actionGroup.setVisibility(View.VISIBLE);
        } else {
            actionGroup.setVisibility(View.GONE);
            resultGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCancelClicked(DialogInterface dialog, int which) {

    }

    @Override
    protected JSONObject collectSettings() {

        // make sure the user has a QR code selected
        if (TextUtils.isEmpty(qrCodeSettings.getQrCodeId())) {
            // The user gets a toast and null is returned, the same result as a JSON failure.
            UiHelper.showLongToast(StringIds.no_qr_code_selected, getContext());
            return null;
        }

        try {
            return qrCodeSettings.toJson();
        } catch (JSONException e) {
            return null;
        }
    }
}
