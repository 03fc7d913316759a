/*
 * Declares a singleton-scoped graph built from the context, data, domain and dependencies modules.
 * Its one entry point fills a FragmentViewModelFactory with its injected members.
 * Component.initialize builds the graph once and keeps it until it is cleared.
 */
package net.evvotec.anymeeting.join.di

import javax.inject.Singleton
import net.evvotec.anymeeting.join.di.application.ContextModule
import net.evvotec.anymeeting.join.di.application.DataModule
import net.evvotec.anymeeting.join.di.application.DomainModule
import net.evvotec.anymeeting.join.di.application.JoinDependenciesModule
import net.evvotec.anymeeting.join.ui.util.FragmentViewModelFactory

@Singleton
@dagger.Component(
  modules = [
    ContextModule::class,
    DataModule::class,
    DomainModule::class,
    JoinDependenciesModule::class
  ]
)
interface JoinComponent {
  fun injectFragmentViewModelFactory(fragmentViewModelFactory: FragmentViewModelFactory)
}
