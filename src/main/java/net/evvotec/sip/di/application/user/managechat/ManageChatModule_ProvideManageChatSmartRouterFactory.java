/*
 * Constructs the chat-management router from the interacting-chats cache and a navigation router,
 * returning a new router on every get(). Whether those two inputs are shared depends on the
 * providers passed in.
 */
package net.evvotec.sip.di.application.user.managechat;

import com.github.terrakok.cicerone.Router;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache;
import net.evvotec.sip.ui.navigation.managechat.ManageChannelSmartRouter;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ManageChatModule_ProvideManageChatSmartRouterFactory implements Factory<ManageChannelSmartRouter> {

    public final Provider<IInteractingChatsCache> cacheProvider;
    public final Provider<Router> routerProvider;

    public ManageChatModule_ProvideManageChatSmartRouterFactory(
            ManageChatModule module, Provider<IInteractingChatsCache> provider, Provider<Router> provider2) {
        this.cacheProvider = provider;
        this.routerProvider = provider2;
    }

    @Override
    public ManageChannelSmartRouter get() {
        // Both providers are read on each call, cache first. A provider that creates new instances
        // therefore yields a router with fresh dependencies each time.
        return new ManageChannelSmartRouter(this.cacheProvider.get(), this.routerProvider.get());
    }
}
