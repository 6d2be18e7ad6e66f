package io.selmetor.spring.billing;

/**
 * Told how consuming a purchase went.
 */
public interface QueryCallback {
    void onConsumeResponse(RefreshScheduler result, String purchaseToken);
}
