/*
 * Immutable ReviewInfo whose equality, hash and string form come from the pending intent and the
 * no-op flag. equals accepts any ReviewInfo with matching getter values, not only this class.
 */
package io.selmetor.spring.review;

import android.app.PendingIntent;

public final class ReviewInfoImpl extends ReviewInfo {

    public final PendingIntent pendingIntent;

    public final boolean noOp;

    public ReviewInfoImpl(PendingIntent pendingIntent, boolean isNoOp) {
        // Rejecting null here lets equals, hashCode and toString dereference the intent without
        // checks.
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        } else {
            this.pendingIntent = pendingIntent;
            noOp = isNoOp;
            return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReviewInfo) {
            ReviewInfo reviewInfo = (ReviewInfo) obj;
            if (pendingIntent.equals(reviewInfo.getPendingIntent()) && noOp == reviewInfo.isNoOp()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplication binds before XOR, so the scaled intent hash is XORed with the flag value:
        // 1231 when noOp is true and 1237 when it is false, as Boolean.hashCode gives.
        return (pendingIntent.hashCode() ^ 0xf4243) * 1000003 ^ (true != noOp ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        return "ReviewInfo{pendingIntent=" + pendingIntent.toString() + ", isNoOp=" + noOp + "}";
    }

    @Override
    public final PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    @Override
    public final boolean isNoOp() {
        return noOp;
    }
}
