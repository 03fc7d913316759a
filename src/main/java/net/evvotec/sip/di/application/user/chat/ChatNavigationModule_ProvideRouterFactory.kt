/*
 * Gives out the Router of the Cicerone supplied by its provider. Unlike the holder factory, it
 * performs no null check on the router it returns.
 */
package net.evvotec.sip.di.application.user.chat

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ChatNavigationModule_ProvideRouterFactory(
    module: ChatNavigationModule,
    @JvmField val ciceroneProvider: Provider<Cicerone<Router>>
) : Factory<Router> {

    override fun get(): Router {
        val cicerone: Cicerone<Router> = ciceroneProvider.get()
        return cicerone.router
    }
}
