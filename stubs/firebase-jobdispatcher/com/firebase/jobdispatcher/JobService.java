/*
 * Stand-in for Firebase JobDispatcher (not served by any registry): a Service that runs jobs.
 * With no dispatcher to hand jobs over, each start command is one job: the intent's action is its
 * tag and the intent's extras its arguments. The service stops itself once no job is running.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class JobService extends Service {

    private final Set<JobParameters> runningJobs = new HashSet<>();
    private volatile int lastStartId;

    /**
     * Starts job. Returns true when work goes on in the background, in which case jobFinished
     * must be called when it ends; false when the job is already done.
     */
    public abstract boolean onStartJob(JobParameters job);

    /** The job is being stopped before it finished; returns whether it should run again. */
    public boolean onStopJob(JobParameters job) {
        return false;
    }

    /**
     * Reports that job, started by onStartJob returning true, has ended. With no dispatcher
     * there is nothing to reschedule, so needsReschedule is not acted on. May be called from any
     * thread.
     */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        boolean noneLeft;
        synchronized (runningJobs) {
            noneLeft = runningJobs.remove(job) && runningJobs.isEmpty();
        }
        if (noneLeft) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        JobParameters job = intent == null ? null : new Job(intent.getAction(), intent.getExtras());
        synchronized (runningJobs) {
            if (job == null) {
                if (runningJobs.isEmpty()) {
                    stopSelf(startId);
                }
                return START_NOT_STICKY;
            }
            runningJobs.add(job);
        }
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        List<JobParameters> stopped;
        synchronized (runningJobs) {
            stopped = new ArrayList<>(runningJobs);
            runningJobs.clear();
        }
        for (JobParameters job : stopped) {
            onStopJob(job);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static final class Job implements JobParameters {
        private final String tag;
        private final Bundle extras;

        Job(String tag, Bundle extras) {
            this.tag = tag;
            this.extras = extras;
        }

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public Bundle getExtras() {
            return extras;
        }
    }
}
