/*
 * Callback handed a Policy once ready; onPolicyReady is marked to run on the UI thread.
 */
package io.selmetor.spring.policy;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

@AnyThread
public interface PolicyListener {

    @UiThread
    void onPolicyReady(@NonNull Policy policy);

}
