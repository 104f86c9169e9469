/*
 * Looks up the contact photo for an SMS action on a background thread and reports the result to
 * the fragment's imageHandler as a Message. A message with what 1 carries a Pair of the photo Uri
 * and the matched ImageHolder. A message with what 0 means the default avatar, sent both when the
 * matched contact has no photo Uri and when the action matches no contact.
 */
package com.bradero.ui.fragments.messages;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Pair;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.actions.ActionSmsContent;
import com.bradero.model.contacts.ContactLookup;
import com.bradero.model.contacts.ImageHolder;

class SmsAvatarLoader extends AsyncTask<ActionSmsContent, ActionSmsContent, Void> {

    final ActionSmsContentFragment fragment;

    SmsAvatarLoader(ActionSmsContentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(ActionSmsContent... params) {

        // Only the first parameter is used, so execute must be given at least one action or this
        // throws.
        ActionSmsContent action = params[0];

        if (action.matches(fragment.getActivity())) {

            ContactLookup contactLookup = new ContactLookup();
            ImageHolder contact = action.getMatchResult();
            contactLookup.setContact(contact);
            contactLookup.setMode(-2);
            Uri photoUri = contactLookup.getContactUri();

            Message message = new Message();
            if (photoUri == null) {
                App.log("ActionSmsContentFragment - photoUri became null. Show default avatar icon", LogType.LOG_TYPE_W);
                message.what = 0;
                fragment.imageHandler.sendMessage(message);
            } else {
                message.what = 1;
                message.obj = new Pair<Uri, ImageHolder>(photoUri, contact);
                fragment.imageHandler.sendMessage(message);
            }
            contactLookup.setMode(-1);
        } else {
            App.log("ActionSmsContentFragment - Contact not found. Show default avatar icon", LogType.LOG_TYPE_W);
            // A new Message has what 0, so this is handled the same way as the null-photo case
            // above.
            Message message = new Message();
            fragment.imageHandler.sendMessage(message);
        }
        return null;
    }
}
