/*
 * Builds a CrashController and wraps it in an instance whose public methods delegate to that
 * controller. initialize creates the collaborators: file store, collection settings, install id
 * provider, analytics handler, event log supplier, exception-handler executor and remote config
 * holder. It then builds the controller, gathers app id, mapping file id and native build ids, and
 * creates AppData. It starts loading settings on a startup executor, calls controller.prepare
 * synchronously, and queues initializeInBackground on the same executor only when prepare returned
 * true. getInstance looks the component up in AppRegistry instead of building one.
 */
package io.selmetor.spring.crashlytics;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.selmetor.spring.network.RequestFactory;
import io.selmetor.spring.installations.InstallationsApi;
import io.selmetor.spring.core.IoUtils;
import io.selmetor.spring.core.BuildIdInfo;
import io.selmetor.spring.core.InstallIdProvider;
import io.selmetor.spring.core.ExecutorFactory;
import io.selmetor.spring.core.CollectionSettings;
import io.selmetor.spring.core.CrashController;
import io.selmetor.spring.core.RemoteConfigHolder;
import io.selmetor.spring.core.AppData;
import io.selmetor.spring.remoteconfig.RemoteConfigSource;
import io.selmetor.spring.settings.SettingsController;
import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.inject.Deferred;
import io.selmetor.spring.events.EventConnector;
import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;
import io.selmetor.spring.reporting.AnalyticsHandler;
import io.selmetor.spring.reporting.ContextInfo;
import io.selmetor.spring.reporting.AnalyticsSource;
import io.selmetor.spring.storage.FileStore;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * Entry point for Crashlytics crash reporting.
 */
public class CrashlyticsCore {

    /**
     * Public so CrashlyticsUtils can call controller methods that this class does not expose.
     */
    @VisibleForTesting
    public final CrashController controller;

    public CrashlyticsCore(@NonNull CrashController controller) {
        this.controller = controller;
    }

