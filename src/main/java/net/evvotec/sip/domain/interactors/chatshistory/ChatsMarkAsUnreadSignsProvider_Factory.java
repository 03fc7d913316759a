/*
 * Dagger factory that creates a ChatsMarkAsUnreadSignsProvider on each get(), wiring in the
 * mark-as-unread sign repository obtained from its provider at that call.
 */
package net.evvotec.sip.domain.interactors.chatshistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ChatsMarkAsUnreadSignsProvider_Factory implements Factory<ChatsMarkAsUnreadSignsProvider> {
    public final Provider<IChatMarkAsUnreadSignRepository> repositoryProvider;

    public ChatsMarkAsUnreadSignsProvider_Factory(Provider<IChatMarkAsUnreadSignRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public ChatsMarkAsUnreadSignsProvider get() {
        // No caching: two calls give two distinct objects, each wrapping whatever the repository
        // provider returns at that time.
        return new ChatsMarkAsUnreadSignsProvider(this.repositoryProvider.get());
    }
}
