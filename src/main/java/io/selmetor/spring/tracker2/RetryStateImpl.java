/*
 * Keeps the tracker's retry bookkeeping. The retry count, maximum, delay, last retry time and
 * policy config are written to storage by their setters and read back by onLoad, while paused and
 * flushing live only in memory. isReady combines the in-memory paused flag with the stored delay
 * and last retry time. The init rotation URL, index and date have no fields, so each of their
 * getters and setters goes straight to storage. setEnabled(true) resets memory only.
 */
package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.config.AppConfig;
import io.selmetor.spring.config.RootConfig;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.storage.Storage;
import io.selmetor.spring.util.TimeUtils;
import androidx.annotation.Nullable;

/**
 * Retry bookkeeping and the app configuration it follows, kept in storage. A retry is ready once
 * the retry delay has passed since the last retry, unless paused.
 */
@AnyThread
public final class RetryStateImpl extends PersistedStore implements RetryState {
    /**
     * Process start time, used as the last retry time when none has been stored, so the first
     * delay counts from startup.
     */
    public final long startTime;
    @NonNull
    public AppConfig retryPolicy = RootConfig.create();
    public int retryCount = 0;
    public int maxRetries = 0;
    public boolean paused = false;
    public boolean flushing = false;
    public long lastRetryTime = 0;
    public long retryDelay = 0;

    public RetryStateImpl(@NonNull Storage storage, long startTime) {
        super(storage);
        this.startTime = startTime;
    }

    @WorkerThread
    @Override
    public synchronized void onLoad() {
        // A config that was never stored reads as an empty JSON object before RootConfig.fromJson
        // builds the policy.
        retryPolicy = RootConfig.fromJson(JsonObjectWrapper.parse(storage.getString("retry.config", "{}"), true));
        retryCount = storage.getInt("retry.count", 0);
        maxRetries = storage.getInt("retry.max", 0);
        // With no stored time, isReady first turns true retryDelay ms after start: start 1000 with
        // delay 500 is ready from 1500.
        lastRetryTime = storage.getLong("retry.last_time_millis", startTime);
        retryDelay = storage.getLong("retry.delay_millis", 0L);
    }

    @Override
    public synchronized void setEnabled(boolean enabled) {
        // Only enabling resets, and storage is not written here, so the old stored values return
        // on the next onLoad.
        if (enabled) {
            retryPolicy = RootConfig.create();
            retryCount = 0;
            maxRetries = 0;
            paused = false;
            flushing = false;
            lastRetryTime = 0;
            retryDelay = 0;
        }
    }

    @Override
    public synchronized void setRetryPolicy(@NonNull AppConfig retryPolicy) {
        this.retryPolicy = retryPolicy;
        // Stored as the string form of the config map, which onLoad parses back through
        // RootConfig.fromJson.
        storage.setString("retry.config", retryPolicy.toConfigMap().toString());
    }

    @Override
    public synchronized int getRetryCount() {
        return retryCount;
    }

    @Override
    public synchronized void setRetryCount(int retries) {
        retryCount = retries;
        storage.setInt("retry.count", retries);
    }

    @Override
    public synchronized boolean isPaused() {
        return paused;
    }

    @Override
    public synchronized void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public synchronized long getLastRetryTime() {
        return lastRetryTime;
    }

    @Override
    public synchronized void setLastRetryTime(long time) {
        lastRetryTime = time;
        storage.setLong("retry.last_time_millis", time);
    }

    @Override
    public synchronized boolean isReady() {
        // For example, last retry 10000 with delay 3000 gives false at 12999 and true at 13000;
        // with delay 0 it is ready whenever unpaused.
        return !paused && TimeUtils.nowMillis() - lastRetryTime >= retryDelay;
    }

    @NonNull
    @Override
    public synchronized AppConfig getRetryPolicy() {
        return retryPolicy;
    }

    @Override
    public synchronized boolean isFlushing() {
        return flushing;
    }

    @Override
    public synchronized int getMaxRetries() {
        return maxRetries;
    }

    @Override
    public synchronized void setRetryDelay(long d) {
        retryDelay = d;
        storage.setLong("retry.delay_millis", d);
    }

    @Override
    public synchronized void setFlushing(boolean flushing) {
        this.flushing = flushing;
    }

    @Override
    public synchronized void setMaxRetries(int retries) {
        maxRetries = retries;
        storage.setInt("retry.max", retries);
    }

    @Override
    public synchronized boolean hasConfig() {
        // A null default tells a stored config apart from none, which onLoad cannot do because it
        // defaults to an empty object.
        return storage.getString("retry.config", null) != null;
    }

    @Nullable
    @Override
    public synchronized String getInitRotationUrl() {
        return storage.getString("retry.init_rotation_url", null);
    }

    @Override
    public synchronized void setInitRotationUrl(@Nullable String url) {
        storage.setString("retry.init_rotation_url", url);
    }

    @Override
    public synchronized int getInitRotationUrlIndex() {
        return storage.getInt("retry.init_rotation_url_index", 0);
    }

    @Override
    public synchronized void setInitRotationUrlIndex(int index) {
        storage.setInt("retry.init_rotation_url_index", index);
    }

    @Override
    public synchronized int getInitRotationUrlDate() {
        return storage.getInt("retry.init_rotation_url_date", 0);
    }

    @Override
    public synchronized void setInitRotationUrlDate(int date) {
        storage.setInt("retry.init_rotation_url_date", date);
    }
}
