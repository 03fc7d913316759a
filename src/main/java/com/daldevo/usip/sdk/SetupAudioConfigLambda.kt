/*
 * Suspendable callable that runs the given configuration block against the SDK's audio config
 * storage when invoked.
 */
package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.data.datasource.storage.AudioConfigStorage

private class SetupAudioConfigLambda(val callback: AudioConfigStorage.() -> Unit, val sdk: USipSdk) : suspend () -> Unit {
    override suspend operator fun invoke() = callback(sdk.audioConfigStorage)
}
