package io.selmetor.spring.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

/** The account the widget sync runs under, and requests for that sync. */
public final class SyncHelper {
    /** As in res/xml/authenticator.xml and res/xml/syncadapter.xml. */
    public static final String ACCOUNT_TYPE = "io.selmetor.moments.account";
    public static final String ACCOUNT_NAME = "Moments";
    /** As in res/xml/syncadapter.xml and the manifest's provider. */
    public static final String AUTHORITY = "io.selmetor.moments.sync";

    private SyncHelper() {
    }

    /** The sync account, added to the AccountManager if it is not there yet. */
    public static Account getAccount(Context context) {
        Account account = new Account(ACCOUNT_NAME, ACCOUNT_TYPE);
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        return account;
    }

    public static void requestSync(Context context, Account account) {
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(account, AUTHORITY, extras);
    }
}
