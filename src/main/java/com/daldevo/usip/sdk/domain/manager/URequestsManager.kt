/*
 * Sends out-of-dialog SIP INFO requests through the current account and matches each response to
 * its caller by a numeric token. sendRequest stores the listener under a new token in a concurrent
 * map before sending, then schedules a timeout job. Whichever of handleResponse or that job
 * removes the entry first delivers the single result; the other finds nothing and only logs. With
 * no account, the listener gets an error at once and nothing is stored.
 */
package com.daldevo.usip.sdk.domain.manager

import com.daldevo.usip.sdk.data.datasource.storage.AccountStorage
import com.daldevo.usip.sdk.domain.exception.USipException
import com.daldevo.usip.sdk.domain.model.URequest
import com.daldevo.usip.sdk.domain.model.UResponse
import com.daldevo.usip.sdk.domain.requests.ExecutorResponseListener
import com.daldevo.usip.sdk.domain.requests.ResponseListener
import com.daldevo.usip.sdk.utils.errors.USimpleSipError
import com.daldevo.usip.sdk.utils.extensions.launchDelayed
import com.daldevo.usip.sdk.utils.extensions.toSipHeader
import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import org.pjsip.pjsua2.AccountRegConfig
import org.pjsip.pjsua2.AccountSendOutOfDialogRequestParam
import org.pjsip.pjsua2.SipEvent
import org.pjsip.pjsua2.SipHeaderVector
import org.pjsip.pjsua2.SipTxOption

@Singleton
internal class URequestsManager(
    ioDispatcher: CoroutineDispatcher,
    private val accountStorage: AccountStorage,
    private val timeoutMillis: Long,
    private val logger: SipLogger,
) : RequestsManager, ResponsesManager {
    /**
     * Runs only the timeout jobs; a failure inside one is logged by the handler rather than
     * propagated.
     */
    private val scope = CoroutineScope(
        ioDispatcher + CoroutineName("requests_timeout") + CoroutineExceptionHandler { _, throwable ->
            logger.error(ULogType.SdkFeature.Requests, "Requests timeout job error", throwable)
        },
    )
    /**
     * Each entry leaves the map once: on response, on timeout, or when sending throws.
     */
    private val pendingListeners = ConcurrentHashMap<String, ResponseListener>()
    /**
     * Tokens count up from zero, so the first request uses "0" and the next "1".
     */
    private val tokenCounter = AtomicInteger(0)

    override fun sendRequest(request: URequest, listener: ExecutorResponseListener) {
        val account = accountStorage.account
        if (account == null) {
            listener.onError(USipException.SdkCore("Trying to send request while there is no account! Probably USipSdk is not initialized yet."))
            return
        }
        val token = tokenCounter.getAndIncrement().toString()
        // The listener is registered before the send, so a response delivered while
        // sendOutOfDialogRequest is still running can already find it.
        pendingListeners[token] = listener
        val param = AccountSendOutOfDialogRequestParam()
        try {
            param.txOption.useAndDelete(SipTxOption::delete) { txOption ->
                txOption.targetUri = account.config.regConfig.useAndDelete(AccountRegConfig::delete) { regConfig -> regConfig.registrarUri }
                val sipHeaders = request.headers
                    .mapNotNull { header ->
                        header.toSipHeader()
                    }
                txOption.headers.useAndDelete(SipHeaderVector::delete) { headers ->
                    sipHeaders.forEach { headers.add(it) }
                }
                // The vector keeps its own copies, so the native headers can be released.
                sipHeaders.forEach { it.delete() }
                txOption.contentType = "text/json"
                txOption.msgBody = request.body
            }
            param.method = "INFO"
            param.token = token
            logger.debug(ULogType.SdkFeature.Requests, "Sending request by token: $token")
            account.sendOutOfDialogRequest(param)
        } catch (e: Throwable) {
            // On a failed send, the entry is removed and the exception rethrown before the timeout
            // is scheduled, so the caller sees the exception and the listener gets no callback.
            pendingListeners.remove(token)
            throw e
        } finally {
            // The native param is released whether sending succeeded or threw.
            param.delete()
        }

        // Fails the request if no response has arrived within the timeout.
        scope.launchDelayed(timeoutMillis) {
            // If a response already claimed the token, remove returns null and the job does
            // nothing.
            pendingListeners.remove(token)?.let { listener ->
                logger.debug(ULogType.SdkFeature.Requests, "Handled timeout by token: $token.")
                listener.onError(USipException.TimeoutException(USimpleSipError("Request timeout error.", null)))
            }
        }
    }

    override fun handleResponse(token: String, event: SipEvent) {
        // A response that arrives after the timeout fired finds no listener and is only logged.
        pendingListeners.remove(token)?.let { listener ->
            logger.debug(ULogType.SdkFeature.Requests, "Handled response by token: $token.")
            val body = event.body
            val tsxState = body.tsxState
            val tsx = tsxState.tsx
            listener.onSuccess(
                UResponse(
                    tsx.statusCode,
                    tsx.statusText,
                ),
            )
            // The native event parts are released after the callback, innermost first.
            tsx.delete()
            tsxState.delete()
            body.delete()
        } ?: run {
            logger.verbose(ULogType.SdkFeature.Requests, "Handled response without listener. Token: $token.")
        }
    }
}
