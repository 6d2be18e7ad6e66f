/*
 * Interface for types that report an optional list of provider id strings.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.Nullable;

import java.util.List;

public interface ProviderIdList {
    @Nullable
    public List<String> getProviderIds();
}
