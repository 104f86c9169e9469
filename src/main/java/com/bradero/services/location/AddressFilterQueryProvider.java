/*
 * Sends an adapter's filter text to the owning helper's search and returns the resulting Cursor.
 */
package com.bradero.services.location;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class AddressFilterQueryProvider implements FilterQueryProvider
{

	final AddressSearchHelper owner;

	AddressFilterQueryProvider(AddressSearchHelper helper)
	{
		owner = helper;
	}
	
	@Override
	public Cursor runQuery(CharSequence charsequence)
	{
    	// A null constraint is passed on as null rather than as an empty string.
    	return owner.search(charsequence != null ? charsequence.toString() : null);
	}

}
