/*
 * Dagger factory for ChatTitleInteractor, holding providers for presence observation,
 * presence-duration requests, the chat repository and company SMS group updates. get resolves all
 * four providers on every call and passes them to a newly constructed interactor, so each call
 * yields a separate instance.
 */
package net.evvotec.sip.domain.interactors.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupUpdatedUseCase;
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase;
import net.evvotec.sip.domain.usecase.RequestForPresenceDurationUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatTitleInteractor_Factory implements Factory<ChatTitleInteractor> {
    public final Provider<IChatRepository> chatRepositoryProvider;
    public final Provider<ObserveCompanySmsGroupUpdatedUseCase> observeCompanySmsGroupUpdatedProvider;
    public final Provider<ObservePresenceUseCase> observePresenceProvider;
    public final Provider<RequestForPresenceDurationUseCase> requestForPresenceDurationProvider;

    /**
     * get uses this constructor's argument order, not the field order, when it calls the
     * ChatTitleInteractor constructor. Both must change together if the interactor's constructor
     * changes.
     */
    public ChatTitleInteractor_Factory(Provider<ObservePresenceUseCase> provider, Provider<RequestForPresenceDurationUseCase> provider2, Provider<IChatRepository> provider3, Provider<ObserveCompanySmsGroupUpdatedUseCase> provider4) {
        this.observePresenceProvider = provider;
        this.requestForPresenceDurationProvider = provider2;
        this.chatRepositoryProvider = provider3;
        this.observeCompanySmsGroupUpdatedProvider = provider4;
    }

    @Override
    public ChatTitleInteractor get() {
        return new ChatTitleInteractor(this.observePresenceProvider.get(), this.requestForPresenceDurationProvider.get(), this.chatRepositoryProvider.get(), this.observeCompanySmsGroupUpdatedProvider.get());
    }
}
