package io.selmetor.spring.parcel4;

/**
 * Base of the classes that write themselves with ParcelWriter and are read back by a creator
 * built on ParcelReader.
 */
public abstract class AbstractSafeParcelable implements FieldModel {

    public AbstractSafeParcelable() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }
}
