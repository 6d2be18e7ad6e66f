package io.selmetor.spring.install;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Represents the install data used.
 */
@AnyThread
public interface InstallData {

    /**
     * Identifies if the current data is for a new install.
     *
     * @return
     *      {@code true} if this is a first install of the application, otherwise {@code false}
     * @see #isAttributed()
     */
    boolean isFirstInstall();

    /**
     * Identifies if the current install was attributed.
     *
     * @return
     *      {@code true} if the current install was attributed, otherwise {@code false}
     * @see #isFirstInstall()
     */
    boolean isAttributed();

    /**
     * Returns the install data as a {@link JSONObject}.
     *
     * @return
     *      the install data represented in a JSON instance
     */
    @NonNull
    JSONObject toJson();

}
