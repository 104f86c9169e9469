/*
 * Supplies ListItem rows to a list that supports swipe-to-dismiss with undo and sticky section
 * headers. Each item inflates its own row, and the adapter chooses between two view types. Each
 * item is tied to a header through its parent item, whose id also serves as the header id.
 */
package com.bradero.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradero.ui.listviewitems.HeaderListItem;
import com.bradero.ui.listviewitems.ListItem;

public class ListItemAdapter extends com.nhaarman.listviewanimations.ArrayAdapter<ListItem> implements com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.UndoAdapter, com.nhaarman.listviewanimations.itemmanipulation.stickylistheaders.StickyListHeadersAdapter {

	private final Context context;

	public ListItemAdapter( final Context context ) {
		this.context = context;

	}

	@Override
	public long getItemId( final int position ) {
		// hasStableIds reports true, so the id each item returns must be unique and must not
		// change while the item is in the list.
		return getItem( position ).getId();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public int getItemViewType( final int position ) {
		// Headers use view type 0 and every other item uses type 1, which keeps within the count
		// of 2 returned below.
		return ( getItem( position ) instanceof HeaderListItem ) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView( final int position, final View view, final ViewGroup parent ) {
		return getItem( position ).inflateView( LayoutInflater.from( context ), (ViewGroup) view );
	}

	@Override
	public View getUndoView(final int position, final View view, final ViewGroup parent ) {
		View view2 = view;
		if( view2 == null ) {
			// A new undo row is inflated only when no recycled view is offered.
			view2 = LayoutInflater.from( context ).inflate( LayoutIds.undo_row, parent, false );
		}

		final ListItem current = getItem( position );
		final TextView text = (TextView) view2.findViewById( ResourceIds.undo_row_texttv );
		text.setText( context.getString( StringResources.alarm_deleted, ""));
		
		return view2;
	}

	@Override
	public View getUndoClickView(final View undoView ) {
		return undoView.findViewById( ResourceIds.undo_row_undobutton );
	}

	@Override
	public View getHeaderView( final int position, final View view, final ViewGroup parent ) {
		final ListItem item = getItem( position );
		return item.hasParent() ? item.getParent().inflateView( LayoutInflater.from( context ), (ViewGroup) view ) : LayoutInflater.from( context ).inflate( LayoutIds.custom_item_empty_view, parent, false );
	}

	@Override
	public long getHeaderId( final int position ) {
		final ListItem item = getItem( position );
		// Every item without a parent shares header id -1 and the empty header layout, so such
		// items fall under one common header.
		return item.hasParent() ? item.getParent().getId() : -1L;
	}
}
