/*
 * Bound service that returns the binder of an AccountAuthenticator. The authenticator is created
 * in onCreate, which runs before onBind.
 */
package com.bradero.services.authentication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {

	private AccountAuthenticator authenticator;

	@Override
	public IBinder onBind(Intent intent) {
		return authenticator.getIBinder();
	}

	@Override
	public void onCreate() {
		authenticator = new AccountAuthenticator(this);
	}
	
}
