/*
 * Click handler for the video help dialog: only the positive button opens the settings screen for
 * the battery app that the fragment's helper detected.
 */
package com.bradero.main;

import android.content.DialogInterface;

class ModelFragment$10 implements DialogInterface.OnClickListener {
  final ModelFragment fragment;
  
  ModelFragment$10(ModelFragment fragment){
    this.fragment = fragment;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      // -1 is DialogInterface.BUTTON_POSITIVE; other buttons just close the dialog.
      case -1: 
        this.fragment.batteryHelper.openSettingsForSelected();
        break;
    }
  }
}
