/*
 * Builds the home screen list: an alarms tile, a calendar tile or a calendar-permission prompt in
 * its place, and a weather footer or a location-permission prompt in its place, plus a parallax
 * Flickr header that prepareViews adds once. When the header photo arrives, a Palette is generated
 * from it and refreshColors tints the icons in themedItems and the footer. Prompts call
 * onActionClick, which requests permissions using the item id as request code;
 * onRequestPermissionsResult then swaps a granted prompt for the real item. Item events from the
 * event bus refresh the alarms tile off the UI thread and rebind it on the UI thread.
 */
package com.bradero.main;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.alralio.rule.Item;
import com.alralio.thirdparty.flickr.PhotoFetchCallback;
import com.alralio.thirdparty.flickr.model.Photo;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.ui.listviewitems.AttachListener;
import com.bradero.ui.listviewitems.CalendarEntriesListItem;
import com.bradero.ui.listviewitems.FlickrHighlightListItem;
import com.bradero.ui.listviewitems.IconListItem;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.ListViewItemActionListener;
import com.bradero.ui.listviewitems.ListViewItemAlarms;
import com.bradero.ui.listviewitems.WeatherGroupListItem;
import com.bradero.ui.listviewitems.alerts.PermissionListItem;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.ViewFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends ListItemsFragment implements ListViewItemActionListener {

    /**
     * Keeps prepareViews from creating and adding the parallax header more than once.
     */
    boolean headerAdded = false;
    /**
     * Icon items recolored by refreshColors; secondaryItem is added even when the calendar prompt
     * is listed in its place.
     */
    List<IconListItem> themedItems = new ArrayList<>();
    /**
     * Calendar permission prompt, looked up by id once request code 2 is granted.
     */
    private PermissionListItem primaryPaletteTarget;
    /**
     * Location permission prompt, looked up by id once request code 3 gets both grants.
     */
    private PermissionListItem secondaryPaletteTarget;
    /**
     * Null until the first header photo has been analysed; refreshColors requires it to be set.
     */
    android.support.v7.graphics.Palette palette;
    ListViewItemAlarms photoItem;
    CalendarEntriesListItem secondaryItem;
    ListViewItemActionListener listener;
    /**
     * Header photo kept for the open-photo menu action; set only while the activity and menu are
     * present.
     */
    Photo photo;
    /**
     * Kept so the header callback can inflate the open-photo entry into it later.
     */
    Menu menu;
    /**
     * Latest footer built by createFooterItem; null while the location prompt is shown instead.
     */
    WeatherGroupListItem footerItem;

    public HomeFragment() {
        setUseAsyncLoad(false);
    }

    public void setListener(ListViewItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventAsync receive Item events.
        setEventBusRegistered(true);
        setHasOptionsMenu(true);
    }

    /**
     * refreshAlarms runs on the calling background thread; only the rebind is posted to the UI
     * thread, and it is skipped if the callback is no longer attached when it runs.
     */
    public void onEventAsync(final Item item) {
        photoItem.refreshAlarms();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isCallbackAttached()) {
                        photoItem.bindView(null);
                    }
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is only stored here; the open-photo entry is added once a header photo is
        // ready.
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (R.id.menu_open_photo == item.getItemId()) {
            String photoUrl = getPhotoPageUrl();
            // getPhotoPageUrl returns an empty string when no photo URL is known, so nothing opens
            // then.
            if (!TextUtils.isEmpty(photoUrl)) {
                AndroidUtils.openUrl(getActivity(), photoUrl);
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private String getPhotoPageUrl() {
        if (photo != null && photo.getFlickrPhotoUrl() != null) {
            return photo.getFlickrPhotoUrl().getWebpageShortUrl();
        }
        return "";
    }

    @Override
    public boolean hasPendingItems() {
        // Pending only while the alarms tile exists and its alarms are enabled.
        return photoItem != null && photoItem.isAlarmsEnabled();
    }

    @Override
    protected List<ListItem> createItems(Bundle savedInstanceState) {
        App.log("HomeFragment - loadData()", LogType.LOG_TYPE_D);
        List<ListItem> items = new ArrayList<>();
        // Ids 1 to 4 go to the alarms tile, calendar tile, weather footer and header.
        photoItem = new ListViewItemAlarms(getActivity(), 1L);
        photoItem.setTileStyle();
        // Action clicks are passed on to the listener from setListener when one is set; attach
        // events are dropped.
        photoItem.setListener(new ListViewItemActionListener() {
            @Override
            public void onActionClick(ListItem item, View view, int resourceId) {
                if (listener != null) {
                    listener.onActionClick(item, view, resourceId);
                }
            }

            @Override
            public void onAttach(ListItem item, View view) {

            }
        });
        items.add(photoItem);
        // The calendar tile starts at the alarm rule's start time when there are alarms, otherwise
        // at now.
        org.joda.time.DateTime start = org.joda.time.DateTime.now();
        if (photoItem.hasAlarms()) {
            start = photoItem.getRule().getTimeProperties().getStartTime();
        }
        secondaryItem = new CalendarEntriesListItem(getActivity(), 2L, start);
        secondaryItem.setTileStyle();
        // The tile stays in the list; only its view is set to GONE when it has no events.
        secondaryItem.setAttachListener(new AttachListener() {
            @Override
            public void onAttach(ListItem item, View view) {
                // hide the item when there are no events
                if (!secondaryItem.hasEvents()) {
                    secondaryItem.getView().setVisibility(View.GONE);
                }
            }
        });
        // Without permission the prompt takes the tile's place; a later grant swaps the tile in.
        if (PermissionHelper.hasCalendarPermission()) {
            items.add(secondaryItem);
        } else {
            primaryPaletteTarget = PermissionHelper.createCalendarPermissionItem(getActivity(), this);
            primaryPaletteTarget.setTileStyle();
            items.add(primaryPaletteTarget);
            themedItems.add(primaryPaletteTarget);
        }
        // A location prompt replaces the footer until both of its permissions are granted.
        if (PermissionHelper.isAppEnabled()) {
            items.add(createFooterItem());
        } else {
            secondaryPaletteTarget = PermissionHelper.createLocationPermissionItem(getActivity(), this);
            secondaryPaletteTarget.setTileStyle();
            items.add(secondaryPaletteTarget);
            themedItems.add(secondaryPaletteTarget);
        }
        themedItems.add(photoItem);
        themedItems.add(secondaryItem);
        return items;
    }

    /**
     * Uses now plus the alarm start when that start is still ahead, e.g. an alarm at 7:00 tomorrow
     * gives two dates, while a past start or no alarms gives only now. Each call replaces
     * footerItem.
     */
    private WeatherGroupListItem createFooterItem() {
        org.joda.time.DateTime weatherStart = org.joda.time.DateTime.now();
        if (photoItem.hasAlarms()) {
            weatherStart = photoItem.getRule().getTimeProperties().getStartTime();
        }
        org.joda.time.DateTime[] dates;
        if (weatherStart.isAfterNow()) {
            dates = new org.joda.time.DateTime[]{
                    org.joda.time.DateTime.now(),
                    weatherStart};
        } else {
            dates = new org.joda.time.DateTime[]{
                    org.joda.time.DateTime.now()};
        }
        footerItem = new WeatherGroupListItem(getActivity(), 3L,
                Arrays.asList(dates));
        footerItem.markDirty();
        return footerItem;
    }

    @Override
    protected void prepareViews() {
        // The header belongs to listView, not to the adapter items, so reloads do not add it
        // again.
        if (!headerAdded) {
            ListItem headerItem = new FlickrHighlightListItem(getActivity(), 4L, new PhotoFetchCallback() {

                @Override
                public void onPhotoReady(Bitmap capped, final Photo photo) {
                    // The palette is generated asynchronously from the first photo only; later
                    // photos reuse it and only reapply colors.
                    if (palette == null) {
                        android.support.v7.graphics.Palette.from(capped).generate(new android.support.v7.graphics.Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(android.support.v7.graphics.Palette result) {
                                palette = result;
                                refreshColors();
                            }
                        });
                    } else {
                        refreshColors();
                    }

                    // The menu entry is added only when getActivity(), the menu and the photo are all
                    // present. The photo is kept for getPhotoPageUrl.
                    if (getActivity() != null && menu != null && photo != null) {
                        HomeFragment.this.photo = photo;
                        // The check keeps repeated photos from inflating the entry twice.
                        if (menu.findItem(R.id.menu_open_photo) == null) {
                            getActivity().getMenuInflater().inflate(R.menu.open_photo, menu);
                        }
                    }
                }

                @Override
                public void onFailure() {
                }
            });
            headerAdded = true;
            // Offsets the sticky header by the action bar height so it sits below the bar.
            listView.setStickyHeaderTopOffset(AndroidUtils.getActionBarHeight(getActivity()));
            listView.addParallaxHeader(headerItem.inflateView(LayoutInflater.from(getActivity()), null));
        }
    }

    /**
     * Takes the light vibrant color on a dark theme and the dark vibrant color otherwise, falling
     * back to the default text color when the palette has no such swatch. Each icon then
     * cross-fades for 300 ms from a default-tinted drawable to a copy tinted with the new color.
     * Needs palette to be set.
     */
    final void refreshColors() {
        int defaultColor = ViewFactory.getDefaultTextColor();
        int newColor;
        if (App.isDarkTheme()) {
            newColor = palette.getLightVibrantColor(defaultColor);
        } else {
            newColor = palette.getDarkVibrantColor(defaultColor);
        }
        for (IconListItem item : themedItems) {
            item.setIconTint(newColor);
            if (item.getIconDrawable() != null) {
                Drawable from = item.getIconDrawable();
                from.setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN);
                // The second layer needs its own drawable so that it can carry a different color
                // filter than from.
                Drawable to = ViewFactory.mutableCopy(from);
                to.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
                TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{from, to});
                item.setIconDrawable(drawable);
                drawable.startTransition(300);
            }
        }
        if (footerItem != null) {
            footerItem.setTintColor(newColor);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.filterDenied(permissions, grantResults);
        // Code 2 is the calendar prompt and needs its single permission granted; code 3 is the
        // location prompt and needs both of its two permissions granted.
        if (requestCode == 2 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The pair holds the position in first and the item in second. It is null if the prompt is no
            // longer listed.
            android.support.v4.util.Pair pair = findItemById(primaryPaletteTarget.getId());
            if (pair != null) {
                // Fades out the prompt at its position, with secondaryItem passed as the
                // replacement.
                ViewFactory.fadeOutAndRemove(getActivity(), getAdapter(), (ListItem) pair.second, ((Integer) pair.first).intValue(), secondaryItem);
            }
        } else if (requestCode == 3 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            android.support.v4.util.Pair pair = findItemById(secondaryPaletteTarget.getId());
            if (pair != null) {
                // The freshly built footer also becomes footerItem, so the recolor below tints it.
                ViewFactory.fadeOutAndRemove(getActivity(), getAdapter(), (ListItem) pair.second, ((Integer) pair.first).intValue(), createFooterItem());
                // the palette only exists once the header photo has loaded
                if (palette != null) {
                    refreshColors();
                }
            }
        }
    }

    @Override
    public void onActionClick(ListItem listItem, View view, int resourceId) {
        if (listItem instanceof PermissionListItem) {
            // The item's id doubles as the request code that onRequestPermissionsResult matches
            // against 2 and 3.
            android.support.v4.app.ActivityCompat.requestPermissions(getActivity(), ((PermissionListItem) listItem).getPermissions(), (int) listItem.getId());
        }
    }

    @Override
    public void onAttach(ListItem listItem, View view) {

    }
}
