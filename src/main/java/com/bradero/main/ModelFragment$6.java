/*
 * Runs handleTtsInit on the UI thread with the status received by onInit.
 */
package com.bradero.main;

class ModelFragment$6 implements Runnable {
  final ModelFragment fragment;
  
  final int status;
  
  ModelFragment$6(ModelFragment fragment, int status){
    this.fragment = fragment;
    this.status = status;
  }
  
  public void run() {
    try {
      ModelFragment.callHandleTtsInit(this.fragment, this.status);
    }
    catch (Exception e) {
      App.reportThrowable("ModelFragment - Error on onInit(): " + e.getMessage(), e);
    }
  }
}
