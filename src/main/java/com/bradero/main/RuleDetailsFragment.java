/*
 * Builds the list under the rule tile: a calendar-entries tile, then a calendar permission prompt
 * if that permission is missing, then a weather group tile or a permission prompt depending on
 * PermissionHelper.isAppEnabled. Nothing loads on create; the activity calls setRule after each
 * database load, which rebuilds the items, wraps the adapter in a fade-in adapter and tints the
 * icons. Tapping a prompt requests its permissions using the item id as request code. When they
 * are granted, the prompt fades out and the tile it stood in for takes its place. The items field
 * tracks the tiles applyColor tints, separately from the list handed to the base class.
 */
package com.bradero.main;

import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;

import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionCalendarEntries;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.ui.listviewitems.AttachListener;
import com.bradero.ui.listviewitems.CalendarEntriesListItem;
import com.bradero.ui.listviewitems.IconListItem;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.ListViewItemActionListener;
import com.bradero.ui.listviewitems.WeatherGroupListItem;
import com.bradero.ui.listviewitems.alerts.PermissionListItem;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.ViewFactory;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RuleDetailsFragment extends ListItemsFragment implements ListViewItemActionListener {

    // Permission Items
    private PermissionListItem contactsItem;
    /**
     * Holds the prompt made by createCalendarPermissionItem; looked up by id when request code 2
     * succeeds.
     */
    private PermissionListItem smsItem;

    /**
     * Every tile applyColor tints; entries are appended on each createItems call.
     */
    private List<IconListItem> items;

    AlphaInAnimationAdapter listAdapter;
    CalendarEntriesListItem calendarItem;

    private WeatherGroupListItem alarmItem;
    private Rule rule;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // createItems dereferences rule, which only setRule supplies, so automatic and async
        // loading are turned off.
        setUseAsyncLoad(false);
        setLoadOnCreate(false);

        items = new ArrayList<>();
    }

    @Override
    protected List<ListItem> createItems(Bundle savedInstance) {
        List<ListItem> items = new ArrayList<>();

        // Anchor date for the calendar tile: the rule's start time when it has one, otherwise now.
        DateTime dateTime;
        if (rule.hasTime()) {
            dateTime = rule.getTimeProperties().getStartTime();
        } else {
            dateTime = DateTime.now();
        }

        // The rule's calendar-entries action is passed in only when the rule has one.
        if (rule.hasActionType(ActionType.CALENDAR_ENTRIES)) {
            calendarItem = new CalendarEntriesListItem(getActivity(), 2L,
                    (ActionCalendarEntries) rule.findAction(ActionType.CALENDAR_ENTRIES), dateTime);
        } else {
            calendarItem = new CalendarEntriesListItem(getActivity(), 2L, dateTime);
        }

        calendarItem.setTileStyle();
        calendarItem.setDividerVisible(true);
        calendarItem.setAttachListener(new AttachListener() {
            @Override
            public void onAttach(ListItem item, View view) {
                // A calendar tile with no events hides its view, so it takes no space in the list.
                if (!calendarItem.hasEvents()) {
                    calendarItem.getView().setVisibility(View.GONE);
                }
            }
        });

        // The calendar tile is tracked for tinting even when only the prompt is listed, so it
        // arrives tinted when swapped in after a grant.
        this.items.add(calendarItem);

        // Without calendar permission the prompt is listed in place of the calendar tile.
        if (PermissionHelper.hasCalendarPermission()) {
            items.add(calendarItem);
        } else {
            smsItem = PermissionHelper.createCalendarPermissionItem(getActivity(), this);
            smsItem.setTileStyle();

            this.items.add(smsItem);
            items.add(smsItem);
        }

        // The weather tile is listed only when isAppEnabled is true; otherwise the location prompt
        // takes its slot.
        if (PermissionHelper.isAppEnabled()) {
            items.add(createAlarmItem());
        } else {
            contactsItem = PermissionHelper.createLocationPermissionItem(getActivity(), this);
            contactsItem.setTileStyle();

            this.items.add(contactsItem);
            items.add(contactsItem);
        }

        return items;
    }

    /**
     * Builds the weather tile (id 3) for a single date, the rule's start or now, and keeps it in
     * alarmItem so applyColor can tint it.
     */
    private WeatherGroupListItem createAlarmItem() {
        DateTime dateTime;
        if (rule.hasTime()) {
            dateTime = rule.getTimeProperties().getStartTime();
        } else {
            dateTime = DateTime.now();
        }

        alarmItem = new WeatherGroupListItem(getActivity(), 3L, Arrays.asList(dateTime));
        alarmItem.markDirty();
        return alarmItem;
    }

    public void setRule(Rule rule) {
        // A fragment without an attached callback ignores the call, so a late database result does
        // not rebuild a detached list.
        if (!isCallbackAttached()) {
            return;
        }

        this.rule = rule;

        // Each call rebuilds the items and installs a new fade-in adapter around the base adapter.
        onDataLoaded2(createItems(null));
        listAdapter = new AlphaInAnimationAdapter(getAdapter());
        listAdapter.setAbsListView(getListView().getWrappedList());
        getListView().getWrappedList().setAdapter(listAdapter);

        // The rule's category id is passed as the colour value.
        applyColor(rule.getCategory().getId());
    }

    public void applyColor(int count) {
        int defaultColor = ViewFactory.getDefaultTextColor();
        // Each icon gets a 300 ms fade: layer one is the icon tinted the default text colour,
        // layer two a copy tinted with count; tiles without an icon only get setIconTint.
        for (IconListItem item : items) {
            item.setIconTint(count);
            if (item.getIconDrawable() != null) {
                Drawable original = item.getIconDrawable();
                original.setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN);

                Drawable original2 = ViewFactory.mutableCopy(original);
                original2.setColorFilter(count,
                        PorterDuff.Mode.SRC_IN);

                TransitionDrawable transition = new TransitionDrawable(new Drawable[]{original, original2});
                item.setIconDrawable(transition);

                transition.startTransition(300);
            }
        }

        if (alarmItem != null) {
            alarmItem.setTintColor(count);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.filterDenied(permissions, grantResults);

        // Code 2 needs its single permission granted and code 3 both of its two; any denial leaves
        // the prompt in place. The pair holds the prompt's position and the item.
        if (requestCode == 2 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Pair<?, ?> pair = findItemById(smsItem.getId());
            if (pair != null) {
                ViewFactory.fadeOutAndRemove(
                        getActivity(), getAdapter(), (ListItem) pair.second, ((Integer) pair.first).intValue(), calendarItem);
            }
        } else if (requestCode == 3 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            Pair<?, ?> pair = findItemById(contactsItem.getId());
            if (pair != null) {
                // A new weather tile replaces the location prompt and is tinted straight away,
                // since it was not part of the last applyColor pass.
                ViewFactory.fadeOutAndRemove(getActivity(),
                        getAdapter(), (ListItem) pair.second, ((Integer) pair.first).intValue(), createAlarmItem());

                applyColor(rule.getCategory().getId());
            }
        }
    }

    @Override
    public void onAttach(ListItem item, View view) {

    }

    @Override
    public void onActionClick(ListItem item, View view, int id) {
        if (item instanceof PermissionListItem) {
            // The prompt's id, cast to int, becomes the request code, which routes the answer to
            // the matching branch above.
            requestPermissions(((PermissionListItem) item).getPermissions(), (int) item.getId());
        }
    }
}
