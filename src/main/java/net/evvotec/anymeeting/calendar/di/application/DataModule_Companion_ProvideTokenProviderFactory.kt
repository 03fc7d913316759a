/*
 * Supplies the ITokenProvider on each get() by pulling CalendarDependencies from its provider and
 * returning that object's tokenProvider property. The value is read from the dependencies object
 * at call time rather than stored when the factory is built.
 */
package net.evvotec.anymeeting.calendar.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.calendar.api.CalendarDependencies
import net.evvotec.anymeeting.common.data.auth.ITokenProvider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DataModule_Companion_ProvideTokenProviderFactory(
  val calendarDependenciesProvider: Provider<CalendarDependencies>
) : Factory<ITokenProvider> {
  override fun `get`(): ITokenProvider {
    val calendarDependencies = calendarDependenciesProvider.get()
    val tokenProvider = calendarDependencies.tokenProvider
    // Throws NullPointerException when tokenProvider is null, so a missing provider fails at
    // injection time instead of later inside a consumer.
    Preconditions.checkNotNullFromProvides(tokenProvider)
    return tokenProvider
  }
}
