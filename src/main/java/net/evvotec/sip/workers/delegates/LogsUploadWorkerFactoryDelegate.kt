/*
 * Builds LogsUploadWorker instances from the application component, independent of any user
 * session. Injection happens the first time a worker is needed. Once loggerInteractor is
 * initialized, the same instance serves every later worker.
 */
package net.evvotec.sip.workers.delegates

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import net.evvotec.sip.di.application.AppComponent
import net.evvotec.sip.domain.interactors.logger.LoggerInteractor
import net.evvotec.sip.workers.EmptyWorker
import net.evvotec.sip.workers.IWorkerFactoryDelegate
import net.evvotec.sip.workers.LogsUploadWorker

class LogsUploadWorkerFactoryDelegate(private val component: AppComponent) :
    IWorkerFactoryDelegate {

    @Inject
    lateinit var loggerInteractor: LoggerInteractor

    override fun getWorkerName() = LogsUploadWorker::class.java.name

    override fun createWorker(
        appContext: Context,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        if (!::loggerInteractor.isInitialized) {
            component.injectLogsUploadWorkerFactoryDelegate(this)
        }
        // Checked again because injection may not have initialized the field. Reading it
        // uninitialized would throw, so the EmptyWorker is returned instead.
        return if (::loggerInteractor.isInitialized) {
            LogsUploadWorker(appContext, workerParameters, loggerInteractor)
        } else {
            EmptyWorker(appContext, workerParameters)
        }
    }
}
