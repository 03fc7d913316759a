/*
 * Stages of the registration cycle that AccountRegistrationEventHandler tracks.
 */
package com.daldevo.usip.sdk.domain.events.account

internal enum class AccountRegistrationStageType {

    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    UNKNOWN

}
