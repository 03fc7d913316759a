package net.evvotec.sip.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

class WorkerFactory(private val workerFactoryDelegates: List<IWorkerFactoryDelegate>) : androidx.work.WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = workerFactoryDelegates.firstOrNull {
        // Class names match ignoring case. A name that no delegate claims yields null, so
        // WorkManager creates that worker itself.
        it.getWorkerName().equals(workerClassName, true);
    }
        ?.createWorker(appContext, workerParameters)
}
