/*
 * Dagger factory that builds a SmartRepliesConfigInteractorImpl from two smart-reply use cases and
 * the smart-replies preferences, each supplied through its own Provider.
 */
package net.evvotec.sip.domain.interactors.smartreplies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.SmartRepliesPrefs;
import net.evvotec.sip.domain.usecase.SmartRepliesAvailableUseCase;
import net.evvotec.sip.domain.usecase.SmartRepliesMessagesLoadCountUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartRepliesConfigInteractorImpl_Factory implements Factory<SmartRepliesConfigInteractorImpl> {
    public final Provider<SmartRepliesAvailableUseCase> availableUseCaseProvider;
    public final Provider<SmartRepliesMessagesLoadCountUseCase> messagesLoadCountUseCaseProvider;
    public final Provider<SmartRepliesPrefs> prefsProvider;

    /**
     * Arguments run availability use case, message load-count use case, then preferences, and
     * get() passes them to the constructor in the same order.
     */
    public SmartRepliesConfigInteractorImpl_Factory(Provider<SmartRepliesAvailableUseCase> provider, Provider<SmartRepliesMessagesLoadCountUseCase> provider2, Provider<SmartRepliesPrefs> provider3) {
        this.availableUseCaseProvider = provider;
        this.messagesLoadCountUseCaseProvider = provider2;
        this.prefsProvider = provider3;
    }

    /**
     * No instance is cached here. Each call reads all three providers and constructs a new
     * interactor, so any sharing comes from the providers themselves.
     */
    @Override
    public final SmartRepliesConfigInteractorImpl get() {
        return new SmartRepliesConfigInteractorImpl(this.availableUseCaseProvider.get(), this.messagesLoadCountUseCaseProvider.get(), this.prefsProvider.get());
    }
}
