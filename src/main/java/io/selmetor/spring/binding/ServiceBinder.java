/*
 * Binds and unbinds Android services through one shared instance that records each bound
 * ServiceConnection in a concurrent map, so unbind can tell tracked connections from untracked
 * ones. bind and bindWithExecutor both go through bindInternal. bindInternal first refuses an
 * explicit target whose package flags mark it stopped. It then registers the connection, calls
 * bindServiceCompat and drops the registration if binding fails. ConnectionMarker connections skip
 * the map on both the bind and unbind paths.
 */
package io.selmetor.spring.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import io.selmetor.spring.connection.ConnectionMarker;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.wrappers.PackageInfoHelper;
import io.selmetor.spring.util.VersionCheck;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class ServiceBinder {
    /**
     * Monitor for the double-checked creation in getInstance; it is held only while the first
     * instance is being built.
     */
    public static final Object LOCK = new Object();
    /**
     * volatile so that a thread that sees a non-null value in the unlocked check of getInstance
     * also sees the fully constructed object.
     */
    public static volatile ServiceBinder instance;

    /**
     * Each key maps to itself, as bindInternal stores putIfAbsent(connection, connection);
     * ConcurrentHashMap lets bind and unbind run on different threads without extra locking.
     */
    @NonNull
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections =
            new ConcurrentHashMap<>();

    /**
     * Lazily creates the shared binder with double-checked locking; the field is read once into a
     * local so the null check and the return use the same reference.
     */
    @NonNull
    public static ServiceBinder getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ServiceBinder();
                }
            }
        }

        ServiceBinder result = instance;
        Preconditions.checkNotNull(result);
        return result;
    }

    /**
     * The executor overload of bindService is used only on Q or later and only when an executor is
     * given; otherwise the three-argument overload runs, so a null executor is accepted on every
     * version.
     */
    public static final boolean bindServiceCompat(
            Context context,
            Intent paramIntent,
            ServiceConnection paramServiceConnection,
            int flags,
            Executor executor) {
        if (VersionCheck.isAtLeastQ() && executor != null) {
            return context.bindService(paramIntent, flags, executor, paramServiceConnection);
        } else {
            return context.bindService(paramIntent, paramServiceConnection, flags);
        }
    }

    /**
     * Swallows the exceptions the platform throws for a connection that is not bound or already
     * unbound, so repeated or stray unbinds do not propagate to the caller.
     */
    public static void unbindQuietly(
            Context context,
            ServiceConnection con) {
        try {
            context.unbindService(con);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException exception) {
        }
    }

    /**
     * True for ordinary connections; ConnectionMarker instances are exempt from tracking in the
     * connections map.
     */
    public static boolean isNotExempt(ServiceConnection connection) {
        return !(connection instanceof ConnectionMarker);
    }

    /**
     * Exempt or unregistered connections go straight to the platform; registered ones are unbound
     * through the stored entry, and the finally block removes the entry even if the unbind throws,
     * so a later bind of the same connection starts fresh.
     */
    public void unbind(@NonNull Context context, @NonNull ServiceConnection connection) {
        if (!isNotExempt(connection) || !connections.containsKey(connection)) {
            unbindQuietly(context, connection);
            return;
        }

        try {
            ServiceConnection other = connections.get(connection);
            unbindQuietly(context, other);
        } finally {
            connections.remove(connection);
        }
    }

    public final boolean bindInternal(
            @NonNull Context context,
            @NonNull String name,
            @NonNull Intent intent,
            @NonNull ServiceConnection connection,
            int flags,
            boolean trackBinding,
            Executor executor
    ) {
        // Only an intent with an explicit component has its package state checked; an implicit
        // intent goes straight to binding.
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();

            if ("com.google.android.gms".equals(packageName)) {
            }
            // A package that cannot be found is not treated as stopped: NameNotFoundException is
            // ignored and binding is still attempted.
            try {
                // Do not bind to a package that is in the stopped state
                if ((PackageInfoHelper.packageManager(context).getApplicationInfo(packageName, 0).flags & 0x00200000) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        boolean maybeNeedsUnbind = true;

        if (isNotExempt(connection)) {
            ServiceConnection stored = (ServiceConnection) connections.putIfAbsent(connection, connection);
            if ((stored != null) && (connection != stored)) {
                String.format(
                        "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                        connection, name, intent.getAction());
            }

            boolean success = false;

            // If bindServiceCompat returns false or throws, the finally block removes the entry
            // just added; the two-argument remove deletes it only while it still maps to this
            // connection.
            try {
                success = bindServiceCompat(context, intent, connection, flags, executor);
            } finally {
                if (!success) {
                    connections.remove(connection, connection);
                }
            }

            maybeNeedsUnbind = success;
        } else {
            maybeNeedsUnbind = bindServiceCompat(context, intent, connection, flags, executor);
        }

        return maybeNeedsUnbind;
    }

    /**
     * Uses the context's class name as the label and passes no executor, so the three-argument
     * bindService overload is always used.
     */
    @ResultIgnorabilityUnspecified
    public boolean bind(
            @NonNull Context context,
            @NonNull Intent intent,
            @NonNull ServiceConnection connection,
            int flags
    ) {
        return this.bindInternal(
                context,
                context.getClass().getName(),
                intent,
                connection,
                flags,
                true,
                null
        );
    }

    /**
     * Same as bind but with a caller-chosen label and an executor, which receives connection
     * callbacks on Q and later when it is non-null.
     */
    @ResultIgnorabilityUnspecified
    public final boolean bindWithExecutor(
            @NonNull Context context,
            @NonNull String name,
            @NonNull Intent intent,
            @NonNull ServiceConnection connection,
            int flags,
            Executor executor) {
        return this.bindInternal(
                context,
                name,
                intent,
                connection,
                flags,
                true,
                executor
        );
    }
}
