/*
 * Sends filter text to the owning helper's search and returns its Cursor, passing a null
 * constraint on as null. It behaves the same as AddressFilterQueryProvider.
 */
package com.bradero.services.location;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class SecondaryFilterQueryProvider implements FilterQueryProvider
{

	final AddressSearchHelper owner;

	SecondaryFilterQueryProvider(AddressSearchHelper helper)
	{
		owner = helper;
	}
	
	@Override
	public Cursor runQuery(CharSequence charsequence)
	{
    	return owner.search(charsequence != null ? charsequence.toString() : null);

	}

}
