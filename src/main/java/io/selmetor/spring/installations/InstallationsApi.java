package io.selmetor.spring.installations;

import com.google.android.gms.tasks.Task;

/**
 * Gives the id of this app installation.
 */
public interface InstallationsApi {
    Task<String> getId();
}
