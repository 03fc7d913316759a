package net.evvotec.sip.ui.service.messaging

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.work.Worker
import androidx.work.WorkerParameters

class StopMessagingWorker(appContext: Context, workerParameters: WorkerParameters) : Worker(
    appContext,
    workerParameters
) {
    override fun doWork(): Result {
        isRunning.postValue(true)
        if (!isStopped) MessagingServiceManager.stopMessagingService(applicationContext)
        isRunning.postValue(false)
        return Result.Success()
    }

    companion object {
        const val WORKER_UNIQUE_NAME = "stopMessagingWorker"

        val isRunning = MutableLiveData(false)
    }
}
