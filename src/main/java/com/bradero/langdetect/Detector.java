package com.bradero.langdetect;

/**
 * Tells the language of a text from the script its letters are written in: Greek, Cyrillic,
 * Korean, Japanese and Chinese scripts give their language; Latin letters (and no letters) give the
 * default language the detector was made with.
 */
public class Detector {

    private final String defaultLanguage;

    public Detector(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    /**
     * The language code of the text, e.g. "el" for Greek letters.
     */
    public String detect(String text) {
        boolean han = false;
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeScript script = Character.UnicodeScript.of(text.charAt(i));
            if (script == Character.UnicodeScript.GREEK) return "el";
            if (script == Character.UnicodeScript.CYRILLIC) return "ru";
            if (script == Character.UnicodeScript.HANGUL) return "ko";
            if (script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA) return "ja";
            if (script == Character.UnicodeScript.HAN) han = true;
        }
        return han ? "zh" : defaultLanguage;
    }
}
