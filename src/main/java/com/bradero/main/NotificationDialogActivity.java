/*
 * Base for transparent activities that exist only to host one dialog supplied by a subclass.
 * Opening and closing use no transition animation, and cancelling or dismissing the dialog
 * finishes the activity.
 */
package com.bradero.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bradero.ui.activity.MindMeActivity;

public abstract class NotificationDialogActivity extends MindMeActivity
    implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
  private Dialog dialog;
  
  @Override
  protected void applyTheme() {
    // A transparent theme without a title bar, picked by the app's dark or light setting, lets
    // only the dialog show over what lies beneath.
    setTheme(App.isDarkTheme() ? AppResourceIds.Theme_Dark_NoTitleBar_Workaround_Transparent : AppResourceIds.Theme_Light_NoTitleBar_Workaround_Transparent);
  }
  
  @Override
  @SuppressLint({"UseSparseArrays"})
  protected void onCreate(Bundle savedInstanceState) {
    // Suppresses the entry animation; it is called before super.onCreate.
    overridePendingTransition(0, 0);
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_placeholder_with_linearlayout);
    // The action bar is hidden so only the dialog stays visible.
    getSupportActionBar().hide();
    // Subclasses must return a non-null dialog, because the listeners are attached to it right
    // away.
    dialog = createDialog(savedInstanceState);
    dialog.setOnDismissListener(this);
    dialog.setOnCancelListener(this);
  }
  
  protected abstract Dialog createDialog(Bundle savedInstanceState);
  
  @Override
  public void finish() {
    super.finish();
    // Called after super.finish so the exit animation is suppressed as well.
    overridePendingTransition(0, 0);
  }
  
  @Override
  public void onCancel(DialogInterface dialog) {
    finish();
  }
  
  @Override
  public void onDismiss(DialogInterface dialog) {
    finish();
  }
}
