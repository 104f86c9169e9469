/*
 * AccountManager calls these hooks for the account type. Only addAccount acts, by handing back an
 * intent for StubAuthenticatorActivity; confirmCredentials answers null, and each of the other
 * hooks throws UnsupportedOperationException.
 */
package com.bradero.services.authentication;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app's account type for the sync adapter. Accounts are added by the app when the user signs
 * in (SyncHelper.addAccount); adding one from the system settings opens StubAuthenticatorActivity,
 * which refuses. The account holds no credentials or tokens.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {

	/**
	 * Used only to build the activity intent in addAccount.
	 */
	private final Context context;

	public AccountAuthenticator(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
			String[] requiredFeatures, Bundle options) {
		Bundle result = new Bundle();
		// With an intent under KEY_INTENT, AccountManager launches that activity instead of taking
		// a result; the response goes along so the activity can answer the original request.
		result.putParcelable(AccountManager.KEY_INTENT, new Intent(context, StubAuthenticatorActivity.class)
				.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response));
		return result;
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
		// A null bundle leaves the answer to be delivered later through the response object.
		return null;
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
		throw new UnsupportedOperationException();
	}
}
