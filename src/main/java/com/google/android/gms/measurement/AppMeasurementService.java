package com.google.android.gms.measurement;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.IBinder;

import io.selmetor.spring.analytics2.LocalMeasurementService;
import io.selmetor.spring.analytics2.ServiceCallbacks;

/**
 * The in-app measurement service that the measurement client binds to when no device service is
 * used; its work is done by LocalMeasurementService.
 */
public final class AppMeasurementService extends Service implements ServiceCallbacks {
    private LocalMeasurementService local;

    private LocalMeasurementService local() {
        if (local == null) {
            local = new LocalMeasurementService(this);
        }
        return local;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        local().onCreate();
    }

    @Override
    public void onDestroy() {
        local().onDestroy();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return local().onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return local().onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return local().onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        local().onRebind(intent);
    }

    /** This is no job service. */
    @Override
    public void finishJob(JobParameters params, boolean needsReschedule) {
        throw new UnsupportedOperationException();
    }

    /** The receiver starts this service without a wake lock, so there is none to release. */
    @Override
    public void completeWakefulIntent(Intent intent) {
    }
}
