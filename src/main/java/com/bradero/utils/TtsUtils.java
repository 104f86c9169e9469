/*
 * Picks a text-to-speech language and records the engines that can be used. detectLocale asks the
 * engine for its default locale, and setSupportedLanguage uses it to build an ordered list of
 * candidate locales, applying the first one the engine accepts. The locale that was applied is
 * kept in currentLocale for getCurrentLocale. saveEngineList writes a default-engine entry plus
 * one entry per installed engine to shared preferences, and getAudioStreamType maps a stream
 * preference string to an AudioManager constant.
 */
package com.bradero.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.bradero.alarm.StringSetPrefs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

@SuppressWarnings("deprecation")
public class TtsUtils {

    /**
     * Each language preference code maps to candidate locales in the order they are tried.
     * Arrays.asList gives fixed-size lists, so callers copy a list before adding to it.
     */
    private static final Map<String, List<Locale>> LANGUAGE_LOCALES = Collections.unmodifiableMap(new HashMap<String, List<Locale>>() {{
        put("en", Arrays.asList(Locale.US, Locale.UK, Locale.ENGLISH, new Locale("eng", "USA"), new Locale("eng", "GBR"), new Locale("en", "AU"), new Locale("eng", "AUS"), new Locale("en", "ZA"), new Locale("eng", "ZAF"), new Locale("en", "IN"), new Locale("eng", "IND"), new Locale("eng")));
        put("fr", Arrays.asList(Locale.CANADA_FRENCH, Locale.FRANCE, Locale.FRENCH));
        put("de", Arrays.asList(Locale.GERMANY, Locale.GERMAN));
        put("pt", Arrays.asList(new Locale("pt", "BR"), new Locale("pt", "PT")));
        put("it", Arrays.asList(Locale.ITALY, Locale.ITALIAN));
        put("es", Arrays.asList(new Locale("es", "ES"), new Locale("es", "MX")));
        put("hu", Arrays.asList(new Locale("hu", "HU")));
        put("sv", Arrays.asList(new Locale("sv", "SE")));
        put("fi", Arrays.asList(new Locale("fi", "FI")));
        put("ro", Arrays.asList(new Locale("ro", "RO")));
        put("tr", Arrays.asList(new Locale("tr", "TR")));
        put("ru", Arrays.asList(new Locale("ru", "RU")));
        put("el", Arrays.asList(new Locale("el", "GR")));
        put("ko", Arrays.asList(new Locale("ko", "KR"), new Locale("ko", "KP")));
        put("pl", Arrays.asList(new Locale("pl", "PL")));
        put("nl", Arrays.asList(new Locale("nl", "NL")));
        put("ja", Arrays.asList(Locale.JAPAN, Locale.JAPANESE));
        put("zh", Arrays.asList(Locale.CHINESE, Locale.SIMPLIFIED_CHINESE, Locale.CHINA));
        put("hr", Arrays.asList(new Locale("hr", "HR"), new Locale("hr", "BA")));
    }});

    /**
     * Maps engine package names to display labels. An engine that is not listed is shown by its
     * package name.
     */
    private static final Map<String, String> ENGINE_LABELS = Collections.unmodifiableMap(new HashMap<String, String>() {{
        put("com.google.android.tts", "Google Engine");
        put("com.svox.pico", "Pico TTS");
        put("com.ivona.tts", "Ivona");
        put("com.svox.classic", "SvoxClassic");
    }});

    /**
     * Starts as the app locale and changes only when setSupportedLanguage applies a locale.
     */
    private Locale currentLocale;

    public TtsUtils() {
        this.currentLocale = App.getLocale();
    }

    /**
     * Detects the default language of the TTS engine
     */
    @TargetApi(21)
    public Locale detectLocale(final TextToSpeech tts) {
        Locale locale;
        try {
            // getDefaultVoice is called only on API 21 and above. Any exception here leaves locale
            // null, so the older lookups below are used instead.
            locale = (UiUtils.API_21 && tts.getDefaultVoice() != null ? tts.getDefaultVoice().getLocale() : null);
        } catch (Exception e) {
            locale = null;
        }
        if (locale == null) {
            try {
                if (UiUtils.API_18) {
                    locale = tts.getDefaultLanguage();
                } else {
                    // Before API 18 the engine's current language is used only if it shares the
                    // device default's ISO3 language. Otherwise the device default replaces it.
                    locale = tts.getLanguage();
                    Locale defaultLocale = Locale.getDefault();
                    if (locale == null || (!locale.getISO3Language().equals(defaultLocale.getISO3Language()))) {
                        locale = defaultLocale;
                    }
                }
            } catch (Exception e) {
                App.log("TtsUtils - Error getting default language: " + e.getMessage(), LogType.LOG_TYPE_E);
                // If both lookups fail, the device default locale is used.
                locale = Locale.getDefault();
            }
        }
        return locale;
    }

