/*
 * Abstract set of three callbacks for phone verification events, all of which a subclass must
 * implement.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.Nullable;

public abstract class PhoneVerificationCallbacks {

    public abstract void onAutoRetrievalTimeOut(boolean difference);

    public abstract void onCodeSent(@Nullable String requestType, @Nullable String listenerId);


    public abstract void onVerificationDisabled(boolean operation);
}
