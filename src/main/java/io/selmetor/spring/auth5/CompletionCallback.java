/*
 * Single-method callback that receives a non-null CallbackResult when an operation completes.
 */
package io.selmetor.spring.auth5;

import androidx.annotation.NonNull;

import io.selmetor.spring.callback.CallbackResult;

public interface CompletionCallback {
    void onComplete(@NonNull CallbackResult result);
}
