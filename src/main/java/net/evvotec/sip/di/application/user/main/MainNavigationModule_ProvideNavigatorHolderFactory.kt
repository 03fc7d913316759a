/*
 * Supplies the NavigatorHolder of the Cicerone obtained from the injected provider; the router
 * factory reads the same kind of provider, so holder and router belong together whenever it yields
 * one shared Cicerone.
 */
package net.evvotec.sip.di.application.user.main

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class MainNavigationModule_ProvideNavigatorHolderFactory(
    module: MainNavigationModule,
    public val ciceroneProvider: Provider<Cicerone<Router>>,
) : Factory<NavigatorHolder> {

  override fun get(): NavigatorHolder {
    val cicerone = ciceroneProvider.get()
    // checkNotNullFromProvides throws if the holder is null, so null is never injected.
    return Preconditions.checkNotNullFromProvides(cicerone.getNavigatorHolder())
  }
}
