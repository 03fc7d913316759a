/*
 * Holds the text for errors about lifecycle order: init must not repeat without destroy, and it
 * must come before any other call.
 */
package com.daldevo.usip.sdk.utils.errors

/**
 * Additional error information for specific SDK errors
 */
internal enum class USipErrorDescription(description: String) {
    INIT_ALREADY_INITIALIZED(description = "The library is already initialized.\nSDK destroy() method should be called before new initialization."),
    INIT_NOT_INITIALIZED(description = "The library is not initialized.\nSDK init() method should be called before accessing to other methods.")
}
