package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.config.AppConfig;
import androidx.annotation.Nullable;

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

    /** True once an app configuration has been stored. */
    boolean hasConfig();

    /** The init URL picked from the current rotation, its index and its day (yyyyMMdd). */
    @Nullable
    String getInitRotationUrl();

    void setInitRotationUrl( @Nullable String url );

    int getInitRotationUrlIndex();

    void setInitRotationUrlIndex( int index );

    int getInitRotationUrlDate();

    void setInitRotationUrlDate( int date );
}
