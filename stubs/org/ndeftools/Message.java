// Stand-in for NDEF Tools for Android's org.ndeftools.Message (not served): a list of records that encodes to
// an android.nfc.NdefMessage.
package org.ndeftools;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import java.util.ArrayList;

public class Message extends ArrayList<Record> {

    public Message() {
    }

    public NdefMessage getNdefMessage() {
        NdefRecord[] records = new NdefRecord[size()];
        for (int i = 0; i < records.length; i++) {
            records[i] = get(i).getNdefRecord();
        }
        return new NdefMessage(records);
    }
}
