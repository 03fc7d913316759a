/*
 * Builds the call analytics helper. Nine providers are each resolved and cast, and eight of the
 * values go into a CallAnalyticsHelper. That helper and the remote config are then handed to a
 * ConfigurableCallAnalyticsHelper, which callers receive as ICallAnalyticsHelper. Every get call
 * creates both objects anew.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.domain.analytics.call.CallAnalyticsHelper
import net.evvotec.sip.domain.analytics.call.ConfigurableCallAnalyticsHelper
import net.evvotec.sip.domain.analytics.call.ICallAnalyticsHelper
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.device.IBatteryRepository
import net.evvotec.sip.domain.repository.device.ICpuRepository
import net.evvotec.sip.domain.repository.device.IMicRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.repository.fireflow.IFireFlowRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SipManagerModule_ProvideCallAnalyticsHelperFactory(
    module: SipManagerModule?,
    private val context: Provider<*>,
    private val remoteConfig: Provider<*>,
    private val fireFlowRepository: Provider<*>,
    private val appStateRepository: Provider<*>,
    private val appConfigRepository: Provider<*>,
    private val batteryRepository: Provider<*>,
    private val networkRepository: Provider<*>,
    private val cpuRepository: Provider<*>,
    private val micRepository: Provider<*>
) : Factory<ICallAnalyticsHelper> {
    override fun get(): ICallAnalyticsHelper {
        // The context comes from an untyped provider, so a wrong binding shows up here as a
        // ClassCastException.
        val appContext = context.get() as Context
        // Remote config is read once and given only to the wrapper; the inner helper's eight
        // arguments do not include it.
        val config = remoteConfig.get() as IRemoteConfig
        val fireFlow = fireFlowRepository.get() as IFireFlowRepository
        val appState = appStateRepository.get() as IAppStateRepository
        val appConfig = appConfigRepository.get() as IAppConfigRepository
        val battery = batteryRepository.get() as IBatteryRepository
        val network = networkRepository.get() as INetworkRepository
        val cpu = cpuRepository.get() as ICpuRepository
        val mic = micRepository.get() as IMicRepository
        // The concrete helper is wrapped so that remote config can switch it on or off.
        val instance: ConfigurableCallAnalyticsHelper = ConfigurableCallAnalyticsHelper(
            config,
            CallAnalyticsHelper(appContext, fireFlow, appState, appConfig, battery, network, cpu, mic)
        )
        return instance
    }
}
