/*
 * Supplies the Cicerone Router to Dagger by reading the router of the Cicerone instance its
 * provider returns.
 */
package net.evvotec.sip.di.application.user.contact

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
public class ContactNavigationModule_ProvideRouterFactory(
    module: ContactNavigationModule,
    private val ciceroneProvider: Provider<Cicerone<Router>>
) : Factory<Router> {
    /**
     * Unlike the transition and holder factories, this one applies no null check.
     */
    override fun get(): Router = ciceroneProvider.get().router
}
