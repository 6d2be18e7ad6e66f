package io.selmetor.spring.res;

import io.selmetor.moments.R;

/**
 * Ids of the texts of the Google Play services availability notification.
 */
public final class Strings {
    public static final int notificationActionTitle = R.string.common_open_on_phone;
    public static final int notificationTicker = R.string.common_google_play_services_notification_ticker;
}
