/*
 * Checkbox handler for the text-to-speech error dialog, storing the user's choice in the
 * preferences object that showTtsErrorDialog was given.
 */
package com.bradero.main;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class ModelFragment$3 implements CompoundButton.OnCheckedChangeListener {
  final SharedPreferences preferences;
  
  ModelFragment$3(SharedPreferences preferences){
    this.preferences = preferences;
  }
  
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    SharedPreferences.Editor editor = this.preferences.edit();
    // Checked stores false, and handleTtsInit reads this key with a default of true before
    // deciding whether to show the error dialog again.
    editor.putBoolean("showDialogTtsError", !isChecked);
    editor.commit();
  }
}
