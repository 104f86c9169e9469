/*
 * Shows a wizard row for choosing a place and keeps the choice in the data source's arguments
 * bundle. The place is stored under the item prefix plus "_" and the radius under the prefix plus
 * "location_radius_key". When the app config enables the place picker, a tap opens
 * SelectLocationActivity and the chosen Address comes back through onActivityResult. Otherwise the
 * PickPlaceTextView offers the item's own places and reports back through onPlaceSelected. Both
 * paths end in setPlace, which writes the bundle and then updates the text view, and a cancel
 * button beside the text resets the stored place to the default place.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.alralio.animation.model.SharedViewInfo;
import com.alralio.animation.util.AnimationUtils;
import com.alralio.commons.UiHelper;
import com.alralio.commons.compat.DeviceUtils;
import com.bradero.main.App;
import com.bradero.main.ColorResources;
import com.bradero.main.DrawableIds;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.SelectLocationActivity;
import com.bradero.main.StringResources;
import com.bradero.model.Address;
import com.bradero.model.PlaceType;
import com.bradero.services.location.LocationUtils;
import com.bradero.services.location.Place;
import com.bradero.ui.PlaceListener;
import com.bradero.ui.widgets.PickPlaceTextView;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.UiUtils;
import com.bradero.utils.ViewFactory;
import com.bradero.wizards.items.PickPlaceItem;

public class PickPlaceWizardItemFragment extends AbstractWizardItemFragment
        implements PlaceListener {

    /**
     * Only set in onCreateView; setPlace dereferences it without a check, so it relies on the view
     * having been created first.
     */
    PickPlaceTextView placeTextView;
    private PickPlaceItem wizardItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Typed view of the inherited item; it stays null when item is null, and onCreateView then
        // returns the bare template with no picker in it.
        wizardItem = (PickPlaceItem) item;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        // A null item still yields a template, with an empty label and position 0.
        String label = item == null ? "" : item.getLabel();
        int position = item == null ? 0 : item.getPosition();
        View view = ViewFactory.createWizardTemplateItem(getActivity(), layoutInflater,
                viewGroup, 0, label, position);
        if (wizardItem != null) {
            ViewGroup customLayout = (ViewGroup) view.findViewById(ResourceIds.custom_fragment);

            LinearLayout hLayout = ViewFactory.createHorizontalLayout(layoutInflater, customLayout);
            placeTextView = (PickPlaceTextView) layoutInflater
                    .inflate(LayoutIds.custom_item_pick_place_button, customLayout, false);
            // With no label the button has no top margin, and its height is fixed at 40dp
            // converted to pixels for this device.
            if (TextUtils.isEmpty(label)) {
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) placeTextView.getLayoutParams();
                params.topMargin = 0;
                params.height = DeviceUtils.dpToPx(40, getActivity());
            }
            // For a nonzero radius, padding is cleared and UiUtils.setTextDrawableRes is given the
            // radius value and grey_500; the former left padding becomes the gap between that
            // drawable and the text.
            if (wizardItem.getRadius() != 0) {
                int left = placeTextView.getPaddingLeft();
                placeTextView.setPadding(0, 0, 0, 0);
                UiUtils.setTextDrawableRes(placeTextView, wizardItem.getRadius(), true,
                        ColorResources.grey_500);
                placeTextView.setCompoundDrawablePadding(left);
            }
            hLayout.addView(placeTextView);
            final Place currentPlace;
            // Without a data source the default place from LocationUtils is shown; otherwise the
            // stored place, which may be absent, is read back from the bundle.
            if (dataSource == null) {
                currentPlace = LocationUtils.buildDefaultPlace(getActivity());
            } else {
                currentPlace = dataSource.getArguments().getParcelable(item.getPrefix() + "_");
            }
            if (App.getConfig().isPlacePickerEnabled()) {
                // set  value to place text view
                if (currentPlace != null && !currentPlace.isNullPlace()) {
                    // Showing a stored place goes through onPlaceSelected, so it is written back
                    // to the bundle with radius 100, replacing any radius stored before.
                    onPlaceSelected(currentPlace);
                } else if (wizardItem.hasSelection()) {
                    placeTextView.setText(wizardItem.getSelectedIndex());
                }
                // setup listener
                placeTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AndroidUtils.isNetworkConnected(getActivity())) {
                            SharedViewInfo sharedViewInfo = new SharedViewInfo(
                                    getString(StringResources.condition_at_location_label_pick_location),
                                    0, 0);
                            Intent intent = AnimationUtils.createSharedIntent(getActivity(),
                                    SelectLocationActivity.class, sharedViewInfo);
                            // The picker gets -1 under "restrict_to_near_key"; when a real place
                            // is stored, its address is passed as well so the picker opens on it.
                            intent.putExtra("restrict_to_near_key", -1);
                            // Read again at click time rather than captured, so a place chosen or
                            // cleared since the view was built is what the picker receives.
                            Place currentPlace = dataSource.getArguments().getParcelable(item.getPrefix() + "_");
                            if (currentPlace != null && !currentPlace.isNullPlace()) {
                                intent.putExtra("selected_location_key", currentPlace.getAddress());
                            }
                            // Started from the parent fragment with request code 111, the same
                            // code onActivityResult checks for.
                            getParentFragment().startActivityForResult(intent, 111);
                        } else {
                            // Without a network connection no picker opens; only a long toast is
                            // shown.
                            UiHelper.showLongToast(StringResources.alert_no_internet_connection,
                                    getActivity());
                        }
                    }
                });
            } else {
                // With the picker disabled, the text view offers the item's places itself and
                // calls onPlaceSelected on this fragment when one is chosen.
                placeTextView.initialize(getFragmentManager(), currentPlace, wizardItem.getPlaces(),
                        PickPlaceWizardItemFragment.this);
            }
            // A real place gets a cancel button on the same row; weight 1 with width 0 lets the
            // text take whatever space the button leaves.
            if (currentPlace != null && !currentPlace.isNullPlace()) {
                LinearLayout.LayoutParams params2 =
                        (LinearLayout.LayoutParams) placeTextView.getLayoutParams();
                params2.weight = 1;
                params2.width = 0;
                params2.topMargin = DeviceUtils.dpToPx(4, getActivity());
                placeTextView.setLayoutParams(params2);

                ImageButton ib = ViewFactory.createImageButton(getActivity(), App.isDarkTheme() ?
                        DrawableIds.ic_action_cancel_holo_dark : DrawableIds.ic_menu_cancel);
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing shows and stores LocationUtils.getDefaultPlace() under the
                        // place key; the stored radius is left as it was.
                        Place originalPlace = LocationUtils.getDefaultPlace();
                        placeTextView.setPlace(originalPlace);
                        dataSource.getArguments().putParcelable(item.getPrefix() + "_", originalPlace);
                    }
                });
                hLayout.addView(ib);
            }
            customLayout.addView(hLayout);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result carrying request code 111 is handled here; every other result goes to
        // the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            Address address = data.getParcelableExtra("selected_location_key");
            // The radius comes from the returned Address, whereas onPlaceSelected always stores
            // 100.
            int radius = address.getRadius();
            setPlace(Place.create(address), radius);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setPlace(Place place, int radius) {
        // A null place or one of type PLACE_TYPE_NULL is ignored, leaving both the bundle and the
        // view unchanged.
        if (place != null && place.getPlaceType() != PlaceType.PLACE_TYPE_NULL) {
            dataSource.getArguments().putParcelable(item.getPrefix() + "_", place);
            dataSource.getArguments().putInt(item.getPrefix() + "location_radius_key", radius);
            placeTextView.setPlace(place);
        }
    }

    @Override
    public void onPlaceSelected(Place place) {
        // Selections reported through PlaceListener, and the initial place shown in onCreateView,
        // are stored with a fixed radius of 100.
        setPlace(place, 100);
    }
}
