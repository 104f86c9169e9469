/*
 * Shows a list of rules grouped under day headers, with alert rows at the top, and keeps that list
 * in step with EventBus events. createItems loads rules from saved state or the database, and
 * buildListItems sorts them and inserts headers. Event handlers then update rows in place, move
 * them, insert them or remove them. Swipe-to-dismiss runs through an undo adapter, and
 * undoShownCount tracks how many undo bars are open; insertions wait in pendingRunnables until
 * that count drops to zero. The hosting activity must implement Countable, because onAttach throws
 * otherwise and onCreate reads categoryCallback.count().
 */
package com.bradero.main;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.melnykov.fab.FloatingActionsMenu;
import com.alralio.animation.model.SharedViewInfo;
import com.alralio.commons.ui.widget.TextStyle;
import com.alralio.rule.Divider;
import com.alralio.rule.PendingRuleItem;
import com.alralio.rule.KeyRefItem;
import com.alralio.rule.RuleSummaryItem;
import com.alralio.rule.RuleEditItem;
import com.alralio.rule.TimeRuleItem;
import com.alralio.rule.RuleListItem;
import com.alralio.rule.ColorPalette;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.db.CursorListener;
import com.bradero.db.RuleCallback;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory2;
import com.bradero.model.QuickRuleType;
import com.bradero.ui.activity.MindMeActivity;
import com.bradero.ui.animation.ResizeAnimation;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.ui.listviewitems.HeaderListItem;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.ListViewItemActionListener;
import com.bradero.ui.listviewitems.ListViewItemMaterialBase;
import com.bradero.ui.listviewitems.ListViewItemQuickRule;
import com.bradero.ui.listviewitems.ListViewItemQuickRuleListener;
import com.bradero.ui.listviewitems.alerts.ImproveLocationListItem;
import com.bradero.ui.listviewitems.alerts.NoInternetListItem;
import com.bradero.ui.listviewitems.alerts.PermissionListItem;
import com.bradero.ui.listviewitems.alerts.SilentModeListItem;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.ServiceLauncher;
import com.bradero.utils.TextFormatUtils;
import com.bradero.utils.UiUtils;
import com.bradero.utils.ViewFactory;
import de.greenrobot.event.EventBus;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the cursor listener, the rule-row listener and the alert-row action listener for the
 * rows it builds, so row callbacks come back here.
 */
public class RuleListFragment extends ListItemsFragment implements CursorListener, ListViewItemQuickRuleListener, ListViewItemActionListener {

	// Insertions deferred while undo bars are shown
	List<Runnable> pendingRunnables;
    /**
     * Incremented in onUndoShown and decremented in onUndo and for each dismissed position.
     * Insertions run at once only while it is zero, and flushPendingRunnables clamps a negative
     * value back to zero.
     */
    int undoShownCount = 0;
    /**
     * Set in onCreateView to !UiUtils.API_16. When true, rows are added straight to the adapter,
     * and the DynamicListView gets neither animationAdapter nor drag and drop.
     */
    boolean directAdapterMode = false;
	/**
	 * Cleared for one second by suppressClicksTemporarily. While it is false, isDismissable
	 * returns false, so swipes are refused.
	 */
	boolean clicksEnabled = true;

    /**
     * Id of the rule last passed to onRuleDeleted or onRuleCopied. A RuleSummaryItem with this id
     * is patched in place instead of reloading the whole list, and the value is reset to 0
     * afterwards.
     */
    long lastRuleId;

    private String noEventsText;

    /**
     * Set in onAttach and cleared in onDetach. A count above one turns on the options menu.
     */
    private Countable categoryCallback;
    /**
     * True on a fresh start and false after the first onPause. It is restored from saved state and
     * handed to animationAdapter in onResume.
     */
    private boolean animationEnabled = false;
	/**
	 * Row whose detail or time screen was opened by startRuleActivity. A later TimeRuleItem for
	 * the same rule id moves this row. It is parcelled into saved state.
	 */
	private ListViewItemQuickRule pendingRule;

	/**
	 * Zero means no category filter, in which case quick alarm rules are loaded. A positive id
	 * loads that category only and limits RuleEditItem insertions to it.
	 */
	private long ruleCategoryId = 0;

	/**
	 * Outermost adapter, wrapping undoAdapter, which in turn wraps getAdapter(). Both are built in
	 * onCreateView.
	 */
	com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter animationAdapter;
	com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.SimpleSwipeUndoAdapter undoAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        enableActionBarMargin();
		setEventBusRegistered(true);
		// A fresh start animates rows in. A recreated fragment restores the animation flag, last
		// rule id, category and pending row instead.
		if (savedInstanceState == null) {
			animationEnabled = true;
		} else {
			animationEnabled = savedInstanceState.getBoolean("animation_enabled_key");
			lastRuleId = savedInstanceState.getLong("last_rule_id_key");
			ruleCategoryId = savedInstanceState.getLong("current_rule_category_id");
			if (savedInstanceState.containsKey("current_rule_key")) {
				this.pendingRule = savedInstanceState.getParcelable("current_rule_key");
			}
		}
		// Created here, before any event handler can queue an insertion.
		pendingRunnables = new ArrayList<>();
		App.registerRule(this);

