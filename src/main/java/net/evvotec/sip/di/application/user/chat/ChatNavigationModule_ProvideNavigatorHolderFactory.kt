/*
 * Yields the NavigatorHolder of a Cicerone obtained from its provider. The holder and the Router
 * from the router factory belong together only when that provider returns the same Cicerone to
 * both factories.
 */
package net.evvotec.sip.di.application.user.chat

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ChatNavigationModule_ProvideNavigatorHolderFactory(
    module: ChatNavigationModule,
    @JvmField val ciceroneProvider: Provider<Cicerone<Router>>
) : Factory<NavigatorHolder> {

    override fun get(): NavigatorHolder {
        val cicerone: Cicerone<Router> = ciceroneProvider.get()
        // The navigator holder is the router's command buffer
        val navigatorHolder = cicerone.getNavigatorHolder()
        // Fails with an exception if Cicerone returns a null holder.
        Preconditions.checkNotNullFromProvides(navigatorHolder)
        return navigatorHolder
    }
}
