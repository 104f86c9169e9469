/*
 * Activity that shows the cannot-add-account error dialog, then calls finish in the same onCreate
 * without showing any other UI.
 */
package com.bradero.services.authentication;

import android.app.Activity;
import android.os.Bundle;

import com.bradero.main.AlertDialogs;
import com.bradero.main.StringResources;

public class StubAuthenticatorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlertDialogs.showError(getString(StringResources.error_cannot_add_account),
				this);
		finish();
	}

}