		noEventsText = getString(StringResources.action_calendar_no_events);

		// Relies on onAttach having already set categoryCallback.
		setHasOptionsMenu(categoryCallback.count() > 1);
	}

	@Override
	protected void readExtraParams(Bundle args) {
		super.readExtraParams(args);
		// The category id from the arguments defaults to 0, which means unfiltered.
		ruleCategoryId = args.getLong("rule_category_id_extra", 0);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The extra menu appears only with more than one category, and premium users do not see
		// the buy item.
		if (categoryCallback != null && categoryCallback.count() > 1) {
			inflater.inflate(MenuIds.menu_drawer_options, menu);
			if (App.isPremium()) {
				menu.findItem(ResourceIds.menu_buy_pro).setVisible(false);
			}
		} else {
			super.onCreateOptionsMenu(menu, inflater);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		// When the activity is a PositionListener, the four menu ids map to positions -4 to -7,
		// and every item is reported as handled in this branch, matched or not.
		if (getActivity() instanceof PositionListener) {
			PositionListener listener = (PositionListener) getActivity();
			if (item.getItemId() == ResourceIds.menu_manage_extensions) {
				listener.onPositionChanged(-4);
			} else if (item.getItemId() == ResourceIds.menu_discover_features) {
				listener.onPositionChanged(-5);
			} else if (item.getItemId() == ResourceIds.menu_buy_pro) {
				listener.onPositionChanged(-6);
			} else if (item.getItemId() == ResourceIds.menu_about) {
				listener.onPositionChanged(-7);
			}
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * The sticky Divider is removed so it is not delivered again, then the list is reloaded.
	 * onSelected ignores its argument.
	 */
	public void onEventMainThread(Divider event) {
		App.log("RuleListFragment - RequestRulesRefresh", LogType.LOG_TYPE_D);
		EventBus.getDefault().removeStickyEvent(event);
		onSelected(0);
	}

	public void onEventMainThread(KeyRefItem event) {
		App.log("RuleListFragment - RuleDeletedEvent", LogType.LOG_TYPE_D);
        // If no row has this key, nothing happens. Otherwise the row runs the same
        // collapse-and-dismiss path as a user action.
        int pos = indexOfRuleId((List<ListItem>) getAdapter().getItems(), event.getKey());
        if (pos >= 0) {
            onRuleTimeSelected((ListViewItemQuickRule) getAdapter().getItem(pos), event.getKey());
        }
	}

	/**
	 * Runs on a background thread. The rule is re-read from the database into its row, and only
	 * the adapter notification is posted to the UI thread.
	 */
	public void onEventAsync(PendingRuleItem event) {
		App.log("RuleListFragment - RuleCancelledEvent", LogType.LOG_TYPE_D);
		int pos = indexOfRuleId((List<ListItem>) getAdapter().getItems(), event.getKey());
		if (pos < 0) {
			return;
		}
        ((ListViewItemQuickRule) getAdapter().getItem(pos)).setRule(App.getDatabase().getRule(event.getKey()));
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getAdapter().notifyDataSetChanged();
			}
		});
	}

	public void onEventAsync(RuleSummaryItem event) {
		App.log("RuleListFragment - RuleEditedEvent", LogType.LOG_TYPE_D);
		// Composite rules are ignored. An id other than lastRuleId triggers a full reload, and the
		// value passed to onSelected is not used.
		if (!event.getRule().isComposite()) {
			if (event.getRule().getId() != lastRuleId) {
				onSelected(11);
			} else {
				final int pos = indexOfRuleId((List<ListItem>) getAdapter().getItems(), lastRuleId);
				final Rule rule = event.getRule();
				int newPos = pos;
				DateTime dt1 = null;
				if (rule.hasTime()) {
					// The target index is computed on a copy without the row, so the row is not
					// compared against itself. Example: with [H day5, R1 09:00, R2 10:00], R1
					// moved to 11:00 gives newPos 2, not pos 1, so the row is moved.
					List<ListItem> items = new ArrayList<>(getAdapter().getItems());
					items.remove(pos);
					newPos = indexOfTime(items, rule.getTimeProperties().getStartTime());
				}
				// dt1 is set only when the row is the sole item under its header, that is, a
				// header is directly above and either a header or the end of the list is directly
				// below.
				if (pos > 0 && rule.hasTime()) {
					ListItem header = getAdapter().getItem(pos - 1);
					ListItem nextItem = pos == getAdapter().getCount() - 1 ? null : getAdapter().getItem(pos + 1);
					if ((header instanceof HeaderListItem) && (nextItem == null || (nextItem instanceof HeaderListItem))) {
						dt1 = new DateTime(((HeaderListItem) header).getId());
					}
				}
				// The row stays put if its index is unchanged and, when it has its own header, its
				// new start is still before the end of that header's day. Example: a header at
				// day5 00:00 with a new start at day5 23:00 stays, but day6 08:00 moves.
				final boolean sameIndex = newPos == pos && (dt1 == null || dt1.plusDays(1).isAfter(rule.getTimeProperties().getStartTime()));
				final boolean hasHeader = dt1 != null;

				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
                        // In-place path: the row gets the new rule and rebinds. Otherwise the row
                        // is removed first, so pos - 1 still points at its now-empty header, and
                        // then the rule is inserted afresh through onEvent.
                        if (sameIndex) {
                            ListViewItemQuickRule li = (ListViewItemQuickRule) getAdapter().getItem(pos);
                            li.setRule(rule);
                            li.bindView(null);
                        } else {
                            getAdapter().remove(pos);
                            if (hasHeader) {
                                getAdapter().remove(pos - 1);
                            }
                            onEvent(new RuleEditItem(rule));
                        }
						lastRuleId = 0;
					}
				});

			}
		}
	}

	public void onEvent(final RuleEditItem event) {
		App.log("RuleListFragment - RuleInsertedEvent", LogType.LOG_TYPE_D);
		// Inserts only a non-composite rule that is not already listed and that fits the category
		// filter. Any insertion also suppresses clicks for a second.
		if (!event.getRule().isComposite() && indexOfRuleId((List<ListItem>) getAdapter().getItems(), event.getKey()) < 0 &&
				(ruleCategoryId == 0 || event.getRule().getRuleCategory().getId() == ruleCategoryId)) {
			onUserInteraction();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// The inserted row must not play the entry fade.
					animationAdapter.setShouldAnimate(false);
					final ListViewItemQuickRule listViewItemQuickRule = (ListViewItemQuickRule) event.getRule().createListItem(getActivity(), RuleListFragment.this);
					listViewItemQuickRule.setDividerVisible(true);

					DateTime dt = event.getRule().getTimeProperties().getStartTime();
					int pos = indexOfTime(getAdapter().getItems(), dt);

					final HeaderListItem headerListItem = timeHeaderBefore(pos, dt);

					if (directAdapterMode) {
						// The rule goes in at pos, and the header, if any, goes in at the same pos
						// afterwards, which pushes the rule down beneath it.
						getAdapter().add(pos, listViewItemQuickRule);
						if (headerListItem != null) {
							getAdapter().add(pos, headerListItem);
						}
					} else {
						getDynamicListView().insert(pos, listViewItemQuickRule);
						if (headerListItem != null) {
							getDynamicListView().insert(pos, headerListItem);
						}
					}
				}
			};

			// With an undo bar open, the insertion waits until flushPendingRunnables runs it.
			if (undoShownCount == 0) {
				getActivity().runOnUiThread(runnable);
			} else {
				pendingRunnables.add(runnable);
			}
		}
	}

	/**
	 * Linear scan that compares only rule rows. It returns the first match, or -1 when there is
	 * none.
	 */
	private int indexOfRuleId(List<ListItem> items, long id) {
		int i = 0;
		for (ListItem item: items) {
			if (item instanceof ListViewItemQuickRule && ((ListViewItemQuickRule) item).getRuleId() == id) {
				return i;
			}
			i++;
		}
		return -1;
	}

	/**
	 * Returns the index of the first timed rule or header for which dt.isBefore(...) holds against that
	 * item's time, or items.size() when none does. Rules without a time are skipped. A null dt
	 * becomes Long.MAX_VALUE, the same id the no-time header uses.
	 */
	private int indexOfTime(List<ListItem> items, DateTime dt) {
		if (dt ==  null) {
			dt = new DateTime(Long.MAX_VALUE);
		}
		int i = 0;
		for (int j = 0; j < items.size(); j++) {
			ListItem li = items.get(j);
			if (li instanceof ListViewItemQuickRule) {
				Rule rule = ((ListViewItemQuickRule) li).getRule();
				// Headers and rule rows stop the scan, and alert rows are just counted. Example:
				// [H day5, R day5 09:00, H day6] with dt at day5 10:00 returns 2, placing the rule
				// just above the day6 header.
				if (rule.hasTime() && dt.isBefore(rule.getTimeProperties().getStartTime())) {
					return i;
				}
			} else if (li instanceof HeaderListItem) {
				if (dt.isBefore(new DateTime(li.getId()))) {
					return i;
				}
			}
			i++;
		}
		return i;
	}

	// Returns a new header to insert before pos, or null when the nearest header above already fits
	private HeaderListItem timeHeaderBefore(int pos, DateTime dt) {
		if (pos != 0) {
			// Walks upward to the nearest header only. Headers further up are never checked.
			for (int i = pos - 1; i >= 0; i--) {
				ListItem item1 = getAdapter().getItem(i);
				if (item1 instanceof HeaderListItem) {
					// The nearest header already has this day's id, or the no-time id for a null
					// dt, so it is shown again in case onDismiss hid it, and no new header is
					// needed.
					if (new DateTime(item1.getId()).equals(dt == null ? new DateTime(Long.MAX_VALUE) : dt.toLocalDate().toDateTimeAtStartOfDay())) {
						item1.show();
						return null;
					}
					// The nearest header belongs to another day, so a new header is returned.
					return dt == null ? createNoTimeHeader() : createTimeHeader(dt);
				}
			}
		} else {
			return dt == null ? createNoTimeHeader() : createTimeHeader(dt);
		}
		// Reached when no header lies above pos, for example when only alert rows do, and then no
		// header is added.
		return null;
	}

	public void onEventMainThread(RuleListItem event) {
		App.log("RuleListFragment - RulesTimeUpdatedEvent. # rules: " + event.getRules().size(), LogType.LOG_TYPE_D);
		// Each rule goes through the single-rule handler in turn, so only the one matching
		// pendingRule moves.
		for (Rule rule: event.getRules()) {
			onEventMainThread(new TimeRuleItem(rule));
		}
	}

	public void onEventMainThread(TimeRuleItem event) {
		App.log("RuleListFragment - RuleTimeUpdatedEvent. New time: " + event.hour + ":" + event.minute, LogType.LOG_TYPE_D);
		// Acts only on the row opened through startRuleActivity. Time updates for any other rule
		// are ignored here.
		if (pendingRule != null && pendingRule.getRuleId() == event.getRule().getId()) {
			DateTime dt = event.getRule().getTimeProperties().getStartTime();

			// As in the edit handler, the target is computed on a copy without the row, so that
			// after removing it the indexes line up with the adapter.
			List<ListItem> items = new ArrayList<>(getAdapter().getItems());
			int index = indexOfRuleId(items, pendingRule.getRuleId());
			if (index >= 0) {
				items.remove(index);
			}
			int pos1 = indexOfTime(items, dt);
			items.clear();

			// Clamped to the last index so that getItem(pos1) below stays in range.
			pos1 = Math.min(getAdapter().getCount() - 1, pos1);

            // The cache is cleared before the new rule is set on the row.
            pendingRule.clearCache();
            pendingRule.setRule(event.getRule());

			final HeaderListItem headerListItem = timeHeaderBefore(pos1, dt);

			final int[] locationOnScreen = new int[2];
			// The screen position of the row currently at the target slot is posted in a
			// ColorPalette event before the list changes.
			getAdapter().getItem(pos1).getView().getLocationOnScreen(locationOnScreen);
			EventBus.getDefault().post(new ColorPalette(locationOnScreen));

			// The old row is removed before insertion. A header added at the same pos ends up
			// above the moved rule.
			getAdapter().remove(index);
			getAdapter().add(pos1, pendingRule);
			if (headerListItem != null) {
				getAdapter().add(pos1, headerListItem);
			}

            // Remove headers that no longer have any item below them
            Map<ListItem, Integer> headersUsage = new HashMap<>();

            // lastHeader starts as item 0. If that is not a header it never enters the map, so
            // rows above the first header are not counted.
            ListItem lastHeader = getAdapter().getItem(0);
            for (int i = 0; i < getAdapter().getCount(); i++) {
                ListItem item = getAdapter().getItem(i);
                if (item instanceof HeaderListItem) {
                    headersUsage.put(item, 0);
                    lastHeader = item;
                } else if (headersUsage.containsKey(lastHeader)) {
                    headersUsage.put(lastHeader, headersUsage.get(lastHeader) + 1);
                }
            }

            // A header with zero rows after it, for example the first one in [H1, H2, R], is
            // removed.
            for (ListItem h: headersUsage.keySet()) {
                if (headersUsage.get(h) == 0) {
                    getAdapter().remove(h);
                }
            }
		}
	}

	final void flushPendingRunnables() {
		// Queued insertions run in the order they were queued, and only once no undo bar is open.
		if (undoShownCount <= 0) {
			undoShownCount = 0;
			for (Runnable runnable: pendingRunnables) {
				getActivity().runOnUiThread(runnable);
			}
			pendingRunnables.clear();
		}
	}

	final void suppressClicksTemporarily() {
		clicksEnabled = false;
		// The Handler uses the looper of the calling thread. After 1000 ms the flag is set back to
		// true.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				clicksEnabled = true;
			}
		}, 1000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		listView.setAreHeadersSticky(false);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Adds an empty footer view below the rows.
                listView.addFooterView(ViewFactory.createEmptyFooter(getActivity()));
            }
        });

		final DynamicListView dynamicListView = getDynamicListView();

		undoAdapter = new com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.SimpleSwipeUndoAdapter(
				getAdapter(), getActivity(), new com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback() {
			@Override
			public void onDismiss(ViewGroup listView, int[] reversedPositions) {
				App.log("RuleListFragment - onDismiss() - reversedPositions: " + reversedPositions, LogType.LOG_TYPE_D);
				// Positions are handled in the order the library passes them.
				for (final int position: reversedPositions) {
					// An out-of-range position is logged, clicks are paused, one undo bar is
					// counted off, and the remaining positions are skipped.
					if (position >= 0 && position <= getAdapter().getCount() - 1) {
						ListItem prevItem = (ListItem) getAdapter().getItem(position - 1);
						boolean prevIsHeader = prevItem instanceof HeaderListItem;
						boolean curIsHeader = getAdapter().getItem(position) instanceof HeaderListItem;
						boolean nextIsHeader = position == getAdapter().getCount() - 1 || getAdapter().getItem(position + 1) instanceof HeaderListItem;
						// A rule that was alone under its header hides that header.
						// timeHeaderBefore can show it again later.
						if (!curIsHeader && prevIsHeader && nextIsHeader) {
							prevItem.hide();
						}
						if (getAdapter().getItem(position) instanceof ListViewItemQuickRule) {
							final ListViewItemQuickRule item = (ListViewItemQuickRule) getAdapter().getItem(position);
							// The rule is deleted in the database asynchronously, before its row
							// leaves the adapter.
							App.getDatabase().deleteRulesAsync(new Long[]{item.getRule().getId()}, false);
						}
						getAdapter().remove(position);

						// When areAllItemsLoaded() holds after the removal, the adapter is
						// cleared. The callback gets the now empty list only if no insertion is
						// queued.
						if (areAllItemsLoaded()) {
							getAdapter().clear();
							if (pendingRunnables.size() == 0 && callback != null) {
								callback.onItemsLoaded(RuleListFragment.this, getAdapter().getItems());
							}
						}
					} else {
						App.log("RuleListFragment - onDismiss() - Invalid bounds: " + position, LogType.LOG_TYPE_E);
						suppressClicksTemporarily();
						undoShownCount--;
						break;
					}
					// Each dismissed position closes one undo bar.
					undoShownCount--;
				}
				App.log("RuleListFragment - onDismiss() - mUndoShownCount: " + undoShownCount, LogType.LOG_TYPE_D);
				flushPendingRunnables();
			}
		}) {
			@Override
			public void onUndoShown(View undoView, int undoAdapterPosition) {
				undoShownCount++;
				App.log("RuleListFragment - onUndoShown() - mUndoShownCount: " + undoShownCount, LogType.LOG_TYPE_D);
				super.onUndoShown(undoView, undoAdapterPosition);

				// Only one undo bar at a time: dismiss the others
				for (Integer pos: getUndoPositions().toArray(new Integer[]{})) {
					if (undoAdapterPosition != pos) {
						getUndoPositions().remove(pos);
						dismiss(pos.intValue());
					}
				}
			}

			@Override
			public void onUndo(View undoView, int undoAdapterPosition) {
				super.onUndo(undoView, undoAdapterPosition);
				// The row has been restored, so one bar closes and any deferred insertions can
				// run.
				undoShownCount--;
				flushPendingRunnables();
			}
		};

		// Both wrappers must know the list view before the adapter chain is attached.
		undoAdapter.setAbsListView(dynamicListView);

		animationAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(undoAdapter);
        animationAdapter.setAbsListView(dynamicListView);

        directAdapterMode = !UiUtils.API_16;

        if (!directAdapterMode) {
            dynamicListView.setAdapter(animationAdapter);
            dynamicListView.enableDragAndDrop();
        }

		undoAdapter.setDismissableManager(new com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.DismissableManager() {
            @Override
            public boolean isDismissable(long itemId, int position) {
				// Only in-range rule rows can be swiped, and only while clicks are enabled.
				// Headers and alert rows never can.
				final boolean canDismiss = clicksEnabled &&
						position >= 0 &&
						position < getAdapter().getCount() &&
						getAdapter().getItem(position) instanceof ListViewItemQuickRule;
                return canDismiss;
            }
        });

		return v;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails early so that onCreate and onCreateOptionsMenu can call categoryCallback.count().
		if(!(activity instanceof Countable)) {
			throw new ClassCastException("Activity " + activity.getClass().getName() +
					" must implement RuleCategoryListCallback");
		}
		categoryCallback = (Countable) activity;
	}

	@Override
	public void onDetach() {
		categoryCallback = null;
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
        // An edit saved while the wizard was on top updates its row before the rows are rebuilt.
        RuleSummaryItem edited = EventBus.getDefault().removeStickyEvent(RuleSummaryItem.class);
        if (edited != null) {
            onEventAsync(edited);
        }

        // A pending sticky Divider reloads everything, and its handler removes the event.
        Divider reloadEvent = EventBus.getDefault().getStickyEvent(Divider.class);
        if (reloadEvent != null) {
            onEventMainThread(reloadEvent);
        } else {
            // A pending KeyRefItem is consumed here. When present, each row's rule is kept only if
            // the database still has it.
            boolean onDelete = EventBus.getDefault().removeStickyEvent(KeyRefItem.class) != null;

            animationAdapter.setShouldAnimate(animationEnabled);
            List<Rule> rules = new ArrayList<>();
            for (ListItem item : getAdapter().getItems()) {
                if (item instanceof ListViewItemQuickRule) {
                    Rule rule = ((ListViewItemQuickRule) item).getRule();
                    // After a deletion only rules still known to the database are kept
                    if (!onDelete || (onDelete && App.getDatabase().ruleExists(rule.getId()))) {
                        if (rule.hasTimeProperties()) {
                            // The next occurrence is recomputed from now, so a passed alarm
                            // regroups under its new day when rows are rebuilt.
                            rule.getTimeProperties().findNextTime(DateTime.now());
                        }
						((ListViewItemQuickRule) item).setRule(rule);
                        rules.add(rule);
                    }
                }
            }
			App.log("RuleListFragment - onResume - # rules to reload: " + rules.size(), LogType.LOG_TYPE_D);
            // With no rules found, the adapter is left as it was.
            if (rules.size() > 0) {
                List<ListItem> listItems = buildListItems(rules);
                getAdapter().clear();
                getAdapter().addAll(listItems);
            }
        }
	}

	@Override
    public void onPause() {
        super.onPause();
        // Later resumes show the list without the entry fade.
        animationEnabled = false;
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("animation_enabled_key", animationEnabled);
		outState.putLong("last_rule_id_key", lastRuleId);
		outState.putLong("current_rule_category_id", ruleCategoryId);
		if (pendingRule != null) {
			outState.putParcelable("current_rule_key", pendingRule);
		}
		// The rules of the rows are saved so that createItems can rebuild without a database
		// query. Headers and alert rows are rebuilt, not saved.
		if (getAdapter() != null && getAdapter().getItems() != null) {
			List<Rule> rules = new ArrayList<>();
			for (ListItem item: getAdapter().getItems()) {
				if (item instanceof ListViewItemQuickRule) {
					rules.add(((ListViewItemQuickRule) item).getRule());
				}
			}
			outState.putParcelableArrayList("cached_rules_key", (ArrayList<Rule>) rules);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onUserInteraction() {
		App.log("RuleListFragment - onUserInteraction()", LogType.LOG_TYPE_D);
		super.onUserInteraction();
		// Any user interaction pauses swipes and clicks for a second.
		suppressClicksTemporarily();
	}

    @Override
	protected List<ListItem> createItems(Bundle savedInstanceState) {
		App.log("RuleListFragment - loadData() - bundle null ? " + (savedInstanceState == null), LogType.LOG_TYPE_D);
        List<Rule> rules;
        // Saved rules are reused with their next time recomputed. Otherwise the database is
        // queried by category, or by the quick alarm type when the category is 0.
        if (savedInstanceState != null && savedInstanceState.containsKey("cached_rules_key")) {
            rules = savedInstanceState.getParcelableArrayList("cached_rules_key");
            for (Rule rule: rules) {
                if (rule.hasTimeProperties()) {
                    rule.getTimeProperties().findNextTime(DateTime.now());
                }
            }
        } else {
            rules = ruleCategoryId > 0 ? App.getDatabase().getRulesByCategory(ruleCategoryId) :
                    App.getDatabase().getRulesByQuickType(new Integer[]{QuickRuleType.QUICK_ALARM.getId()});
        }
		return buildListItems(rules);
	}

	/**
	 * This returns an empty list while the fragment is detached or without rules. Otherwise the
	 * alerts come first: the permission item, then either no-internet or improve-location but
	 * never both, then silent mode.
	 */
	protected List<ListItem> buildListItems(List<Rule> rules) {
		List<ListItem> listItems = new ArrayList<>();

		boolean attached = isCallbackAttached();

		if (attached && rules.size() > 0) {
            final FragmentActivity activity = getActivity();

            // Keys are collected from active rules only. Whatever PermissionHelper.filterMissing
            // returns becomes the permission row.
            Set<String> permissions = new HashSet<>();
            for (Rule rule: rules) {
                if (rule.getActive()) {
                    permissions.addAll(Arrays.asList(rule.getAllowedKeys()));
                }
            }

            String[] unauthorized = PermissionHelper.filterMissing(permissions.toArray(new String[permissions.size()]));

            if (unauthorized.length > 0) {
                PermissionListItem permissionListItem = createSecurityHeader(unauthorized);
                listItems.add(permissionListItem);
            }

			// Alert rows use the fixed ids -1 to -3, and the permission row uses -4.
			final ListItem noInternetListItem = new NoInternetListItem(activity, -1);
            final ListItem improveLocationListItem = new ImproveLocationListItem(activity, -2);
            if (((NoInternetListItem) noInternetListItem).isNoInternetNeeded()) {
                listItems.add(noInternetListItem);
            } else if (((ImproveLocationListItem) improveLocationListItem).shouldShow()) {
                listItems.add(improveLocationListItem);
            }
            final ListItem silentModeListItem = new SilentModeListItem(activity, -3);
            if (((SilentModeListItem) silentModeListItem).shouldShow()) {
                listItems.add(silentModeListItem);
            }

            // Sorts the caller's list in place.
            Collections.sort(rules, Rule.timeComparator());
            HeaderListItem noTimeHeader = null;
            org.joda.time.LocalDate last = null;
			for (Rule rule: rules) {
				ListViewItemQuickRule listViewItemQuickRule = (ListViewItemQuickRule) rule.createListItem(activity, RuleListFragment.this);
                if (listViewItemQuickRule instanceof ListViewItemMaterialBase) {
                    listViewItemQuickRule.setDividerVisible(true);
                }
                // Timed, active rules get a new header whenever their day differs from the
                // previous timed rule. Example: day5 09:00, day5 18:00 and day6 07:00 give two
                // headers.
                if (rule.hasTime() && rule.getTimeProperties().isActive(activity)) {
					DateTime rawDate = rule.getTimeProperties().getStartTime();
					org.joda.time.LocalDate date = rawDate.toLocalDate();
					if (last == null || !last.equals(date)) {
						listItems.add(createTimeHeader(rule.getTimeProperties().getStartTime()));
					}
					last = date;
				} else {
					// Every other rule shares one no-time header, added when the first such rule
					// appears in sorted order.
					if (noTimeHeader == null) {
						noTimeHeader = createNoTimeHeader();
						listItems.add(noTimeHeader);
					}
				}
				listItems.add(listViewItemQuickRule);
			}
		}
		return listItems;
	}

    private HeaderListItem createNoTimeHeader() {
        // Uses the id Long.MAX_VALUE, the same value indexOfTime and timeHeaderBefore substitute
        // for a missing time.
        return new HeaderListItem(getActivity(), Long.MAX_VALUE, noEventsText, TextStyle.SUBHEAD);
    }

    private PermissionListItem createSecurityHeader(String[] unauthorized) {
        return new PermissionListItem(getActivity(), -4, DrawableIds.ic_security_black_24dp, unauthorized, this);
    }

    private HeaderListItem createTimeHeader(DateTime date) {
        // Timed rules with the same toLocalDate().toDateTimeAtStartOfDay() value get the same header id, which is what
        // timeHeaderBefore compares against.
        long headerId = date.toLocalDate().toDateTimeAtStartOfDay().getMillis();
        String headerText = TextFormatUtils.capitalizeWord(AlarmDisplayUtils.formatRelativeDate(App.getContext(), date, true));
        // In advanced mode, when AlarmDisplayUtils.isDaySet(date, 6) holds, the formatted date is
        // appended to the relative text.
        if (App.isAdvancedMode() && AlarmDisplayUtils.isDaySet(date, 6)) {
            headerText += " (" + UiUtils.formatDate(getActivity(), date) + ")";
        }
        return new HeaderListItem(getActivity(), headerId, headerText, TextStyle.SUBHEAD);
    }

	@Override
	public void onRuleSelected(ListViewItemQuickRule item) {
		// Selecting a rule opens SetTimeActivity. Editing one opens RuleDetailsActivity.
		startRuleActivity(SetTimeActivity.class, item);
	}

	@Override
	public void onRuleEdited(ListViewItemQuickRule item) {
        startRuleActivity(RuleDetailsActivity.class, item);
	}

	@Override
	public void onRuleDeleted(ListViewItemQuickRule item) {
		if (getActivity() != null) {
			final Rule rule = item.getRule();
            onUserInteraction();
			// Records the id so that the RuleSummaryItem for this rule takes the in-place update
			// path.
			lastRuleId = rule.getId();
			ServiceLauncher.editRule(getActivity(), rule);
		}
	}

    @Override
    public void onRuleCopied(ListViewItemQuickRule item) {
        Rule rule = item.getRule();
        // The id is recorded first, because the edit handler called below compares against it.
        lastRuleId = rule.getId();
        RuleFactory2 ruleSaver = new RuleFactory2(getActivity());
        ruleSaver.skipRule(rule, (RuleCallback) null);
        // Runs the edit handler directly, so the row is patched or moved without waiting for an
        // event.
        onEventAsync(new RuleSummaryItem(rule));
    }

    @Override
    public void onRuleTimeSelected(ListViewItemQuickRule item, final long id) {
		final View v = item.getView();

		// Collapse the row, then dismiss it through the undo adapter
		ResizeAnimation animation = new ResizeAnimation(v);
		// Shrinks the row to 1 px high over 150 ms, keeping its width.
		animation.setBounds(v.getHeight(), 1, v.getWidth(), v.getWidth());
		animation.setDuration(Math.round(150f));

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) { }

			@Override
			public void onAnimationRepeat(Animation animation) { }

			@Override
			public void onAnimationEnd(Animation animation) {
				// The row is looked up again by id at the end of the animation, because its
				// position may have changed meanwhile.
				int index = indexOfRuleId((List<ListItem>) getAdapter().getItems(), id);
				undoAdapter.getSwipeUndoTouchListener().dismiss(index);
			}
		});

		v.startAnimation(animation);
	}

	@Override
	public void onCountChanged(int count) { }

	@Override
	public void onRuleEnabledChanged(ListViewItemQuickRule item, boolean enabled) {
        // Recomputes the missing permissions over the active rules and finds any existing
        // permission row.
        Set<String> permissions = new HashSet<>();
        PermissionListItem permissionListItem = null;
        List<ListItem> items = getAdapter().getItems();
        for (ListItem item1: items) {
            if (item1 instanceof ListViewItemQuickRule) {
                Rule rule = ((ListViewItemQuickRule) item1).getRule();
                if (rule.getActive()) {
                    permissions.addAll(Arrays.asList(rule.getAllowedKeys()));
                }
            } else if (item1 instanceof PermissionListItem) {
                permissionListItem = (PermissionListItem) item1;
            }
        }
        String[] unauthorized = PermissionHelper.filterMissing(permissions.toArray(new String[permissions.size()]));
		// If none was shown but some are missing, a new row is added at the top.
		if (permissionListItem == null && unauthorized.length > 0) {
			permissionListItem = createSecurityHeader(unauthorized);
			getAdapter().add(0, permissionListItem);
		} else if (permissionListItem != null) {
			// Nothing is missing any more: the row fades out and is hidden but stays in the
			// adapter.
			if (unauthorized.length == 0) {
                final PermissionListItem finalPermissionListItem = permissionListItem;
                permissionListItem.getView().animate().alpha(0f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finalPermissionListItem.hide();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
			} else {
				// Still missing: the row is replaced by one listing the current set.
				getAdapter().remove(permissionListItem);
                permissionListItem = createSecurityHeader(unauthorized);
                getAdapter().add(0, permissionListItem);
			}
		}
	}

	private void startRuleActivity(Class<? extends Activity> cls, ListViewItemQuickRule listItem) {
		if (getActivity() != null) {
			onUserInteraction();
			// Remembered so that a later TimeRuleItem can move this row.
			pendingRule = listItem;

			final int[] locationOnScreen = new int[2];
			listItem.getView().getLocationOnScreen(locationOnScreen);

			// Assumes the activity is a RuleListActivity. The FAB position and the row's screen y
			// are passed to the opened screen.
			FloatingActionsMenu fabButton = ((RuleListActivity) getActivity()).getFabMenu();
			final int[] location = new int[2];
			fabButton.getLocationOnScreen(location);

			SharedViewInfo sharedViewInfo = new SharedViewInfo(location[0], location[1]);
			// -1 is sent when isVisible() is false for the main button.
			int bottom = fabButton.getMainButton().isVisible() ? fabButton.getMainButtonBottomMargin() : -1;

			Intent intent = new Intent(getActivity(), cls);
			intent.putExtra("fab_bottom_margin_key", bottom);
			intent.putExtra("shared_view_key", sharedViewInfo);
			intent.putExtra("rule_details_key", listItem);
			intent.putExtra("initial_y_key", locationOnScreen[1]);

			getActivity().startActivity(intent);
		}
	}

	@Override
	public void onCursor(Cursor cursor) { }

	@Override
	public void onSelected(int position) {
		App.log("RuleListFragment - onRulesRefreshRequested(): " + position, LogType.LOG_TYPE_D);
		// Reloads unless the activity is gone or finishing. The position argument is unused.
		if (!(getActivity() == null || ((MindMeActivity) getActivity()).isFinishing())) {
            loadItems(null);
		}
	}

	public void setRuleCategoryId(long ruleCategoryId) {
		this.ruleCategoryId = ruleCategoryId;
        // Changing the category reloads the list immediately.
        loadItems(null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.filterDenied(permissions, grantResults);
		// Handled directly as a reload so the permission row reflects the new grants.
		onEventMainThread(new Divider());
    }

	@Override
	public void onActionClick(ListItem listItem, View v, int actionId) {
		if (listItem instanceof PermissionListItem) {
			final String[] permissions = ((PermissionListItem) listItem).getPermissions();
			// Requests the row's permissions with code 11, and the results come back through
			// onRequestPermissionsResult.
			requestPermissions(permissions, 11);
		}
	}

    @Override
    public void onAttach(ListItem item, View view) {

    }

	@Override
	public void onEntriesChanged(String[] entries) {
		// Uses the same request code 11, so the result also ends in a reload.
		requestPermissions(entries, 11);
	}
}
