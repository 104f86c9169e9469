/*
 * Click handler for the text-to-speech error dialog: the positive button opens the system
 * text-to-speech settings screen.
 */
package com.bradero.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ModelFragment$2 implements DialogInterface.OnClickListener {
  final Context context;
  
  ModelFragment$2(Context context){
    this.context = context;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      // -1 is DialogInterface.BUTTON_POSITIVE.
      case -1: 
        Intent ttsSettings = new Intent();
        ttsSettings.setAction("com.android.settings.TTS_SETTINGS");
        // The new-task flag lets the start succeed when the stored context is not an Activity,
        // since showTtsErrorDialog accepts any Context.
        ttsSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(ttsSettings);
        break;
    }
  }
}
