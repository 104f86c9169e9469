// Stand-in for NDEF Tools for Android's org.ndeftools.UnsupportedRecord (not served): keeps an NdefRecord as it is.
package org.ndeftools;

import android.nfc.NdefRecord;

public class UnsupportedRecord extends Record {

    private final NdefRecord record;

    public UnsupportedRecord(NdefRecord record) {
        this.record = record;
    }

    public static UnsupportedRecord parse(NdefRecord record) {
        return new UnsupportedRecord(record);
    }

    @Override
    public NdefRecord getNdefRecord() {
        return record;
    }
}
