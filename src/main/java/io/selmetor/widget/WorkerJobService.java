/*
 * JobService that hands each started job to a WidgetSyncManager task. The task asks SyncUtils to
 * enqueue an immediate sync, then reports the job finished without asking for a reschedule.
 */
package io.selmetor.widget;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;
import io.selmetor.spring.manager.StringDecoder;
import io.selmetor.spring.sync.SyncUtils;
import io.selmetor.spring.sync.WidgetSyncManager;

public class WorkerJobService extends JobService {

    public static final Logger2 logger = LoggerFactory.getLogger(WorkerJobService.class);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        logger.debug(StringDecoder.decode(
                             new byte[] {},
                             new byte[] {}),
                    jobParameters.getJobId());

        final Context context = getApplicationContext();

        WidgetSyncManager.create(context).postTask(() -> runSyncJob(context, jobParameters));


        // Returning true tells the system the work continues on another thread, so the job stays
        // active until runSyncJob calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks the system to reschedule the job if it is stopped early.
        return true;
    }

    private void runSyncJob(final Context context, final JobParameters jobParameters){

        SyncUtils.enqueueSyncNow(
                context, StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}),
                true);
        jobFinished(jobParameters, false);
    }
}
