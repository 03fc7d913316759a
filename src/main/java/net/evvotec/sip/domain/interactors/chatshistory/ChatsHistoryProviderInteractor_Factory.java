/*
 * Dagger factory that builds a ChatsHistoryProviderInteractor from a recent-requests manager, a
 * ChatMessagesPreloader, a ChatsHistoryPostProcessor and a contacts cache provider. Each get()
 * resolves all four providers and builds a new interactor.
 */
package net.evvotec.sip.domain.interactors.chatshistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCacheProvider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ChatsHistoryProviderInteractor_Factory implements Factory<ChatsHistoryProviderInteractor> {
    public final Provider<IContactsCacheProvider> contactsCacheProvider;
    /**
     * ChatsHistoryPostProcessor and ChatMessagesPreloader have their own factories in this
     * package. Whether a get() here receives a fresh or shared instance depends on how these
     * providers are bound.
     */
    public final Provider<ChatsHistoryPostProcessor> postProcessorProvider;
    public final Provider<ChatMessagesPreloader> preloaderProvider;
    public final Provider<IRecentRequestsManager> recentRequestsManagerProvider;

    public ChatsHistoryProviderInteractor_Factory(Provider<IRecentRequestsManager> provider, Provider<ChatMessagesPreloader> provider2, Provider<ChatsHistoryPostProcessor> provider3, Provider<IContactsCacheProvider> provider4) {
        this.recentRequestsManagerProvider = provider;
        this.preloaderProvider = provider2;
        this.postProcessorProvider = provider3;
        this.contactsCacheProvider = provider4;
    }

    @Override
    public ChatsHistoryProviderInteractor get() {
        // Arguments go to the constructor in manager, preloader, post-processor, cache order,
        // which matches this factory's constructor parameters.
        return new ChatsHistoryProviderInteractor(this.recentRequestsManagerProvider.get(), this.preloaderProvider.get(), this.postProcessorProvider.get(), this.contactsCacheProvider.get());
    }
}
