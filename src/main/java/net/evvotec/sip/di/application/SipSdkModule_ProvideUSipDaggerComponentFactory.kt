/*
 * Dagger factory that assembles the SDK's USipComponent through its generated builder and wires in
 * the app's logger, network connection handler and remote config. Each get() call reads all three
 * providers, builds a new component with fixed timeouts and an Android CA certificate store, and
 * returns it.
 */
package net.evvotec.sip.di.application

import com.daldevo.usip.sdk.data.datasource.storage.AndroidCaCertsStorage
import com.daldevo.usip.sdk.di.DaggerUSipComponent
import com.daldevo.usip.sdk.di.USipComponent
import com.daldevo.usip.sdk.domain.module.Nat64Module
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import java.util.concurrent.TimeUnit
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.sip.usip.USipAppLogger

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
internal class SipSdkModule_ProvideUSipDaggerComponentFactory(
    val module: SipSdkModule,
    val networkConnectionHandlerProvider: Provider<NetworkConnectionHandler>,
    val loggerProvider: Provider<USipAppLogger>,
    val remoteConfigProvider: Provider<IRemoteConfig>
) : Factory<USipComponent> {
    override fun get(): USipComponent {
        val networkConnectionHandler = networkConnectionHandlerProvider.get()
        val logger = loggerProvider.get()
        val remoteConfig = remoteConfigProvider.get()
        return DaggerUSipComponent.builder().apply {
            useDefaults()
            setAppLogger(logger)
            setNetworkConnectionHandler(networkConnectionHandler)
            // The general timeout is 30 seconds, converted to milliseconds: 30000.
            setTimeout(TimeUnit.SECONDS.toMillis(30L))
            // Call actions get a shorter limit of 10 seconds, passed as 10000 milliseconds.
            setCallActionsTimeout(TimeUnit.SECONDS.toMillis(10L))
            // A new AndroidCaCertsStorage is created for every component this factory builds.
            setCaCertsStorage(AndroidCaCertsStorage())
            // NAT64 handling is toggled by the remote config on demand
            setNat64Module(Nat64Module { remoteConfig.isNat64ExtraLogsEnabled })
        }.build()
    }
}
