// Stand-in for NDEF Tools for Android's org.ndeftools.Record (not served), over android.nfc.NdefRecord: parses
// the record kinds this stand-in has (text, Android application) and keeps any other as an UnsupportedRecord.
package org.ndeftools;

import android.nfc.FormatException;
import android.nfc.NdefRecord;

import org.ndeftools.externaltype.AndroidApplicationRecord;
import org.ndeftools.wellknown.TextRecord;

import java.nio.charset.Charset;
import java.util.Arrays;

public abstract class Record {

    public static Record parse(NdefRecord ndefRecord) throws FormatException {
        if (ndefRecord.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(ndefRecord.getType(), NdefRecord.RTD_TEXT)) {
            return TextRecord.parseNdefRecord(ndefRecord);
        }
        if (ndefRecord.getTnf() == NdefRecord.TNF_EXTERNAL_TYPE
                && AndroidApplicationRecord.TYPE.equals(new String(ndefRecord.getType(), Charset.forName("US-ASCII")))) {
            return AndroidApplicationRecord.parseNdefRecord(ndefRecord);
        }
        return UnsupportedRecord.parse(ndefRecord);
    }

    public abstract NdefRecord getNdefRecord();
}
