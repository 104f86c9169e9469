// Stand-in for the StickyListHeadersAdapter of the app's StickyListHeaders copy under ListViewAnimations
// (com.nhaarman.listviewanimations...stickylistheaders, not served): a list adapter that also gives each row's
// header id and header view.
package com.nhaarman.listviewanimations.itemmanipulation.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
