package com.bradero.utils.nfc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Build;
import android.util.Log;

import java.io.IOException;

/**
 * Used for writing nfc tags.
 */
@TargetApi(value = Build.VERSION_CODES.GINGERBREAD_MR1)
public abstract class NfcWriter extends NfcIntentHandler {

   private static final String TAG = NfcWriter.class.getName();

   /**
    * Create a new instance of the NfcWriter class with specified Activity from which the Nfc write request will come.
    */
   public NfcWriter(Activity activity) {
      super(activity);
   }

   /**
    * Tries to physically write the message to the tag.
    */
   @Override
   public void handleIntent(Intent intent, String action) {

      // The boolean from writeTag is dropped here. The outcome reaches subclasses only through the
      // callbacks.
      NdefMessage message = createMessage();

      writeTag(message, intent);
   }

   /**
    * Creates the message which is to be written on the tag.
    */
   protected abstract NdefMessage createMessage();

   /**
    * Writes an Ndef message to a tag
    */
   public boolean writeTag(NdefMessage message, Intent intent) {
      // Returns true only after onWriteSuccess. Every false return has first called exactly one
      // failure callback.
      boolean success = false;

      // Get the Tag to write to from the Intent
      Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

      // A tag that reports NdefFormatable is formatted with the message. Only tags without it take
      // the plain Ndef write path below.
      NdefFormatable formatable = NdefFormatable.get(tag);
      if (formatable != null) {
         Log.d(TAG, "Checking tag size");
         Ndef ndef = Ndef.get(tag);
         // The size check is done only when Ndef is also available, and before connecting. If
         // Ndef.get returns null, formatting is attempted unchecked.
         if (ndef != null) {
            if (ndef.getMaxSize() < message.toByteArray().length) {
               Log.d(TAG, "Tag size is too small, have " + ndef.getMaxSize() + ", need " + message.toByteArray().length);

               // Arguments are (needed, available). For example, a 200-byte message on a 137-byte
               // tag gives onTagTooSmall(200, 137).
               onTagTooSmall(message.toByteArray().length, ndef.getMaxSize());

               return false;
            }

         }

         Log.d(TAG, "Write unformatted tag");
         try {
            // Any failure in connect or format goes to onWriteError. The finally block always
            // closes, and close errors are ignored because the outcome was already reported.
            formatable.connect();
            formatable.format(message);

            onWriteSuccess();
            success = true;
         } catch (Exception e) {
            onWriteError(e);
         } finally {
            try {
               formatable.close();
            } catch (IOException e) {
               // ignore
            }
         }
         if (success) return success;

         Log.d(TAG, "Cannot write unformatted tag");
      } else {

         // Get an instance of Ndef for the tag.
         Ndef ndef = Ndef.get(tag);

         if (ndef != null) {
            try {
               Log.d(TAG, "Write formatted tag");
               // Enable I/O
               ndef.connect();
               // These checks run after connect, inside the try. Returning here still runs the
               // finally block, so the tag is closed.
               if (!ndef.isWritable()) {
                  Log.d(TAG, "Tag is not writeable");
                  onNotWritable();
                  return false;
               }

               if (ndef.getMaxSize() < message.toByteArray().length) {
                  Log.d(TAG, "Tag size is too small, have " + ndef.getMaxSize() + ", need " + message.toByteArray().length);
                  onTagTooSmall(message.toByteArray().length, ndef.getMaxSize());
                  return false;
               }

               // Write the message
               ndef.writeNdefMessage(message);
               onWriteSuccess();
               success = true;
            } catch (Exception e) {
               onWriteError(e);
            } finally {
               // Disable I/O
               try {
                  ndef.close();
               } catch (IOException e) {
                  // ignore
               }
            }
            if (success) return success;
         } else {
            onNotNdef();
         }
         Log.d(TAG, "Cannot write formatted tag");
      }
      return false;
   }

   /**
    * Called if tag write is successful
    */
   protected abstract void onWriteSuccess();

   /**
    * Called if while writing the message an error occurs
    * @param exception
    */
   protected abstract void onWriteError(Exception exception);

   /**
    * Called if tag is not writable
    */
   protected abstract void onNotWritable();

   /**
    * Called if the tag supports neither Ndef nor Ndef formatting
    */
   protected abstract void onNotNdef();

   /**
    * Called if given message to be written is bigger than tag capacity
    * @param requiredBytes - the required number of bytes
    * @param freeBytes - the number of bytes on the tag
    */
   protected abstract void onTagTooSmall(int requiredBytes, int freeBytes);

}
