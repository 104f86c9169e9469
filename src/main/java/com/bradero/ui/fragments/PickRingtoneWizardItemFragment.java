/*
 * Lets the user choose an alarm sound inside a wizard page. A spinner picks the source by id: 0 is
 * a device ringtone, 3 an exclusive sound pack, 1 a music file and 2 a random song from a
 * playlist. A button below the spinner opens the matching picker and shows the chosen title. The
 * source type and the chosen sound are both kept in the data source's argument bundle under keys
 * built from the item's prefix, and changes are followed by dataSource.notifyChanged(). The
 * exclusive and playlist sources are paid: while their purchase is not eligible the item cannot
 * complete and a locked-product panel is shown, and purchaseListener unlocks them when a matching
 * purchase finishes.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alralio.commons.UiHelper;
import com.alralio.commons.billing.BillingService;
import com.alralio.commons.billing.IabResult;
import com.alralio.commons.billing.ProductId;
import com.alralio.commons.billing.Purchase;
import com.alralio.commons.billing.PurchaseFinishedListener;
import com.alralio.commons.model.Choice;
import com.alralio.musicplayer.SelectPlaylistActivity;
import com.alralio.security.UnlockEligibility;
import com.bradero.main.App;
import com.bradero.main.AlertDialogs;
import com.bradero.main.AppDefaults;
import com.bradero.main.DrawableIds;
import com.bradero.main.IndexedStringListener;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.RingtoneHelper;
import com.bradero.utils.UiUtils;
import com.bradero.utils.ViewFactory;
import com.bradero.wizards.items.PickRingtoneItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Wizard item fragment for choosing the alarm sound: device ringtone, exclusive sound, music file or playlist.
 */
public class PickRingtoneWizardItemFragment extends AbstractWizardItemFragment {
    /**
     * The superclass item, cast in onCreate. It carries the argument-key prefix and the
     * can-complete flag that isValid reads.
     */
    PickRingtoneItem wizardItem;
    Spinner spinner;
    Button ringtoneButton;
    /**
     * The currently chosen source, using the Choice ids (0 device ringtone, 1 music file, 2
     * playlist, 3 exclusive sound). pickClickListener reads it to pick which picker to open, and
     * purchaseListener reads it to decide whether a finished purchase applies.
     */
    protected int ringtoneType = 0;
    ArrayAdapter<Choice> choicesAdapter;
    /**
     * The last resolved sound URI. It is handed to the system ringtone picker as the existing
     * selection and is set to null when a picker returns silent.
     */
    Uri ringtoneUri;
    /**
     * Unlock checks for the two paid sources. isEligible takes the stored Purchase for the
     * product's SKU, and isProUnlocked decides whether a non-eligible option is still listed with
     * a lock.
     */
    UnlockEligibility playlistProduct = new UnlockEligibility(ProductId.IAB_PRODUCT_RINGTONE_OPTION_PLAYLIST);
    UnlockEligibility exclusivePackProduct = new UnlockEligibility(ProductId.IAB_PRODUCT_RINGTONE_OPTION_EXCLUSIVE_PACK_01);

    /**
     * Reacts only when the finished purchase's SKU belongs to the source currently selected; for
     * example, a playlist purchase while type 3 is selected changes nothing. A null purchase is
     * ignored. On a match it removes the lock panel, lets the item complete, enables the pick
     * button and thanks the user.
     */
    PurchaseFinishedListener purchaseListener = new PurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(IabResult billingResult, Purchase purchase) {
            if ((ringtoneType == 3 && (purchase != null && purchase.getSku().equals(exclusivePackProduct.getProduct().getSku()))) ||
                    (ringtoneType == 2 && (purchase != null && purchase.getSku().equals(playlistProduct.getProduct().getSku())))) {
                hideLockedProduct();
                wizardItem.setCanComplete(true);
                ringtoneButton.setEnabled(true);
                dataSource.notifyChanged();

                AlertDialogs.showAlert(getString(StringResources.purchase_thank_you), getContext());
            }
        }

