/*
 * Builds the static Api handle for the work-account service by pairing a client key with a
 * WorkAccountClientBuilder into one Api that takes no options, named WorkAccount.API.
 */
package io.selmetor.spring.workaccount;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzal;

public class WorkAccount
{
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder BUILDER = new WorkAccountClientBuilder();

    @NonNull
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<Api.ApiOptions.NoOptions>(
            "WorkAccount.API",
            BUILDER,
            CLIENT_KEY);

    static {
        new zzal();
    }
}
