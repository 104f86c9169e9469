/*
 * Runs on the UI thread to show the standard battery alert with the fixed title resource and a
 * prepared message.
 */
package com.bradero.main;

class ModelFragment$5 implements Runnable {
  final ModelFragment fragment;
  
  /**
   * Despite its name, this string is used as the dialog message; deliverModel2 passes the
   * formatted description here.
   */
  final String title;
  
  ModelFragment$5(ModelFragment fragment, String title){
    this.fragment = fragment;
    this.title = title;
  }
  
  public void run() {
    ModelFragment.callShowBatteryAlert(this.fragment, this.fragment.getString(StringResources.battery_alert_title), this.title);
  }
}
