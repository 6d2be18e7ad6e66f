/*
 * Interface exposing an optional ValueHolder and an int of flags.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.Nullable;

public interface ProviderData {
    @Nullable
    ValueHolder getProviderInfo();

    int getFlags();
}
