package app.actions

import android.util.Pair
import androidx.work.ListenableWorker
import androidx.work.impl.WorkManagerImpl
import app.providers.MemoizedProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.internal.operators.observable.ObservableIgnoreElementsCompletable
import java.util.Optional
import app.adapter.SwitchingDelegate
import net.evvotec.sip.data.model.login.AccessToken
import net.evvotec.sip.data.model.login.mapper.LoginDataMapper
import net.evvotec.sip.data.model.messaging.db.MessageEntry
import net.evvotec.sip.data.model.messaging.db.MessageStatus
import net.evvotec.sip.data.model.messaging.db.MessageStatusEntry
import net.evvotec.sip.data.model.voicemail.VoicemailEntity
import net.evvotec.sip.data.repository.administration.AppAdministrationRepository
import net.evvotec.sip.data.repository.features.FeaturesRepository
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository
import net.evvotec.sip.domain.interactors.login.LoginInteractor
import net.evvotec.sip.domain.model.auth.Token
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageReactionUpdate
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.ui.LoginActivity
import net.evvotec.sip.ui.LoginActivityAction
import net.evvotec.sip.ui.service.messaging.FastReplyWorker
import net.evvotec.sip.ui.service.messaging.ResendMessagesWorker
import net.evvotec.sip.workers.AgentKeepAliveWorker
import net.evvotec.sip.workers.FcmRegistrationWorker
import net.evvotec.sip.workers.LogsUploadWorker
import net.evvotec.sip.workers.SendCallRatingWorker

/**
 * The source is the object captured for the branch chosen by type. Both source and t are cast, so
 * a mismatch throws ClassCastException.
 */
class ReactiveActions(private val source: Any, private val type: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(t: Any): Any {
        when (type) {
            0 -> {
                t as VoicemailEntity
                return CompletableFromAction(
                    ActionRunner(0, source as VoicemailsRepository, t)
                )
            }
            1 -> {
                t as Token
                val interactor = source as LoginInteractor
                // Both scope strings go through MemoizedProvider with the same interactor and
                // token. The emitted values are ignored afterwards, so only completion and errors
                // reach the caller.
                val observable = Observable.q("scope.api", "scope.voice")
                    .p(MemoizedProvider(1, interactor, t), Int.MAX_VALUE)
                val each = ObservableDoOnEach(observable, SwitchingDelegate(interactor.accountRepository, 4),
                    Functions.d, Functions.c)
                return ObservableIgnoreElementsCompletable(each)
            }
            2 -> {
                return source as MaybeFromCallable<*>
            }
            3 -> {
                t as MutableList<Any?>
                // The list is reversed in place and returned as the same instance. Only the exact
                // string "status_timestamp ASC" triggers the reversal.
                return t.apply { if (source as String == "status_timestamp ASC") reverse() }
            }
            4 -> {
                // The contents of t are not used. The result comes only from the captured updates.
                t as List<MessageReactionUpdate>
                return (source as List<MessageReactionUpdate>)
                    .map { update -> update.reactions }
            }
            5 -> {
                val dbEntry = (t as Optional<MessageEntry>).orElse(null)
                return (source as MessageStatusEntry).let {
                    // The second value is set only for an outgoing DISPLAYED status that has a
                    // stored entry; otherwise it is null. With status timestamp 100 and entry time
                    // 90 it is Integer.MIN_VALUE; with 80 it is -1.
                    Pair(it.chatJid, if (!it.isIncomingStatus && it.status == MessageStatus.DISPLAYED && dbEntry != null) {
                        if (it.timestamp >= dbEntry.time) Integer.MIN_VALUE else -1
                    } else null)
                }
            }
            6 -> {
                t as Throwable
                (source as AppAdministrationRepository).logger.value.logThrowable(t, null)
                return false
            }
            7 -> {
                t as AccessToken
                val tokens = LoginDataMapper.getTokens("scope.sts", t)
                // Only the first STS token is returned. An empty token list throws
                // IndexOutOfBoundsException.
                return tokens[0]
            }
            8 -> {
                t as Throwable
                return (source as FeaturesRepository).licenseStorage.run {
                    // User licenses are used when present; otherwise this falls back to
                    // thirdTryLicenses.
                    userLicenses ?: thirdTryLicenses
                }
            }
            9 -> {
                t as Throwable
                // The error is dropped and the captured message is returned in its place.
                return source as Message
            }
            10 -> {
                t as Boolean
                // The Boolean value is not inspected.
                return CompletableFromAction(LoginActivityAction(source as LoginActivity, 1))
            }
            11 -> {
                t as Throwable
                val worker = source as FastReplyWorker
                // The error is logged first, then resend work is scheduled, then the result is
                // returned.
                worker.logger.value.logThrowableWithObject(t, "Exception occurred while sending message reply. Enqueue ResendMessagesWorker.", null)
                val workManager = WorkManagerImpl.getInstance(worker.applicationContext)
                ResendMessagesWorker.scheduleResendWork(workManager)
                return ListenableWorker.Result.a()
            }
            12 -> {
                t as Throwable
                (source as AgentKeepAliveWorker).logger.value.logThrowableWithObject(t, "Exception on setAgentKeepAlive in AgentKeepAliveWorker.", null)
                // SecurityException and IllegalStateException fail for good; every other error
                // asks WorkManager to retry.
                return when (t) {
                    is SecurityException, is IllegalStateException -> ListenableWorker.Result.Failure()
                    else -> ListenableWorker.Result.Retry()
                }
            }
            13 -> {
                t as Throwable
                (source as FcmRegistrationWorker).logger.logThrowableWithObject(t, "Exception occurred while sending message reply.", null)
                return ListenableWorker.Result.a()
            }
            14 -> {
                t as Throwable
                (source as LogsUploadWorker).logger.value.logThrowableWithObject(t, "Error sending logs", null)
                return when (t) {
                    is SecurityException, is IllegalStateException -> ListenableWorker.Result.Failure()
                    else -> ListenableWorker.Result.Retry()
                }
            }
            else -> {
                t as Throwable
                return (source as SendCallRatingWorker).run {
                    // A server error stops the worker. Any other error is retried.
                    if (t is RestApiUnexpectedResponse.ServerError) {
                        logger.value.logThrowableWithObject(t, "Server error occurred while sending call rating, stop worker", null)
                        ListenableWorker.Result.Failure()
                    } else {
                        logger.value.logThrowableWithObject(t, "Exception occurred while sending call rating, retry", null)
                        ListenableWorker.Result.Retry()
                    }
                }
            }
        }
    }
}
