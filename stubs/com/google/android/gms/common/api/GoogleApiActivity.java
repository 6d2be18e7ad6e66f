// Stands in for Google Play services' com.google.android.gms.common.api.GoogleApiActivity: a
// translucent activity that launches an error's resolution and finishes with its result.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public class GoogleApiActivity extends Activity {
    static final String EXTRA_PENDING_INTENT = "pending_intent";
    static final String EXTRA_REQUEST_CODE = "failing_client_id";
    static final String EXTRA_NOTIFY = "notify_manager";

    /** The intent that opens this activity to launch the resolution. */
    public static Intent zaa(Context context, PendingIntent resolution, int requestCode, boolean notify) {
        Intent intent = new Intent(context, GoogleApiActivity.class);
        intent.putExtra(EXTRA_PENDING_INTENT, resolution);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_NOTIFY, notify);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent resolution = getIntent().getParcelableExtra(EXTRA_PENDING_INTENT);
        if (resolution == null) {
            finish();
            return;
        }
        try {
            startIntentSenderForResult(resolution.getIntentSender(), 1, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This stub returns the result whatever the request code and never reads the notify extra,
        // whereas Play services' activity reports the outcome to its API manager.
        setResult(resultCode, data);
        finish();
    }
}
