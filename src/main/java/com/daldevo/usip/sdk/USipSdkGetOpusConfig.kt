/*
 * Completes the caller-supplied future with the Opus configuration from codec storage.
 */
package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig
import java.util.concurrent.CompletableFuture

/**
 * Gets Opus configuration.
 */
internal class USipSdkGetOpusConfig(private val sdk: USipSdk,
                                    private val future: CompletableFuture<UOpusCodecConfig>) {
    suspend operator fun invoke(): Boolean {
        // Returns true only if this call completed the future, and false if it was already
        // completed.
        return future.complete(sdk.codecStorage.getOpusConfig())
    }
}
