/*
 * Builds a new ChatSmartRouter around the Router from its provider on each get() call. The factory
 * keeps no instance between calls, so each call yields a separate wrapper.
 */
package net.evvotec.sip.di.application.user.chat

import com.github.terrakok.cicerone.Router
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.navigation.chats.ChatSmartRouter

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ChatNavigationModule_ProvideSmartRouterFactory(
    module: ChatNavigationModule,
    @JvmField val routerProvider: Provider<Router>
) : Factory<ChatSmartRouter> {

    override fun get(): ChatSmartRouter {
        val router: Router = routerProvider.get()
        return ChatSmartRouter(router)
    }
}
