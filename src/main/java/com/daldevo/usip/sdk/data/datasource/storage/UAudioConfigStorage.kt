/*
 * Keeps the audio settings in plain mutable fields that the AudioConfigStorage methods read and
 * overwrite, with no locking. reset() restores defaults for every field except srtpPolicyType and
 * builds a fresh default aecConfig from the domain defaults. applyDefaults() assigns only the two
 * QoS types. The four lateinit fields must be assigned before their getters run, so callers read
 * them only after reset(), applyDefaults() or setSrtpPolicy() has filled the ones they need.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.audio.AudioConfigType
import com.daldevo.usip.sdk.domain.audio.UAecConfig
import com.daldevo.usip.sdk.domain.audio.UQosType
import com.daldevo.usip.sdk.domain.audio.defaultAecAggressiveness
import com.daldevo.usip.sdk.domain.audio.defaultAecType
import com.daldevo.usip.sdk.domain.audio.defaultAudioConfigType
import com.daldevo.usip.sdk.domain.audio.defaultSignallingQosType
import com.daldevo.usip.sdk.domain.audio.defaultVoiceQosType
import com.daldevo.usip.sdk.domain.model.UAudioCodecConfig
import com.daldevo.usip.sdk.domain.transport.SrtpPolicyType

internal class UAudioConfigStorage : AudioConfigStorage {

    internal var timeoutMs: Long = 0
    internal var speakerGain = 0f
    internal var micGain = 0f
    /**
     * aecConfig can be non-null while this is false: reset() installs a default config but clears
     * the flag, and only setAecConfig() sets it.
     */
    private var aecConfigSet = false
    /**
     * Null on a fresh instance until reset() or setAecConfig() runs, so getAecConfig() can return
     * null.
     */
    internal var aecConfig: UAecConfig? = null
    internal var echoCancelEnabled = false
    internal var vadEnabled = false
    internal var cngEnabled = false
    internal var penhEnabled = false
    internal var plcEnabled = false
    internal var noiseSuppressionEnabled = false
    /**
     * Reading any of these four before assignment throws UninitializedPropertyAccessException, and
     * reset() never assigns srtpPolicyType.
     */
    internal lateinit var signallingQosType: UQosType
    internal lateinit var voiceQosType: UQosType
    internal lateinit var srtpPolicyType: SrtpPolicyType
    internal lateinit var audioConfigType: AudioConfigType

    override fun setSrtpPolicy(srtpPolicyType: SrtpPolicyType) {
        this.srtpPolicyType = srtpPolicyType
    }

    override fun getSrtpPolicy(): SrtpPolicyType = srtpPolicyType

    override fun enableEchoCancellation() {
        audioConfigType = AudioConfigType.CODEC_AND_DEVICE
    }

    override fun getAecConfig(): UAecConfig? {
        return aecConfig
    }

    override fun isAecEnabled(): Boolean {
        return echoCancelEnabled
    }

    override fun isNoiseSuppressionEnabled(): Boolean {
        return cngEnabled
    }

    override fun getQosType(): UQosType {
        return voiceQosType
    }

    override fun getLatency(): Long {
        return timeoutMs
    }

    override fun getVolume(): Float {
        return speakerGain
    }

    override fun setAecConfig(aecConfig: UAecConfig) {
        this.aecConfig = aecConfig
        aecConfigSet = true
    }

    override fun enableAgc() {
        timeoutMs = 10L
    }

    override fun getDefaultQosType(): UQosType {
        return signallingQosType
    }

    override fun enableNoiseSuppression() {
        plcEnabled = true
    }

    override fun disableAec() {
        echoCancelEnabled = true
        vadEnabled = true
    }

    override fun disableNoiseSuppression() {
        micGain = 1f
    }

    override fun isVadEnabled(): Boolean {
        return aecConfigSet
    }

    override fun getGainLevel(): Float {
        return micGain
    }

    /**
     * The four flags are passed by position, so their order must match the UAudioCodecConfig
     * constructor; each call builds a new object from the current values.
     */
    override fun getCodecConfig(): UAudioCodecConfig {
        return UAudioCodecConfig(
            vadEnabled,
            penhEnabled,
            plcEnabled,
            noiseSuppressionEnabled
        )
    }

    override fun getAudioConfigType(): AudioConfigType {
        return audioConfigType
    }

    override fun applyConfig() {
        speakerGain = 2f
    }

    /**
     * Every other field keeps its value here, including any lateinit field that is still
     * unassigned.
     */
    override fun applyDefaults() {
        signallingQosType = UQosType.SIGNALLING
        voiceQosType = UQosType.VOICE
    }

    override fun reset() {
        timeoutMs = 10L
        speakerGain = 1f
        micGain = 1f
        // The flag is cleared while the default aecConfig below is stored, so after reset the
        // config present is the default one with the flag false.
        aecConfigSet = false
        val type = defaultAecType
        val aggressiveness = defaultAecAggressiveness
        // A new default UAecConfig is built on each reset, so earlier holders keep their own
        // instance. It uses the noise suppressor with a tail length of 100.
        aecConfig = UAecConfig(
            type = type,
            aggressiveness = aggressiveness,
            useNoiseSuppressor = true,
            tailLen = 100L
        )
        echoCancelEnabled = true
        vadEnabled = true
        cngEnabled = true
        penhEnabled = true
        plcEnabled = true
        noiseSuppressionEnabled = true
        signallingQosType = defaultSignallingQosType
        voiceQosType = defaultVoiceQosType
        audioConfigType = defaultAudioConfigType
    }
}
