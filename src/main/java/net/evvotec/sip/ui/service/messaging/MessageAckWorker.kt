package net.evvotec.sip.ui.service.messaging

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.rxjava3.core.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import net.evvotec.sip.data.model.notifications.manager.NotificationsMapper
import net.evvotec.sip.domain.interactors.messaging.IMessageAckInteractor
import net.evvotec.sip.utils.future.ImmediateSuccessfulFuture
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class MessageAckWorker internal constructor(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val messageAckInteractor: IMessageAckInteractor,
    private val notificationsMapper: NotificationsMapper
) : RxWorker(appContext, workerParameters) {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Chat.Messaging)

    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> = ImmediateSuccessfulFuture(
        ForegroundInfo(10, notificationsMapper.buildActiveCallNotification())
    )

    override fun createWork(): Single<Result> {
        val stanzaId = inputData.getString(KEY_STANZA_ID)
        requireNotNull(stanzaId) { "Message ack worker does not contain stanza id" }
        val chatId = inputData.getString(KEY_CHAT_ID)
        requireNotNull(chatId) { "Message ack worker does not contain chat jid" }
        val isConference = inputData.getBoolean(KEY_IS_CONFERENCE, false)
        logger.debug("Starting message ack worker...", null)
        val work = messageAckInteractor.ackMessage(stanzaId, chatId, isConference)
            .doOnComplete { logger.debug("Message ack finished", null) }
            .toSingleDefault(Result.success())
        // Errors end the work with a result instead of failing the stream
        return Single.fromPublisher(SingleOnErrorReturn<Result>(work, Function { error ->
            logger.error(error, "Message ack failed")
            Result.failure()
        }, null).toFlowable())
    }

    companion object {
        const val KEY_STANZA_ID = "stanzaId"
        const val KEY_CHAT_ID = "chatJid"
        const val KEY_IS_CONFERENCE = "isGroupChat"
    }
}
