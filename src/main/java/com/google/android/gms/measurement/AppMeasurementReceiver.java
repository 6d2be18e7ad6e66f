package com.google.android.gms.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the measurement's upload alarm and hands it to the measurement service.
 */
public final class AppMeasurementReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.google.android.gms.measurement.UPLOAD".equals(intent.getAction())) {
            context.startService(new Intent(intent).setClass(context, AppMeasurementService.class));
        }
    }
}
