// Stand-in for NDEF Tools for Android's org.ndeftools.wellknown.TextRecord (not served): the NFC Forum text
// record (status byte with the UTF-16 flag and the language length, language code, then the text).
package org.ndeftools.wellknown;

import android.nfc.FormatException;
import android.nfc.NdefRecord;

import org.ndeftools.Record;

import java.nio.charset.Charset;
import java.util.Locale;

public class TextRecord extends Record {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset UTF16 = Charset.forName("UTF-16");
    private static final Charset ASCII = Charset.forName("US-ASCII");

    private String text;
    private Charset encoding = UTF8;
    private Locale locale = Locale.getDefault();

    public TextRecord() {
    }

    public static TextRecord parseNdefRecord(NdefRecord ndefRecord) throws FormatException {
        byte[] payload = ndefRecord.getPayload();
        if (payload.length == 0 || (payload[0] & 0x3F) > payload.length - 1) {
            throw new FormatException("Malformed text record");
        }
        int languageLength = payload[0] & 0x3F;
        String[] language = new String(payload, 1, languageLength, ASCII).split("-");
        TextRecord record = new TextRecord();
        record.setEncoding((payload[0] & 0x80) != 0 ? UTF16 : UTF8);
        record.setLocale(language.length > 1 ? new Locale(language[0], language[1]) : new Locale(language[0]));
        record.setText(new String(payload, 1 + languageLength, payload.length - 1 - languageLength, record.encoding));
        return record;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setEncoding(Charset encoding) {
        this.encoding = encoding;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    @Override
    public NdefRecord getNdefRecord() {
        String language = locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
        byte[] languageBytes = language.getBytes(ASCII);
        byte[] textBytes = text.getBytes(encoding);
        byte[] payload = new byte[1 + languageBytes.length + textBytes.length];
        payload[0] = (byte) ((encoding.equals(UTF16) ? 0x80 : 0) | languageBytes.length);
        System.arraycopy(languageBytes, 0, payload, 1, languageBytes.length);
        System.arraycopy(textBytes, 0, payload, 1 + languageBytes.length, textBytes.length);
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], payload);
    }
}
