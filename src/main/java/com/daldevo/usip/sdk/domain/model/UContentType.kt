/*
 * Maps each payload kind to the MIME type string it is sent with.
 */
package com.daldevo.usip.sdk.domain.model

internal enum class UContentType(val mimeType: String) {
    JSON("text/json"),
    TEXT("text/plain")
}
