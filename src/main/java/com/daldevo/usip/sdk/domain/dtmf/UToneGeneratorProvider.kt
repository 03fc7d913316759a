/*
 * Lazily creates two tone generators on the endpoint's audio device manager and tears both down
 * together. Both getters and clear are synchronized on the provider. As a result, each generator
 * is created at most once until clear runs, and the next get after that builds a new one. A getter
 * throws IllegalStateException from check if the endpoint is not initialized when a generator must
 * be created.
 */
package com.daldevo.usip.sdk.domain.dtmf

import com.daldevo.usip.sdk.domain.manager.EndpointManager

internal class UToneGeneratorProvider(
    private val endpointManager: EndpointManager
) : ToneGeneratorProvider {

    private var primaryToneGenerator: UToneGenerator? = null

    private var secondaryToneGenerator: UToneGenerator? = null

    @Synchronized
    override fun getSecondaryToneGenerator(): UToneGenerator {
        if (secondaryToneGenerator == null) {
            check(endpointManager.isInitialized()) {
                "Endpoint isn't initialized"
            }
            secondaryToneGenerator = UToneGenerator(endpointManager.getAudioDeviceManager()).apply {
                // The native generator is created here, before the getter returns it, so callers
                // can play tones at once.
                createToneGenerator()
            }
        }
        return requireNotNull(secondaryToneGenerator) {
            "Tone generator must be initialized"
        }
    }

    @Synchronized
    override fun getPrimaryToneGenerator(): UToneGenerator {
        if (primaryToneGenerator == null) {
            check(endpointManager.isInitialized()) {
                "Endpoint isn't initialized"
            }
            primaryToneGenerator = UToneGenerator(endpointManager.getAudioDeviceManager()).apply {
                createToneGenerator()
            }
        }
        return requireNotNull(primaryToneGenerator) {
            "Tone generator must be initialized"
        }
    }

    @Synchronized
    override fun clear() {
        primaryToneGenerator?.let {
            // Transmission to the playback device is stopped before delete releases the native
            // generators.
            it.stopTransmit(it.audDevManager.playbackDevMedia)
        }
        secondaryToneGenerator?.let {
            it.stopTransmit(it.audDevManager.playbackDevMedia)
        }
        primaryToneGenerator?.delete()
        secondaryToneGenerator?.delete()
        // Nulling the fields makes the next getter build a fresh generator instead of returning a
        // deleted one.
        primaryToneGenerator = null
        secondaryToneGenerator = null
    }

}
