/*
 * Assembles the USipManager that backs ISipManager. The SIP SDK, mappers, codec repository,
 * permission checker, analytics helper, message parser, remote config, and network and app config
 * repositories come from providers and are cast. A fresh listener holder is created inline, and
 * the executor comes from the executor-service factory. Every get call builds a new manager.
 */
package net.evvotec.sip.di.application.user

import com.daldevo.usip.sdk.SipSdk
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import java.util.concurrent.Executor
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.domain.analytics.call.ICallAnalyticsHelper
import net.evvotec.sip.domain.model.sip.SipCodecMapper
import net.evvotec.sip.domain.model.sip.SipErrorCodesMapper
import net.evvotec.sip.domain.model.sip.SipSessionMapper
import net.evvotec.sip.domain.model.sip.SipTransportTypeMapper
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.repository.sip.SipCodecRepository
import net.evvotec.sip.sip.DefaultSipEventsListenerHolder
import net.evvotec.sip.sip.ISipManager
import net.evvotec.sip.sip.SipMessageParser
import net.evvotec.sip.sip.SipPermissionChecker
import net.evvotec.sip.sip.usip.USipManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SipManagerModule_ProvidesUSipSdkManagerFactory(
    module: SipManagerModule?,
    private val uSipSdk: Provider<*>,
    private val sipErrorCodesMapper: Provider<*>,
    private val sipTransportTypeMapper: Provider<*>,
    private val sipCodecMapper: Provider<*>,
    private val sipCodecRepository: Provider<*>,
    private val sipPermissionChecker: Provider<*>,
    private val definedSipEventsListenerHolder: SipManagerModule_ProvidesSipEventsListenerHolderFactory,
    private val callAnalyticsHelper: Provider<*>,
    private val sipSessionMapper: Provider<*>,
    private val sipMessageParser: Provider<*>,
    private val remoteConfig: Provider<*>,
    private val networkRepository: Provider<*>,
    private val appConfigRepository: Provider<*>,
    private val executorService: SipManagerModule_ProvideExecutorServiceFactory
) : Factory<ISipManager> {
    override fun get(): ISipManager {
        val instance: USipManager = USipManager(
            uSipSdk.get() as SipSdk,
            sipErrorCodesMapper.get() as SipErrorCodesMapper,
            sipTransportTypeMapper.get() as SipTransportTypeMapper,
            sipCodecMapper.get() as SipCodecMapper,
            sipCodecRepository.get() as SipCodecRepository,
            sipPermissionChecker.get() as SipPermissionChecker,
            // Each manager gets its own listener holder rather than one from the holder factory.
            DefaultSipEventsListenerHolder(),
            callAnalyticsHelper.get() as ICallAnalyticsHelper,
            sipSessionMapper.get() as SipSessionMapper,
            sipMessageParser.get() as SipMessageParser,
            remoteConfig.get() as IRemoteConfig,
            networkRepository.get() as INetworkRepository,
            appConfigRepository.get() as IAppConfigRepository,
            executorService.get() as Executor
        )
        return instance
    }
}
