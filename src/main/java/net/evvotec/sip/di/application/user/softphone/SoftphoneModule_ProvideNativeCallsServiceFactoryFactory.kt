/*
 * Supplies Dagger with an INativeCallsServiceFactory by pulling a repository from
 * repositoryProvider and wrapping it in a NativeCallsServiceFactory each time get() runs.
 */
package net.evvotec.sip.di.application.user.softphone

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.interactors.softphone.INativeCallsServiceFactory
import net.evvotec.sip.domain.interactors.softphone.NativeCallsServiceFactory
import net.evvotec.sip.domain.repository.call.INativeCallsRepository
import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SoftphoneModule_ProvideNativeCallsServiceFactoryFactory(
  val module: SoftphoneModule,
  val repositoryProvider: Provider<INativeCallsRepository>
) : Factory<INativeCallsServiceFactory> {
  /**
   * A new NativeCallsServiceFactory is built on every call, so whether callers share one
   * repository depends only on how repositoryProvider is scoped.
   */
  override fun `get`(): INativeCallsServiceFactory {
    val repository = repositoryProvider.get()
    return NativeCallsServiceFactory(repository)
  }
}
