package io.selmetor.spring.res;

/**
 * Ids of the icons of the Google Play services availability notification.
 */
public final class Drawables {
    public static final int notificationActionIcon = android.R.drawable.stat_sys_warning;
}
