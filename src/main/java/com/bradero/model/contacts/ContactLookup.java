/*
 * Holds one contact and turns its id into a Contacts content URI.
 */
package com.bradero.model.contacts;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Holds a contact and builds its content URI.
 */
public class ContactLookup {
    private ImageHolder contact = null;
    private int mode = 0;
    
    public void setContact (ImageHolder aContact) {
    	contact = aContact;
    }
   
    public Uri getContactUri() {
    	Uri data = null;

    	// Returns null until a non-null contact is set; otherwise the contact id is appended, e.g.
    	// id 42 gives CONTENT_URI followed by "/42".
    	if (contact != null) {
    		data = ContentUris.withAppendedId (ContactsContract.Contacts.CONTENT_URI, contact.id);
    	}

        return data;
    }

    /**
     * Sets the lookup mode.
     */
    public void setMode(int lookupMode) {
        this.mode = lookupMode;
    }

}
