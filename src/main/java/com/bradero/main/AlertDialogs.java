/*
 * Gathers the app's dialogs and toasts as static methods in three groups: broadcasts for code
 * without a screen, direct toasts, and AlertDialog builders. Many public names are aliases: four
 * broadcast methods share broadcast, nine message methods share alert, and the two confirm methods
 * share the OK and Cancel showDialog. The dialog methods build and show at once, except
 * createListDialog and createYesNoDialog, which return a created dialog that is not yet shown.
 */
package com.bradero.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Toast;

/**
 * The app's dialogs and toasts.
 *
 * Messages without a screen (from services and models) are broadcast as "toast_message" (or
 * "action_error_messages" for questions) with the extras "message" and "long_toast"; the screen
 * that is open shows them as a toast.
 */
public final class AlertDialogs {

    /**
     * No instances; every method is static.
     */
    private AlertDialogs() {
    }

    /**
     * Uses the application context, so services and models can call it without a screen;
     * setPackage confines the broadcast to receivers in this app's own package, and the extra
     * names are the ones the receiving screen reads.
     */
    private static void broadcast(String action, String message, boolean longToast) {
        Context context = App.getContext();
        context.sendBroadcast(new Intent(action)
                .putExtra("message", message)
                .putExtra("long_toast", longToast)
                .setPackage(context.getPackageName()));
    }

    /**
     * show, showAlert and showMessage with a boolean are the same call: each sends toast_message
     * with the message and the long_toast flag passed through unchanged.
     */
    public static void show(String message, boolean longToast) {
        broadcast("toast_message", message, longToast);
    }

    public static void showAlert(String message, boolean longToast) {
        broadcast("toast_message", message, longToast);
    }

    public static void showMessage(String message, boolean longToast) {
        broadcast("toast_message", message, longToast);
    }

    /**
     * Same extras as the toast methods under another action, so a receiver can tell questions
     * apart from plain messages.
     */
    public static void showQuestion(String message, boolean longToast) {
        broadcast("action_error_messages", message, longToast);
    }

