package com.daldevo.usip.sdk.domain.requests

import com.daldevo.usip.sdk.domain.exception.USipException
import com.daldevo.usip.sdk.domain.model.UResponse

/**
 * Request listener interface, that listen the callback.
 */
public interface ResponseListener {

    /**
     * If the request processing succeeded, this [onSuccess]@ callback is executed with
     * @param response
     */
    public fun onSuccess(response: UResponse)

    /**
     * If the request processing failed, this [onError]@ callback is executed with
     * @param e
     */
    public fun onError(e: USipException)
}
