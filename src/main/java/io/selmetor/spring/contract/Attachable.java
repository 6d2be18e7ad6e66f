/*
 * Contract for objects that can be reset and bound to a non-null Token handle.
 */
package io.selmetor.spring.contract;

import androidx.annotation.NonNull;

public interface Attachable {
    void reset();
    void attach(@NonNull Token handle);
}
