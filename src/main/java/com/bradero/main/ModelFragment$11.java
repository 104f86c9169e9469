/*
 * Checkbox handler for the video help dialog. It stores the inverse of the checkbox under the same
 * preference key that gates the battery alert in deliverModel2.
 */
package com.bradero.main;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class ModelFragment$11 implements CompoundButton.OnCheckedChangeListener {
  final ModelFragment fragment;
  
  ModelFragment$11(ModelFragment fragment){
    this.fragment = fragment;
  }
  
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    SharedPreferences.Editor editor = this.fragment.defaultPreferences.edit();
    // Checking the box stores false, so the next deliverModel2 skips the whole battery alert
    // block. Unchecking stores true again.
    editor.putBoolean("show_dialog_battery", !isChecked);
    // commit() writes synchronously, so the value is on disk before the dialog goes away.
    editor.commit();
  }
}
