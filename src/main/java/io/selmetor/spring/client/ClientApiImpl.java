package io.selmetor.spring.client;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import io.selmetor.spring.connection.ApiKeyOptions;
import io.selmetor.spring.connection.AuthResponse;
import io.selmetor.spring.connection.CertificateApi;
import io.selmetor.spring.ipc.IpcClientManager;

/**
 * Hands each payload to Google Play services as a one-way message, with the client's options;
 * the task completes once the service acknowledges it.
 */
public final class ClientApiImpl implements CertificateApi {
    public final Context context;
    public final ApiKeyOptions options;

    public ClientApiImpl(@NonNull Context context, @NonNull ApiKeyOptions options) {
        this.context = context;
        this.options = options;
    }

    @NonNull
    @Override
    public Task<Void> submit(@NonNull AuthResponse payload) {
        Bundle bundle = options.toBundle();
        bundle.putParcelable("payload", payload);
        return IpcClientManager.getInstance(context).sendOneWay(2, bundle);
    }
}
