/*
 * Supplies the Cicerone Router to Dagger by asking the provider for a Cicerone<Router> and
 * returning its router property.
 */
package net.evvotec.sip.di.application.user.profile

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
class ProfileNavigationModule_ProvideRouterFactory(
    module: ProfileNavigationModule,
    val ciceroneProvider: Provider<Cicerone<Router>>,
) : Factory<Router> {
    /**
     * Each call resolves the Cicerone again and passes its router through as it is.
     */
    override fun get(): Router {
        val cicerone: Cicerone<Router> = ciceroneProvider.get()
        return cicerone.router
    }
}
