package com.bradero.utils.nfc;

import android.app.Activity;
import android.content.Intent;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.util.Log;

import org.b.c;
import org.b.e;
import org.b.g;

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
            c recordsArray = new c();
            // Records from every message are flattened into one c, in message order and then
            // record order.
            for (int i = 0; i < ndefMessages.length; i++) {
               NdefMessage ndefMessage = (NdefMessage) ndefMessages[i];
               NdefRecord[] records = ndefMessage.getRecords();

               for (NdefRecord record : records) {
                  // A record that e.b rejects with FormatException is still kept, wrapped by g.a.
                  // So onMessagesRead always gets one entry per record.
                  try {
                     e recordInfo = e.b(record);
                     recordsArray.add(recordInfo);
                  }
                  catch (FormatException e) {
                     g recordInfo = g.a(record);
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
   protected abstract void onMessagesRead(c messages);

   /**
    * Called if no Ndef messages were found on card
    */
   protected abstract void onNoNdefMessages();

   /**
    * Called if the intent carries an empty array of Ndef messages
    */
   protected abstract void onEmptyNdefMessage();
}
