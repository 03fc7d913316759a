/*
 * Runs as a WorkManager RxWorker that sends one quick reply from data passed in when the work was
 * enqueued. createWork reads the serialized ReplyMessage from inputData and hands it to the fast
 * reply interactor. It then turns the outcome into a WorkManager Result and records the start and
 * any failure in worker analytics. getForegroundInfoAsync supplies the notification used when the
 * work runs in the foreground.
 */
package net.evvotec.sip.ui.service.messaging

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.interactors.messaging.IFastReplyInteractor
import net.evvotec.sip.domain.model.messaging.ReplyMessage
import net.evvotec.sip.domain.repository.notifications.IInfoNotificationsBuilder
import net.evvotec.sip.utils.future.ImmediateSuccessfulFuture
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class FastReplyWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val fastReplyInteractor: IFastReplyInteractor,
    private val infoNotificationsBuilder: IInfoNotificationsBuilder,
    private val workerAnalytics: WorkerAnalyticsHelper
) : RxWorker(appContext, workerParameters) {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)

    /**
     * The analytics action is sent before any work starts, so it is recorded even for runs that
     * then fail.
     */
    override fun createWork(): Single<Result> {
        logger.logDebug("Starting fast reply worker...", null)
        workerAnalytics.sendWorkerAction(WORKER_NAME)
        return Single
            .fromCallable {
                // A missing entry or one of another type throws inside fromCallable, so it takes
                // the same error path as a failed send.
                @Suppress("DEPRECATION")
                inputData.getSerializable(ReplyMessageParameters.KEY_REPLY_MESSAGE_DATA) as ReplyMessage
            }
            .flatMapCompletable { replyMessage ->
                fastReplyInteractor.sendFastReply(replyMessage!!)
            }
            .doOnError { workerAnalytics.sendWorkerException(WORKER_NAME, it) }
            .toSingleDefault(Result.success())
            .onErrorReturn { Result.failure() }
    }

    /**
     * Notification id 10 and foreground service type 0 are passed straight to ForegroundInfo, with
     * the notification built by infoNotificationsBuilder.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> = ImmediateSuccessfulFuture(
        ForegroundInfo(
            10,
            infoNotificationsBuilder.build(),
            0
        )
    )

    companion object {
        // Tag shared by the action and exception analytics events, so both refer to the same
        // worker.
        private const val WORKER_NAME = "FastReplyWorker"
    }
}
