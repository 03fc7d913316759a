package com.daldevo.usip.sdk.domain.model

/**
 * INACTIVE covers both before answer and after finish, so on its own it cannot tell whether a call
 * has ended.
 */
enum class CallStateType {
    /**
     * After the call is made and before the call is answered,
     * or after the call is finished and
     * the call has been transferred and call state is transferred
     */
    INACTIVE,

    /**
     * If the call is answered and media is activated
     */
    ACTIVE,

    /**
     * When SIP transfer event is received after call is finished
     */
    TRANSFER_PROGRESS,

    /**
     * Call has been transferred
     */
    TRANSFERRED
}