    /**
     * true gives LENGTH_LONG and false LENGTH_SHORT. Both overloads below end here: one on the
     * application context with the flag passed through, one on the given context and always short.
     */
    public static void showToast(Context context, String message, boolean longToast) {
        Toast.makeText(context, message, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message, boolean longToast) {
        showToast(App.getContext(), message, longToast);
    }

    public static void showToast(String message, Context context) {
        showToast(context, message, false);
    }

    /**
     * A dialog with an OK button on an activity; any other context gets a long toast.
     */
    private static void alert(String title, String message, Context context) {
        // A dialog window needs an Activity context; for a service or application context the
        // message becomes a long toast and the title is dropped.
        if (context instanceof Activity) {
            // A null listener on OK only closes the dialog.
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(StringResources.basic_words_ok, null)
                    .show();
        } else {
            showToast(context, message, true);
        }
    }

    /**
     * This and the five untitled methods after it are the same call: no title, and alert picks a
     * dialog or a toast from the context.
     */
    public static void showAlert(String message, Context context) {
        alert(null, message, context);
    }

    public static void showMessage(String message, Context context) {
        alert(null, message, context);
    }

    public static void showMessageDialog(String message, Context context) {
        alert(null, message, context);
    }

    public static void showError(String message, Context context) {
        alert(null, message, context);
    }

    public static void showErrorDialog(String message, Context context) {
        alert(null, message, context);
    }

    public static void showNotice(String message, Context context) {
        alert(null, message, context);
    }

    /**
     * The three titled variants here are likewise one call, with the title passed through.
     */
    public static void showAlertDialog(String title, String message, Context context) {
        alert(title, message, context);
    }

    public static void showInfoDialog(String title, String message, Context context) {
        alert(title, message, context);
    }

    public static void showDialog(String title, String message, Context context) {
        alert(title, message, context);
    }

    /** OK and Cancel; the listener gets the button pressed. */
    public static void showDialog(String title, CharSequence message, Context context,
                                  DialogInterface.OnClickListener listener) {
        // One listener serves both buttons and tells them apart by which:
        // DialogInterface.BUTTON_POSITIVE for OK, BUTTON_NEGATIVE for Cancel. Unlike alert, there
        // is no toast fallback.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResources.basic_words_ok, listener)
                .setNegativeButton(StringResources.cancel_button, listener)
                .show();
    }

    public static void showConfirmDialog(String title, String message, Context context,
                                         DialogInterface.OnClickListener listener) {
        // Same as the OK and Cancel showDialog; only the narrower String message type differs.
        showDialog(title, message, context, listener);
    }

    public static void showConfirmationDialog(String title, String message, Context context,
                                              DialogInterface.OnClickListener listener, String tag) {
        // tag only labels the verbose log line; the dialog is the same as showConfirmDialog's.
        App.log("AlertDialogs - Showing " + tag, LogType.LOG_TYPE_V);
        showDialog(title, message, context, listener);
    }

    private static AlertDialog.Builder checkboxDialog(String title, CharSequence message, Context context,
                                                      DialogInterface.OnClickListener listener,
                                                      CompoundButton.OnCheckedChangeListener checkListener) {
        // The box starts unchecked and is not handed back, so its state reaches the caller only
        // through checkListener; if no change is reported, the box stayed unchecked.
        CheckBox doNotShow = new CheckBox(context);
        doNotShow.setText(StringResources.do_not_show);
        doNotShow.setOnCheckedChangeListener(checkListener);
        // Returned unshown so the two public methods below can add to it or show it as it is.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(doNotShow)
                .setPositiveButton(StringResources.basic_words_ok, listener)
                .setNegativeButton(StringResources.cancel_button, listener);
    }

    /** OK and Cancel, and a "do not show again" box whose changes go to checkListener. */
    public static void showDialogWithCheckbox(String title, CharSequence message, Context context,
                                              DialogInterface.OnClickListener listener,
                                              CompoundButton.OnCheckedChangeListener checkListener) {
        checkboxDialog(title, message, context, listener, checkListener).show();
    }

    /** As showDialogWithCheckbox, with a third button (icon and text) that starts linkIntent. */
    public static void showDialogWithLink(String title, CharSequence message, final Context context, int iconRes,
                                          String linkText, final Intent linkIntent,
                                          DialogInterface.OnClickListener listener,
                                          CompoundButton.OnCheckedChangeListener checkListener) {
        // The icon and a neutral button are added to the shared builder, giving three buttons: OK,
        // Cancel and the link.
        checkboxDialog(title, message, context, listener, checkListener)
                .setIcon(iconRes)
                .setNeutralButton(linkText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The neutral button has its own listener, so listener is not told about
                        // this tap; the dialog still closes.
                        context.startActivity(linkIntent);
                    }
                })
                .show();
    }

    public static void showCustomDialog(String title, View view, Context context,
                                        DialogInterface.OnClickListener listener) {
        // Only an OK button, so listener hears only BUTTON_POSITIVE; the caller reads what it
        // needs from view itself.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(StringResources.basic_words_ok, listener)
                .show();
    }

    /** An edit box with the hint and text given; OK hands its text to the listener. */
    public static void showInputDialog(String title, String hint, String text, Context context,
                                       final StringListener listener) {
        // The box's text is read only when OK is pressed, so Cancel drops the edits and listener
        // is never called.
        final EditText input = new EditText(context);
        input.setHint(hint);
        input.setText(text);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(StringResources.basic_words_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passed as typed: it may be empty and is not trimmed.
                        listener.onValue(input.getText().toString());
                    }
                })
                .setNegativeButton(StringResources.cancel_button, null)
                .show();
    }

    /** A list of the adapter's rows; a tap hands the row's index and text to the listener. */
    public static AlertDialog createListDialog(Context context, String title, final ListAdapter adapter,
                                               final IndexedStringListener listener) {
        // Returned created but not shown; a tap on a row runs listener and closes the dialog, as
        // AlertDialog does for adapter rows.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // String.valueOf gives the item's toString, or "null" for a null item, so
                        // listener never gets a null string.
                        listener.onIndexedValue(which, String.valueOf(adapter.getItem(which)));
                    }
                })
                .create();
    }

    public static void showListDialog(Context context, String title, ListAdapter adapter,
                                      IndexedStringListener listener) {
        createListDialog(context, title, adapter, listener).show();
    }

    /**
     * Single choice rows, the checked one first selected. A tap on a row goes to rowListener; OK
     * and Cancel go to listener.
     */
    public static Dialog showSingleChoiceDialog(Context context, String title, final ListAdapter adapter,
                                                int checked, DialogInterface.OnClickListener listener,
                                                final IndexedStringListener rowListener) {
        // checked is the index of the row selected at first, and -1 selects none. Unlike
        // createListDialog, a tap only moves the selection and keeps the dialog open, so the
        // choice is confirmed with OK.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(adapter, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rowListener.onIndexedValue(which, String.valueOf(adapter.getItem(which)));
                    }
                })
                .setPositiveButton(StringResources.basic_words_ok, listener)
                .setNegativeButton(StringResources.cancel_button, listener)
                .show();
    }

    /**
     * Yes and No reach the same listener as BUTTON_POSITIVE and BUTTON_NEGATIVE; the caller must
     * show the dialog.
     */
    public static AlertDialog createYesNoDialog(String title, String message, Context context,
                                                DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResources.yes, listener)
                .setNegativeButton(StringResources.no, listener)
                .create();
    }

    /** Asks for a review; yes opens the store page and stops the question. */
    public static void showReviewDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(StringResources.alert_question_app_review_title)
                .setMessage(StringResources.alert_question_app_review_body)
                .setPositiveButton(StringResources.alert_question_app_review_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only Yes clears the showDialogReviewApp flag in TALKER_PREFERENCES, and
                        // it does so before the store opens; No leaves the flag unchanged.
                        context.getSharedPreferences("TALKER_PREFERENCES", Context.MODE_PRIVATE).edit()
                                .putBoolean("showDialogReviewApp", false).apply();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(App.getConfig().getAppStoreUrl())));
                    }
                })
                .setNegativeButton(StringResources.alert_question_app_review_no, null)
                .show();
    }

    /** Asks the user to let the app read notifications, and opens that setting on yes. */
    public static void requestNotificationAccess(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(StringResources.alert_question_enable_notification_listener_title)
                .setMessage(StringResources.alert_question_enable_notification_listener_body)
                .setPositiveButton(StringResources.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings screen is named by its action string;
                        // FLAG_ACTIVITY_NEW_TASK lets it start even when context is not an
                        // Activity.
                        context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                })
                .setNegativeButton(StringResources.no, null)
                .show();
    }
}
