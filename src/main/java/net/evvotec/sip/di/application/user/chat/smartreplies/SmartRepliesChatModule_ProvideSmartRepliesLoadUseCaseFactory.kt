/*
 * Provides SmartRepliesLoadUseCase by wrapping the SmartRepliesProvider from its provider in
 * SmartRepliesLoadUseCaseImpl. It works like the close-use-case factory, which wraps the same
 * dependency type.
 */
package net.evvotec.sip.di.application.user.chat.smartreplies

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.utils.smartreplies.SmartRepliesProvider
import net.evvotec.sip.domain.usecase.SmartRepliesLoadUseCase
import net.evvotec.sip.domain.usecase.impl.SmartRepliesLoadUseCaseImpl

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SmartRepliesChatModule_ProvideSmartRepliesLoadUseCaseFactory(
    module: SmartRepliesChatModule,
    @JvmField val smartRepliesProviderProvider: Provider<SmartRepliesProvider>
) : Factory<SmartRepliesLoadUseCase> {

    override fun get(): SmartRepliesLoadUseCase {
        val smartRepliesProvider: SmartRepliesProvider = smartRepliesProviderProvider.get()
        // Each get() builds a fresh implementation; nothing is cached inside this factory.
        return SmartRepliesLoadUseCaseImpl(smartRepliesProvider)
    }
}
