/*
 * Answers whether codec storage currently holds any codecs, via hasCodecs.
 */
package com.daldevo.usip.sdk

/**
 * If any codecs enabled.
 */
internal class USipSdkHasEnabledCodecs(private val sdk: USipSdk) {
    suspend operator fun invoke(): Boolean {
        return sdk.codecStorage.hasCodecs()
    }
}