    /**
     * Returns null only when AppData.create throws NameNotFoundException; callers must check for
     * that.
     */
    @Nullable
    public static CrashlyticsCore initialize(@NonNull AppRegistry firebaseApp,
                                             @NonNull InstallationsApi firebaseInstallationsApi,
                                             @NonNull RemoteConfigSource firebaseRemoteConfig,
                                             @NonNull Deferred<AnalyticsSource> analyticsDeferred,
                                             @NonNull Deferred<EventConnector> eventsDeferred
    ) {
        final Context context = firebaseApp.getContext();

        final String packageName = context.getPackageName();
        final Logger2 logger = LoggerFactory.getLogger(CrashlyticsCore.class);
        logger.info("Initializing Firebase Crashlytics " + CrashController.getVersion() + " for " + packageName);

        final FileStore fileStore = new FileStore(context);

        // This one CollectionSettings instance is shared by the id provider, the remote config
        // holder, the controller and the settings controller.
        final CollectionSettings dataCollectionArbiter = new CollectionSettings(firebaseApp);
        final InstallIdProvider idManager = new InstallIdProvider(context, packageName, firebaseInstallationsApi, dataCollectionArbiter);
        final AnalyticsHandler analyticsHandler = new AnalyticsHandler(analyticsDeferred);
        final EventLogSupplier logSupplier = new EventLogSupplier(eventsDeferred);

        final ExecutorService crashHandlerExecutor = ExecutorFactory.newExecutor("Crashlytics Exception Handler");
        final RemoteConfigHolder remoteConfigHoolder = new RemoteConfigHolder(dataCollectionArbiter);
        // The same holder instance that is registered with the remote config source is passed to
        // the controller below.
        firebaseRemoteConfig.register(remoteConfigHoolder);

        final CrashController controller =
                new CrashController(
                        firebaseApp,
                        idManager,
                        analyticsHandler,
                        dataCollectionArbiter,
                        logSupplier.getEventSource(),
                        logSupplier.getEventLogger(),
                        fileStore,
                        crashHandlerExecutor,
                        remoteConfigHoolder);
        final String appId = firebaseApp.getOptions().getAppId();
        final String mappingFileId = IoUtils.getMappingFileId(context);
        final List<BuildIdInfo> buildIdInfoList = IoUtils.getBuildIds(context);
        logger.debug("Mapping file ID is: " + mappingFileId);

        // Debug output only; an empty build id list logs nothing.
        for (BuildIdInfo buildIdInfo : buildIdInfoList) {
            logger.debug(
                    "Build id for "
                            + buildIdInfo.getLibraryName()
                            + " on "
                            + buildIdInfo.getArch()
                            + ": "
                            + buildIdInfo.getBuildId());
        }

        final ContextInfo beginSession = new ContextInfo(context);

        final AppData appData;

        try {
            appData =
                    AppData.create(
                            context,
                            idManager,
                            appId,
                            mappingFileId,
                            buildIdInfoList,
                            beginSession);
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("Error retrieving app package info.", e);
            // The controller built above is dropped on this path, and no instance is returned.
            return null;
        }

        logger.verbose("Installer package name is: " + appData.installerPackageName);

        // A second executor, separate from the exception-handler one; the settings continuation
        // and the background init are both submitted to it.
        ExecutorService executorService = ExecutorFactory.newExecutor("com.google.firebase.crashlytics.startup");

        final SettingsController settingsController =
                SettingsController.create(
                        context,
                        appId,
                        idManager,
                        new RequestFactory(),
                        appData.versionCode,
                        appData.versionName,
                        fileStore,
                        dataCollectionArbiter);

        // A failed settings load is only logged. The continuation returns null, so the error goes
        // no further and startup goes on.
        settingsController
                .loadSettings(executorService)
                .continueWith(
                        executorService,
                        new Continuation<Void, Object>() {
                            @Override
                            public Object then(@NonNull Task<Void> task) throws Exception {
                                if (!task.isSuccessful()) {
                                    logger.error("Error fetching settings.", task.getException());
                                }
                                return null;
                            }
                        });
        // prepare runs on the calling thread before background init is queued; its result is
        // captured as a final local so the callable can read it.
        final boolean dataCollectionToken = controller.prepare(appData, settingsController);

        // The returned Task is not kept, so a failure inside initializeInBackground is not
        // reported here.
        Tasks.call(
                executorService,
                new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        if (dataCollectionToken) {
                            controller.initializeInBackground(settingsController);
                        }
                        return null;
                    }
                });

        return new CrashlyticsCore(controller);
    }

    /** Gets the shared instance of {@link io.selmetor.spring.crashlytics.CrashlyticsCore}. */
    @NonNull
    public static CrashlyticsCore getInstance() {
        CrashlyticsCore instance =
                AppRegistry.getInstance().get(CrashlyticsCore.class);
        // Throws NullPointerException with this message when no CrashlyticsCore is registered.
        return Objects.requireNonNull(instance, "FirebaseCrashlytics component is not present.");
    }

    /** Sends any pending unsent reports. */
    public void sendUnsentReports() {
        controller.sendUnsentReports();
    }

    /** Deletes any unsent reports cached on the device. */
    public void deleteUnsentReports() {
        controller.deleteUnsentReports();
    }

    /** Turns data collection on or off during runtime. */
    public void setCollectionEnabled(boolean enabled) {
        controller.setCollectionEnabled(enabled);
    }
    /**
     * Sets a custom key value pair that will be associated with exception reports.
     *
     * @param key the String key for the custom field
     * @param value the String value for the field
     */
    public void setCustomKey(@NonNull String key, @NonNull String value) {
            controller.setCustomKey(key, value);
    }

    /** Whether a crash was detected on the previous run of the app. */
    public boolean hasPreviousCrash() {
        return controller.hasPreviousCrash();
    }

    /**
     * Boxed overload. A call with a Boolean variable binds here rather than to the boolean form,
     * and null is passed on to the controller unchanged.
     */
    public void setCollectionEnabled(@Nullable Boolean enabled) {
            controller.setCollectionEnabled(enabled);
    }

    /**
     * Checks for unsent reports.
     *
     * @return A task with a boolean result indicating if any unsent reports were found.
     */
    @NonNull
    public Task<Boolean> checkForUnsentReports() {
        return controller.checkForUnsentReports();
    }

    /**
     * Logs a message that will be associated with exception reports.
     *
     * @param message the String message to be logged
     */
    public void log(@NonNull String message) {
        controller.log(message);
    }

    /**
     * Sets an identifier that will be associated with exception reports.
     *
     * @param identifier the String identifier
     */
    public void setUserId(@NonNull String identifier) {
            controller.setUserId(identifier);
    }


    /** Records a non-fatal exception; a null value is logged and ignored. */
    public void recordException(@NonNull Throwable throwable) {
        // The parameter is marked @NonNull, but null is still checked at runtime: it logs a
        // warning and returns without touching the controller.
        if (throwable == null) {
            LoggerFactory.getLogger(CrashlyticsCore.class).warn("A null value was passed to recordException. Ignoring.");
            return;
        }

            controller.recordException(throwable);
    }
}
