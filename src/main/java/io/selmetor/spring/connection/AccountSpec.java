/*
 * Holds an account's name, optional type and default flag in public final fields that the getters
 * also expose.
 */
package io.selmetor.spring.connection;

import androidx.annotation.Nullable;

public final class AccountSpec {
    public final String accountName;
    @Nullable
    public final String accountType;
    public final boolean isDefault;

    /**
     * The flag and value arguments are not stored; only name, type and isDefault are kept.
     */
    public AccountSpec(String accountName, @Nullable String accountType, boolean flag, int value, boolean isDefault) {
        this.accountName = accountName;
        this.accountType = accountType;
        this.isDefault = isDefault;
    }

    @Nullable
    public final String getAccountType() {
        return this.accountType;
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    public final String getAccountName() {
        return this.accountName;
    }
}
