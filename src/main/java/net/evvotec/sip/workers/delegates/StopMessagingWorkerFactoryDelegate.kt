/*
 * Supplies StopMessagingWorker under its class name; createWorker builds it directly from the
 * given context and parameters, with no session check or fallback worker.
 */
package net.evvotec.sip.workers.delegates

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import net.evvotec.sip.workers.IWorkerFactoryDelegate
import net.evvotec.sip.ui.service.messaging.StopMessagingWorker

class StopMessagingWorkerFactoryDelegate : IWorkerFactoryDelegate {

    override fun getWorkerName(): String {
        return StopMessagingWorker::class.java.name
    }

    override fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
        return StopMessagingWorker(appContext, workerParameters)
    }
}
