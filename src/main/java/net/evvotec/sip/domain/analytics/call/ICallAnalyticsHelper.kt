/*
 * Contract for call analytics setup: the Opus codec profile, the codec order for Wi-Fi and
 * cellular, removing a subscription by its ID, and attendee details.
 */
package net.evvotec.sip.domain.analytics.call

import com.daldevo.usip.sdk.domain.model.UCodecType
import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig

import net.evvotec.sip.domain.model.configuration.SipConfiguration

interface ICallAnalyticsHelper {

    fun configureOpusCodec(opusProfile: UOpusCodecConfig)

    fun setCodecOrder(codecOrderWifi: List<UCodecType>, codecOrder3g: List<UCodecType>)

    /**
     * Accepts a null ID; CallAnalyticsHelper returns at once for it.
     */
    fun removeSubscription(subscriptionId: String?)

    fun createAttendeeInfo(
        configuration: SipConfiguration,
        serverName: String,
        userAgent: String
    )
}
