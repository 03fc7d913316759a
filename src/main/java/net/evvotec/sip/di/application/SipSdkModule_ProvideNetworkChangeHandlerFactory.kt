/*
 * Dagger factory that adapts the app's network repository into the SDK's NetworkConnectionHandler
 * by wrapping it in a DefaultNetworkConnectionHandler on each get() call.
 */
package net.evvotec.sip.di.application

import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.sip.usip.DefaultNetworkConnectionHandler

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SipSdkModule_ProvideNetworkChangeHandlerFactory(
    val module: SipSdkModule,
    val networkRepositoryProvider: Provider<INetworkRepository>
) : Factory<NetworkConnectionHandler> {
    override fun get(): NetworkConnectionHandler {
        // The repository is taken from its provider when the handler is created, so the handler is
        // bound to whichever instance the provider returns at that moment.
        return DefaultNetworkConnectionHandler(networkRepositoryProvider.get())
    }
}
