/*
 * Chooses between two SIP manager implementations, one per SipSdkManagerType value, and hands the
 * events listener to the chosen one. The choice defaults to PORT_SIP and is read again from
 * settings storage on each addEventsListener call, so getSipManagerImpl returns the default until
 * then. Both methods lock the instance, so a switch and a lookup do not interleave.
 */
package net.evvotec.sip.data.repository.sip

import javax.inject.Inject
import javax.inject.Named
import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage
import net.evvotec.sip.domain.repository.sip.SipSdkManagerRepository
import net.evvotec.sip.sip.ISipEventsListener
import net.evvotec.sip.sip.SipManager
import net.evvotec.sip.sip.SipSdkManagerType

class DefaultSipSdkManagerRepository @Inject constructor(
    private val sipSettingsStorage: ISipSettingsStorage,
    @Named("usip_sdk_manager") private val usipManager: SipManager.ISipManagerImpl,
    @Named("port_sip_manager") private val portSipManager: SipManager.ISipManagerImpl
) : SipSdkManagerRepository {

    private var sdkManagerType: SipSdkManagerType = SipSdkManagerType.PORT_SIP

    @Synchronized
    override fun getSipManagerImpl() = when (sdkManagerType) {
        SipSdkManagerType.PORT_SIP -> portSipManager
        SipSdkManagerType.USIP -> usipManager
    }

    @Synchronized
    override fun addEventsListener(sipEventListener: ISipEventsListener) {
        sdkManagerType = when (sipSettingsStorage.isUsipEnabled()) {
            false -> SipSdkManagerType.PORT_SIP
            true -> SipSdkManagerType.USIP
        }
        getSipManagerImpl().setSipEventsListener(sipEventListener)
    }
}
