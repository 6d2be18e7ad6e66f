/*
 * Account authenticator for the sync account, which has no credentials. Adding an account answers
 * at once with the name and type of the account that SyncHelper.getAccount gives, with no screen
 * shown. Confirming credentials returns null, and every other request throws
 * UnsupportedOperationException.
 */
package io.selmetor.spring.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

/**
 * The authenticator of the sync account, which has no credentials: adding adds the sync account as
 * {@link SyncHelper} does; there is nothing to confirm or grant.
 */
public class SyncAccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Used only to look up the sync account when one is added.
     */
    private final Context context;

    public SyncAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        // The requested type, token type, features and options are not read; the answer depends
        // only on the account SyncHelper gives.
        Account account = SyncHelper.getAccount(context);
        Bundle result = new Bundle();
        // A bundle holding the account's name and type is the account manager's success answer, so
        // no intent or error key is set.
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        return result;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        // Returns null, as there are no credentials to confirm.
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        // There are no tokens for this account, so any token request fails here.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        throw new UnsupportedOperationException();
    }
}
