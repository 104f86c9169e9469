/*
 * Carries text to speak with its speech locale and rate, and travels between Android components as
 * a Parcelable. When the text's source language differs from the speech language, the constructor
 * appends a localized phrase naming the source language.
 */
package com.bradero.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.utils.GeneralUtils;

import java.util.Locale;

public final class TtsTextToSpeak implements Parcelable {
	
    private final String text;
    private final Locale locale;
    private float speechRate = 1.0f;

    public TtsTextToSpeak(Parcel in) {
        text = in.readString();
        // Only the language code is written to the parcel, so a locale's country is lost across
        // parceling; for example en_GB comes back as en.
        locale = new Locale(in.readString());
        speechRate = in.readFloat();
    }

    public TtsTextToSpeak(String text, Locale languageForSpeech, Locale sourceLanguage) {
        // Compares language codes only, so en_US speech for en_GB text gets no suffix.
        if (!languageForSpeech.getLanguage().equals(sourceLanguage.getLanguage())) {
            this.text = text + " "
                    + App.getContext().getString(StringResources.in_language, LanguageUtils.getLanguageText(App.getContext(), sourceLanguage.getLanguage(), sourceLanguage.getCountry()));
        } else {
            this.text = text;
        }
        this.locale = languageForSpeech;
    }

    public TtsTextToSpeak(String text, Locale language) {
        this(text, language, language);
    }

    public TtsTextToSpeak(String text, Locale language, float speechRate) {
        // Passing the same locale twice means this path never appends the language suffix.
        this(text, language, language);
        this.speechRate = speechRate;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(text);
        out.writeString(locale.getLanguage());
        out.writeFloat(speechRate);
    }

    public static final Creator<TtsTextToSpeak> CREATOR = new Creator<TtsTextToSpeak>() {

        @Override
        public TtsTextToSpeak[] newArray(int size) {
            return new TtsTextToSpeak[size];
        }

        @Override
        public TtsTextToSpeak createFromParcel(Parcel in) {
            return new TtsTextToSpeak(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getText() {
        return text;
    }

    public String getTextForSpeech() {
        return GeneralUtils.appendPeriod(text);
    }

    public Locale getLocale() {
        return locale;
    }

    public float getSpeechRate() {
        // Floors the rate at 0.04, so a stored 0 or negative value is spoken at 0.04.
        return Math.max(0.04f, speechRate);
    }

    @Override
    public String toString() {
        return "TtsTextToSpeak{" +
                "text=" + text +
                " language=" + locale.toString() +
                "}";
    }
}
