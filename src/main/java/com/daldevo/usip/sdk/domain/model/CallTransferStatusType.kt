package com.daldevo.usip.sdk.domain.model

/**
 * SUCCESS and FAILURE are final outcomes; ACCEPTED and TRY_CONNECT are intermediate ones.
 */
internal enum class CallTransferStatusType {
    /**
     * Transfer request successful completed
     */
    SUCCESS,

    /**
     * Transfer request failed
     */
    FAILURE,

    /**
     * Transfer request is being processed
     */
    ACCEPTED,

    /**
     * Transferred call is being processed
     */
    TRY_CONNECT
}
