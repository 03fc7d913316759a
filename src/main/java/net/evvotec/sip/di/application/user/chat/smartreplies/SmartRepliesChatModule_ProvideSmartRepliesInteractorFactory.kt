/*
 * Assembles the SmartRepliesInteractor from three use cases, each resolved from its own provider
 * when get() runs. The load and close factories each ask for a SmartRepliesProvider. The
 * interactor's use cases therefore share one provider object only when that provider returns the
 * same instance each time.
 */
package net.evvotec.sip.di.application.user.chat.smartreplies

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.interactors.smartreplies.SmartRepliesInteractor
import net.evvotec.sip.domain.interactors.smartreplies.SmartRepliesInteractorImpl
import net.evvotec.sip.domain.usecase.SmartRepliesCloseUseCase
import net.evvotec.sip.domain.usecase.SmartRepliesGetParamMessagesUseCase
import net.evvotec.sip.domain.usecase.SmartRepliesLoadUseCase

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SmartRepliesChatModule_ProvideSmartRepliesInteractorFactory(
    module: SmartRepliesChatModule,
    @JvmField val getParamMessagesUseCaseProvider: Provider<SmartRepliesGetParamMessagesUseCase>,
    @JvmField val loadUseCaseProvider: Provider<SmartRepliesLoadUseCase>,
    @JvmField val closeUseCaseProvider: Provider<SmartRepliesCloseUseCase>
) : Factory<SmartRepliesInteractor> {

    override fun get(): SmartRepliesInteractor {
        // The providers are queried in a fixed order: parameter messages first, then load, then
        // close. Any side effects of constructing them follow that order.
        val getParamMessagesUseCase: SmartRepliesGetParamMessagesUseCase = getParamMessagesUseCaseProvider.get()
        val loadUseCase: SmartRepliesLoadUseCase = loadUseCaseProvider.get()
        val closeUseCase: SmartRepliesCloseUseCase = closeUseCaseProvider.get()
        return SmartRepliesInteractorImpl(getParamMessagesUseCase, loadUseCase, closeUseCase)
    }
}
