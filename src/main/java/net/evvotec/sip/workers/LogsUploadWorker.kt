/*
 * Uploads the app's log files from a background job and reports success once the upload completes.
 */
package net.evvotec.sip.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.interactors.logger.ILoggerInteractor
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class LogsUploadWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val loggerInteractor: ILoggerInteractor,
) : RxWorker(appContext, workerParameters) {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.Common)

    override fun createWork(): Single<Result> {
        // The upload's completion is turned into a Single whose value is success.
        return loggerInteractor.uploadLogFiles()
            .toSingleDefault(Result.success())
            .onErrorReturn {
                logger.logException(it, "LogsUploadWorker createWork")
                // Errors are logged and end in failure, not retry, so WorkManager does not run
                // this request again.
                Result.failure()
            }
    }
}
