package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.audio.AudioConfigType
import com.daldevo.usip.sdk.domain.audio.UAecConfig
import com.daldevo.usip.sdk.domain.audio.UQosType
import com.daldevo.usip.sdk.domain.model.UAudioCodecConfig
import com.daldevo.usip.sdk.domain.transport.SrtpPolicyType

interface AudioConfigStorage {
    /**
     * The SRTP policy is the only value set directly; the others change only through the enable,
     * disable, set, reset and apply methods below.
     */
    fun setSrtpPolicy(srtpPolicyType: SrtpPolicyType)
    fun getSrtpPolicy(): SrtpPolicyType
    fun enableEchoCancellation()
    fun getAecConfig(): UAecConfig?
    fun isAecEnabled(): Boolean
    fun isNoiseSuppressionEnabled(): Boolean
    fun getQosType(): UQosType
    fun getLatency(): Long
    fun getVolume(): Float
    fun setAecConfig(aecConfig: UAecConfig)
    fun enableAgc()
    fun getDefaultQosType(): UQosType
    fun enableNoiseSuppression()
    fun disableAec()
    fun disableNoiseSuppression()
    fun isVadEnabled(): Boolean
    fun getGainLevel(): Float
    fun getCodecConfig(): UAudioCodecConfig
    fun getAudioConfigType(): AudioConfigType
    fun applyConfig()
    fun applyDefaults()
    fun reset()
}
