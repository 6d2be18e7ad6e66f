/*
 * Delayed worker that, when it fires, first cancels the scheduler's pending upload and logs the
 * start, then runs the upload through the scheduler's owner.
 */
package io.selmetor.spring.analytics2;

public final class UploadDelayedTask extends DelayedWorker {
    public final UploadScheduler uploader;

    public UploadDelayedTask(UploadScheduler uploadScheduler, AppServices appServices) {
        super(appServices);
        this.uploader = uploadScheduler;
    }

    @Override
    public final void run() {
        this.uploader.cancelScheduledUpload();
        this.uploader.services.getLogger().getVerboseLogger().log("Starting upload from DelayedRunnable");
        this.uploader.owner.runUpload();
    }
}
