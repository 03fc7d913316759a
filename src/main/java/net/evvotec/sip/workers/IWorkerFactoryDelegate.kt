/*
 * Describes one worker a factory can build: the name it answers to and how to construct it, with a
 * nullable result.
 */
package net.evvotec.sip.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface IWorkerFactoryDelegate {

    fun getWorkerName(): String

    fun createWorker(
        context: Context,
        workerParameters: WorkerParameters
    ): ListenableWorker?
}
