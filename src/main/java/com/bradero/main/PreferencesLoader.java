/*
 * Background task that opens the private TALKER_PREFERENCES store on the fragment the first time,
 * clearing the fragment's modelLoader at that moment. It then asks the fragment to deliver its
 * model on every run.
 */
package com.bradero.main;

import android.content.Context;
import android.os.AsyncTask;

class PreferencesLoader extends AsyncTask {
  final ModelFragment fragment;

  PreferencesLoader(ModelFragment modelFragment) {
    fragment = modelFragment;
  }

  @Override
  protected Object doInBackground(Object... objects) {
    return loadPreferences((Context[]) objects);
  }

  @SuppressWarnings("WeakerAccess")
  protected Void loadPreferences(Context... context) {
    try {
      if (fragment.defaultPreferences == null) {
        fragment.defaultPreferences = App.getContext().getSharedPreferences("TALKER_PREFERENCES", Context.MODE_PRIVATE);
        fragment.modelLoader = null;
      }
      fragment.deliverModel2();
    } catch (Exception e) {
      // Any failure is reported and swallowed, and the task's result is always null.
      App.reportThrowable("ModelFragment - Error delivering model: " + e.getMessage(), e);
    }
    return null;
  }
}
