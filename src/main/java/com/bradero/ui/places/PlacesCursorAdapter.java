/*
 * Binds each place summary row from the cursor into a list_item_place layout. getView reads fixed
 * column positions: id at 0, title at 1, and a count and one name for each identifier type at 2 to
 * 7 (address, Wi-Fi, Bluetooth). The place type is at 8. Each row gets an edit listener, and a
 * remove listener unless the place is the home or work address. Per-type subtitles are then shown
 * through bindIdentifierRow.
 */
package com.bradero.ui.places;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.PlaceType;

class PlacesCursorAdapter extends SimpleCursorAdapter {

	/**
	 * The host activity, which the click listeners use to start the editor and to reach placesDao.
	 */
	final ManagePlacesActivity activity;

	public PlacesCursorAdapter(ManagePlacesActivity activity2,
			Context context, int layout,
			Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
		activity = activity2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled views are reused. Visibility and text are set again on every path below, so
		// nothing carries over from the old row.
		if (convertView == null) {
			convertView = (LinearLayout) activity.getLayoutInflater().inflate(
					LayoutIds.list_item_place, null);
		}

		Cursor cursor = getCursor();

		// getView is overridden directly, so the cursor is moved to this row's position by hand
		// before its columns are read.
		cursor.moveToPosition(position);
		
		long placeId = cursor
				.getLong(0);

		View totalView = convertView.findViewById(ResourceIds.subitem);
		totalView.setOnClickListener(new EditPlaceClickListener(this, placeId));

		TextView remove = (TextView) convertView
				.findViewById(ResourceIds.remove_place);

		PlaceType placeType = PlaceType.fromId(cursor
				.getInt(8));
		
		// Home and work addresses cannot be removed, so their remove control is hidden.
		if (placeType != PlaceType.PLACE_TYPE_HOME_ADDRESS
				&& placeType != PlaceType.PLACE_TYPE_WORK_ADDRESS) {
			remove.setVisibility(View.VISIBLE);
			remove.setOnClickListener(new RemovePlaceClickListener(this, placeId));
		} else {
			remove.setVisibility(View.GONE);
		}

		TextView title = (TextView) convertView
				.findViewById(ResourceIds.text_title);
		title.setText(cursor.getString(1
				));

		// Sum of the three per-type counts; for example, 1 address + 0 Wi-Fi + 2 Bluetooth = 3.
		// Zero shows a single prompt row instead of the subtitles.
		int identifierCount = cursor.getInt(2
				) + cursor.getInt(4
				) + cursor.getInt(6
						);
		
		TextView addressRow = (TextView) convertView
				.findViewById(ResourceIds.text_subtitle_address);
		TextView wifiRow = (TextView) convertView
				.findViewById(ResourceIds.text_subtitle_wifi);
		TextView bluetoothRow = (TextView) convertView
				.findViewById(ResourceIds.text_subtitle_bluetooth);
		
		if (identifierCount == 0) {
			
			addressRow.setVisibility(View.VISIBLE);
			wifiRow.setVisibility(View.GONE);
			bluetoothRow.setVisibility(View.GONE);

			addressRow.setText(activity.getString(StringResources.place_identifier_click_to_add));

		} else {
			
			bindIdentifierRow(addressRow, 
					cursor.getInt(2
					), cursor.getString(3
							), "address");
			
			bindIdentifierRow(wifiRow, 
					cursor.getInt(4
					), cursor.getString(5
							), "Wi-Fi");
			
			bindIdentifierRow(bluetoothRow, 
					cursor.getInt(6
					), cursor.getString(7
							), "bluetooth");
			
		}
		return convertView;
	}

	/**
	 * Hides the row at count 0, shows the single name at 1, and shows a summary for larger counts.
	 * For example, count 3 with "Wi-Fi" gives "3 Wi-Fi " followed by the identifiers string.
	 */
	private void bindIdentifierRow(TextView row, int count,
			String name, String identifierType) {
		
		// Made visible first because a recycled row may have been hidden.
		row.setVisibility(View.VISIBLE);
		
		if (count == 0) {
			row.setVisibility(View.GONE);
		} else if (count == 1) {
			row.setText(name);
		} else {
			row.setText("" + count + " " + identifierType + " " + activity.getString(StringResources.identifiers));
		}
	}
}
