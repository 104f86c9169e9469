/*
 * Runs on the UI thread to show the variant battery alert, built from the special title and
 * description resources, together with its video link.
 */
package com.bradero.main;

class ModelFragment$4 implements Runnable {
  final ModelFragment fragment;
  
  ModelFragment$4(ModelFragment fragment){
    this.fragment = fragment;
  }
  
  public void run() {
    // Goes through the static entry point because showVideoHelpDialog is private to ModelFragment.
    ModelFragment.callShowVideoHelpDialog(this.fragment,
            this.fragment.getString(StringResources.sony_battery_alert_title),
            this.fragment.getResources().getText(StringResources.sony_battery_alert_description)
    );
  }
}
