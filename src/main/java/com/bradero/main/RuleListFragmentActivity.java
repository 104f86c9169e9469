/*
 * Runs the main screen: an active and an inactive rule list in a tabbed two-page pager, an options
 * menu, a status bar showing when the talker is off, and a sliding layer that holds a rule editor.
 * A broadcast receiver is registered in onResume and removed in onPause. It relays toasts,
 * notification icon updates, utterance completions and data inserts to the lists, and onResume
 * also schedules a delayed reload of both lists. On pause or state save, the editor's wizard page
 * data goes into a Bundle and the editor closes. The editor is later rebuilt through
 * startRuleEditor on a posted Runnable, possibly carrying a ringtone Uri picked in a child
 * activity. Without the pro version, new rules are capped and a banner ad is loaded.
 */
package com.bradero.main;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.AlarmClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.slidinglayer.SlidingLayer;
import com.bradero.model.RuleEditor;
import com.bradero.model.RuleEditorListener;
import com.bradero.ui.SlidingLayerUtils;
import com.bradero.ui.ViewPagerTwoPages;
import com.bradero.ui.activity.AdMindMeActivity;
import com.bradero.utils.AppUtils;
import com.bradero.utils.DisplayUtils;
import com.bradero.utils.NavigationUtils;
import com.bradero.wizards.NewQuickRuleWizard;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Main activity with the rule list.
 */
