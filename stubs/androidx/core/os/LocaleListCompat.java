// Stands in for AndroidX Core's androidx.core.os.LocaleListCompat (an AAR from Google's Maven
// repository): the locales of a configuration, first one preferred.
package androidx.core.os;

import java.util.Locale;

public final class LocaleListCompat {
    private final Locale[] locales;

    LocaleListCompat(Locale... locales) {
        this.locales = locales;
    }

    public Locale get(int index) {
        return index >= 0 && index < locales.length ? locales[index] : null;
    }
}
