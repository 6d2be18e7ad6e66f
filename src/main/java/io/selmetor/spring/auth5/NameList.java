/*
 * Exposes a given list as provider ids and returns the same reference passed in, so a null list
 * stays null.
 */
package io.selmetor.spring.auth5;

import java.util.List;

import io.selmetor.spring.auth3.ProviderIdList;

public final class NameList implements ProviderIdList {
    public final List names;

    public NameList(List names) {
        this.names = names;
    }

    @Override
    public final List<String> getProviderIds() {
        return this.names;
    }
}
