/*
 * Carries the result of shortening a link: an optional short URI, an optional preview URI and a
 * list of warnings, exposed through the ShortDynamicLink interface. The outer object and its
 * nested WarningData are both parcelable. ShortDynamicLinkDataCreator writes and reads the outer
 * object and hands each warning to StatusCreator through WarningData.CREATOR.
 */
package io.selmetor.spring.dynamiclinks;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.selmetor.spring.links.ShortDynamicLink;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class ShortDynamicLinkData extends AbstractSafeParcelable implements ShortDynamicLink {

    public static final Parcelable.Creator<ShortDynamicLinkData> CREATOR =
            new ShortDynamicLinkDataCreator();

    @Nullable
    public final Uri shortLink;
    @Nullable
    public final Uri previewLink;
    public final List<ShortDynamicLinkData.WarningData> warnings;

    public ShortDynamicLinkData(@Nullable Uri shortLink,
                                @Nullable Uri previewLink,
                                @Nullable List<WarningData> warnings) {
        this.shortLink = shortLink;
        this.previewLink = previewLink;
        // Turns a null list into an empty ArrayList, so getWarnings never returns null and the
        // writer always receives a list. A non-null list is kept by reference, not copied.
        this.warnings = warnings == null ? new ArrayList<>() : warnings;
    }

    @Nullable
    @Override
    public Uri getShortLink() {
        return shortLink;
    }

    @Override
    public List<WarningData> getWarnings() {
        return warnings;
    }

    @Nullable
    @Override
    public Uri getPreviewLink() {
        return previewLink;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        ShortDynamicLinkDataCreator.write(this, paramParcel, paramInt);
    }

    public static class WarningData extends AbstractSafeParcelable implements ShortDynamicLink.Warning {

        /**
         * Its creator is StatusCreator, which reads and writes the message as field 2.
         */
        public static final Parcelable.Creator<WarningData> CREATOR = new StatusCreator();

        public final String message;

        public WarningData(String message) {
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public void writeToParcel(Parcel paramParcel, int paramInt) {
            StatusCreator.write(this, paramParcel, paramInt);
        }

    }

}
