package io.selmetor.spring.review;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Holds the store's confirmation intent and the result receiver of a review launch: it starts the
 * intent for a result and reports that result through the receiver, then closes.
 */
public class ReviewFlowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity waits for the result already asked for.
        if (savedInstanceState == null) {
            PendingIntent confirmation = getIntent().getParcelableExtra("confirmation_intent");
            try {
                startIntentSenderForResult(confirmation.getIntentSender(), 0, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                onActivityResult(0, RESULT_CANCELED, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        receiver.send(resultCode, null);
        finish();
    }
}
