/*
 * Builds an AppComponentsRepository from an Android Context read from its provider. It is returned
 * as IAppComponentsRepository.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.administration.AppComponentsRepository
import net.evvotec.sip.domain.repository.administration.IAppComponentsRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideIAppComponentsRepositoryFactory(
  @Suppress("UNUSED_PARAMETER")
  module: RepositoryModule,
  @JvmField val contextProvider: Provider<Context>
) : Factory<IAppComponentsRepository> {
  public override fun `get`(): IAppComponentsRepository {
    val context: Context = contextProvider.get()
    // The repository holds whatever Context the provider gives it, so its lifetime is tied to that
    // Context binding.
    return AppComponentsRepository(context)
  }
}
