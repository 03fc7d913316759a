/*
 * Runs dispatched background jobs by handing each one to an interactor that onCreate injects only
 * when an app component exists and its user component holder reports ready. Without an interactor
 * the job is declined at once; otherwise its outcome is reported back later, finishing it without
 * retry on success and asking for a reschedule on error.
 */
package net.evvotec.sip.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.business.interactor.jobs.BackgroundJobInteractor;
import net.evvotec.sip.di.application.AppComponent;
import net.evvotec.sip.di.application.AppComponentImpl;
import net.evvotec.sip.di.application.user.UserComponentHolder;
import net.evvotec.sip.di.application.user.backgroundjob.BackgroundJobModule;

public class BackgroundJobService extends JobService {

    /**
     * Left null unless onCreate injects it; while null, every job is declined.
     */
    BackgroundJobInteractor jobHandler;

    @Override
    public boolean a(JobParameters jobParameters) {
        BackgroundJobInteractor handler = jobHandler;
        if (handler != null) {
            handler.handleJob(jobParameters.c())
                    .a(() -> jobFinished(jobParameters, false), throwable -> {
                        throwable.printStackTrace();
                        // Ask the dispatcher to reschedule the failed job.
                        jobFinished(jobParameters, true);
                    });
        }
        // Returning true tells the dispatcher the work goes on after this method returns, so one
        // of the two callbacks above must later call jobFinished.
        return handler != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent appComponent = CallScapeApp.getAppComponent();
        if (appComponent != null) {
            UserComponentHolder userComponent = ((AppComponentImpl) appComponent).getUserComponentHolder();
            if (userComponent != null && userComponent.isReady()) {
                userComponent.getUserComponent().backgroundJobComponent(new BackgroundJobModule()).inject(this);
            }
        }
    }
}
