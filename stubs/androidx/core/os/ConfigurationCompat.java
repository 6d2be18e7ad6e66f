// Stands in for AndroidX Core's androidx.core.os.ConfigurationCompat (an AAR from Google's Maven
// repository): reads a configuration's locales on every platform level.
package androidx.core.os;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class ConfigurationCompat {
    public static LocaleListCompat getLocales(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList list = configuration.getLocales();
            Locale[] locales = new Locale[list.size()];
            for (int i = 0; i < locales.length; i++) {
                locales[i] = list.get(i);
            }
            return new LocaleListCompat(locales);
        }
        return new LocaleListCompat(configuration.locale);
    }
}
