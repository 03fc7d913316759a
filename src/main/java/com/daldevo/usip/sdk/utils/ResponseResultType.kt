package com.daldevo.usip.sdk.utils

/**
 * Only two outcomes exist; there is no pending or partial state.
 */
internal enum class ResponseResultType {
    SUCCESSFUL, FAILURE
}
