/*
 * Turns a resource ID into a name of the form @package:type/entry. The hex form, '#' plus the ID,
 * is used instead when Resources is null, or when the lookup in getResourceNameOrId throws
 * NotFoundException.
 */
package io.selmetor.spring.resource;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceNames {
    public static final ResourceNames INSTANCE = new ResourceNames();

    /**
     * Returns a human-readable name for a Resource ID.
     * <p>
     * Will never return null.
     */
    public static final String getResourceName(Resources r, int resourceId) throws Resources.NotFoundException {
        // With no Resources there is nothing to look up.
        if (r == null) {
            return INSTANCE.toHexId(resourceId);
        }
        String resourcePackageName = "";
        String separator = "";
        // 0x7f is the application's own package id, which is left out of the name
        if (INSTANCE.getPackageId(resourceId) != 127) {
            // For example, 0x7f0a0012 has package id 127, so this branch is skipped and the name
            // is @type/entry.
            resourcePackageName = r.getResourcePackageName(resourceId);
            Intrinsics.checkNotNullExpressionValue(resourcePackageName, "r.getResourcePackageName(resourceId)");
            separator = ":";
        }
        // Either call can throw NotFoundException, which this method lets propagate.
        String resourceTypeName = r.getResourceTypeName(resourceId);
        String resourceEntryName = r.getResourceEntryName(resourceId);
        // The capacity equals the final length, and each 1 counts the '@' or the '/'.
        StringBuilder sb = new StringBuilder(resourcePackageName.length() + 1 + separator.length() + resourceTypeName.length() + 1 + resourceEntryName.length());
        sb.append("@");
        sb.append(resourcePackageName);
        sb.append(separator);
        sb.append(resourceTypeName);
        sb.append("/");
        sb.append(resourceEntryName);
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
        return sb2;
    }

    /**
     * Never throws NotFoundException, since a missing ID yields the hex form.
     */
    public static final String getResourceNameOrId(Resources r, int resourceId) {
        String resourceName;
        if (r != null) {
            try {
                resourceName = getResourceName(r, resourceId);
            } catch (Resources.NotFoundException e) {
                return INSTANCE.toHexId(resourceId);
            }
        } else {
            resourceName = INSTANCE.toHexId(resourceId);
        }
        return resourceName;
    }

    public final String toHexId(int resourceId) {
        // Gives no leading zeros and treats negatives as unsigned; for example, 0x7f0a0012 gives
        // #7f0a0012.
        return "#" + Integer.toHexString(resourceId);
    }

    public final int getPackageId(int resourceId) {
        // Returns the top byte, from 0 to 255; for example, 0x7f0a0012 gives 127.
        return (resourceId >>> 24) & 255;
    }
}
