/*
 * Abstract holder of one public mutable string, which getValue returns as is.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

public abstract class ValueHolder {
    @NonNull
    public String value;

    @NonNull
    public String getValue() {
        return this.value;
    }
}