        @Override
        public void onPurchaseError(Exception e) {
            // The purchase could not start: the user sees a toast, and the exception is reported
            // with this class name as its prefix.
            UiHelper.showLongToast(getString(StringResources.alert_could_not_start_purchase), getContext());
            App.reportThrowable(PickRingtoneWizardItemFragment.class.getSimpleName() + " - " + e.getMessage(), e);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The superclass item must be a PickRingtoneItem, or this cast fails.
        this.wizardItem = (PickRingtoneItem) this.item;
    }

    @TargetApi(17)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Until the superclass reports ready, only a placeholder is returned and none of the view
        // fields below are set.
        if (!isReady()) {
            return ViewFactory.createPlaceholderLayout(inflater, container);
        }

        // Builds the wizard template; the spinner and then the button are added to its
        // custom_fragment container in that order.
        View view = ViewFactory.createWizardTemplateItem(getContext(), inflater, container, 0, "", 0);

        ViewGroup customFragmentContainer = (ViewGroup) view.findViewById(ResourceIds.custom_fragment);

        Pair<? extends View, Spinner> spinnerPair = ViewFactory.createSpinnerWithIcon(getContext(), inflater, customFragmentContainer, false, item.getPosition());
        spinner = spinnerPair.second;

        List<Choice> choicesList = new ArrayList<>();
        // The device ringtone is always first, so index 0 is the fallback selection and the
        // position the permission handler returns to.
        choicesList.add(new Choice(0, getString(StringResources.device_ringtone)));

        Purchase exclusivePackPurchase = ((BillingService) getContext()).getPurchase(exclusivePackProduct.getProduct().getSku());
        // Paid choices are listed when purchased (eligible) or when pro-unlock applies. Their
        // order in this list, not their ids, becomes the spinner order.
        if (exclusivePackProduct.isEligible(exclusivePackPurchase) || exclusivePackProduct.isProUnlocked()) {
            choicesList.add(new Choice(3, getString(StringResources.exclusive_ringtone)));
        }
        choicesList.add(new Choice(1, getString(StringResources.music)));

        Purchase playlistPurchase = ((BillingService) getContext()).getPurchase(playlistProduct.getProduct().getSku());
        // The playlist option also needs mounted external storage, since the saved playlist URI
        // points into the external media store.
        if (AndroidUtils.isExternalStorageMounted()) {
            if (playlistProduct.isEligible(playlistPurchase) || playlistProduct.isProUnlocked()) {
                choicesList.add(new Choice(2, getString(StringResources.random_song_from_playlist)));
            }
        }

        Choice[] choices = choicesList.toArray(new Choice[0]);

