/*
 * Client API keyed by ApiKeyOptions that submits an AuthResponse and returns a Task carrying no
 * value.
 */
package io.selmetor.spring.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;

public interface CertificateApi extends HasApiKey<ApiKeyOptions> {
    @NonNull
    Task<Void> submit(@NonNull AuthResponse payload);
}
