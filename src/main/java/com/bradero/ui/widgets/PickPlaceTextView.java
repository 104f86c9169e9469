/*
 * Button that shows the chosen place's name, or a pick-location label when there is none, and
 * opens a place-picking dialog when tapped. initialize must be called before a tap does anything,
 * since it stores the fragment manager and callback and installs the click handler. setPlace
 * updates both the stored place and the text.
 */
package com.bradero.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.services.location.Place;
import com.bradero.services.location.PlaceGroup;
import com.bradero.ui.PickPlaceDialogFragment;
import com.bradero.ui.PlaceListener;

public class PickPlaceTextView extends Button {

	PlaceListener callback;
	FragmentManager fragmentManager;
	Place place;
	
	public PickPlaceTextView(Context context) {
		super(context);
	}
	
	@TargetApi(11)
	public PickPlaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@TargetApi(11)
	public PickPlaceTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initialize(final FragmentManager fragmentManager, Place place, final PlaceGroup[] groups, PlaceListener callback) {
		this.fragmentManager = fragmentManager;
		this.callback = callback;
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The fields are read at click time, so the dialog gets whichever place the latest
				// setPlace stored.
				PickPlaceDialogFragment.newInstance(PickPlaceTextView.this.place, PickPlaceTextView.this.callback, groups)
						.show(PickPlaceTextView.this.fragmentManager, "pick_place_fragment");
			}
		});
		// A null or null-place argument leaves both the text and the stored place as they were.
		if (place != null && !place.isNullPlace()) {
			setPlace(place);
		}
	}
	
	public void setPlace(Place place) {
		this.place = place;
		String text;
		if (place != null && !place.isNullPlace()) {
			text = place.getName();
		} else {
			// The fallback label comes from the application context rather than this view's
			// context.
			text = App.getContext().getString(StringResources.condition_at_location_label_pick_location);
		}
		this.setText(text);		
	}

}
