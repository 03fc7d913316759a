package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.domain.model.URequest
import com.daldevo.usip.sdk.domain.requests.ExecutorResponseListener
import java.util.concurrent.Executor
import net.evvotec.sip.sip.usip.SendRequestCallback

internal suspend fun USipSdk.sendRequest(
    data: URequest,
    listener: SendRequestCallback,
    executor: Executor
) {
    // The callback is wrapped together with the executor and logger before the request is sent.
    val requestListener = ExecutorResponseListener(listener, executor, sipLogger)
    requestsManager.sendRequest(data, requestListener)
}
