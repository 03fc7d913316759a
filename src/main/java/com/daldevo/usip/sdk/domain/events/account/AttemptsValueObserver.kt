/*
 * Receives each new Int value from an observable, logs it at debug level, and copies it into the
 * registration handler's maxAttempts.
 */
package com.daldevo.usip.sdk.domain.events.account

import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.observable.ValueObserver

class AttemptsValueObserver(
    private val handler: Ip4AccountRegistrationEventHandler
) : ValueObserver<Int> {
    override fun onValueChanged(value: Int) {
        handler.logger?.debug(
            ULogType.SdkFeature.AccountRegistration,
            "on new attempts value $value"
        )
        handler.maxAttempts = value
    }
}
