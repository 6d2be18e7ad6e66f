/*
 * Turns the install referrer into a pending attribution on Attribution, stamps it with the given
 * start time and marks attribution as requested. The context and tracker state arguments are not
 * read.
 */
package io.selmetor.spring.tracker2;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

/**
 * Turns a stored install referrer into a pending attribution, once per install.
 */
@AnyThread
public final class ReferralProcessor {

    @WorkerThread
    public static void process(@NonNull Context context, long startTime, @NonNull Install install,
                               @NonNull TrackerState trackerState, @NonNull Attribution attribution) {
        final String referrer = install.getInstallReferrer();
        // Without a referrer there is nothing to attribute, and an install already attributed
        // keeps its record untouched.
        if (referrer == null || attribution.isAttributed()) {
            return;
        }
        final JsonObjectOps pending = JsonObjectWrapper.empty();
        pending.put("referrer", referrer);
        pending.put("install_time", install.getInstallTime());
        attribution.setPendingAttribution(pending);
        attribution.setAttributionTime(startTime);
        attribution.setAttributionRequested(true);
    }
}
