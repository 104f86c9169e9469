/*
 * Maps language codes to Locale objects and readable language names, fetches per-language string
 * and plural resources, and guesses a text's language from word lists. Resource lookups join a
 * base name with a language code, such as "good_morning" and "de" giving "good_morning_de", and
 * resolve that name at runtime through Resources.getIdentifier. The public STRING_ constants are
 * the base names passed in as name. The three getStringLocale overloads and
 * getQuantityStringLocale all go through getNameResourceId, so one missing translation fails the
 * same way on each path.
 */
package com.bradero.langdetect.util;

import android.content.Context;
import android.text.TextUtils;

import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.utils.TextFormatUtils;

import java.util.Locale;

/**
 * Contains strings used by different parts of the app in every available language
 *
 */
public class LanguageUtils {
    /**
     * The app locale is read once when the class is initialised and serves as the fallback for any
     * language code that getLocale does not recognise.
     */
    private static final Locale mDefaultLocale = App.getLocale();

    // Language text
    public static Locale getLocale(String langCode, String country) {
        // A code outside the list, such as "xx", falls through every branch and returns this
        // fallback.
        Locale locale = mDefaultLocale;

        // The first comparisons call equals on langCode itself, so a null langCode throws
        // NullPointerException here.
        if (langCode.equals("en")) {
            locale = Locale.ENGLISH;
        } else if (langCode.equals("de")) {
            locale = Locale.GERMAN;
        } else if (langCode.equals("es")) {
            locale = new Locale("es");
        } else if (langCode.equals("fr")) {
            locale = Locale.FRENCH;
        } else if (langCode.equals("it")) {
            locale = Locale.ITALIAN;
        } else if (langCode.equals("pt")) {
            locale = new Locale("pt");
        } else if (langCode.equals("hu")) {
            // From here on most codes carry a region, so "hu" yields hu_HU, while "es" and "pt"
            // above carry only a language.
            locale = new Locale("hu", "HU");
        } else if ("sv".equals(langCode)) {
            locale = new Locale("sv", "SE");
        } else if ("fi".equals(langCode)) {
            locale = new Locale("fi", "FI");
        } else if ("ro".equals(langCode)) {
            locale = new Locale("ro", "RO");
        } else if ("tr".equals(langCode)) {
            locale = new Locale("tr", "TR");
        } else if ("ru".equals(langCode)) {
            locale = new Locale("ru", "RU");
        } else if ("el".equals(langCode)) {
            locale = new Locale("el", "GR");
        } else if ("ko".equals(langCode)) {
            locale = new Locale("ko", "KR");
        } else if ("pl".equals(langCode)) {
            locale = new Locale("pl", "PL");
        } else if ("nl".equals(langCode)) {
            locale = new Locale("nl", "NL");
        } else if ("ja".equals(langCode)) {
            locale = Locale.JAPANESE;
        } else if ("zh".equals(langCode)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if ("hr".equals(langCode)) {
            locale = new Locale("hr", "HR");
        }

        return locale;
    }

    public static String getLanguageText(Context context, String langCode, String countryCode) {
        // The name is rendered in the current app locale, so "de" with an English app locale gives
        // "German", and "hu" gives "Hungarian (Hungary)".
        return getLocale(langCode, countryCode).getDisplayName(App.getLocale());
    }

    public static String getLanguageNotAvailableText(Locale locale) {
        // Reads one fixed string resource through the application context.
        return App.getContext().getString(StringResources.tts_language_not_available);
    }

    /**
     * Each value is a resource base name; with langCode "fr", STRING_TODAY resolves to a resource
     * named "today_fr".
     */
    public static final String STRING_YES = "yes";
    public static final String STRING_NO = "no";
    public static final String STRING_WIND = "wind";
    public static final String STRING_FOG = "fog";
    public static final String STRING_CLOUDY = "cloudy";
    public static final String STRING_RAIN = "rain";
    public static final String STRING_SNOW = "snow";
    public static final String STRING_SLEET = "sleet";
    public static final String STRING_CLEAR_DAY = "clear_day";
    public static final String STRING_CLEAR_NIGHT = "clear_night";
    public static final String STRING_PARTLY_CLOUDY_DAY = "partly_cloudy_day";
    public static final String STRING_PARTLY_CLOUDY_NIGHT = "partly_cloudy_night";
    public static final String STRING_IT_IS_NOW = "it_is_now";
    public static final String STRING_GOOD_MORNING = "good_morning";
    public static final String STRING_GOOD_EVENING = "good_evening";
    public static final String STRING_HELLO_THERE = "hello_there";
    public static final String STRING_GOOD_NIGHT = "good_night";
    public static final String STRING_NO_WEATHER_AVAILABLE = "no_weather_available";
    public static final String STRING_TODAY = "today";
    public static final String STRING_TOMORROW = "tomorrow";
    public static final String STRING_HIGH_CHANCE_OF_RAIN = "high_chance_of_rain";
    public static final String STRING_MINUS_SYMBOL = "minus_symbol";
    public static final String STRING_TEMPERATURE_BETWEEN = "temperatures_between";
    public static final String STRING_TEMPERATURE_OF = "temperature_of";
    public static final String STRING_WEATHER_NOW = "weather_now";
    public static final String STRING_WEATHER_TODAY = "weather_today";
    public static final String STRING_WEATHER_TOMORROW = "weather_tomorrow";
    public static final String STRING_ALERT_TEST_TTS = "alert_test_tts";
    public static final String STRING_DISMISS_ALARM = "dismiss_alarm";
    public static final String STRING_ACTION_CALENDAR_TEXT = "action_calendar_text";
    public static final String STRING_ACTION_CALENDAR_ZERO_APPOINTMENTS_TEXT = "action_calendar_text_zero_appointments";
    public static final String STRING_ACTION_NEXT_EVENT_TEXT = "action_calendar_next_event_date_time";
    public static final String STRING_ACTION_NEXT_EVENT_IN_CONTEXT_TEXT = "action_calendar_next_event_in_context_date_time";
    public static final String STRING_PICK_PHONE = "pick_phone";

    private static int getNameResourceId(Context context, String name, String langCode) {
        // Plain strings use the "string" resource type; plurals pass "plurals" through the
        // four-argument overload.
        return getNameResourceId(context, "string", name, langCode);
    }

    private static int getNameResourceId(Context context, String nameResourceType, String name, String langCode) {
        int nameResourceId;

        // Without a usable context, resources or application info, no lookup is attempted and the
        // alert_text_not_found id is returned instead.
        if (context == null || context.getResources() == null || context.getApplicationInfo() == null) {
            nameResourceId = StringResources.alert_text_not_found;
        } else {
            // getIdentifier returns 0 when no resource of that name and type exists in the app
            // package.
            nameResourceId = context.getResources().getIdentifier(
                    name + "_" + langCode, nameResourceType, context.getApplicationInfo().packageName);

            // A missing translation is turned into an IllegalArgumentException, so callers never
            // receive id 0.
            if (nameResourceId == 0) {
                throw new IllegalArgumentException("LanguageUtils - No resource string found with name "
                        + name + " for language " + langCode);
            }
        }

        return nameResourceId;
    }

    public static String getStringLocale(Context context, String name) {
        // Uses the language of the app locale
        String langCode = App.getLocale().getLanguage();

        // With an app locale of fr_FR, getLanguage gives "fr" and the lookup targets name + "_fr".
        return getStringLocale(context, name, langCode);
    }

    public static String getStringLocale(Context context, String name, String langCode) {
        return context.getString(getNameResourceId(context, name, langCode));
    }

    public static String getStringLocale(Context context, String name, String langCode, Object... args) {
        // The args fill the format placeholders of the resolved string.
        return context.getString(getNameResourceId(context, name, langCode), args);
    }

    public static String getQuantityStringLocale(Context context, String name, String langCode, int quantity, Object... args) {
        // The quantity selects the plural form and the args are then formatted into it, for
        // example a count of 1 against a count of 3.
        return context.getResources().getQuantityString(getNameResourceId(context, "plurals", name, langCode), quantity, args);
    }

    /**
     * This method will try to get the locale from a series of common words instead on the text language
     * which may give inaccurate results
     * @param text Text to get the language from
     * @return Text locale or null if it could not get a necessary accurate response
     */
    public static Locale getLanguageFromCommonWords(String text) {
        // The text counts as English unless some word, once cleaned and non-empty, is missing from
        // ENGLISH_WORDS, so words that clean down to nothing are ignored.
        boolean isEnglish = true;
        String[] words = TextFormatUtils.splitWords(text);
        for (String word : words) {
            // Punctuation is stripped before the lookup, so "hello!" is checked as "hello".
            String cleanWord = word.replaceAll("[-+!?()…/.^:,]", "").trim();
            if (!TextUtils.isEmpty(cleanWord) && !TextFormatUtils.ENGLISH_WORDS.contains(cleanWord)) {
                isEnglish = false;
            }
        }
        if (isEnglish) {
            return Locale.ENGLISH;
        } else {
            // For Spanish and French, words are only trimmed, and every one of them must appear in
            // the matching list.
            boolean isSpanish = true;
            for (String word : words) {
                if (!TextFormatUtils.SPANISH_WORDS.contains(word.trim())) {
                    isSpanish = false;
                }
            }
            if (isSpanish) {
                // The checks run in the order English, Spanish, French, so text that fits more
                // than one list gets the first match.
                return new Locale("es");
            } else {
                boolean isFrench = true;
                for (String word : words) {
                    if (!TextFormatUtils.FRENCH_WORDS.contains(word.trim())) {
                        isFrench = false;
                    }
                }
                if (isFrench) {
                    return Locale.FRENCH;
                }
            }
        }
        // Returns null when no list covers every word in the text.
        return null;
    }
}
