/*
 * Exposes the SilentModeRepository as a binding by returning whatever instance its provider
 * yields, with no wrapping or conversion.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider
import net.evvotec.sip.data.repository.settings.SilentModeRepository

@DaggerGenerated
class RepositoryModule_ProvideISilentModeMessagingRepositoryFactory(
    val silentModeRepositoryProvider: Provider<SilentModeRepository>,
) : Factory<Any> {

    /**
     * No object is created here, so identity and lifetime come entirely from the provider.
     */
    override fun get(): Any {
        val silentModeRepository = silentModeRepositoryProvider.get()
        return silentModeRepository
    }
}
