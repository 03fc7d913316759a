/*
 * Holds the analytics state for calls: a codec configuration built from an Opus profile and
 * per-network codec orders, attendee details taken from the SIP configuration, and a lock-guarded
 * map of subscription IDs to FireFlow connection states. removeSubscription is the only method
 * that touches the map or the repositories. It takes the entry out, passes its state to the
 * FireFlow repository, and once the map is empty it disconnects FireFlow, starts battery
 * monitoring and logs CPU usage. The codec and attendee setters only change local fields.
 */
package net.evvotec.sip.domain.analytics.call

import android.content.Context

import com.daldevo.usip.sdk.domain.model.UCodecType
import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig

import net.evvotec.sip.data.datasource.rest.apis.fireflow.IFireFlowApi
import net.evvotec.sip.data.model.quality.fireflow.FireFlowAttendeeInfo
import net.evvotec.sip.data.model.quality.fireflow.FireFlowCodecConfig
import net.evvotec.sip.domain.model.configuration.SipConfiguration
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.device.IBatteryRepository
import net.evvotec.sip.domain.repository.device.ICpuRepository
import net.evvotec.sip.domain.repository.device.IMicRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.repository.fireflow.IFireFlowRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class CallAnalyticsHelper(
    private val context: Context,
    private val fireFlowRepository: IFireFlowRepository,
    private val appStateRepository: IAppStateRepository,
    private val appConfigRepository: IAppConfigRepository,
    private val batteryRepository: IBatteryRepository,
    private val networkRepository: INetworkRepository,
    private val cpuRepository: ICpuRepository,
    private val micRepository: IMicRepository,
) : ICallAnalyticsHelper {

    private val logger by lazyLogger(
        AppSoftwareLevel.App,
        AppFeature.User.Analytics
    )

    /**
     * Insertion-ordered map from subscription ID to its connection state, changed inside
     * synchronized(lock) in removeSubscription.
     */
    private val subscriptions = LinkedHashMap<String, IFireFlowApi.FireFlowConnectionState>()
    private val lock = Any()
    private val codecConfig = FireFlowCodecConfig()

    /**
     * Replaced as a whole by createAttendeeInfo rather than changed field by field.
     */
    private var attendeeInfo = FireFlowAttendeeInfo("", "", "", "")

    override fun configureOpusCodec(opusProfile: UOpusCodecConfig) {
        // Copies the seven Opus profile fields into a Codec positionally, so their order must
        // match the Codec constructor's parameters.
        codecConfig.setOpusConfig(
            FireFlowCodecConfig.Codec(
                opusProfile.bitRate,
                opusProfile.sampleRate,
                opusProfile.complexity,
                opusProfile.channelCount,
                opusProfile.packetLossPercents,
                opusProfile.packetTimeMs,
                opusProfile.useConstantBitRate
            )
        )
    }

    override fun setCodecOrder(
        codecOrderWifi: List<UCodecType>,
        codecOrder3g: List<UCodecType>
    ) {
        // Both lists keep the caller's priority order, mapping each codec type to its group's
        // codec name; the 3G list feeds the cellular setting.
        codecConfig.setCodecsCellular(ArrayList(codecOrder3g.map { it.codecGroup.codecName }))
        codecConfig.setCodecsWifi(ArrayList(codecOrderWifi.map { it.codecGroup.codecName }))
    }

    override fun removeSubscription(subscriptionId: String?) {
        // A null ID returns before taking the lock, so neither the map nor any repository is
        // touched.
        if (subscriptionId == null) {
            return
        }
        synchronized(lock) {
            // remove returns null for an unknown ID, so the repository only receives a state for a
            // subscription that was present.
            subscriptions.remove(subscriptionId)?.let {
                fireFlowRepository.setConnectionState(it)
            }
            // Checked even when nothing was removed, so a call with an unknown ID on an already
            // empty map still disconnects FireFlow and restarts battery monitoring and CPU
            // logging.
            if (subscriptions.isEmpty()) {
                logger.logDebug("Close all subscriptions for FireFlow", null)
                fireFlowRepository.disconnect()
                batteryRepository.startMonitoring(context)
                cpuRepository.logCpuUsage()
            }
        }
    }

    override fun createAttendeeInfo(
        configuration: SipConfiguration,
        serverName: String,
        userAgent: String
    ) {
        // A null display name becomes an empty string; arguments go in the order display name,
        // user name, server name, user agent.
        attendeeInfo = FireFlowAttendeeInfo(
            configuration.displayName.orEmpty(),
            configuration.userName,
            serverName,
            userAgent,
        )
    }
}
