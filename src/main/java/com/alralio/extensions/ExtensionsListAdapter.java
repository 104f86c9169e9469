/*
 * Feeds a list with one row per configured extension from the fragment's extensionComponents list,
 * followed by a single footer row for adding an extension. Row type 0 shows an extension's icon,
 * title and summary from the fragment's extensionInfos map, with an overflow button that opens a
 * popup menu handled by ExtensionMenuItemClickListener. Type 1 is the add footer, shown only when
 * at least one extension is listed, so an empty list has no rows at all. Row ids come from
 * component hash codes, and only the footer can be enabled.
 */
package com.alralio.extensions;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.MenuIds;
import com.bradero.main.ResourceIds;

@SuppressLint("NewApi")
public class ExtensionsListAdapter extends BaseAdapter {
	
	final ConfigureExtensionsFragment fragment;
	
	public ExtensionsListAdapter(ConfigureExtensionsFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
    public int getViewTypeCount() {
        return 2;
    }
	
	@Override
    public boolean hasStableIds() {
        return true;
    }
	
	@Override
    public int getCount() {
        int count = fragment.extensionComponents.size();
        if (count == 0) {
            return 0;
        }
        // For example, 3 extensions give a count of 4: positions 0 to 2 are extensions and
        // position 3 is the footer.
        return count + 1;
    }
	
	@Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with 3 extensions, position 3 returns type 1 and
        // positions 0 to 2 return type 0.
        if (position == getCount() - 1) {
            return 1;
        }
        return 0;
    }
	
	@Override
    public Object getItem(int position) {
        if (getItemViewType(position) == 1) {
            return null;
        }
        return fragment.extensionComponents.get(position);
    }
	
	@Override
    public long getItemId(int position) {
        if (getItemViewType(position) == 1) {
            return -1;
        }
        // hasStableIds promises an id that stays with its item, so extension rows use the
        // component's hash code rather than the position; the footer gets -1.
        return fragment.extensionComponents.get(position).hashCode();
    }
	
	@Override
    public boolean isEnabled(int position) {
        switch (getItemViewType(position)) {
            // The footer is clickable only while some extension is still available to add.
            // Extension rows are never enabled, because their actions go through the overflow
            // button.
            case 1: return fragment.availableExtensions.size() > 0;
            default: return false;
        }
    }
	
	@Override
    public boolean areAllItemsEnabled() {
        return false;
    }
	
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        switch (getItemViewType(position)) {
            case 0:
            	final ComponentName componentName = (ComponentName) getItem(position);
                // Reusing convertView is sound because, with two view types, the list only hands
                // back a view inflated for this same type.
                view = convertView;
                if (view == null) {
                    view = fragment.getHostActivity().getLayoutInflater().inflate(
                    		LayoutIds.list_item_extension,
                    		parent, false);
                }
                TextView titleView = (TextView)view.findViewById(android.R.id.text1);
        		TextView summaryView = (TextView)view.findViewById(android.R.id.text2);
        		ImageView iconView = (ImageView)view.findViewById(android.R.id.icon1);
        		ImageButton overflowButton = (ImageButton)view.findViewById(ResourceIds.overflow_button);
        		// In dark theme, tints the overflow icon white, since -1 is opaque white as an
        		// ARGB int.
        		if (App.isDarkTheme())
	        		overflowButton.getDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        		
        		final ExtensionInfo info = fragment.extensionInfos.get(componentName);
        		
        		// An info without a title counts as not yet loaded. The else branch falls back to
        		// the flattened component name and hides the summary and overflow button, so no
        		// menu can act on that row.
        		if (info != null && !TextUtils.isEmpty(info.title)) {
	                iconView.setImageDrawable(info.icon);
	        		titleView.setText(info.title);
	        		summaryView.setVisibility(TextUtils.isEmpty(info.summary)
	        				? View.GONE : View.VISIBLE);
	        		summaryView.setText(info.summary);
	        		overflowButton.setVisibility(View.VISIBLE);
	        		overflowButton.setOnClickListener(new View.OnClickListener() {
		        		@Override
		                public void onClick(final View view) {
		        			// Closes any popup the fragment's popup controller is showing before
		        			// this menu opens.
		        			fragment.popupController.dismiss(false, false);
		        			PopupMenu popup = new PopupMenu(view.getContext(), view);
		        	        MenuInflater inflater = popup.getMenuInflater();
		        	        inflater.inflate(MenuIds.configure_item_overflow, popup.getMenu());
		        	        // The settings item is hidden when the extension declares no settings
		        	        // activity, so the listener is only asked to launch one that is set.
		        	        if (info.settingsComponent == null) {
		        	        	popup.getMenu().findItem(ResourceIds.action_settings).setVisible(false);
		        	        }
		        	        // The listener keeps the position captured when this view was bound
		        	        // and rechecks it against the list size on each click.
		        	        ExtensionMenuItemClickListener menuItemClickListener =
		                			new ExtensionMenuItemClickListener(ExtensionsListAdapter.this, position);
		        	        popup.setOnMenuItemClickListener(menuItemClickListener);
		        	        popup.show();
		        		}
		            });

	        	}
	        	else { //title was not retrieved
	        		iconView.setImageBitmap(null);
	        		titleView.setText(componentName.flattenToShortString());
	        		summaryView.setVisibility(View.GONE);
	        		overflowButton.setVisibility(View.GONE);
	        	}
                
                break;
            case 1:
                view = convertView;
                if (view == null) {
                    view = fragment.getHostActivity().getLayoutInflater().inflate(
                    		LayoutIds.list_item_add_extension,
                    		parent, false);
                }
                
                if (App.isDarkTheme()) {
	                // set white icon and white text
	                TextView labelTextView = (TextView)view.findViewById(ResourceIds.add_extension_label);
	                labelTextView.setTextColor(-1);
	                labelTextView.getCompoundDrawables()[0].setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                }
                
                // Mirrors isEnabled on the footer view so it looks disabled when nothing is left
                // to add.
                view.setEnabled(isEnabled(position));
                break;
        }
        return view;
    }
    
}
