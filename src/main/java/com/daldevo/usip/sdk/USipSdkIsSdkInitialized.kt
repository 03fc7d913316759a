/*
 * Reports initialization by asking the endpoint manager, not the lifecycle flag.
 */
package com.daldevo.usip.sdk

/**
 * If library is initialized.
 */
internal class USipSdkIsSdkInitialized(private val sdk: USipSdk) {

    suspend operator fun invoke(): Boolean {
        return sdk.endpointManager.isInitialized()
    }
}
