/*
 * Mutable holder for one optional Long, Integer and Float; each field starts null, so a getter
 * returns null until its setter runs.
 */
package io.selmetor.spring.timing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BoxedValues {

    public Long longValue;
    public Integer intValue;
    public Float floatValue;

    @Nullable
    public Long getLongValue() {
        return longValue;
    }

    public void setLongValue(@NonNull Long longValue) {
        this.longValue = longValue;
    }

    @Nullable
    public Integer getIntValue() {
        return intValue;
    }

    public void setIntValue(@NonNull Integer intValue) {
        this.intValue = intValue;
    }

    @Nullable
    public Float getFloatValue() {
        return floatValue;
    }

    public void setFloatValue(@NonNull Float floatValue) {
        this.floatValue = floatValue;
    }
}
