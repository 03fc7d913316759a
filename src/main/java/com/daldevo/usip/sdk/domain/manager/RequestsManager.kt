/*
 * A contract for sending a URequest, with the result delivered through an
 * ExecutorResponseListener.
 */
package com.daldevo.usip.sdk.domain.manager

import com.daldevo.usip.sdk.domain.model.URequest
import com.daldevo.usip.sdk.domain.requests.ExecutorResponseListener

interface RequestsManager {

    fun sendRequest(request: URequest, responseListener: ExecutorResponseListener)
}
