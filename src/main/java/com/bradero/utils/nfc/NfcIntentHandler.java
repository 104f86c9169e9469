package com.bradero.utils.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.provider.Settings;

/**
 * Base of NfcReader and NfcWriter: sends every tag seen while the activity is in front back to that
 * activity (foreground dispatch), reports the NFC state and passes tag intents to handleIntent.
 */
public abstract class NfcIntentHandler {

   protected final Activity activity;
   protected NfcAdapter nfcAdapter;
   private PendingIntent pendingIntent;
   private BroadcastReceiver stateReceiver;

   public NfcIntentHandler(Activity activity) {
      this.activity = activity;
   }

   /**
    * Looks up the NFC adapter. Without one, onTagUnavailable is called and the other calls do nothing.
    */
   public void initialize() {
      nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
      if (nfcAdapter == null) {
         onTagUnavailable();
         return;
      }
      // The tag comes back to the same activity through onNewIntent.
      Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
   }

   /**
    * Starts the dispatch of all tags to the activity and reports the current NFC state.
    */
   public void resume() {
      if (nfcAdapter == null) {
         return;
      }
      nfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
      if (stateReceiver == null) {
         stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
               onStateChanged(intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF) == NfcAdapter.STATE_ON);
            }
         };
         activity.registerReceiver(stateReceiver, new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED));
      }
      onStateChanged(nfcAdapter.isEnabled());
   }

   public void pause() {
      if (nfcAdapter == null) {
         return;
      }
      nfcAdapter.disableForegroundDispatch(activity);
      if (stateReceiver != null) {
         activity.unregisterReceiver(stateReceiver);
         stateReceiver = null;
      }
   }

   public void stop() {
      nfcAdapter = null;
   }

   public void openNfcSettings() {
      activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
   }

   /**
    * Passes on the intents of a discovered tag; any other intent is ignored.
    */
   public void processIntent(Intent intent) {
      String action = intent.getAction();
      if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
              || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
         handleIntent(intent, action);
      }
   }

   public abstract void handleIntent(Intent intent, String action);

   /**
    * Called with true when NFC is on and false when it is off.
    */
   protected abstract void onStateChanged(boolean isReady);

   protected abstract void onTagReady();

   protected abstract void onTagDisabled();

   /**
    * Called if the device has no NFC.
    */
   protected abstract void onTagUnavailable();
}
