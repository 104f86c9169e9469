package com.bradero.langdetect;

import com.google.common.base.Optional;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.i18n.LdLocale;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;

import java.io.IOException;
import java.util.Arrays;

/**
 * Tells the language of a text with the language-detector library's built-in profiles of the
 * languages LanguageUtils knows, taking the likeliest one for a text as short as an SMS; Korean,
 * Japanese and Chinese letters give their language by their script (the library takes Chinese
 * letters for Korean). A text it can't tell gives the default language the detector was made with.
 */
public class Detector {

    private static final String[] LANGUAGES = {"en", "de", "es", "fr", "it", "pt", "hu", "sv", "fi", "ro",
            "tr", "ru", "el", "ko", "pl", "nl", "ja", "zh-CN", "zh-TW", "hr"};

    private final String defaultLanguage;
    private final LanguageDetector detector;

    public Detector(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
        try {
            detector = LanguageDetectorBuilder.create(NgramExtractors.standard()).minimalConfidence(0.5)
                    .withProfiles(new LanguageProfileReader().read(Arrays.asList(LANGUAGES))).build();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The language code of the text, e.g. "el" for Greek.
     */
    public String detect(String text) {
        boolean han = false;
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeScript script = Character.UnicodeScript.of(text.charAt(i));
            if (script == Character.UnicodeScript.HANGUL) return "ko";
            if (script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA) return "ja";
            if (script == Character.UnicodeScript.HAN) han = true;
        }
        if (han) return "zh";
        Optional<LdLocale> language = detector.detect(CommonTextObjectFactories.forDetectingShortCleanText().forText(text));
        return language.isPresent() ? language.get().getLanguage() : defaultLanguage;
    }
}
