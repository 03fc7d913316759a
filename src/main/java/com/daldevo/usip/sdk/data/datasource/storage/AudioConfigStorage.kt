package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.audio.AudioConfigType
import com.daldevo.usip.sdk.domain.audio.UAecConfig
import com.daldevo.usip.sdk.domain.audio.UQosType
import com.daldevo.usip.sdk.domain.model.UAudioCodecConfig
import com.daldevo.usip.sdk.domain.transport.SrtpPolicyType

internal interface AudioConfigStorage {
    /**
     * srtpPolicy is the only writable property here; the other values change only through the
     * enable, disable, set, reset and apply methods below.
     */
    var srtpPolicy: SrtpPolicyType
    val volume: Float
    val audioConfigType: AudioConfigType

    val isNoiseSuppressionEnabled: Boolean
    val isAecEnabled: Boolean
    val aecConfig: UAecConfig
    val gainLevel: Float
    val isVadEnabled: Boolean
    val qosType: UQosType
    val latency: Long
    val defaultQosType: UQosType
    val codecConfig: UAudioCodecConfig

    fun enableAgc()
    fun disableNoiseSuppression()
    fun enableNoiseSuppression()
    fun disableAec()
    fun enableEchoCancellation()
    fun setAecConfig(config: UAecConfig?)
    fun reset()
    fun applyDefaults()
    fun applyConfig()
}
