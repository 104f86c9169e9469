package com.bradero.utils.nfc;

import android.app.Activity;
import android.content.Intent;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.util.Log;

import org.ndeftools.Message;
import org.ndeftools.Record;
import org.ndeftools.UnsupportedRecord;

/**
 * Used for reading nfc tags.
 */
public abstract class NfcReader extends NfcIntentHandler {

   private static final String TAG = NfcReader.class.getName();

   /**
    * Create a new instance of the NfcReader class with specified Activity from which the Nfc read request will come.
    */
   public NfcReader(Activity activity) {
      super(activity);
   }

   /**
    * The three callbacks are mutually exclusive, and exactly one runs per intent. A missing extra
    * goes to onNoNdefMessages and an empty array goes to onEmptyNdefMessage.
    */
   @Override
   public void handleIntent(Intent intent, String action) {

      Log.d(TAG, "nfcIntentDetected: " + action);

      Parcelable[] ndefMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
      if (ndefMessages != null) {
         NdefMessage[] messages = new NdefMessage[ndefMessages.length];
         for (int i = 0; i < ndefMessages.length; i++) {
            messages[i] = (NdefMessage) ndefMessages[i];
         }
         if (messages.length > 0) {
            Message recordsArray = new Message();
            // Records from every message are flattened into one Message, in message order and then
            // record order.
            for (int i = 0; i < ndefMessages.length; i++) {
               NdefMessage ndefMessage = (NdefMessage) ndefMessages[i];
               NdefRecord[] records = ndefMessage.getRecords();

               for (NdefRecord record : records) {
                  // A record that Record.parse rejects with FormatException is still kept, wrapped by UnsupportedRecord.parse.
                  // So onMessagesRead always gets one entry per record.
                  try {
                     Record recordInfo = Record.parse(record);
                     recordsArray.add(recordInfo);
                  }
                  catch (FormatException e) {
                     UnsupportedRecord recordInfo = UnsupportedRecord.parse(record);
                     recordsArray.add(recordInfo);
                  }
               }
            }
            onMessagesRead(recordsArray);
         } else {
            onEmptyNdefMessage();
         }
      } else {
         onNoNdefMessages();
      }
   }

   /**
    * Called if a Nfc tag which was successfully read contains Ndef messages, with one entry for each record.
    */
   protected abstract void onMessagesRead(Message messages);

   /**
    * Called if no Ndef messages were found on card
    */
   protected abstract void onNoNdefMessages();

   /**
    * Called if the intent carries an empty array of Ndef messages
    */
   protected abstract void onEmptyNdefMessage();
}