        choicesAdapter = new ArrayAdapter<Choice>(getContext(),
                LayoutIds.custom_item_spinner_item_wizard, choices) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View styledView = super.getDropDownView(position, convertView, parent);
                return styleItem(styledView, position);
            }

            // A listed paid choice whose purchase is not eligible gets a lock icon when pro-unlock
            // applies; otherwise its row is hidden. Other rows are reset to visible with no icon,
            // because convertView may be a recycled row that was earlier hidden or locked.
            private View styleItem(View convertView, int position) {
                Choice item = choicesAdapter.getItem(position);

                TextView textView = (TextView) convertView;
                textView.setVisibility(View.VISIBLE);
                UiUtils.setCompoundDrawablesFromDrawables(textView, null, null, null, null);

                if (item.getId() == 3) {
                    Purchase purchase = ((BillingService) getContext()).getPurchase(exclusivePackProduct.getProduct().getSku());
                    if (!exclusivePackProduct.isEligible(purchase)) {
                        if (exclusivePackProduct.isProUnlocked()) {
                            UiUtils.setTextDrawable(textView, DrawableIds.ic_action_lock_closed, false);
                        } else {
                            convertView.setVisibility(View.GONE);
                        }
                    }
                } else if (item.getId() == 2) {
                    Purchase purchase = ((BillingService) getContext()).getPurchase(playlistProduct.getProduct().getSku());
                    if (!playlistProduct.isEligible(purchase)) {
                        if (playlistProduct.isProUnlocked()) {
                            UiUtils.setTextDrawable(textView, DrawableIds.ic_action_lock_closed, false);
                        } else {
                            convertView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    UiUtils.setCompoundDrawablesFromDrawables(textView, null, null, null, null);
                    convertView.setVisibility(View.VISIBLE);
                }

                return convertView;
            }
        };
        choicesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(choicesAdapter);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewFactory.applyLayoutParams(getContext(), spinnerPair.first, layoutParams, 0, (UiUtils.API_21 ? 0 : -5), 0, 6, null);

        customFragmentContainer.addView(spinnerPair.first);

        // Restores the saved source; getInt yields 0, the device ringtone, when the key is absent.
        ringtoneType = dataSource.getArguments().getInt(wizardItem.getPrefix() + "ringtone_type_key");

        // Maps the saved id to its list position. If that id isn't listed, for example type 2
        // saved while storage is unmounted, selectedChoice stays 0 and the device ringtone is
        // shown.
        int selectedChoice = 0;
        for (int i = 0; i < choices.length; i++) {
            if (choices[i].getId() == ringtoneType) {
                selectedChoice = i;
                break;
            }
        }

        // ringtoneType already holds the saved id, so a selection callback for that same choice
        // sees no change and opens no picker; only a switch to another source does.
        spinner.setSelection(selectedChoice);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                boolean click = false;
                Choice item = choicesAdapter.getItem(position);
                // For the exclusive sound, the picker opens on a switch before the eligibility
                // check. Its callback rechecks eligibility before saving anything, and the lock
                // panel offers the purchase.
                if (item.getId() == 3) {
                    click = ringtoneType != 3;
                    ringtoneType = 3;

                    Purchase purchase = ((BillingService) getContext()).getPurchase(exclusivePackProduct.getProduct().getSku());
                    wizardItem.setCanComplete(exclusivePackProduct.isEligible(purchase));

                    if (click) {
                        pickClickListener.onClick(view);
                    }

                    if (!exclusivePackProduct.isEligible(purchase)) {
                        showLockedProduct(exclusivePackProduct.getProduct(), purchaseListener);
                    } else {
                        hideLockedProduct();
                    }

                } else if (item.getId() == 1) {
                    // Music acts only on a switch. Opening the document picker needs the helper's
                    // permissions; without them they are requested with code 672, and
                    // onRequestPermissionsResult continues from there.
                    if (ringtoneType != 1) {
                        ringtoneType = 1;
                        wizardItem.setCanComplete(true);
                        hideLockedProduct();

                        if (PermissionHelper.hasRequiredPermissions()) {
                            pickClickListener.onClick(view);
                        } else {
                            requestPermissions(PermissionHelper.getRequiredPermissions(), 672);
                        }
                    }
                } else if (item.getId() == 0) {
                    // The device ringtone opens nothing here; the user taps the button to pick
                    // one.
                    ringtoneType = 0;
                    wizardItem.setCanComplete(true);
                    hideLockedProduct();
                } else if (item.getId() == 2) {
                    // The playlist picker opens only on a switch and only when the product is
                    // eligible; otherwise only the lock panel is shown.
                    click = ringtoneType != 2;
                    ringtoneType = 2;
                    Purchase purchase = ((BillingService) getContext()).getPurchase(playlistProduct.getProduct().getSku());
                    wizardItem.setCanComplete(playlistProduct.isEligible(purchase));

                    if (playlistProduct.isEligible(purchase)) {
                        hideLockedProduct();
                        if (click) {
                            pickClickListener.onClick(view);
                        }
                    } else {
                        showLockedProduct(playlistProduct.getProduct(), purchaseListener);
                    }
                }

                // The button is enabled only while the item is valid, so it stays disabled for a
                // locked paid source. The new type is then saved under the prefixed key.
                ringtoneButton.setEnabled(wizardItem.isValid());
                dataSource.getArguments().putInt(wizardItem.getPrefix() + "ringtone_type_key", ringtoneType);
                dataSource.notifyChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        String ringtoneUriString;

        // The stored sound is a URI string, the marker "silent_ringtone_key", or empty when
        // nothing has been chosen.
        ringtoneUriString = dataSource.getArguments().getString(wizardItem.getPrefix() + "_");

        // API 21 and later use a flat button; older versions inflate a button styled like a
        // spinner.
        if (UiUtils.API_21) {
            ringtoneButton = ViewFactory.createFlatButton(getResources(),
                    inflater, customFragmentContainer, false);
        } else {
            ringtoneButton = (Button) inflater.inflate(LayoutIds.custom_item_button_as_spinner,
                    customFragmentContainer, false);
        }

        RingtoneHelper ringtone = null;
        // Silent shows the platform's own silent-ringtone label, found by resource name in the
        // android package.
        if ("silent_ringtone_key".equals(ringtoneUriString)) {
            ringtoneButton.setText(Resources.getSystem()
                    .getIdentifier("ringtone_silent", "string", "android"));
        } else {
            // An empty stored value falls back to the system default alarm URI. The title comes
            // from RingtoneHelper, with a not-available message when the helper has none.
            if (TextUtils.isEmpty(ringtoneUriString)) {
                ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            } else {
                ringtoneUri = Uri.parse(ringtoneUriString);
            }

            ringtone = new RingtoneHelper(getContext(), ringtoneUri, ringtoneType);
            ringtoneButton.setText(ringtone != null && !TextUtils.isEmpty(ringtone.getTitle()) ?
                    ringtone.getTitle() : getString(StringResources.alert_ringtone_not_available));
        }

        if (ringtone != null || "silent_ringtone_key".equals(ringtoneUriString)) {
            ringtoneButton.setOnClickListener(pickClickListener);
        }

        customFragmentContainer.addView(ringtoneButton);

        ((ViewGroup) view).addView(createView(inflater, (ViewGroup) view));

        // A pending result (resultIntent with its requestCode and resultCode) is applied now that
        // ringtoneButton exists, then cleared so it is not applied again.
        if (resultIntent != null) {
            setActivityResult(requestCode, resultCode, resultIntent);
            resultIntent = null;
        }

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //region Permisssions handling
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Denied entries are filtered first. Only when every requested permission is granted does
        // the music picker open, with a null view that the listener never reads; otherwise the
        // spinner returns to position 0, the device ringtone.
        PermissionHelper.filterDenied(permissions, grantResults);

        if (PermissionHelper.allGranted(grantResults)) {
            pickClickListener.onClick(null);
        } else {
            spinner.setSelection(0);
        }
    }
    //endregion

    // The pickers are started from the parent page, which hands their results to its items here.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        setActivityResult(requestCode, resultCode, data);
    }

    @TargetApi(19)
    @Override
    public void setActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 110 is the playlist picker. It returns the id and title as extras, with -1 meaning
        // none was chosen. The saved value becomes the external playlists URI with the id
        // appended, so id 42 ends in /42.
        if (requestCode == 110) {
            if (data != null) {
                long playlistId = data.getLongExtra("playlist_id_key", -1);
                String playlistTitle = data.getStringExtra("playlist_title_key");

                if (playlistId != -1) {
                    ringtoneButton.setText(playlistTitle);

                    Uri playlistUri = ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlistId);
                    dataSource.getArguments().putString(wizardItem.getPrefix() + "_", playlistUri.toString());
                    dataSource.notifyChanged();
                }
            }
        } else
        if (requestCode == 1000 || requestCode == 101) { //Music or RingtoneManager.
            if (data != null) {
                // A picked-URI extra means the system ringtone picker answered. Otherwise
                // getData() holds a document URI for a music file, and when both are null the
                // result is treated as silent.
                Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

                // This local type only tells RingtoneHelper how to read the title; the
                // ringtoneType field keeps the spinner's choice.
                int ringtoneType;
                if (uri != null) {
                    ringtoneUri = uri;
                    ringtoneType = 0;
                } else {
                    ringtoneType = 1;
                    uri = data.getData();
                    if (uri != null) {
                        ringtoneUri = uri;

                        if (UiUtils.API_19) {
                            App.log("PickRingtoneWizardItemFragment - Persisting permission", LogType.LOG_TYPE_I);

                            // Keeps only the read and write grant bits the picker returned and
                            // persists them, so access to the file outlasts this session. A
                            // failure is only logged, and the URI is still saved.
                            int takeFlags = data.getFlags()
                                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            try {
                                getContext().getContentResolver().takePersistableUriPermission(uri, takeFlags);
                            } catch (Exception e) {
                                App.log("PickRingtoneWizardItemFragment - Error on takePersistableUriPermission(): " + e.getMessage(), LogType.LOG_TYPE_E);
                            }
                        }
                    } else {
                        ringtoneUri = null;
                    }
                }

                // Null means silent: the marker string is saved instead of a URI, matching the
                // check in onCreateView.
                if (ringtoneUri == null) {
                    ringtoneButton.setText(Resources.getSystem()
                            .getIdentifier("ringtone_silent", "string", "android"));

                    dataSource.getArguments().putString(wizardItem.getPrefix() + "_", "silent_ringtone_key");
                } else {
                    RingtoneHelper ringtone = new RingtoneHelper(getContext(), ringtoneUri, ringtoneType);
                    ringtoneButton.setText(ringtone.getTitle());

                    dataSource.getArguments().putString(wizardItem.getPrefix() + "_", uri.toString());
                }

                // Only a result that carries data reaches here; a cancelled picker with null data
                // changes nothing.
                dataSource.notifyChanged();
            }
        }
    }

    //region Listeners
    View.OnClickListener pickClickListener = new View.OnClickListener() {
        @TargetApi(19)
        @Override
        public void onClick(View view) {
            // Type 0 opens the system picker for all sound types with a silent entry, preselecting
            // the current URI. Its result comes back through the parent fragment with code 101.
            if (ringtoneType == 0) {
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(StringResources.pick_ringtone));
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, ringtoneUri);
                getParentFragment().startActivityForResult(intent, 101);
            } else if (ringtoneType == 3) {
                // The exclusive picker reports a list index, which is mapped through the
                // soundNames keys to a resource id and saved as an android.resource URI of this
                // package; index 0 uses the first key. Nothing is saved unless the pack is
                // eligible.
                new RingtoneHelper(getContext()).showPicker(new IndexedStringListener() {
                    @Override
                    public void onIndexedValue(int value, String key) {
                        Purchase purchase = ((BillingService) getContext()).getPurchase(exclusivePackProduct.getProduct().getSku());
                        if (exclusivePackProduct.isEligible(purchase)) {
                            int id = AppDefaults.soundNames.keyAt(value);
                            Uri ringtoneUri = Uri.parse("android.resource://" + App.getContext().getPackageName() + "/" + id);
                            ringtoneButton.setText(key);
                            dataSource.getArguments().putString(wizardItem.getPrefix() + "_", ringtoneUri.toString());
                            dataSource.notifyChanged();
                        }
                    }
                }, -1);
            } else if (ringtoneType == 1) {
                // Music accepts any openable audio. From API 19 the document picker is used with a
                // persistable grant, so setActivityResult can keep access; setFlags replaces any
                // earlier flags, and EXTRA_LOCAL_ONLY limits the choice to content on the device.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                if (UiUtils.API_19) {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                }

                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

                try {
                    getParentFragment().startActivityForResult(intent, 1000);
                } catch (ActivityNotFoundException ex) {
                    AlertDialogs.showAlert(getContext().getString(StringResources.alert_media_select_not_found), getContext());
                }
            } else if (ringtoneType == 2) {
                // Opens the playlist selection activity; its result returns with code 110.
                getParentFragment().startActivityForResult(new Intent(getContext(), SelectPlaylistActivity.class), 110);
            }
        }
    };
    //endregion
}
