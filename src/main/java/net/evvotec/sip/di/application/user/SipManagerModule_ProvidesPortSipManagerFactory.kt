/*
 * Constructs a PortSipManager from six provided collaborators: the PortSip SDK, codec repository,
 * transport type mapper, file utility, SIP message parser and permissions manager. Each get call
 * resolves all six providers in turn and passes them positionally into a new manager instance.
 */
package net.evvotec.sip.di.application.user

import com.portsip.PortSipSdk
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider
import net.evvotec.sip.domain.model.sip.SipTransportTypeMapper
import net.evvotec.sip.domain.repository.sip.SipCodecRepository
import net.evvotec.sip.sip.SipMessageParser
import net.evvotec.sip.sip.portsip.PortSipManager
import net.evvotec.sip.utils.io.IFilesUtil
import net.evvotec.sip.utils.permissions.PermissionsManager

@DaggerGenerated
class SipManagerModule_ProvidesPortSipManagerFactory(
    val module: SipManagerModule,
    val portSipSdkProvider: Provider<PortSipSdk>,
    val sipCodecRepositoryProvider: Provider<SipCodecRepository>,
    val sipTransportTypeMapperProvider: Provider<SipTransportTypeMapper>,
    val filesUtilProvider: Provider<IFilesUtil>,
    val sipMessageParserProvider: Provider<SipMessageParser>,
    val permissionsManagerProvider: Provider<PermissionsManager>,
) : Factory<Any> {

    /**
     * A new PortSipManager is created on every call, and this method keeps no instance between
     * calls.
     */
    override fun get(): Any {
        val portSipSdk = portSipSdkProvider.get()
        val sipCodecRepository = sipCodecRepositoryProvider.get()
        val sipTransportTypeMapper = sipTransportTypeMapperProvider.get()
        val filesUtil = filesUtilProvider.get()
        val sipMessageParser = sipMessageParserProvider.get()
        val permissionsManager = permissionsManagerProvider.get()
        // Argument order must match the PortSipManager constructor. The locals are read in that
        // same order, so a maintainer can check the two side by side.
        return PortSipManager(portSipSdk, sipCodecRepository, sipTransportTypeMapper, filesUtil, sipMessageParser, permissionsManager)
    }
}
