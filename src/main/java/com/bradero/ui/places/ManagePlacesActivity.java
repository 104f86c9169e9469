/*
 * Lists the user's places and reloads that list after each database change. PlacesDb loads
 * summaries asynchronously and delivers a cursor to onCursor, which creates the
 * PlacesCursorAdapter once and swaps each later cursor into it. Adding a place goes through
 * AddEditPlaceActivity with request code 10, and the returned place is saved. Results with request
 * code 20 come from the row edit listener. Async saves and deletes end in onDone, which starts the
 * next reload. onSelected also reloads, first showing a cannot-delete alert when its response is
 * 10.
 */
package com.bradero.ui.places;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.bradero.db.CursorListener;
import com.bradero.db.OnDoneListener;
import com.bradero.db.PlacesDb;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.MenuIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.RuleListActivity;
import com.bradero.main.StringResources;
import com.bradero.services.location.Place;
import com.bradero.ui.activity.MindMeActivity;

public class ManagePlacesActivity extends MindMeActivity implements OnDoneListener, CursorListener {

	private ListView listView;
	private PlacesCursorAdapter placesAdapter;
	/**
	 * Package-visible so RemovePlaceClickListener can reach it through the adapter. It is created
	 * in onCreate only if it is not already set.
	 */
	PlacesDb placesDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_manage_places);

		listView = (ListView) findViewById(ResourceIds.list);
		// The inactive placeholder view shows while the adapter has no rows.
		listView.setEmptyView(findViewById(ResourceIds.initialViewInactive));

		if (placesDao == null) {
			placesDao = new PlacesDb();
		}

		// Starts the first load through the same reload path that later completions use; the flag
		// is ignored.
		onDone(true);
	}
	
	@Override
	public View onCreateView(String name, Context context,
			AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Check which request we're responding to
		if (resultCode == RESULT_OK) {

			if (requestCode == 10) {
				Place insertedPlace = data
						.getParcelableExtra("insertedPlace");
				
				// Passing this as the OnDoneListener makes onDone reload the list once the save
				// finishes.
				placesDao.savePlaceAsync(insertedPlace, this);
				
			} else if (requestCode == 20) {

				Place editedPlace = data
						.getParcelableExtra("insertedPlace");

				placesDao.deletePlaceAsync(editedPlace, this);
			}
		}
	}
			
	@Override
	public void onDone(boolean bool) {
		// Every completion reloads the summaries, whatever its flag; the cursor arrives later in
		// onCursor.
		placesDao.loadPlaceSummaries(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(MenuIds.manage_places, menu);
		return true;
	}

	@Override
	public void onSelected(int response) {
		// A response of 10 adds the cannot-delete alert; the list reloads in every case.
		if (response == 10) {
			// show alert dialog
			AlertDialogs.showAlertDialog(
					App.getContext().getString(
							StringResources.alert_cannot_delete_place_title),
					App.getContext().getString(
							StringResources.alert_cannot_delete_place_body),
					this);
		}
		placesDao.loadPlaceSummaries(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			// Up navigation goes explicitly to RuleListActivity.
			NavUtils.navigateUpTo(this,
					new Intent(this, RuleListActivity.class));
			return true;
		} else if (itemId == ResourceIds.menu_add_place) {
			Intent intent = new Intent(this, AddEditPlaceActivity.class);
			// The code is also put in the extras so AddEditPlaceActivity can read it. It must
			// match the 10 checked in onActivityResult.
			intent.putExtra("request_code", 10);
			startActivityForResult(intent, 10);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onCursor(Cursor cursor) {
		// The adapter is built on the first cursor and then reused. SimpleCursorAdapter maps only
		// the title column; getView binds the rest by hand.
		if (placesAdapter == null) {
			placesAdapter = new PlacesCursorAdapter(this, App.getContext(),
					LayoutIds.list_item_rule, cursor, new String[] { 
							"title" },
					new int[] { ResourceIds.text_title });

			listView.setAdapter(placesAdapter);
		} else {
			// swapCursor returns the previous cursor, which is closed here because the adapter no
			// longer holds it.
			placesAdapter.swapCursor(cursor).close();
		}
	}

	@Override
	protected void onDestroy() {
		// Closes the cursor but leaves it in the adapter, so a summary load that ends later can
		// still swap it out.
		if (placesAdapter != null && placesAdapter.getCursor() != null) {
			placesAdapter.getCursor().close();
		}
		super.onDestroy();
	}

}