    public Boolean setSupportedLanguage(final TextToSpeech tts) {
        // The language preference must be a key of LANGUAGE_LOCALES. A missing key yields null,
        // which the ArrayList constructor rejects with a NullPointerException.
        List<Locale> list = new ArrayList<Locale>(LANGUAGE_LOCALES.get(App.getLanguagePref()));
        Locale locale = detectLocale(tts);
        if (locale != null && !TextUtils.isEmpty(locale.toString())) {
            try {
                // The engine's locale goes first only when its language matches the app's. For
                // example, engine en_AU with an English app is tried before Locale.US.
                if (locale.getISO3Language().equals(App.getLocale().getISO3Language())) {
                    list.add(0, locale);
                }
            } catch (MissingResourceException e) {
                App.log("TtsUtils - Could not get ISO3 language: " + e.getMessage(), LogType.LOG_TYPE_E);
            }
        }
        int result;
        for (Locale locale1 : list) {
            try {
                result = tts.isLanguageAvailable(locale1);
            } catch (Exception e) {
                result = -1;
                App.log("TtsUtils - Error checking isLanguageAvailable(): " + e.getMessage(), LogType.LOG_TYPE_E);
            }
            // Every result except missing data and not supported counts as usable, including
            // LANG_AVAILABLE and LANG_COUNTRY_AVAILABLE. A failed check is recorded as -1, which
            // also passes this test.
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                try {
                    // If setLanguage throws, currentLocale stays unchanged and the next candidate
                    // is tried. The method returns false only after every candidate has been
                    // rejected.
                    tts.setLanguage(locale1);
                    currentLocale = locale1;
                    App.log("TtsUtils - Supported language " + locale1.toString(), LogType.LOG_TYPE_I);
                    return true;
                } catch (Exception e) {
                    // skip to the next locale
                }
            } else {
                App.log("TtsUtils - Language " + locale1.toString() + " not supported. Result code: " + result, LogType.LOG_TYPE_E);
            }
        }
        return false;
    }

    public Locale getCurrentLocale() {
        return currentLocale;
    }

    private String getDefaultEngineLabel(Context context, TextToSpeech tts) {
        String engineLabel = ENGINE_LABELS.get(tts.getDefaultEngine());
        // The label, or the raw package name when the engine is not listed, is formatted into the
        // default_engine string.
        return TextUtils.isEmpty(engineLabel) ? context.getString(StringResources.default_engine, tts.getDefaultEngine()) : context.getString(StringResources.default_engine, engineLabel);
    }

    @TargetApi(14)
    public void saveEngineList(Context context, TextToSpeech tts) {
        // a set with elements in a comma separated format (0 for the default entry or 1 for an installed engine, label, engineId)
        Set<String> engineSet = new HashSet<String>();
        // Entries are "kind,label,id". Kind 0 marks the default-engine choice and kind 1 an
        // installed engine, so a reader can tell them apart by the first field.
        engineSet.add("0," + getDefaultEngineLabel(context, tts) + ",defaultEngine");
        if (Build.VERSION.SDK_INT >= 14) {
            // getEngines needs API 14, so older devices store only the default entry.
            List<TextToSpeech.EngineInfo> engines = tts.getEngines();
            for (TextToSpeech.EngineInfo engineInfo : engines) {
                String label = ENGINE_LABELS.get(engineInfo.name) == null ? engineInfo.name : ENGINE_LABELS.get(engineInfo.name);
                String value = "1," + label + "," + engineInfo.name;
                engineSet.add(value);
            }
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("TALKER_PREFERENCES", Context.MODE_PRIVATE).edit();
        StringSetPrefs.putStringSetCompat(editor, "engineLabelList", engineSet);
        // apply writes the preference asynchronously. The whole set under "engineLabelList" is
        // replaced on each call.
        editor.apply();
    }

    /**
     * Helper method to get the AudioStream type
     *
     * @param audioStreamType the audio stream type to get
     * @return the corresponding stream
     */
    public static int getAudioStreamType(String audioStreamType) {
        // The preference strings "alarm", "music" and "notification" are matched exactly. Any
        // other value, including null, throws IllegalArgumentException.
        if ("alarm".equals(audioStreamType)) {
            return AudioManager.STREAM_ALARM;
        } else if ("music".equals(audioStreamType)) {
            return AudioManager.STREAM_MUSIC;
        } else if ("notification".equals(audioStreamType)) {
            return AudioManager.STREAM_NOTIFICATION;
        }
        throw new IllegalArgumentException("Invalid audio stream preference: " + audioStreamType);
    }
}
