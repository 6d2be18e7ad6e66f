/*
 * Wraps each billing result event (acknowledge, consume or purchase history) in a zzfz log record
 * and hands the built record to LogSender. Each listener method follows the same steps: get a
 * fresh builder from zzfz.zzv(), add the shared logContext when one was supplied, add the event,
 * build with zzc(), then send. Any Throwable along the way is caught and reported through zzb.zzj
 * instead of being thrown from the listener method.
 */
package io.selmetor.spring.billing;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfm;
import com.google.android.gms.internal.play_billing.zzfy;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzgd;

public final class BillingEventLogger implements BillingResponseListener {
    public final LogSender logSender;
    /**
     * May be null; in that case records are sent without it.
     */
    public final zzfm logContext;

    public BillingEventLogger(Context context, zzfm zzfm) {
        this.logSender = new LogSender(context);
        this.logContext = zzfm;
    }

    @Override
    public final void onAcknowledgeResult(zzff event) {
        try {
            zzfy builder = zzfz.zzv();

            // A null context is skipped rather than passed to the builder.
            if (logContext != null) {
                builder.zzk(logContext);
            }
            builder.zzj(event);
            logSender.send((zzfz) builder.zzc());
        } catch (Throwable t) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }

    @Override
    public final void onConsumeResult(zzfb event) {
        try {
            zzfy builder = zzfz.zzv();

            if (logContext != null) {
                builder.zzk(logContext);
            }
            builder.zzi(event);
            logSender.send((zzfz) builder.zzc());
        } catch (Throwable t) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }

    }

    @Override
    public final void onPurchaseHistoryResult(zzgd event) {
        try {
            zzfy builder = zzfz.zzv();

            if (logContext != null) {
                builder.zzk(logContext);
            }
            builder.zzl(event);
            logSender.send((zzfz) builder.zzc());
        } catch (Throwable t) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }
}
