/*
 * Builds the settings screen from one XML preference resource, then prunes it using the app config
 * and fills the speech engine list from stored engine labels. It attaches listeners with side
 * effects elsewhere: stopping the speech service, scheduling a test rule, clearing cached weather
 * data, sending logs, toggling calendar monitoring, restarting the app and saving the home
 * location. Snooze and auto-silence summaries are kept current by two paths that share
 * buildSnoozeSummary: refreshSnoozeSummaries on each resume, and the fragment's own
 * onPreferenceChange.
 */
package com.bradero.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.commonsware.cwac.wakeful.WakefulService;
import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.alarm.StringSetPrefs;
import com.bradero.db.WeatherForecastDb;
import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.model.MessageToTalk;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory2;
import com.bradero.model.actions.ActionCustomMessage;
import com.bradero.model.alert.AlertOption;
import com.bradero.receivers.BootReceiver;
import com.bradero.receivers.CalendarChangedReceiver;
import com.bradero.services.location.LocationUtils;
import com.bradero.services.talkerservice.TalkerService;
import com.bradero.ui.widgets.LocationAutoCompleteEditTextPreference;
import com.bradero.ui.widgets.OnLocationSelectedListener;
import com.bradero.ui.widgets.SnoozeLengthDialog;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.LogSender;
import com.bradero.utils.UiUtils;
import com.bradero.utils.weather.WeatherLoader;

import org.joda.time.DateTime;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The fragment itself is the change listener only for auto_silence, snooze_duration and
 * snooze_decrease, registered in refreshSnoozeSummaries; every other preference gets its own
 * anonymous listener in onCreate.
 */
