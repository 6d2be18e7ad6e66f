/*
 * Sync adapter the system calls when it syncs the sync account. Each sync is handed to
 * SyncUtils.enqueueSyncNow for the widget, tagged with this class's simple name.
 */
package io.selmetor.spring.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

/** Runs the widget sync when the system syncs the sync account. */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {
        // The account, extras, authority, provider and sync result are not read, so nothing is
        // reported back to the system through the sync result.
        SyncUtils.enqueueSyncNow(getContext(), SyncAdapter.class.getSimpleName(), true);
    }
}
