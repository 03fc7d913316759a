/*
 * Supplies the Router held by the injected Cicerone; the module argument is accepted but not
 * stored.
 */
package net.evvotec.sip.di.application.user.main

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class MainNavigationModule_ProvideRouterFactory(
    module: MainNavigationModule,
    public val ciceroneProvider: Provider<Cicerone<Router>>,
) : Factory<Router> {

  /**
   * Unlike the holder factory, the router is returned without a null check.
   */
  override fun get(): Router {
    val cicerone = ciceroneProvider.get()
    return cicerone.router
  }
}
