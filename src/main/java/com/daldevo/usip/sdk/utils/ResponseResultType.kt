/*
 * Two-valued outcome of a response: successful or failure.
 */
package com.daldevo.usip.sdk.utils

enum class ResponseResultType {
    SUCCESSFUL, FAILURE
}
