/*
 * A worker that does nothing and reports success at once, whatever input it receives.
 */
package net.evvotec.sip.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class EmptyWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : Worker(appContext, workerParameters) {

    override fun doWork(): Result = Result.success()
}
