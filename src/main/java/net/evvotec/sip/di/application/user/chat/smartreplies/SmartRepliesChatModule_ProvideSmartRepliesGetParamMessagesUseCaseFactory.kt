/*
 * Provides SmartRepliesGetParamMessagesUseCase by constructing its implementation around the
 * SmartRepliesMessagesLoadCountUseCase that its provider returns. The load-count use case is the
 * only dependency passed to that implementation.
 */
package net.evvotec.sip.di.application.user.chat.smartreplies

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.usecase.SmartRepliesGetParamMessagesUseCase
import net.evvotec.sip.domain.usecase.SmartRepliesMessagesLoadCountUseCase
import net.evvotec.sip.domain.usecase.impl.SmartRepliesGetParamMessagesUseCaseImpl

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SmartRepliesChatModule_ProvideSmartRepliesGetParamMessagesUseCaseFactory(
    module: SmartRepliesChatModule,
    @JvmField val loadCountUseCaseProvider: Provider<SmartRepliesMessagesLoadCountUseCase>
) : Factory<SmartRepliesGetParamMessagesUseCase> {

    override fun get(): SmartRepliesGetParamMessagesUseCase {
        // The load-count use case is requested again on every get(), so its own binding decides
        // whether instances are shared.
        val loadCountUseCase: SmartRepliesMessagesLoadCountUseCase = loadCountUseCaseProvider.get()
        return SmartRepliesGetParamMessagesUseCaseImpl(loadCountUseCase)
    }
}
