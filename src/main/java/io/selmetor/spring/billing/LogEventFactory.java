/*
 * Static helpers build log events. One is a zzff holding a single code. The other is a zzfb whose
 * nested details carry a RefreshScheduler's code and message plus an error code, together with an
 * event type.
 */
package io.selmetor.spring.billing;

import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfh;
import com.google.android.gms.internal.play_billing.zzfj;

public final class LogEventFactory {
    public static zzff createCodeEvent(int code) {
        zzfe event = zzff.zzv();
        event.zzj(code);
        return (zzff) event.zzc();
    }
    /**
     * params must be non-null, since getCode and getMessage are called on it directly.
     */
    public static zzfb createPurchaseEvent(int errorCode, int eventType, RefreshScheduler params) {
        zzfa builder = zzfb.zzv();
        zzfh detailsBuilder = zzfj.zzv();
        detailsBuilder.zzj(params.getCode());
        detailsBuilder.zzi(params.getMessage());
        detailsBuilder.zzk(errorCode);
        // The details builder itself is passed in before the outer event is built.
        builder.zzi(detailsBuilder);
        builder.zzk(eventType);
        return (zzfb) builder.zzc();
    }
}
