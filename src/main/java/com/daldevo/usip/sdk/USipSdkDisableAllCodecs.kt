package com.daldevo.usip.sdk

/**
 * Disables all codecs.
 */
internal class USipSdkDisableAllCodecs() {
    suspend operator fun invoke() {

    }
}
