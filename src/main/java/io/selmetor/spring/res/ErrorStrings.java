/*
 * Maps each text role in the Play services error dialogs and notifications to a string resource id
 * of the app's R class. The roles are the default and fallback titles, the titles, body texts and
 * buttons for the install, update and enable cases, and the unsupported and updating texts.
 * Callers refer to the role rather than to the resource name.
 */
package io.selmetor.spring.res;

import io.selmetor.moments.R;

/**
 * Ids of the texts of the Google Play services error dialogs and notifications.
 */
public final class ErrorStrings {
    /**
     * The values come from the generated R class, so renaming or removing one of these resources
     * breaks this file.
     */
    public static final int defaultTitle = R.string.common_google_play_services_default_title;
    public static final int fallbackTitle = R.string.common_google_play_services_fallback_title;
    public static final int installTitle = R.string.common_google_play_services_install_title;
    public static final int updateTitle = R.string.common_google_play_services_update_title;
    public static final int enableTitle = R.string.common_google_play_services_enable_title;
    public static final int installText = R.string.common_google_play_services_install_text;
    public static final int updateText = R.string.common_google_play_services_update_text;
    /**
     * The name mentions no app, but the field points at the wear update text.
     */
    public static final int updateTextWithoutApp = R.string.common_google_play_services_wear_update_text;
    public static final int enableText = R.string.common_google_play_services_enable_text;
    /**
     * The name says invalid, but the field points at the unsupported text.
     */
    public static final int invalidText = R.string.common_google_play_services_unsupported_text;
    public static final int updatingText = R.string.common_google_play_services_updating_text;
    public static final int installButton = R.string.common_google_play_services_install_button;
    public static final int updateButton = R.string.common_google_play_services_update_button;
    public static final int enableButton = R.string.common_google_play_services_enable_button;
}
