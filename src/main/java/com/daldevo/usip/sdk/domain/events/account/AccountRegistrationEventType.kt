/*
 * Says whether a registration state event is a registration or an unregistration.
 */
package com.daldevo.usip.sdk.domain.events.account

internal enum class AccountRegistrationEventType {

    REGISTRATION,
    UNREGISTRATION

}
