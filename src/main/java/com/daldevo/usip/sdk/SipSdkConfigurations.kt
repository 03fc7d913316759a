package com.daldevo.usip.sdk

import coil.compose.f
import com.daldevo.usip.sdk.domain.model.UAccountData
import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig
import com.daldevo.usip.sdk.domain.statistics.StatisticsListener
import com.daldevo.usip.sdk.domain.transport.UTransportType
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion
import net.evvotec.sip.sip.usip.USipSdkEventListener

interface SipSdkConfigurations {

    /**
     * proxyHost is nullable, so a transport can be configured without a proxy host.
     */
    fun configureTransport(
        transportType: UTransportType,
        supportedIPVersion: SupportedIPVersion,
        port: Int,
        proxyHost: String?,
    )

    fun setStatisticsListener(statisticsListener: StatisticsListener)

    fun setOpusCodecConfig(uopusCodecConfig: UOpusCodecConfig)

    /**
     * Both the list and its elements may be null, so implementations must handle either.
     */
    fun setCodecList(codecList: List<Any?>?)

    fun setAccountData(accountData: UAccountData)

    fun isConfigured(): Boolean

    fun resetConfiguration()

    fun setEventListener(listener: USipSdkEventListener)

    fun setDebugLogging(enable: Boolean)

    fun setCoilConfig(listener: f)
}
