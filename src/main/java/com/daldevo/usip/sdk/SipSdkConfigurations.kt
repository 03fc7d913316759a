/*
 * Declares the setup side of the SIP SDK: starting the stack on one transport and IP version,
 * account data, codec choice and Opus settings, audio settings, and the listeners for events and
 * statistics. These calls stand beside initialize and isSdkInitialized, which reports whether the
 * stack has been started.
 */
package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.data.datasource.storage.AudioConfigStorage
import com.daldevo.usip.sdk.domain.events.SipEventListener
import com.daldevo.usip.sdk.domain.exception.USipException
import com.daldevo.usip.sdk.domain.model.UAccountData
import com.daldevo.usip.sdk.domain.model.UCodecType
import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig
import com.daldevo.usip.sdk.domain.statistics.StatisticsListener
import com.daldevo.usip.sdk.domain.transport.UTransportType
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion

interface SipSdkConfigurations {

    /**
     * Starts the stack with one transport of transportType on port; userAgent goes into every
     * request.
     */
    fun initialize(
        transportType: UTransportType,
        version: SupportedIPVersion,
        port: Int,
        userAgent: String,
    )

    fun getSupportedIpVersion(): SupportedIPVersion

    fun setStatisticsListener(listener: StatisticsListener)

    fun setOpusConfig(config: UOpusCodecConfig)

    /**
     * Declares only the SdkCore subtype of USipException, unlike the action methods, which declare
     * the base type.
     */
    @Throws(USipException.SdkCore::class)
    fun getOpusConfig(): UOpusCodecConfig

    fun setCodecTypes(codecs: List<UCodecType>)

    /**
     * Pairs with setCodecTypes, letting callers check that some codec is still enabled.
     */
    fun hasEnabledCodecs(): Boolean

    fun setAccount(data: UAccountData)

    fun isSdkInitialized(): Boolean

    fun resetConfiguration()

    fun setEventListener(listener: SipEventListener)

    fun setNack(enabled: Boolean)

    /**
     * The block changes the audio settings that the next initialize applies.
     */
    fun setupAudioConfig(audioConfig: AudioConfigStorage.() -> Unit)
}
