/*
 * Implements ICallAnalyticsHelper by passing each of its four calls, with unchanged arguments, to
 * a CallAnalyticsHelper. It also takes an IRemoteConfig at construction.
 */
package net.evvotec.sip.domain.analytics.call

import com.daldevo.usip.sdk.domain.model.UCodecType
import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.domain.model.configuration.SipConfiguration

class ConfigurableCallAnalyticsHelper(
    private val remoteConfig: IRemoteConfig,
    private val callAnalyticsHelper: CallAnalyticsHelper,
) : ICallAnalyticsHelper {

    override fun configureOpusCodec(opusProfile: UOpusCodecConfig) {
        callAnalyticsHelper.configureOpusCodec(opusProfile)
    }

    override fun setCodecOrder(codecOrderWifi: List<UCodecType>, codecOrder3g: List<UCodecType>) {
        callAnalyticsHelper.setCodecOrder(codecOrderWifi, codecOrder3g)
    }

    /**
     * Null IDs, locking and the teardown after the last subscription all happen in the wrapped
     * helper.
     */
    override fun removeSubscription(subscriptionId: String?) {
        callAnalyticsHelper.removeSubscription(subscriptionId)
    }

    override fun createAttendeeInfo(
        configuration: SipConfiguration,
        serverName: String,
        userAgent: String
    ) {
        callAnalyticsHelper.createAttendeeInfo(configuration, serverName, userAgent)
    }
}
