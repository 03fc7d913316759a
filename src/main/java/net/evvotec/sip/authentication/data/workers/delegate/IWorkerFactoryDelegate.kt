/*
 * Each implementation pairs a worker name with a way to build that WorkManager worker from the app
 * context and worker parameters.
 */
package net.evvotec.sip.authentication.data.workers.delegate

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * [IWorkerFactoryDelegate] - the delegation interface for [WorkerFactory].
 */
interface IWorkerFactoryDelegate {
    fun getWorkerName(): String

    fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker
}
