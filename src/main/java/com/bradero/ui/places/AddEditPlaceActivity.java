/*
 * Lets the user build a place from a name and a list of identifiers. Each identifier is shown as a
 * row above a fixed row of add buttons. addIdentifier and removeIdentifier keep the identifiers
 * list and the rows in identifiersLayout in step; the identifier views and address selection call
 * back into them. In edit mode the place is loaded asynchronously and its identifiers are added
 * one by one, and place stays null until that load completes. save checks the input, then either
 * returns a new place to the caller or stores a new place built from the edits and returns the
 * loaded one.
 */
package com.bradero.ui.places;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alralio.maphandler.ResultCallback;
import com.bradero.db.OnDoneListener;
import com.bradero.db.PlacesDb;
import com.bradero.main.AlertDialogs;
import com.bradero.main.LayoutIds;
import com.bradero.main.MenuIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.Address;
import com.bradero.model.PlaceType;
import com.bradero.model.places.IdentifierType;
import com.bradero.model.places.PlaceIdentifier;
import com.bradero.services.location.Place;
import com.bradero.services.location.PlaceGroup;
import com.bradero.ui.AddressListener;
import com.bradero.ui.activity.MindMeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a place's name and its identifiers (addresses, Wi-Fi networks, Bluetooth devices). With
 * request code 10 the new place goes back to ManagePlacesActivity in "insertedPlace" to be saved.
 * With 20 the place "place_id" is loaded; saving stores the edited copy and hands the old place
 * back in "insertedPlace" to be deleted.
 */
public class AddEditPlaceActivity extends MindMeActivity implements AddressListener, PlaceIdentifierListener {

	private EditText nameText;
	private LinearLayout identifiersLayout;
	private final List<PlaceIdentifier> identifiers = new ArrayList<PlaceIdentifier>();
	/**
	 * place is null when adding. In edit mode it holds the loaded place, whose place type and
	 * location type the saved copy keeps.
	 */
	private Place place;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_add_edit_place);

		nameText = (EditText) findViewById(ResourceIds.name);
		identifiersLayout = (LinearLayout) findViewById(ResourceIds.place_identifiers);

		// The add buttons always stay the last row.
		PlaceIdentifierView addButtons = PlaceIdentifierView.create(IdentifierType.ADD_BUTTON, this);
		addButtons.setListener(this);
		identifiersLayout.addView(addButtons.buildView(getLayoutInflater(), null));

		// The request code defaults to 10, so only an explicit 20 loads a place; a missing
		// place_id falls back to 0.
		if (getIntent().getIntExtra("request_code", 10) == 20) {
			new PlacesDb().loadPlaceAsync(getIntent().getLongExtra("place_id", 0), new ResultCallback<Place>() {
				@Override
				public void onResult(Place result) {
					place = result;
					nameText.setText(place.getName());
					for (PlaceIdentifier identifier : place.getIdentifiers()) {
						// Each loaded identifier goes through addIdentifier, so the list and the
						// rows are filled together.
						addIdentifier(identifier);
					}
				}
			});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MenuIds.save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ResourceIds.menu_save) {
			save();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A place needs a name and at least one identifier; otherwise nothing is saved.
	 */
	void save() {
		// The name is trimmed, so a name made only of spaces counts as empty.
		String name = nameText.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			nameText.setError(getString(StringResources.label_place_hint));
			return;
		}
		if (identifiers.isEmpty()) {
			AlertDialogs.showAlert(getString(StringResources.label_add_identifier_title), this);
			return;
		}
		final Intent result = new Intent();
		if (place == null) {
			// A new place is returned to the caller unsaved, with the user-defined place type and
			// the user-saved-address group.
			result.putExtra("insertedPlace", new Place(name, PlaceType.PLACE_TYPE_USER_DEFINED,
					PlaceGroup.PLACE_USER_SAVED_ADDRESS, identifiers));
			setResult(RESULT_OK, result);
			finish();
		} else {
			// The old, loaded place travels back in the result, while savePlaceAsync stores the
			// edited copy.
			result.putExtra("insertedPlace", place);
			new PlacesDb().savePlaceAsync(new Place(name, place.getPlaceType(), place.getLocationType(), identifiers),
					new OnDoneListener() {
						@Override
						public void onDone(boolean success) {
							// On failure the activity still finishes, but without RESULT_OK, so
							// the caller receives a cancelled result.
							if (success) {
								setResult(RESULT_OK, result);
							}
							finish();
						}
					});
		}
	}

	@Override
	public void onAddressSelected(Address address) {
		PlaceIdentifier identifier = new PlaceIdentifier(IdentifierType.ADDRESS);
		identifier.setAddress(address);
		addIdentifier(identifier);
	}

	@Override
	public void addIdentifier(PlaceIdentifier identifier) {
		identifiers.add(identifier);
		PlaceIdentifierView identifierView = PlaceIdentifierView.create(identifier.getType(), this);
		identifierView.setListener(this);
		// Each row is inserted at childCount - 1, just before the add-button row. For example,
		// with two identifier rows plus the buttons (3 children), the new row goes to index 2.
		identifiersLayout.addView(identifierView.buildView(getLayoutInflater(), identifier),
				identifiersLayout.getChildCount() - 1);
	}

	@Override
	public void removeIdentifier(PlaceIdentifier identifier, View view) {
		// The identifier is removed from the list by equality, and the row the caller passes is
		// removed from the layout.
		identifiers.remove(identifier);
		identifiersLayout.removeView(view);
	}
}
