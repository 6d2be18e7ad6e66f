/*
 * A final subclass of FirebaseAuth that adds no behavior of its own. Its single constructor takes
 * the app registry, two Provider instances and five executors, and hands all of them to the
 * superclass unchanged and in the same order.
 */
package io.selmetor.spring.auth5;

import com.google.firebase.auth.FirebaseAuth;

import io.selmetor.spring.annotations.Background;
import io.selmetor.spring.annotations.Blocking;
import io.selmetor.spring.annotations.Lightweight;
import io.selmetor.spring.annotations.UiThread;
import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.integrity.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ConfiguredAuth extends FirebaseAuth {

    public ConfiguredAuth(AppRegistry firebaseApp,
            Provider iAuthProxyProvider,
            Provider iAuthInternalTokenProxyProvider,
            @Lightweight Executor lightWeightTaskExecutor,
            @UiThread Executor uiExecutor,
            @Background Executor backgroundBlockingTaskExecutor,
            @Background ScheduledExecutorService scheduledExecutorService,
            @Blocking Executor blockingExecutor) {
        // Several executors share the Executor type, so swapping two of them would still compile;
        // this argument order must keep tracking the superclass constructor's parameter order.
        super(firebaseApp, iAuthProxyProvider, iAuthInternalTokenProxyProvider,
                lightWeightTaskExecutor, uiExecutor, backgroundBlockingTaskExecutor,
                scheduledExecutorService, blockingExecutor);
    }
}