public class RuleListFragmentActivity extends AdMindMeActivity implements
		TabHost.OnTabChangeListener, co.juliansuarez.libwizardpager.wizard.ui.PageFragmentCallbacks,
		PreferencesListener {
	/**
	 * Key under which onSaveInstanceState stores newRuleStarted.
	 */
	private static final String NEW_RULE_STARTED_KEY = "new_rule_started";

	private static final long ONE_MINUTE_MS = 60000;

	/**
	 * These three keys hold the editor state: whether an editor with a rule was open, that rule's
	 * id, and the data of each wizard page, in page order.
	 */
	private static final String SHOW_RULE_EDITOR_KEY = "key_show_rule_editor";
	private static final String RULE_TO_EDIT_KEY = "key_rule_to_edit";
	private static final String PAGE_BUNDLES_KEY = "key_page_bundles";

	/**
	 * Request code for the text-to-speech data check; request code 1 is shared by the new-rule
	 * wizard and the custom rule screen.
	 */
	static final int REQUEST_TTS_CHECK = 10;

	/**
	 * Tells CustomRuleActivity whether to insert or edit; this class only sends the insert value.
	 */
	public static final String EXTRA_ACTION_TYPE = "extra_action_type";
	public static final String EXTRA_VALUE_ACTION_TYPE_INSERT = "extra_value_action_type_insert";
	public static final String EXTRA_VALUE_ACTION_TYPE_EDIT = "extra_value_action_type_edit";
	public static final String EXTRA_ACTION_ID = "extra_action_id";
	/**
	 * Also used as the fragment tag of the single ModelFragment added in onCreate.
	 */
	public static final String EXTRA_MODEL = "model";

	/**
	 * Serves as a broadcast action name in the receiver filter, not only as an extra key.
	 */
	public static final String EXTRA_TOAST_MESSAGE = "toast_message";
	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_LONG_TOAST = "long_toast";

	/*
	 * Handles the broadcasts that show messages, update the notification icon
	 * and refresh the rule lists.
	 */
	private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each branch matches one of the five actions added in registerActionReceiver.
			if (intent.getAction().equals(EXTRA_TOAST_MESSAGE)) {
				String message = intent.getStringExtra(EXTRA_MESSAGE);
				boolean longToast = intent.getBooleanExtra(EXTRA_LONG_TOAST,
						false);
				showToast(message, longToast);
			} else if (intent.getAction().equals("dismiss_message")) {
				App.log("RuleListFragmentActivity - Hiding notification icon.",
						LogLevel.LOG_TYPE_D);
				// notificationsMenuItem is only assigned in onPrepareOptionsMenu, so a broadcast
				// that arrives before the menu exists changes nothing.
				if (notificationsMenuItem != null)
					updateNotificationIcon();
			} else if (intent.getAction().equals(
					"new_notification_available")) {
				App.log("RuleListFragmentActivity - Showing notification icon.",
						LogLevel.LOG_TYPE_D);
				if (notificationsMenuItem != null)
					updateNotificationIcon();
			} else if (intent.getAction().equals("utterance_complete")) {
				// Both lists get the event; either may still be null early in the lifecycle.
				if (activeRulesFragment != null)
					activeRulesFragment.onUtteranceComplete();
				if (inactiveRulesFragment != null)
					inactiveRulesFragment.onUtteranceComplete();
			} else if (intent.getAction().equals(
					"com.bradero.ACTION_DATA_INSERTED")) {
				activeRulesFragment.reloadRules();
			}
		}
	};

	private RuleListPagerAdapter pagerAdapter;
	private ViewPagerTwoPages pager;
	private RelativeLayout statusBarLayout;
	private TextView statusBarText;
	SlidingLayer editRuleLayer;
	TabHost tabHost;
	private TabWidget tabWidget;
	private SharedPreferences preferences;
	private IntentFilter receiverFilter;
	/**
	 * Editor state saved in onPause, used in onActivityResult to reopen the editor after returning
	 * from a picker activity.
	 */
	private Bundle pendingRuleEditorState;
	/**
	 * Non-null while an editor exists; its close listener resets it to null.
	 */
	RuleEditor ruleEditor;
	MenuItem notificationsMenuItem;
	/**
	 * True only inside onPrepareOptionsMenu, so updateNotificationIcon does not ask for another
	 * menu refresh while the menu is being prepared.
	 */
	private boolean preparingOptionsMenu = false;

	RuleListFragment activeRulesFragment;
	RuleListFragment inactiveRulesFragment;

	Handler handler = new Handler();

	/**
	 * Posted 500 ms after each resume and removed in onPause, so a reload never runs while paused.
	 */
	Runnable refreshTask = new Runnable() {

		@Override
		public void run() {
			activeRulesFragment.reloadRules();
			inactiveRulesFragment.reloadRules();
		}
	};

	/*
	 * Whether the initial view was set already.
	 */
	private boolean initialViewSet = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(getString(StringIds.app_name));
		/*
		 * When launched from the launcher on top of an existing task, just
		 * finish.
		 */
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
					&& action != null && action.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}
		/*
		 * Add the data model fragment once.
		 */
		if (getSupportFragmentManager().findFragmentByTag(EXTRA_MODEL) == null)
			getSupportFragmentManager().beginTransaction().add(new ModelFragment(), EXTRA_MODEL)
					.commit();
		setContentView(LayoutIds.fragment_pager_main);

		// setupTabs must run first: tabHost has to be set up before newTabSpec and addTab use it.
		setupTabs();
		pagerAdapter = new RuleListPagerAdapter(this,
				getSupportFragmentManager(), this);

		pager = (ViewPagerTwoPages) findViewById(ResourceIds.pager);
		pager.setAdapter(pagerAdapter);

		// creating tabs
		activeRulesFragment = RuleListFragment.newInstance(true,
				App.getAppContext().getString(StringIds.rules_active));
		TabHost.TabSpec tab = tabHost.newTabSpec("active");
		tab.setIndicator(getString(StringIds.active));
		pagerAdapter.addTab(activeRulesFragment, tab);

		inactiveRulesFragment = RuleListFragment.newInstance(false,
				App.getAppContext().getString(StringIds.rules_inactive));
		tab = tabHost.newTabSpec("inactive");
		tab.setIndicator(getString(StringIds.inactive));
		pagerAdapter.addTab(inactiveRulesFragment, tab);

		// set tabs background
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View child = tabWidget.getChildAt(i);
			TextView tv = (TextView) child.findViewById(android.R.id.title);
			if (tv == null) {
				continue;
			}
			child.setBackgroundResource(DrawableIds.tab_indicator_default);
		}

		statusBarLayout = (RelativeLayout) findViewById(ResourceIds.status_bar_layout);
		statusBarText = (TextView) findViewById(ResourceIds.status_bar_text);

		/*
		 * Init sliding layers
		 */
		editRuleLayer = (SlidingLayer) findViewById(ResourceIds.slidingLayerEditRule);
		/*
		 * The sliding layer takes 97% of the screen width
		 */
		SlidingLayerUtils.setLayerWidth(editRuleLayer,
				(int) Math.round(DisplayUtils.getScreenWidth(this) * 0.97d));
		// The editor layer starts closed until startRuleEditor opens it.
		editRuleLayer.closeLayer(false);

		if (!App.isProVersion()) {
			App.log("Loading ads", LogLevel.LOG_TYPE_I);
			setUpBanner(App.getConfig().getBannerAdUnitId(),
					ColorResources.whitish, ResourceIds.main_layout);
		}
	}

	private void setupTabs() {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		tabHost.setOnTabChangedListener(this);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		// With AppUtils.showTabs false the tab strip is hidden, and only the pager remains for
		// switching lists.
		if (!AppUtils.showTabs)
			tabWidget.setVisibility(View.GONE);
		tabHost.getTabWidget().setStripEnabled(false);
	}

	@Override
	public void onTabChanged(String tabId) {
		// The pager follows the selected tab by index.
		int pos = tabHost.getCurrentTab();
		pager.setCurrentItem(pos);
	}

	/**
	 * Called on every resume, paired with unregisterReceiver in onPause; the filter is rebuilt
	 * each time.
	 */
	private void registerActionReceiver() {
		receiverFilter = new IntentFilter(EXTRA_TOAST_MESSAGE);
		receiverFilter.addAction("dismiss_message");
		receiverFilter.addAction("new_notification_available");
		receiverFilter.addAction("utterance_complete");
		receiverFilter.addAction("com.bradero.ACTION_DATA_INSERTED");
		registerReceiver(actionReceiver, receiverFilter);
	}

	private void createAlarm() {
		DateTime date = org.joda.time.DateTime.now();
		final Intent alarm = new Intent(AlarmClock.ACTION_SET_ALARM);
		alarm.putExtra(AlarmClock.EXTRA_MESSAGE, "New Alarm!");
		alarm.putExtra(AlarmClock.EXTRA_HOUR, date.getHourOfDay());
		// Example: at 14:30 the alarm request carries hour 14 and minutes 32.
		alarm.putExtra(AlarmClock.EXTRA_MINUTES, date.getMinuteOfHour() + 2);
		startActivity(alarm);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Records whether applyPreferences reached the active list, so a restored instance sets
		// the same initial view.
		outState.putBoolean("INITIAL_VIEW_SET", initialViewSet);
		outState.putBoolean(NEW_RULE_STARTED_KEY, newRuleStarted);
		// Saving the editor state also closes the editor and its layer.
		saveRuleEditorState(outState);
		super.onSaveInstanceState(outState);
	}

	private void saveRuleEditorState(Bundle outState) {
		// An editor counts as showing only when it holds a rule.
		boolean showingRuleEditor = ruleEditor != null
				&& ruleEditor.getRule() != null;
		outState.putBoolean(SHOW_RULE_EDITOR_KEY, showingRuleEditor);
		if (showingRuleEditor) {
			outState.putLong(RULE_TO_EDIT_KEY, ruleEditor.getRule().getId());
			List<Parcelable> pageBundles = new ArrayList<Parcelable>();
			for (co.juliansuarez.libwizardpager.wizard.model.Page page : ruleEditor.getPages())
				pageBundles.add(page.getData());
			// The cast works because pageBundles is created as an ArrayList.
			outState.putParcelableArrayList(PAGE_BUNDLES_KEY, (ArrayList<? extends Parcelable>) pageBundles);
			editRuleLayer.closeLayer(false);
			ruleEditor.close();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// This runs after onCreate, so the fragments already exist when setInitialView is called.
		if (savedInstanceState.getBoolean("INITIAL_VIEW_SET")
				&& activeRulesFragment != null)
			activeRulesFragment.setInitialView();
		// A plain restore carries no picked Uri and passes false for the time-out flag.
		restoreRuleEditorState(savedInstanceState, null, false);
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void restoreRuleEditorState(final Bundle bundle, final Uri pickedUri, final Boolean timeOutSet) {
		if (bundle.getBoolean(SHOW_RULE_EDITOR_KEY)) {
			final ArrayList<Parcelable> pages = bundle.getParcelableArrayList(PAGE_BUNDLES_KEY);
			// Posting moves startRuleEditor past the current lifecycle callback, so the editor
			// opens once the callback returns.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					startRuleEditor(bundle.getLong(RULE_TO_EDIT_KEY), true,
							(List<Bundle>) ((List<?>) (pages)), pickedUri, timeOutSet);
				}
			});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MenuIds.main,
				menu);
		MenuItem enableTalker = menu
				.findItem(ResourceIds.menu_enable_talker);
		// setTalkerEnabledUi writes to statusBarLayout, so it must already be found.
		if (enableTalker != null && statusBarLayout != null) {
			setTalkerEnabledUi(!App.isTalkerEnabled(), enableTalker,
					false);
		}
		/*
		 * Apply the user preferences if they are already loaded
		 */
		if (preferences != null)
			applyPreferences(preferences);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Set before the lookups and cleared after them.
		preparingOptionsMenu = true;
		MenuItem buyPro = menu.findItem(ResourceIds.menu_buy_pro);
		if (App.isProVersion() && buyPro != null) {
			buyPro.setVisible(false);
			if (!preparingOptionsMenu)
				AppUtils.refreshOptionsMenu(this);
		}
		notificationsMenuItem = menu
				.findItem(ResourceIds.menu_notifications);
		updateNotificationIcon();
		preparingOptionsMenu = false;
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Shows the item only when the has_notification flag in TALKER_PREFERENCES is true and a
	 * PendingIntent for ShowTalkerMessageActivity with request code 0 already exists.
	 * FLAG_NO_CREATE makes getActivity return null instead of creating one. Callers must ensure
	 * notificationsMenuItem is non-null.
	 */
	final void updateNotificationIcon() {
		SharedPreferences prefs = App.getAppContext().getSharedPreferences(
				"TALKER_PREFERENCES", Context.MODE_PRIVATE);
		boolean hasNotification = prefs.getBoolean("has_notification", false);
		if (hasNotification) {
			Intent intent = new Intent(App.getAppContext(),
					ShowTalkerMessageActivity.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(
					App.getAppContext(), 0, intent,
					PendingIntent.FLAG_NO_CREATE);
			boolean hasIntent = (pendingIntent != null);
			notificationsMenuItem.setVisible(hasIntent);
		}
		else {
			notificationsMenuItem.setVisible(false);
		}
		// Outside menu preparation, the menu is refreshed so the new visibility shows.
		if (!preparingOptionsMenu)
			AppUtils.refreshOptionsMenu(this);
	}

	private Boolean newRuleStarted = false;

	public void startNewRule() {
		// getActiveRulesCount returns -1 when the active list is missing; that is below any
		// non-negative limit, so the wizard opens.
		if (!App.isProVersion() && getActiveRulesCount() >= App.FREE_RULES_LIMIT)
			MessageUtils.showRuleLimitDialog(this);
		else {
			Intent intent = new Intent(this, NewQuickRuleWizard.class);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		PendingIntent pendingIntent;
		if (item.getItemId() == ResourceIds.menu_new) {
			startNewRule();
		} else if (item.getItemId() == ResourceIds.menu_notifications) {
			intent = new Intent(App.getAppContext(),
					ShowTalkerMessageActivity.class);
			// Same PendingIntent lookup as updateNotificationIcon; sending it opens the
			// notification screen, otherwise a toast explains there is none.
			pendingIntent = PendingIntent.getActivity(App.getAppContext(),
					0, intent, PendingIntent.FLAG_NO_CREATE);
			if (pendingIntent != null) {
				try {
					pendingIntent.send();
				} catch (PendingIntent.CanceledException e) {
					App.log("RuleListFragmentActivity - Error sending intent to display notifications.",
							LogLevel.LOG_TYPE_E);
				}
			} else
				MessageUtils.showToast(getString(StringIds.alert_no_notification),
						this);
		} else if (item.getItemId() == ResourceIds.menu_enable_talker) {
			// The toggle is saved first, then the UI is updated from the new state, with a toast
			// because notify is true.
			App.setTalkerEnabled(!App.isTalkerEnabled());
			setTalkerEnabledUi(!App.isTalkerEnabled(), item, true);
		} else if (item.getItemId() == ResourceIds.menu_manage_places) {
			NavigationUtils.openManagePlaces(this);
		} else if (item.getItemId() == ResourceIds.menu_custom_rule) {
			intent = new Intent(this, CustomRuleActivity.class);
			intent.putExtra(EXTRA_ACTION_TYPE, EXTRA_VALUE_ACTION_TYPE_INSERT);
			// Uses request code 1 like the wizard, so onActivityResult treats both results alike.
			startActivityForResult(intent, 1);
		} else if (item.getItemId() == ResourceIds.menu_settings) {
			NavigationUtils.openSettings(this);
		} else if (item.getItemId() == ResourceIds.menu_buy_pro) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(App
					.getConfig().getProVersionUrl())));
		} else if (item.getItemId() == ResourceIds.menu_about) {
			startActivity(new Intent(this, AboutActivity.class));
		} else
			return super.onOptionsItemSelected(item);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// See which child activity is calling us back.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// data is only read when the result is RESULT_OK. A rule with a notification
				// condition then prompts for notification access if it is not enabled.
				boolean hasNotification = data.getBooleanExtra("hasNotificationCondition", false);
				if (hasNotification
						&& !AppUtils.isNotificationAccessEnabled(this))
					MessageUtils.showNotificationAccessDialog(this);
			}
		} else if (requestCode == REQUEST_TTS_CHECK) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
				MessageUtils.showToast(getString(StringIds.alert_tts_ready), this);
			else {
				Intent installIntent = new Intent();
				installIntent
						.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
			}
		} else {
			// Any other request code counts as a return to a reopened editor. Example: if the user
			// cancels a ringtone picker, data or its Uri extra is null, so the editor is restored
			// with no Uri and timeOutSet true.
			Uri pickedUri = null;
			if (data != null) {
				pickedUri = data
						.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			}
			if (pendingRuleEditorState != null)
				restoreRuleEditorState(pendingRuleEditorState, pickedUri,
						pickedUri == null ? true : false);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		boolean result = false;

		/*
		 * The menu key clicks the overflow menu view; any other key uses the
		 * default implementation.
		 */
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			View menuView = findViewById(ResourceIds.menu_more);
			if (menuView != null) {
				menuView.performClick();
			}
			result = true;
		} else
			result = super.onKeyUp(keyCode, event);
		return result;
	}

	/**
	 * A true first argument shows the status bar with the talker-disabled text and offers the
	 * enable action; callers pass the negation of App.isTalkerEnabled(). notify adds a confirming
	 * toast.
	 */
	private void setTalkerEnabledUi(Boolean enabled, MenuItem item,
			Boolean notify) {
		if (enabled) {
			statusBarLayout.setVisibility(View.VISIBLE);
			statusBarText.setText(DisplayUtils
					.getResourceString(StringIds.talker_disabled));
			item.setTitle(DisplayUtils
					.getResourceString(StringIds.menu_enable_talker));
			if (notify)
				MessageUtils.showToast(DisplayUtils
						.getResourceString(StringIds.msg_talker_disabled), this);
		} else {
			statusBarLayout.setVisibility(View.GONE);
			item.setTitle(DisplayUtils
					.getResourceString(StringIds.menu_disable_talker));
			if (notify)
				MessageUtils.showToast(DisplayUtils
						.getResourceString(StringIds.msg_talker_enabled), this);
		}
	}

	@Override
	protected void onPause() {
		// Pairs with registerActionReceiver in onResume, and the pending list refresh is cancelled
		// too.
		unregisterReceiver(actionReceiver);
		handler.removeCallbacks(refreshTask);
		// Saving the editor state closes the editor; pendingRuleEditorState keeps what
		// onActivityResult needs to reopen it.
		if (ruleEditor != null) {
			pendingRuleEditorState = new Bundle();
			saveRuleEditorState(pendingRuleEditorState);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		registerActionReceiver();
		// Delayed by 500 ms; the refresh runs through the main-thread handler field.
		handler.postDelayed(refreshTask, 500);
		super.onResume();
		// Broadcasts request_tts_status on every resume.
		sendBroadcast(new Intent("request_tts_status"));
		// Falls back to the default preferences if applyPreferences has not delivered any yet; a
		// missing display name becomes an empty string.
		if (preferences == null)
			preferences = App.getDefaultPreferences();
		App.setUserDisplayName(preferences.getString(
				"userDisplayName", ""));
		// Refreshes the notification icon only once the menu has been prepared.
		if (notificationsMenuItem != null)
			updateNotificationIcon();
	}

	public void showToast(String message, boolean longToast) {
		if (longToast)
			MessageUtils.showLongToast(message, this);
		else
			MessageUtils.showToast(message, this);
	}

	@Override
	public void applyPreferences(SharedPreferences prefs) {
		preferences = prefs;
		App.setUserDisplayName(prefs.getString(
				"userDisplayName", ""));
		if (activeRulesFragment != null) {
			activeRulesFragment.setInitialView();
			initialViewSet = true;
		}
	}

	/**
	 * Returns -1 instead of a count when the active list fragment is missing, and logs a warning.
	 */
	public Integer getActiveRulesCount() {
		Integer activeRules = -1;
		if (activeRulesFragment != null) {
			activeRules = activeRulesFragment.getRuleCount();
		} else
			App.log(
					"RuleListFragmentActivity - Could not get active rules count",
					LogLevel.LOG_TYPE_W);
		return activeRules;
	}

	/**
	 * Replaces any current editor. The close listener animates the layer shut and clears the
	 * field, and showRuleEditor is passed to openLayer.
	 */
	public void startRuleEditor(long ruleId, Boolean showRuleEditor,
			List<Bundle> pageBundles, Uri pickedUri, Boolean timeOutFound) {
		ruleEditor = new RuleEditor(ruleId, this,
				editRuleLayer, pageBundles, pickedUri, timeOutFound,
				new RuleEditorListener() {

					@Override
					public void onRuleEditorClosed() {
						editRuleLayer.closeLayer(true);
						ruleEditor = null;
					}
				});
		// Touches on the layer go to the new editor's interact listener.
		editRuleLayer.setOnInteractListener(ruleEditor.getInteractListener());
		editRuleLayer.openLayer(showRuleEditor);
	}

	/**
	 * Returns the wizard page for the given key.
	 */
	@Override
	public co.juliansuarez.libwizardpager.wizard.model.Page onGetPage(String key) {
		return ruleEditor.getPage(key);
	}

	/**
	 * Page tree changes need no handling here.
	 */
	@Override
	public void onPageTreeChanged() {

	}
}
