/*
 * Builds and owns the tracker's shared parts. initialize runs on a worker thread and creates one
 * Storage and six ListenableQueues. It then builds the six stores over that single Storage. Under
 * the static lock it publishes the storage and queues, loads every store in a fixed order and, for
 * a referred install, runs ReferralProcessor. setEnabled and every getter first call
 * waitUntilReady with TIMEOUT_MILLIS and then read the fields under the same lock. setEnabled
 * passes its flag to every store, then the storage, then every queue.
 */
package io.selmetor.spring.tracker2;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.controller.BaseController;
import io.selmetor.spring.controller.ControllerException;
import io.selmetor.spring.queue.ListenableQueue;
import io.selmetor.spring.queue.Queue2;
import io.selmetor.spring.threading.TaskDispatcher;
import io.selmetor.spring.storage.Storage;
import io.selmetor.spring.storage.StorageFactory;

@AnyThread
public final class TrackerComponentsImpl
        extends BaseController
        implements TrackerComponents
{
    /**
     * Limit in milliseconds that setEnabled and every getter pass to waitUntilReady.
     */
    private static final long TIMEOUT_MILLIS = 5000;

    /**
     * Handed to InstallImpl and RetryStateImpl, and used as ConsentStoreImpl's default consent
     * time. A missing stored consent time therefore falls back to this value.
     */
    public final long startTime;

    /**
     * Static, so every instance of this class shares it. initialize, setEnabled and all getters
     * synchronize on it.
     */
    @NonNull
    public static final Object lock = new Object();

    /**
     * Stays null until initialize assigns it inside the lock.
     */
    @SuppressWarnings( "FieldCanBeLocal" )
    public Storage storage;

    @SuppressWarnings( "FieldCanBeLocal" )
    public Queue2 eventsQueue;

    @SuppressWarnings( "FieldCanBeLocal" )
    public Queue2 updatesQueue;

    @SuppressWarnings( "FieldCanBeLocal" )
    public Queue2 identityLinkQueue;

    @SuppressWarnings( "FieldCanBeLocal" )
    public Queue2 tokenQueue;

    @SuppressWarnings( "FieldCanBeLocal" )
    public Queue2 sessionQueue;

    @SuppressWarnings( "FieldCanBeLocal" )
    public Queue2 clicksQueue;

    /**
     * Built in initialize before the lock is taken. Each one is loaded inside the lock.
     */
    public Install install;
    public RetryState retryState;
    public TrackerState trackerState;
    public Timing timing;
    public Attribution attribution;
    public ConsentStore consent;

    /**
     * Returns the new controller typed as the interface. Storage, queues and stores are not
     * created until initialize runs.
     */
    @NonNull
    public static TrackerComponents create(
            @NonNull
            final Context context,
            @NonNull
            final TaskDispatcher dispatcher,
            final long startTime )
    {
        return new TrackerComponentsImpl( context, dispatcher, startTime );
    }

    public TrackerComponentsImpl(
            @NonNull
            final Context context,
            @NonNull
            final TaskDispatcher dispatcher,
            final long startTime )
    {
        // BaseController keeps context and dispatcher, which initialize reads as inherited fields.
        super( context, dispatcher );
        this.startTime = startTime;
    }

    @WorkerThread
    @Override
    public void initialize() {
        final Storage storage = StorageFactory.create(
                context,
                dispatcher,
                "com.kochava.tracker.tracker.profile" );
        // Each queue is created under its own name, apart from the profile Storage, and all six
        // take 100 as their last argument.
        final Queue2 eventsQueue = ListenableQueue.create(
                context,
                dispatcher,
                "com.kochava.tracker.tracker.profile.events_queue",
                100 );
        final Queue2 updatesQueue = ListenableQueue.create(
                context,
                dispatcher,
                "com.kochava.tracker.tracker.profile.updates_queue",
                100 );
        final Queue2 identityLinkQueue = ListenableQueue.create(
                context,
                dispatcher,
                "com.kochava.tracker.tracker.profile.identitylink_queue",
                100 );
        final Queue2 tokenQueue = ListenableQueue.create(
                context,
                dispatcher,
                "com.kochava.tracker.tracker.profile.token_queue",
                100 );
        final Queue2 sessionQueue = ListenableQueue.create(
                context,
                dispatcher,
                "com.kochava.tracker.tracker.profile.session_queue",
                100 );
        final Queue2 clicksQueue = ListenableQueue.create(
                context,
                dispatcher,
                "com.kochava.tracker.tracker.profile.clicks_queue",
                100 );
        this.install = new InstallImpl( storage, startTime );

        this.retryState = new RetryStateImpl( storage, startTime );
        this.trackerState = new TrackerStateImpl( storage );
        this.timing = new TimingImpl( storage );
        this.attribution = new AttributionImpl( storage );
        this.consent = new ConsentStoreImpl( storage, startTime );

        // Assigning and loading happen in one critical section. A getter, which needs the same
        // lock, therefore cannot see the queues assigned while the stores are still unloaded.
        synchronized( lock ) {
            this.storage = storage;
            this.eventsQueue = eventsQueue;
            this.updatesQueue = updatesQueue;
            this.identityLinkQueue = identityLinkQueue;
            this.tokenQueue = tokenQueue;
            this.sessionQueue = sessionQueue;
            this.clicksQueue = clicksQueue;

            // Stores load in this fixed order. Each load is a worker-thread call, matching
            // initialize's own annotation.
            install.load();
            retryState.load();
            trackerState.load();
            timing.load();
            attribution.load();
            consent.load();

            // Runs after every load, so it is handed an install, trackerState and attribution that
            // are already loaded.
            if( install.isReferred() ) {
                ReferralProcessor.process( context,
                        startTime,
                        install,
                        trackerState,
                        attribution );
            }
        }
    }

    @Override
    public void setEnabled( final boolean enabled )
            throws ControllerException
    {
        // setEnabled touches every field, and each stays null until initialize assigns it.
        waitUntilReady( TIMEOUT_MILLIS );
        synchronized( lock ) {
            // Stores go first, then the shared storage, then the queues. For ConsentStoreImpl,
            // enabling resets the in-memory consent to NOT_ANSWERED with time 0.
            install.setEnabled( enabled );
            retryState.setEnabled( enabled );
            trackerState.setEnabled( enabled );
            timing.setEnabled( enabled );
            attribution.setEnabled( enabled );
            consent.setEnabled( enabled );

            storage.setEnabled( enabled );

            eventsQueue.setEnabled( enabled );
            updatesQueue.setEnabled( enabled );
            identityLinkQueue.setEnabled( enabled );
            tokenQueue.setEnabled( enabled );
            sessionQueue.setEnabled( enabled );
            clicksQueue.setEnabled( enabled );
        }
    }

    @NonNull
    @Override
    public Queue2 getEventsQueue()
            throws ControllerException
    {
        // Every getter follows this pattern: wait, then read under the lock. Because initialize
        // assigned the reference under the same lock, this thread sees it.
        waitUntilReady( TIMEOUT_MILLIS );
        synchronized( lock ) {
            return eventsQueue;
        }
    }

    @NonNull
    @Override
    public Timing getTiming()
            throws ControllerException
    {
        waitUntilReady( TIMEOUT_MILLIS );
        synchronized( lock ) {
            return timing;
        }
    }

    @NonNull
    @Override
    public ConsentStore getConsent()
            throws ControllerException
    {
        waitUntilReady( TIMEOUT_MILLIS );
        synchronized( lock ) {
            return consent;
        }
    }

    @NonNull
    @Override
    public Queue2 getIdentityLinkQueue()
            throws ControllerException
    {
        waitUntilReady( TIMEOUT_MILLIS );
        synchronized( lock ) {
            return identityLinkQueue;
        }
    }

    @NonNull
    @Override
    public Queue2 getUpdatesQueue()
            throws ControllerException
    {
        waitUntilReady( TIMEOUT_MILLIS );
        synchronized( lock ) {
            return updatesQueue;
        }
    }

    @NonNull
    @Override
    public Install getInstall()
            throws ControllerException
    {
        waitUntilReady( TIMEOUT_MILLIS );
        synchronized( lock ) { return install; }
    }

    @NonNull
    @Override
    public Queue2 getSessionQueue()
            throws ControllerException
    {
        waitUntilReady( TIMEOUT_MILLIS );
        synchronized( lock ) {
            return sessionQueue;
        }
    }

    @NonNull
    @Override
    public RetryState getRetryState()
            throws ControllerException
    {
        waitUntilReady( TIMEOUT_MILLIS );
        synchronized( lock ) {
            return retryState;
        }
    }

    @NonNull
    @Override
    public Queue2 getClicksQueue()
            throws ControllerException
    {
        waitUntilReady( TIMEOUT_MILLIS );
        synchronized( lock ) {
            return clicksQueue;
        }
    }

    @NonNull
    @Override
    public Queue2 getTokenQueue()
            throws ControllerException
    {
        waitUntilReady( TIMEOUT_MILLIS );
        synchronized( lock ) {
            return tokenQueue;
        }
    }

    @NonNull
    @Override
    public Attribution getAttribution()
            throws ControllerException
    {
        waitUntilReady( TIMEOUT_MILLIS );
        synchronized( lock ) { return attribution; }
    }

    @NonNull
    @Override
    public TrackerState getTrackerState()
            throws ControllerException
    {
        waitUntilReady( TIMEOUT_MILLIS );
        synchronized( lock ) {
            return trackerState;
        }
    }
}
