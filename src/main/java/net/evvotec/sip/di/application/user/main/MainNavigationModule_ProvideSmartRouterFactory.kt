/*
 * Wraps the injected Cicerone Router in a new MessagingSmartRouter on each get, so the smart
 * router navigates through whatever router the provider supplies.
 */
package net.evvotec.sip.di.application.user.main

import com.github.terrakok.cicerone.Router
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.navigation.messaging.MessagingSmartRouter

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class MainNavigationModule_ProvideSmartRouterFactory(
    module: MainNavigationModule,
    public val routerProvider: Provider<Router>,
) : Factory<MessagingSmartRouter> {

  override fun get(): MessagingSmartRouter {
    val router = routerProvider.get()
    // A fresh wrapper is made on every call; nothing is cached here.
    return MessagingSmartRouter(router)
  }
}