public class TalkerPreferencesFragment extends PreferenceFragment implements
		OnPreferenceChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Load the preferences from an XML resource
		addPreferencesFromResource(XmlIds.pref_one_screen);
		final PreferenceScreen preferenceScreen = getPreferenceScreen();

		// Hide ignored items
		for (String item : App.getConfig().getIgnoredItems()) {
			// Ignored items are removed from the top-level screen only. The null checks on lookups
			// further down let the screen work when a key was removed here or in the section loop.
			preferenceScreen.removePreference(findPreference(item));
		}

		// Remove section items
		for (String category : App.getConfig().getSectionItems().keySet()) {
			// The section config maps a category key to item keys to drop from that category. A
			// category absent from the screen is skipped whole, and absent item keys are skipped
			// one by one.
			PreferenceCategory categoryPref = (PreferenceCategory) findPreference(category);
			if (categoryPref != null) {
				String[] categoryItems = App.getConfig().getSectionItems()
						.get(category);
				for (String item : categoryItems) {
					Preference p = findPreference(item);
					if (p != null) {
						categoryPref.removePreference(p);
					}
				}

			}
		}

		// Uppercase all preferences categories
		for (int x = 0 ; x < getPreferenceScreen().getPreferenceCount() ; x++){
			// Only top-level categories are uppercased, using the device's default locale; nested
			// categories keep their original titles.
			Preference p = getPreferenceScreen().getPreference(x);
			if( p instanceof PreferenceCategory ){
				p.setTitle(p.getTitle().toString().toUpperCase(Locale.getDefault()));
			}
		}

		
		ListPreference tts_engine = (ListPreference) findPreference("speech_engine");

		// Preferences holding the detected TTS engines
		SharedPreferences talkerPreferences = App.getContext()
				.getSharedPreferences("TALKER_PREFERENCES", Context.MODE_PRIVATE);
		// List the available TTS engines
		Set<String> engines = StringSetPrefs.getStringSetCompat(talkerPreferences,
				"engineLabelList", new HashSet<String>());
		// Sorting the raw labels orders the engines by the whole stored string, so the list order
		// follows the first comma-separated field.
		String[] enginesArray = engines.toArray(new String[0]);
		Arrays.sort(enginesArray);
		String[] entries = new String[enginesArray.length];
		String[] entryValues = new String[enginesArray.length];
		int y = 0;
		for (String ent : enginesArray) {
			// Each stored label needs at least three comma-separated fields: field 1 is shown and
			// field 2 is saved, so "a,Name,value" shows "Name" and stores "value". A label with
			// fewer fields throws ArrayIndexOutOfBoundsException.
			String[] str = ent.split(",");
			entries[y] = str[1];
			entryValues[y] = str[2];
			y++;
		}
		SharedPreferences talkerSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(App.getContext());
		// With no engines recorded, the list is disabled and an alert is shown instead of an empty
		// choice.
		if (entryValues != null && entryValues.length > 0) {
			// Current tts engine, the first one by default
			String current_engine = talkerSharedPreferences.getString(
					"speech_engine", entryValues[0]);

			tts_engine.setEntries(entries);
			tts_engine.setEntryValues(entryValues);
			// The saved engine is checked, or the first sorted engine when none has been saved
			// yet.
			tts_engine.setValue(current_engine);
			tts_engine.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

				@Override
				public boolean onPreferenceChange(Preference preference,
						Object newValue) {
					// Any engine change sends a shutdown_tts action to TalkerService through
					// WakefulService, which holds a wake lock while the service handles it.
					// Returning true lets the new value be saved.
					Intent intentShutDown = new Intent(getActivity(),
							TalkerService.class);
					intentShutDown.setAction("shutdown_tts");
					WakefulService.startWakeful(getActivity(), intentShutDown);
					return true;
				}
			});
		} else {
			tts_engine.setEnabled(false);
			AlertDialogs.showAlert(getString(StringResources.alert_tts_engine_list_not_detected),
					getActivity());
		}

		// Test engine click
		Preference testEngine = findPreference("test_engine");
		testEngine
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						// The test builds a one-off custom-message rule with only the speak
						// option, marks it pending and schedules it through BootReceiver. The test
						// phrase therefore goes through the same rule path as a real alert.
						ActionCustomMessage acm = new ActionCustomMessage();
						acm.setCustomText(LanguageUtils.getStringLocale(getActivity(),
								"alert_test_tts"));
						Rule custom_rule = RuleFactory2.createRuleFromAction(
								acm,
								EnumSet.of(AlertOption.ALERT_OPTION_SPEAK));
						custom_rule.setPendingRun(true);
						BootReceiver.scheduleRule(TalkerPreferencesFragment.this.getActivity(),
								custom_rule);
						return true;
					}
				});

		final ListPreference languagePref = (ListPreference) findPreference("prefLanguage");
		languagePref.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference pref, final Object newValue_2) {

				final String newValue = (String) newValue_2;

				// If the language param has not changed, do nothing
				if (!newValue.equals(languagePref.getValue())) {
					// If the new language is one of those supported in
					// TTS, clear the cached weather data
					if (AppDefaults.ttsLanguages.contains(newValue)) {
						// Cached forecasts are deleted only when the language actually changes and
						// the new value is listed in AppDefaults.ttsLanguages. The returned true
						// saves the new language in every case.
						new WeatherForecastDb().deleteAll(App.getDatabase()
								.getWritableDatabase());
						WeatherLoader.clearCache();
					}
				}

				return true;
			}
		});

		// Populate ttsAudioStreamPreference
		final String[] ttsAudioStreamValues = getResources().getStringArray(
				ArrayRes.pref_tts_audio_stream_values);
		final String[] ttsAudioStreamOptions = getResources().getStringArray(
				ArrayRes.pref_tts_audio_stream);
		// Values and labels are paired by index, so both array resources must list the same number
		// of items in the same order. The map turns a stored stream value into its label.
		final Map<String, String> ttsAudioStreamsMap = new android.support.v4.util.ArrayMap<String, String>(
				ttsAudioStreamValues.length);
		for (int z = 0; z < ttsAudioStreamValues.length; z++) {
			ttsAudioStreamsMap.put(ttsAudioStreamValues[z],
					ttsAudioStreamOptions[z]);
		}
		final ListPreference audioStreamPref = (ListPreference) findPreference("prefTtsAudioStream");
		// The summary shows the label of the current stream; a value with no matching label gives
		// a null summary.
		audioStreamPref.setSummary(ttsAudioStreamsMap.get(App
				.getTtsAudioStream()));
		audioStreamPref
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference pref,
							final Object newValue_2) {
						// newValue_2 is the value about to be saved, so the summary is set from it
						// rather than from the preference, which still holds the old value.
						audioStreamPref
								.setSummary(ttsAudioStreamsMap.get(newValue_2));
						return true;
					}
				});

		// When the user presses the send log preference, ask for comments and send the log
		final Preference sendLog = findPreference("send_location_log");
		if (sendLog != null) {
			sendLog.setOnPreferenceClickListener(new OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(Preference clickedPref) {
					// Show dialog to ask for comments from the user before
					// sending the log
					AlertDialogs.showInputDialog(
							getString(StringResources.pref_location_log_title),
							getString(StringResources.pref_log_user_comments_hint), "",
							getActivity(), new StringListener() {

								@Override
								public void onValue(String value) {
									// Sending is throttled by the time of the last send. When
									// nothing was ever sent, the default is 120 minutes ago, which
									// counts as old. A log is sent only if the last send is more
									// than 10 minutes back; a send 5 minutes ago shows the
									// already-sent alert instead. The user's comment from the
									// dialog goes with the report.
									try {
										// Only send if the last log is older than the limit
										if ((new DateTime(AndroidUtils
												.getLongPref("log_last_sent",
														DateTime
																.now()
																.minusMinutes(120)
																.getMillis())))
												.isBefore(DateTime
														.now()
														.minusMinutes(10))) {
											new LogSender(
													"LogReport - User clicked the send log button",
													value, true)
													.send(getActivity());
										} else {
											App.log("TalkerPreferencesActivity - Log already sent recently. ignoring.",
													LogType.LOG_TYPE_D);
											AlertDialogs
													.showAlert(getString(StringResources.alert_location_log_sent),
															getActivity());
										}
									} catch (Exception e) {
										// Any exception while reading the timestamp or sending is
										// logged and shown as an alert, so it does not escape the
										// dialog callback.
										App.log("TalkerPreferencesActivity - Could not send location log: "
														+ e.getMessage(),
												LogType.LOG_TYPE_E);
										AlertDialogs
												.showAlert(getString(StringResources.alert_location_log_error),
														getActivity());
									}

								}

							});

					return true;
				}
			});
		}

		// Create alarms from calendar checked
		final CheckBoxPreference createAlarmsFromCalendar = (CheckBoxPreference) findPreference("create_alarm_from_calendar");
		if (createAlarmsFromCalendar != null) {
			createAlarmsFromCalendar
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

						@Override
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							final App application = (App) getActivity().getApplication();

							// Track
							application
									.sendEvent(
											AnalyticsTracker.ALARMPAD_TRACKER,
											"Preferences",
											"Monitor calendar value change",
											"New value: " + newValue);
							// The checkbox hands over a Boolean, which turns calendar monitoring
							// on or off through CalendarChangedReceiver before the value is saved.
							Boolean enabled = (Boolean) newValue;
							CalendarChangedReceiver
									.setCalendarServiceEnabled(
											getActivity(), enabled);
							return true;
						}

					});
		}
		// Respect silent mode preference
		final CheckBoxPreference respectSilentMode = (CheckBoxPreference) findPreference("respectSilentMode");
		if (respectSilentMode != null) {
			// Set the summary según el estado
			if (respectSilentMode.isChecked()) {
				// Only the enabled summary is set at start; while unchecked, the summary from the
				// XML stays until the first change.
				respectSilentMode
						.setSummary(getString(StringResources.alert_respect_silent_mode_enabled_alarm_summary));
			}
			respectSilentMode
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

						@Override
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							final App application = (App) getActivity().getApplication();

							// Track
							application
									.sendEvent(
											AnalyticsTracker.ALARMPAD_TRACKER,
											"Preferences",
											"Respect silent mode value change",
											"New value: " + newValue);
							// Set the summary depending on the enabled status
							if ((Boolean) newValue) {
								// newValue is the state being set, so the summary follows the new
								// state rather than the old checkbox value.
								respectSilentMode
										.setSummary(getString(StringResources.alert_respect_silent_mode_enabled_alarm_summary));
							} else {
								respectSilentMode
										.setSummary(getString(StringResources.alert_respect_silent_mode_disabled_alarm_summary));
							}
							return true;
						}
					});
		}

		// Dark theme check
		final CheckBoxPreference darkTheme = (CheckBoxPreference) findPreference("useDarkTheme");
		if (darkTheme != null) {
			darkTheme.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

				@Override
				public boolean onPreferenceChange(Preference preference,
						Object newValue) {
					App application = (App) getActivity().getApplication();

					// Track
					application
							.sendEvent(
									AnalyticsTracker.ALARMPAD_TRACKER,
									"Preferences",
									"Dark theme value change",
									"New value: " + newValue);
					// Any change to the theme setting restarts the app from the activity's base
					// context.
					AndroidUtils.restartApp(getActivity().getBaseContext());
					return true;
				}
			});
		}

		// Change screen background color preference
		final Preference bgColorPref = findPreference("background_options");
		bgColorPref
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						// Opens the full-screen activity with an empty message and extras that ask
						// it to show only the background options, using red as the top color.
						Intent fsActivity = NotificationHelper.createFullScreenIntent(
								getActivity(), MessageToTalk.createEmpty(), false);
						fsActivity.putExtra("show_only_background_options", true);
						fsActivity.putExtra("background_options_top_color",
								Color.RED);
						startActivity(fsActivity);
						return true;
					}
				});

		// Gentle Volume duration preference
		final ListPreference gentleVolume = (ListPreference) findPreference("gentle_volume_duration");
		if (gentleVolume != null) {
			gentleVolume
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

						@Override
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							// Every value is accepted unchanged.
							return true;
						}
					});
		}

		final PreferenceCategory pref_alarms = (PreferenceCategory) findPreference("pref_alarms");
		final CheckBoxPreference advancedModePref = (CheckBoxPreference) findPreference("enable_advanced_mode");
		// Without advanced-mode support, the checkbox is removed from the alarms category.
		// Otherwise, when present, its listener only reports changes to analytics.
		if (pref_alarms != null && advancedModePref != null && !UiUtils.advancedModeAvailable) {
			pref_alarms.removePreference(advancedModePref);
		} else if (advancedModePref != null) {
			advancedModePref
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

						@Override
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							App application = (App) getActivity()
									.getApplication();

							// Track
							application
									.sendEvent(
											AnalyticsTracker.ALARMPAD_TRACKER,
											"Preferences",
											"Advanced mode value change",
											"New value: " + newValue);
							return true;
						}
					});
		}

		// If the "prefForceManualLocation" preference is True, we disable
		// the prefManualLocation CheckBox
		final CheckBoxPreference prefManualLocation = (CheckBoxPreference) findPreference("prefManualLocation");
		// A forced manual location is read from the default shared preferences and leaves the
		// manual-location checkbox disabled.
		if (prefManualLocation != null
				&& talkerSharedPreferences.getBoolean("prefForceManualLocation", false)) {
			prefManualLocation.setEnabled(false);
		}

		final LocationAutoCompleteEditTextPreference weatheraddress = (LocationAutoCompleteEditTextPreference) findPreference("userWeatherAddress");
		// The stored address text is shown as the summary when the screen opens.
		weatheraddress.setSummary(weatheraddress.getText());
		weatheraddress
				.setOnLocationSelectedListener(new OnLocationSelectedListener() {

					@Override
					public void onLocationSelected(LocationCoordinates coords) {
						// After a suggestion is picked, the summary shows the typed text, and the
						// coordinates are saved as both the home location and the last known
						// location.
						weatheraddress.setSummary(weatheraddress
								.getEditText().getText());
						LocationUtils.saveHomeLocation(
								App.getPreferences(), coords);
						LocationUtils.saveLastKnownLocation(App.getPreferences(),
								coords.toLocation());
					}

				});

		final ListPreference weatherUnits = (ListPreference) findPreference("prefWeatherUnit");
		// Any unit change deletes every cached forecast, so no forecast stored in the old unit is
		// reused.
		weatherUnits
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference pref,
							final Object newValue) {
						// If the weather unit changes remove cached weather
						// data messages
						new WeatherForecastDb().deleteAll(App.getDatabase()
								.getWritableDatabase());
						return true;
					}
				});

		// For non-premium users, language autodetection is disabled, its title gets the pro-only
		// suffix and a lock icon is shown.
		if (!App.isPremium()) {
			// For the non-premium version disable
			final Preference autodetectLang = findPreference("prefAutodetectLanguage");
			if (autodetectLang != null) {
				autodetectLang.setEnabled(false);
				autodetectLang
						.setTitle(getString(StringResources.pref_autodetect_language_title) + " "
								+ getString(StringResources.pro_only));
				UiUtils.setPreferenceIcon(
						autodetectLang,
						getResources().getDrawable(
								DrawableIds.ic_action_lock_closed));
			}
		}
	}

	/**
	 * Summaries are rebuilt on each resume rather than once in onCreate, so they match the values
	 * stored at that moment.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Set the actual values for snooze and auto-silence settings on the list
		// summaries
		refreshSnoozeSummaries();
	}

	/**
	 * This method updates the summary of the auto-silence preference with the
	 * selected minutes
	 * 
	 * @param lst
	 *            auto-silence list preference
	 * @param value
	 *            minutes to show as summary
	 */
	private void updateAutoSilenceSummary(ListPreference lst, String value) {
		// value must be a decimal integer string, otherwise NumberFormatException is thrown. -1
		// shows the "never" text; any other number, such as "15", fills the minutes string with
		// 15.
		int numericValue = Integer.parseInt(value);
		if (numericValue == -1) {
			lst.setSummary(StringResources.never);
		} else {
			lst.setSummary(getString(StringResources.minutes, Integer.parseInt(value)));
		}
	}
	
	/**
	 * Builds the snooze-decrease summary from the decrease step and the snooze length in minutes.
	 * A decrease of -1 means no decrease and gives a fixed text.
	 */
	public static String buildSnoozeSummary(Context context, int snoozeDecrease, int snoozeMinutes){
		// Summary message
		String summary;
		// Otherwise the snooze count is (snoozeMinutes - 1) / snoozeDecrease + 1 with truncating
		// integer division. For example, 10 minutes with a decrease of 3 gives 9 / 3 + 1 = 4, and
		// with a decrease of 4 gives 9 / 4 + 1 = 3. The decrease must not be 0, since integer
		// division by zero throws.
		if( snoozeDecrease == -1 ){
			//Summary if no-set
			summary = context.getString( StringResources.snooze_decrease_summary );
		} else {
			// Set of snooze summary
			int setOfSnooze = Math.round( ( snoozeMinutes - 1 )
					/ snoozeDecrease )
					+ 1;
			
			// A count of 1 picks the singular text; for example, 5 minutes with a decrease of 5
			// gives 4 / 5 + 1 = 1.
			if( setOfSnooze == 1 ){
				summary = context.getString( StringResources.snooze_descrease_set_summary_singular, snoozeDecrease, setOfSnooze);
			} else {
				summary = context.getString( StringResources.snooze_descrease_set_summary_plural, snoozeDecrease, setOfSnooze);
			}
		}
		return summary;
		
	}

	/**
	 * This method builds of the snooze summary text
	 */
	private void refreshSnoozeSummaries() {
		// Set the actual values for auto-silence for the preferences summary
		// Set SummaryListPreference for auto-silence
		ListPreference lst = (ListPreference) findPreference("auto_silence");
		// All snooze wiring hangs on auto_silence being present; if it was removed by config, the
		// snooze listeners and summaries stay unset. When it is present, snooze_duration and
		// snooze_decrease are expected to exist too.
		if (lst != null) {
			String autoSilenceValue = lst.getValue();

			// Setting the listener on each resume replaces the previous one rather than adding
			// another.
			lst.setOnPreferenceChangeListener(this);

			// Set SummaryDialogPreference for snooze minutes
			SnoozeLengthDialog snoozeLengthLst = (SnoozeLengthDialog) findPreference("snooze_duration");
			snoozeLengthLst.setOnPreferenceChangeListener(this);

			// When the snooze decrease summary updates show the helper for
			// snooze set minutes
			final ListPreference snoozeDecreaseLst = (ListPreference) findPreference("snooze_decrease");
			snoozeDecreaseLst.setOnPreferenceChangeListener(this);
			
			final String snoozeDecreaseValue = snoozeDecreaseLst.getValue();

			updateAutoSilenceSummary(lst, autoSilenceValue);
			snoozeLengthLst.updateSummary();
			
			// The snooze_decrease value must parse as an integer, -1 included; it is combined with
			// the minutes from the snooze length dialog.
			snoozeDecreaseLst.setSummary((CharSequence) buildSnoozeSummary(getActivity(), 
					Integer.parseInt( snoozeDecreaseValue ), snoozeLengthLst.getMinutes()));
		}
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The selected minutes to snooze
		int selectedMinutes = ( (SnoozeLengthDialog) findPreference("snooze_duration") ).getMinutes();
		
		// Selected snooze decrease
		final ListPreference snoozeDecrease = (ListPreference) findPreference("snooze_decrease");
		// The listener runs before the new value is stored, so both inputs are first read from the
		// saved state, and then the one that changed is replaced by newValue.
		String snoozeDecreaseValue = snoozeDecrease.getValue();
		
		// Check the preference that has changed and set the selected parameter
		if( "auto_silence".equals( preference.getKey() ) ){
			updateAutoSilenceSummary((ListPreference)preference, (String)newValue);
		} else if ( "snooze_duration".equals( preference.getKey() ) ){
			// snooze_duration hands over an Integer, while the two list preferences hand over
			// Strings, so each branch casts differently.
			selectedMinutes = (Integer) newValue;
		} else if ( "snooze_decrease".equals( preference.getKey() ) ){
			snoozeDecreaseValue = (String) newValue;
		}
		
		// Whichever key changed, the decrease summary is rebuilt, since it depends on both the
		// length and the decrease. For example, a new length of 10 with a stored decrease of 3
		// shows 4 snoozes.
		snoozeDecrease.setSummary((CharSequence) buildSnoozeSummary(getActivity(), 
				Integer.parseInt( snoozeDecreaseValue ), selectedMinutes));
		
		// Returning true lets every one of the three changes be saved.
		return true;
	}

}
