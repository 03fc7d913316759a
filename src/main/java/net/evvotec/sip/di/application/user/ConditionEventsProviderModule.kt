/*
 * A Dagger module binds IConditionChangeEventsProvider to a network-change provider built on the
 * application context. Passing false makes it emit overall connectivity rather than the Wi-Fi
 * flag.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import dagger.Module
import dagger.Provides
import net.evvotec.sip.data.utils.providers.IConditionChangeEventsProvider
import net.evvotec.sip.data.utils.providers.NetworkConnectionChangeEventsProvider
import net.evvotec.sip.utils.network.INetworkUtils

@Module
class ConditionEventsProviderModule {

    @Provides
    fun provideNetworkConnectionChangeEventsProviderForAllNetworks(
        applicationContext: Context,
        networkUtils: INetworkUtils
    ): IConditionChangeEventsProvider {
        // A new provider is created on each call, and the method carries no scope annotation.
        return NetworkConnectionChangeEventsProvider(
            applicationContext,
            networkUtils,
            useSecondFlagForConditionChange = false
        )
    }

    companion object
}
