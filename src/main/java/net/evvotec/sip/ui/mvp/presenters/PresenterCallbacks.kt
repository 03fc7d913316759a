/*
 * Implements three callback interfaces in one class: an RxJava 3 SingleOnSubscribe and Consumer,
 * and an RxJava 1 Func1. The two Any? fields change meaning with the entry point: closeableMock
 * holds a presenter or an error lambda, and bundleMock holds the second value each path needs.
 * numArgs is checked only in call. subscribe starts a call-through, accept opens a file, and c
 * runs optional error and completion lambdas.
 */
package net.evvotec.sip.ui.mvp.presenters

import androidx.core.view.inputmethod.InputContentInfoCompat
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.call.CallThroughInfo
import net.evvotec.sip.domain.model.softphone.ConnectionState
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.ui.mvp.model.chat.Attachment
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sipdata.utils.phone.PhoneUtils
import rx.Completable
import rx.functions.Func1

class PresenterCallbacks(
    val numArgs: Int, val closeableMock: Any?, val bundleMock: Any?
) : SingleOnSubscribe<Any>, Func1<Any?, Any?>, Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    fun c(throwable: Any?) {
        val error = throwable as Throwable?
        val onError = closeableMock as ((Throwable) -> Unit)?
        if (onError != null) onError.invoke(error!!)

        // Completion runs after the error lambda and does not depend on whether an error lambda
        // was given.
        val onComplete = bundleMock as (() -> Unit)?
        if (onComplete != null) onComplete.invoke()
    }

    @Suppress("UNCHECKED_CAST")
    override fun call(file: Any?): Any? {
        return when (numArgs) {
            2 -> {
                val list = file as List<ChatItem>
                val presenter = closeableMock as ChatPresenter
                // The participant restrictions are requested only after the action completes; if
                // the action fails, the resulting Single fails and no restrictions are applied.
                Completable.fromAction(ChatPresenterActions(presenter, list, 0)).andThen(
                    RxExtensions.toRxJava1Single(
                        presenter.chatInteractor.applyParticipantRestrictions(bundleMock as ChatWithContact, list)
                    )
                )
            }

            else -> {
                // Any numArgs other than 2 lands here, so file must then be a Throwable.
                val error = file as Throwable
                (closeableMock as ChatPresenter).logger.logThrowable(error, null)
                (bundleMock as InputContentInfoCompat).releasePermission()
                // Returned only after the error is logged and the content permission is released.
                true
            }
        }
    }

    override fun accept(filepath: Any) {
        // The value is cast to a nullable String, and openFile receives it unchanged.
        val result = filepath as String?
        (closeableMock as ChatPresenter).openFile(
            result, (bundleMock as Attachment).mimeType
        )
    }

    /**
     * This path never calls onSuccess itself; success, if any, comes through
     * CallThroughSipInfoCallback.
     */
    override fun subscribe(singleEmitter: SingleEmitter<Any>) {
        val presenter = closeableMock as CallThroughPresenter

        // Check for current connection
        if (presenter.connectionStateService.getConnectionState().state == ConnectionState.DISCONNECTED) {
            // Check for network
            if (!presenter.networkRepository.isNetworkAvailable())
                // When disconnected, a missing network is reported first; if the network is up,
                // the error is SipNotRegistered.
                singleEmitter.onError(StartCallThroughError.NoNetworkConnection.instance)
            else
                singleEmitter.onError(StartCallThroughError.SipNotRegistered.instance)

            // Stops here, so no phone numbers are read while disconnected.
            return
        }

        val callBackPhoneNumber = PhoneUtils.addPlusPrefix(presenter.globalStorage.getSwitchToCarrierPhoneNumber())
        val contactPhoneNumber = presenter.callingNetworkStorage.getUserDidNumber()
        // bundleMock is the number to call, with separators removed before it is checked.
        val phoneNumber = PhoneUtils.stripSeparators(bundleMock as String?)
        val callThroughInfo = CallThroughInfo(callBackPhoneNumber, contactPhoneNumber, phoneNumber)

        if (callThroughInfo.isComplete) {
            presenter.softphoneController.requestCallThrough(
                callThroughInfo, CallThroughSipInfoCallback(singleEmitter as SingleEmitter<Unit>)
            )
        } else {
            // Reached when CallThroughInfo reports itself incomplete, and no call-through is
            // requested.
            singleEmitter.onError(StartCallThroughError.InvalidPhoneNumber.instance)
        }
    }
}
