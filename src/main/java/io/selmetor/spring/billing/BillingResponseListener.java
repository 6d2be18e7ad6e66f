package io.selmetor.spring.billing;

import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzgd;

/**
 * Callbacks receive the play_billing zzfb, zzff and zzgd types as they are, so implementers depend
 * on that library.
 */
public interface BillingResponseListener {

    /**
     * @param event a {@link zzfb}
     */
    void onConsumeResult(zzfb event);

    /**
     * @param event a {@link zzff}
     */
    void onAcknowledgeResult(zzff event);

    /**
     * @param event a {@link zzgd}
     */
    void onPurchaseHistoryResult(zzgd event);
}
