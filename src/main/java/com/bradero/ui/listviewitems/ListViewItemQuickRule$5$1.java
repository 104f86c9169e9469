/*
 * Click handler for a calendar-event warning. It builds the calendar provider's event URI from the
 * id of the condition's appointment. It then starts a VIEW intent for that URI from the item's
 * activity, so whatever app handles it shows the event.
 */
package com.bradero.ui.listviewitems;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

class ListViewItemQuickRule$5$1 implements View.OnClickListener {
    final ListViewItemQuickRule$5 refresher;

    ListViewItemQuickRule$5$1(ListViewItemQuickRule$5 refresher) {
        this.refresher = refresher;
    }

    @Override
    public void onClick(View v) {
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, refresher.event.getAppointment().id);
        Intent myIntent = new Intent("android.intent.action.VIEW").setData(uri);
        refresher.item.activity.startActivity(myIntent);
    }
}
