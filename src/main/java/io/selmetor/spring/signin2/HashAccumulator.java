/*
 * Builds an order-sensitive hash by folding values into a running int that starts at 1; each add
 * multiplies the current hash by PRIME, adds the value's contribution and returns this, so calls
 * chain.
 */
package io.selmetor.spring.signin2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HashAccumulator {

    public static int PRIME = 31;

    public int hash;

    public HashAccumulator() {
        hash = 1;
    }

    @NonNull
    public HashAccumulator addObject(@Nullable Object obj) {
        // A null object contributes 0, just like false does; for example, adding null and then
        // true gives 31*(31*1+0)+1 = 962, and int overflow simply wraps.
        hash = HashAccumulator.PRIME * hash + (obj == null ? 0 : obj.hashCode());
        return this;
    }

    @NonNull
    public final HashAccumulator addBoolean(boolean bl) {
        this.hash = HashAccumulator.PRIME * this.hash + (bl ? 1 : 0);
        return this;
    }

    public int getHash() {
        return hash;
    }

}
