/*
 * Carries an enabled flag, a name and two small codes through a parcel as fields 1 to 4, which
 * ApiStatusCreator reads back by the same numbers; the constructor turns the codes into zero-based
 * indices and the getters turn them back into values.
 */
package io.selmetor.spring.availability;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class ApiStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ApiStatus> CREATOR = new ApiStatusCreator();

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getName() {
        return this.name;
    }

    public final int getCodeValue() {
        return SixValueMapper.findValue(this.codeIndex);
    }

    public final int getLevelValue() {
        return ThreeValueMapper.findValue(this.levelIndex);
    }

    public final boolean enabled;
    public final String name;
    public final int codeIndex, levelIndex;

    public ApiStatus(boolean enabled, String name, int learnMoreCode, int analyticsCategory) {
        this.enabled = enabled;
        this.name = name;
        // findValue maps 0 to 5 onto 1 to 6 and any other input to 1, so subtracting one keeps a
        // code of 0 to 5 unchanged and turns any other code into 0; a code of 3 gives findValue 4
        // and index 3, and getCodeValue later returns 4.
        this.codeIndex = SixValueMapper.findValue(learnMoreCode) - 1;
        // The same clamp with the three-value table: categories 0 to 2 are kept, and any other
        // category becomes 0.
        this.levelIndex = ThreeValueMapper.findValue(analyticsCategory) - 1;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int parcelSize = ParcelWriter.beginHeader(dest)
                ;                ParcelWriter.writeBoolean(dest, 1, enabled);
        ParcelWriter.writeString(dest, 2, name, false);
        ParcelWriter.writeInt(dest, 3, codeIndex);
        ParcelWriter.writeInt(dest, 4, levelIndex);
                ParcelWriter.finishHeader(dest, parcelSize);
    }

}
