/*
 * Turns names, bundles, arrays and events into log text. With the flag checker enabled, known
 * names become "replacement(name)" from fixed tables and bundles are rebuilt entry by entry. With
 * it disabled, inputs come back as given or via toString. The three caches are static, so resolved
 * names are shared by every instance.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import io.selmetor.spring.connection.Preconditions;

public final class ParamLogFormatter {
    /**
     * Each cache lazily holds a String[] parallel to one table: userPropertyCache to
     * EventNameMapper, paramCache to ParamNameMapper and experimentCache to ExperimentNameMapper.
     */
    public static final AtomicReference userPropertyCache = new AtomicReference();
    public static final AtomicReference paramCache = new AtomicReference();
    public static final AtomicReference experimentCache = new AtomicReference();
    public final FlagChecker flagChecker;

    public ParamLogFormatter(FlagChecker flagChecker) {
        this.flagChecker = flagChecker;
    }

    public final String formatUserPropertyName(String name) {
        if (name == null) {
            return null;
        }
        return !this.flagChecker.isEnabled() ? name : resolveName(name, EventNameMapper.names, EventNameMapper.replacements, userPropertyCache);
    }

    public final String formatArray(Object[] objArr) {
        String strFormatArray;
        if (objArr == null) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (Object obj : objArr) {
            if (obj instanceof Bundle) {
                strFormatArray = formatBundle((Bundle) obj);
            } else {
                strFormatArray = String.valueOf(obj);
            }
            if (strFormatArray != null) {
                // A length of 1 means only "[" so far, so the first element gets no separator.
                if (sb.length() != 1) {
                    sb.append(", ");
                }
                sb.append(strFormatArray);
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public final String formatBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        if (!this.flagChecker.isEnabled()) {
            return bundle.toString();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Bundle[{");
        for (String str : bundle.keySet()) {
            // "Bundle[{" is eight characters, so length 8 marks the first entry. With the flag on,
            // a bundle holding a=1 gives "Bundle[{a=1}]" when "a" is not in the param table.
            if (sb.length() != 8) {
                sb.append(", ");
            }
            sb.append(formatEventName(str));
            sb.append("=");
            Object obj = bundle.get(str);
            // A nested Bundle is wrapped in a one-element array and so prints inside brackets.
            // Object[] and ArrayList values are listed through formatArray.
            sb.append(obj instanceof Bundle ? formatArray(new Object[]{obj}) : obj instanceof Object[] ? formatArray((Object[]) obj) : obj instanceof ArrayList ? formatArray(((ArrayList) obj).toArray()) : String.valueOf(obj));
        }
        sb.append("}]");
        return sb.toString();
    }

    public final String formatEvent(EventInfo eventInfo) {
        if (!this.flagChecker.isEnabled()) {
            return eventInfo.toString();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("origin=");
        sb.append(eventInfo.origin);
        sb.append(",name=");
        // Event names use the same EventNameMapper lookup as user property names. Null params
        // append as the text "null".
        sb.append(formatUserPropertyName(eventInfo.name));
        sb.append(",params=");
        EventParams eventParams = eventInfo.params;
        sb.append(eventParams == null ? null : !this.flagChecker.isEnabled() ? eventParams.toString() : formatBundle(eventParams.toBundle()));
        return sb.toString();
    }

    public final String formatExperimentName(String name) {
        if (name == null) {
            return null;
        }
        if (!this.flagChecker.isEnabled()) {
            return name;
        }
        // Names starting with "_exp_" skip the table, so "_exp_a" becomes "experiment_id(_exp_a)".
        if (name.startsWith("_exp_")) {
            return "experiment_id(" + name + ")";
        }
        return resolveName(name, ExperimentNameMapper.names, ExperimentNameMapper.replacements, experimentCache);
    }

    public final String formatEventName(String name) {
        if (name == null) {
            return null;
        }
        return !this.flagChecker.isEnabled() ? name : resolveName(name, ParamNameMapper.names, ParamNameMapper.replacements, paramCache);
    }

    // Returns "replacement(name)" for a known name, cached per index; unknown names come back unchanged.
    public static final String resolveName(String str, String[] strArr, String[] strArr2, AtomicReference atomicReference) {
        Preconditions.checkNotNull(strArr);
        Preconditions.checkNotNull(strArr2);
        Preconditions.checkNotNull(atomicReference);
        int i = 0;
        // Both tables must have equal lengths, since index i addresses them and the cache alike.
        Preconditions.checkArgumentOnly(strArr.length == strArr2.length);
        while (i < strArr.length) {
            String candidate = strArr[i];
            // The identity test is a shortcut before equals. str must be non-null, which each
            // caller in this class ensures.
            if (str != candidate && !str.equals(candidate)) {
                i++;
                continue;
            }
            // The cache is created and filled under a lock on the AtomicReference itself, so
            // threads sharing it build each entry once. For example, names {"x"}, replacements
            // {"y"} and str "x" give "y(x)", which is stored at index 0 for later calls.
            synchronized (atomicReference) {
                String[] strArr3 = (String[]) atomicReference.get();
                if (strArr3 == null) {
                    strArr3 = new String[strArr2.length];
                    atomicReference.set(strArr3);
                }
                String str2 = strArr3[i];
                if (str2 == null) {
                    str2 = strArr2[i] + "(" + strArr[i] + ")";
                    strArr3[i] = str2;
                }
                return str2;
            }
        }
        return str;
    }
}
