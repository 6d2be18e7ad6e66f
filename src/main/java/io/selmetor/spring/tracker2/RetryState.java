package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.config.AppConfig;

/**
 * Retry bookkeeping, built from the shared profile storage and the tracker start time.
 * getRetryPolicy never returns null, and setRetryPolicy must not be given null.
 */
@AnyThread
public interface RetryState
        extends Loadable
{
    void setRetryPolicy( @NonNull AppConfig retryPolicy );

    int getRetryCount();

    void setRetryCount( int retries );

    boolean isPaused();

    void setPaused( boolean paused );

    long getLastRetryTime();

    void setLastRetryTime( long time );

    boolean isReady();

    @NonNull
    AppConfig getRetryPolicy();

    boolean isFlushing();

    int getMaxRetries();

    void setRetryDelay( long d );

    void setFlushing( boolean flushing );

    void setMaxRetries( int retries );
}
