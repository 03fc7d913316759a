/*
 * Dagger factory for UAudioConfigStorage. create() hands out one shared factory, and each get()
 * builds a new storage through newInstance() and assigns the same defaults as reset(), plus
 * srtpPolicyType = DISABLED, which reset() leaves alone. A storage from get() therefore has every
 * lateinit field set and can be read at once, while aecConfigSet stays false. These defaults are
 * written in two places, here and in reset(), so a change to one must be mirrored in the other.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.audio.UAecConfig
import com.daldevo.usip.sdk.domain.audio.defaultAecAggressiveness
import com.daldevo.usip.sdk.domain.audio.defaultAecType
import com.daldevo.usip.sdk.domain.audio.defaultAudioConfigType
import com.daldevo.usip.sdk.domain.audio.defaultSignallingQosType
import com.daldevo.usip.sdk.domain.audio.defaultVoiceQosType
import com.daldevo.usip.sdk.domain.transport.SrtpPolicyType

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
internal class UAudioConfigStorage_Factory : Factory<UAudioConfigStorage> {
    override fun get(): UAudioConfigStorage {
        val instance = newInstance()
        instance.timeoutMs = 10L
        instance.speakerGain = 1f
        instance.micGain = 1f
        val type = defaultAecType
        val aggressiveness = defaultAecAggressiveness
        instance.aecConfig = UAecConfig(
            type = type,
            aggressiveness = aggressiveness,
            useNoiseSuppressor = true,
            tailLen = 100L
        )
        instance.echoCancelEnabled = true
        instance.vadEnabled = true
        instance.cngEnabled = true
        instance.penhEnabled = true
        instance.plcEnabled = true
        instance.noiseSuppressionEnabled = true
        instance.signallingQosType = defaultSignallingQosType
        instance.voiceQosType = defaultVoiceQosType
        instance.srtpPolicyType = SrtpPolicyType.DISABLED
        instance.audioConfigType = defaultAudioConfigType
        return instance
    }

    public companion object {
        /**
         * The factory holds no state, so every create() returns this one object.
         */
        private val INSTANCE: UAudioConfigStorage_Factory = UAudioConfigStorage_Factory()

        @JvmStatic
        public fun create(): UAudioConfigStorage_Factory = INSTANCE

        /**
         * Returns a bare instance with all lateinit fields unset and numeric fields at zero; only
         * get() fills it.
         */
        @JvmStatic
        public fun newInstance(): UAudioConfigStorage = UAudioConfigStorage()
    }
}
