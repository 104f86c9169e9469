/*
 * Callback that receives fetched variables as a string map and copies each entry into a new
 * Bundle. It merges them into the result extras held by its owner, then finishes the pending
 * broadcast and releases the owner's wake lock.
 */
package com.bradero.tasker;

import android.os.Bundle;

import com.bradero.services.location.ResultCallback;

import java.util.Map;

class FireReceiver$2$1 implements ResultCallback
{
	final FireReceiver$2 owner;
	
	FireReceiver$2$1(final FireReceiver$2 owner)
	{	this.owner=owner;
	};
	  
	@Override
	public void callback(final Object result){
		deliverResult((Map<String,String>)result);
	}

	// copies the variables into the result extras and completes the pending broadcast
	public void deliverResult(final Map<String,String> data){
        final Bundle variables = new Bundle();
        for (String key : data.keySet()) {
            variables.putString(key, data.get(key));
        }

        TaskerInputValidator.mergeBundles(owner.resultExtras, variables);

        // Finishing comes after the merge, so the merged variables are already in the result
        // extras when the broadcast completes.
        owner.result.finish();
        owner.wakeLock.release();
	}
};
