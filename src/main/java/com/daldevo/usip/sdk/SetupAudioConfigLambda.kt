package com.daldevo.usip.sdk

import coil.compose.f

/**
 * When invoked, hands the SDK's audioConfigStorage to callback and returns its result.
 */
private class SetupAudioConfigLambda(val callback: f, val sdk: USipSdk) : suspend () -> Unit {
    override suspend operator fun invoke() = callback(sdk.audioConfigStorage)
}
