// Stand-in for NDEF Tools for Android's org.ndeftools.externaltype.AndroidApplicationRecord (not served): the
// external-type record "android.com:pkg" that names the package Android opens for the tag.
package org.ndeftools.externaltype;

import android.nfc.NdefRecord;

import org.ndeftools.Record;

import java.nio.charset.Charset;

public class AndroidApplicationRecord extends Record {

    public static final String TYPE = "android.com:pkg";

    private String packageName;

    public AndroidApplicationRecord() {
    }

    public static AndroidApplicationRecord parseNdefRecord(NdefRecord ndefRecord) {
        AndroidApplicationRecord record = new AndroidApplicationRecord();
        record.setPackageName(new String(ndefRecord.getPayload(), Charset.forName("UTF-8")));
        return record;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public NdefRecord getNdefRecord() {
        return NdefRecord.createApplicationRecord(packageName);
    }
}
