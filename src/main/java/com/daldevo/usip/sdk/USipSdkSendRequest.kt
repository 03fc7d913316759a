/*
 * Sends a request through the requests manager, with responses reported to a listener built from
 * the caller's listener and executor.
 */
package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.domain.model.URequest
import com.daldevo.usip.sdk.domain.requests.ExecutorResponseListener
import java.util.concurrent.Executor
import com.daldevo.usip.sdk.domain.requests.ResponseListener

internal suspend fun USipSdk.sendRequest(
    data: URequest,
    listener: ResponseListener,
    executor: Executor
) {
    // The caller's listener, the executor and the internal logger are combined into one listener,
    // which the requests manager receives in place of the original.
    val requestListener = ExecutorResponseListener(listener, executor, internalLogger)
    requestsManager.sendRequest(data, requestListener)
}
