/*
 * Produces an AppRatingRepository backed by IAppRatingPrefs and exposes it as
 * IAppRatingRepository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.storages.preferences.IAppRatingPrefs
import net.evvotec.sip.data.repository.apprating.AppRatingRepository
import net.evvotec.sip.domain.repository.apprating.IAppRatingRepository

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public class RepositoryModule_ProvideAppRatingRepositoryFactory(
  public val prefsProvider: Provider<IAppRatingPrefs>,
) : Factory<IAppRatingRepository> {
  /**
   * A new repository is created per call. The prefs object it wraps is shared only if the prefs
   * provider shares it.
   */
  public override fun `get`(): IAppRatingRepository {
    val prefs: IAppRatingPrefs = prefsProvider.get()
    return AppRatingRepository(prefs)
  }
}
