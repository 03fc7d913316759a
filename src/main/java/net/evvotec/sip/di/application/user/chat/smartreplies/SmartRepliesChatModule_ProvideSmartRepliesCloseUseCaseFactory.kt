/*
 * Creates the smart-replies close use case by wrapping the SmartRepliesProvider from its provider
 * in SmartRepliesCloseUseCaseImpl. Consumers see only the SmartRepliesCloseUseCase interface.
 */
package net.evvotec.sip.di.application.user.chat.smartreplies

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.utils.smartreplies.SmartRepliesProvider
import net.evvotec.sip.domain.usecase.SmartRepliesCloseUseCase
import net.evvotec.sip.domain.usecase.impl.SmartRepliesCloseUseCaseImpl

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SmartRepliesChatModule_ProvideSmartRepliesCloseUseCaseFactory(
    module: SmartRepliesChatModule,
    @JvmField val smartRepliesProviderProvider: Provider<SmartRepliesProvider>
) : Factory<SmartRepliesCloseUseCase> {

    override fun get(): SmartRepliesCloseUseCase {
        val smartRepliesProvider: SmartRepliesProvider = smartRepliesProviderProvider.get()
        // A new implementation object is built on each get() call. Whether it is reused depends on
        // how the binding is held outside this factory.
        return SmartRepliesCloseUseCaseImpl(smartRepliesProvider)
    }
}
