/*
 * A handler's verdict on one response: whether it succeeded, whether to retry it and after what
 * delay.
 */
package io.selmetor.spring.fetch;

import androidx.annotation.AnyThread;

@AnyThread
public interface FetchResult {

    boolean isRetryable();

    boolean isSuccess();

    long getRetryDelay();
}
