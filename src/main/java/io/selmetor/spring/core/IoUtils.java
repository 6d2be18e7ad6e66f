package io.selmetor.spring.core;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the build identifiers the app's build step writes into its resources.
 */
public final class IoUtils {
    private IoUtils() {}

    /** The id of the obfuscation mapping file, or null when the app has none. */
    public static String getMappingFileId(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("mapping_file_id", "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }

    /**
     * One entry per index of the three parallel library/arch/build-id arrays; empty when they are
     * missing or their lengths differ.
     */
    public static List<BuildIdInfo> getBuildIds(Context context) {
        List<BuildIdInfo> result = new ArrayList<>();
        String[] libraries = getArray(context, "build_id_lib");
        String[] arches = getArray(context, "build_id_arch");
        String[] buildIds = getArray(context, "build_id_value");
        if (libraries.length != arches.length || arches.length != buildIds.length) {
            return result;
        }
        for (int i = 0; i < libraries.length; i++) {
            result.add(new BuildIdInfo(libraries[i], arches[i], buildIds[i]));
        }
        return result;
    }

    private static String[] getArray(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "array", context.getPackageName());
        return id == 0 ? new String[0] : resources.getStringArray(id);
    }
}
