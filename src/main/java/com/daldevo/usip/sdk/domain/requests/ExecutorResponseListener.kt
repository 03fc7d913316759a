/*
 * Forwards each response or error to another listener through a supplied executor, so the wrapped
 * callback runs wherever that executor runs it rather than on the caller's thread. If submitting
 * the task fails, the failure is logged rather than rethrown.
 */
package com.daldevo.usip.sdk.domain.requests

import com.daldevo.usip.sdk.domain.exception.USipException
import com.daldevo.usip.sdk.domain.model.UResponse
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import java.util.concurrent.Executor

/**
 * @param executor the "callback" will be called using given executor
 */
class ExecutorResponseListener(
    private val requestSender: ResponseListener,
    private val executor: Executor,
    private val logger: SipLogger,
) : ResponseListener {

    override fun onSuccess(response: UResponse) {
        try {
            // Only submission failures, such as a rejected task, are caught here; an exception
            // thrown inside the wrapped callback surfaces on the executor's side.
            executor.execute { requestSender.onSuccess(response) }
        } catch (e: Throwable) {
            val tagRequests = ULogType.SdkFeature.Requests
            logger.error(tagRequests, "There is an error while executing onSuccess.", e)
        }
    }

    override fun onError(e: USipException) {
        try {
            executor.execute { requestSender.onError(e) }
        } catch (e: Throwable) {
            val tagRequests = ULogType.SdkFeature.Requests
            logger.error(tagRequests, "There is an error while executing onError.", e)
        }
    }
}
