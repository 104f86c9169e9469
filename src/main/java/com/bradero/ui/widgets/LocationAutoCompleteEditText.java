/*
 * An address field whose autocomplete suggestions come from an AddressSearchHelper cursor, and
 * which tracks whether its current text comes from a chosen suggestion. setupAdapter must run
 * before updateLocation or updateLocationRadius, because it creates the helper those methods use.
 * Picking a row stores the field text and the row's lat/lon as the selected Address. Any later
 * edit that no longer matches that address clears the selection and allows filtering again.
 */
package com.bradero.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.main.App;
import com.bradero.main.ColorResources;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.Address;
import com.bradero.services.location.AddressSearchHelper;

/**
 * Helper EditText to get location information
 */
public class LocationAutoCompleteEditText extends AutoCompleteTextView {

  private AddressSearchHelper locationHelper;
  SimpleCursorAdapter suggestionAdapter;
  OnAddressSelectedListener selectionListener;
  Address selectedAddress;
  /**
   * Only a suggestion click or setSelectedAddress sets this to true, and isAddressSelected also
   * requires non-empty text.
   */
  Boolean addressSelected = false;
  /**
   * Gates enoughToFilter. It becomes false only when setSelectedAddress receives a non-null
   * address, so that text set from code does not open suggestions. It becomes true again once the
   * text diverges.
   */
  private boolean selectionRequired;

  public LocationAutoCompleteEditText(Context context) {
    super(context);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public LocationAutoCompleteEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public LocationAutoCompleteEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int before, int count) {
    super.onTextChanged(text, start, before, count);
    // Invalidating address in case it doesn't match
    if (TextUtils.isEmpty(text) || selectedAddress == null || !text.toString().equals(selectedAddress.getAddress())) {
      // For example, if the selected address text is "Park" and the user types "Parks", the texts
      // differ, so the selection is dropped and suggestions can be queried again.
      selectionRequired = true;
      addressSelected = false;
    }
  }

  public void setupAdapter() {
    locationHelper = new AddressSearchHelper(getContext());

    // The adapter starts with no cursor. Its rows come from the filter query provider set below,
    // and each row shows the "address" column in the single-line text1.
    suggestionAdapter = new SimpleCursorAdapter(getContext(), android.R.layout.simple_dropdown_item_1line,
      null, new String[]{"address"}, new int[]{android.R.id.text1}) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        if (App.isDarkTheme()) {
          v.setBackgroundColor(getResources().getColor(ColorResources.blackish));
        }
        return v;
      }
    };
    // Decides the text written into the field when a row is chosen, which is that row's "address"
    // column.
    suggestionAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
      @Override
      public CharSequence convertToString(Cursor cursor) {
        return getAddress(cursor);
      }

      public String getAddress(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("address"));
      }
    });

    // Setting suggestion provider
    suggestionAdapter.setFilterQueryProvider(locationHelper.getSuggestionProvider());
    setAdapter(suggestionAdapter);
    setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's address is compared with the "location not available" text. Its lat
        // and lon become the coordinates.
        suggestionAdapter.getCursor().moveToPosition(position);
        // Selected address must contain latitude and longitude
        if (!suggestionAdapter.getCursor().getString(suggestionAdapter.getCursor().getColumnIndexOrThrow("address")).equals(App.getAppContext().getString(StringResources.location_not_available))) {
          // Selected value is correct
          selectedAddress = new Address(getText().toString(), new LocationCoordinates(Double.valueOf(suggestionAdapter.getCursor().getDouble(suggestionAdapter.getCursor().getColumnIndexOrThrow("lat"))), Double.valueOf(suggestionAdapter.getCursor().getDouble(suggestionAdapter.getCursor().getColumnIndexOrThrow("lon")))));
          // The new Address takes the field's current text and the row's lat and lon columns, read
          // as doubles.
          addressSelected = true;
          if (selectionListener != null) {
            selectionListener.onAddressSelected();
          }
        } else {
          App.log("LocationAutoCompleteEditText - Location not available selected. Ignoring.", LogType.LOG_TYPE_W);
          // Clearing the text also runs onTextChanged, which marks a selection as required again.
          setText("");
          selectedAddress = null;
          addressSelected = false;
        }
        // The keyboard is hidden after both branches.
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
      }
    });
  }

  /**
   * locationHelper exists only after setupAdapter.
   */
  public void updateLocation(LocationCoordinates loc) {
    locationHelper.setOrigin(loc);
  }

  public void updateLocationRadius(LocationCoordinates location, int newRadius) {
    locationHelper.setFilter(location, newRadius);
  }

  public void setSelectionListener(OnAddressSelectedListener listener) {
    this.selectionListener = listener;
  }

  public Boolean isAddressSelected() {
    return addressSelected && !TextUtils.isEmpty(getText());
  }

  public Address getSelectedAddress() {
    return selectedAddress;
  }

  /**
   * Combines the framework's length threshold with selectionRequired, so a field that shows a
   * confirmed address sends no suggestion query.
   */
  @Override
  public boolean enoughToFilter() {
    return super.enoughToFilter() && selectionRequired;
  }

  /**
   * selectedAddress is assigned before setText, so the onTextChanged that setText triggers sees
   * matching text and keeps the selection. A null address clears the field and re-enables
   * filtering.
   */
  public void setSelectedAddress(Address address) {
    selectionRequired = address == null;
    if (address == null) {
      selectedAddress = null;
      setText("");
      addressSelected = false;
    } else {
      selectedAddress = address;
      setText(address.getAddress());
      addressSelected = true;
    }
  }

  /**
   * Requires a selected address. With none, selectedAddress is null and this call throws a
   * NullPointerException, so callers check isAddressSelected first.
   */
  public LocationCoordinates getSelectedLocation() {
    return selectedAddress.getCoordinates();
  }
}
