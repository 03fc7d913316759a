/*
 * Builds a ProfileInteractor on each get call from two providers: the JoinDependencies and the
 * storage repository. The result is typed as IProfileInteractor, so callers see only the
 * interface.
 */
package net.evvotec.anymeeting.join.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.join.api.JoinDependencies
import net.evvotec.anymeeting.join.domain.interactors.IProfileInteractor
import net.evvotec.anymeeting.join.domain.interactors.ProfileInteractor
import net.evvotec.anymeeting.join.domain.repository.IMeetingStorageRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DomainModule_ProvideProfileInteractorFactory(
	private val module: DomainModule,
	private val dependenciesProvider: Provider<JoinDependencies>,
	private val repositoryProvider: Provider<IMeetingStorageRepository>
) : Factory<IProfileInteractor> {
	override fun get(): IProfileInteractor {
		val dependencies = dependenciesProvider.get()
		val repository = repositoryProvider.get()
		// Only userInfoProvider is read from the dependencies, and appName is not passed on.
		return ProfileInteractor(dependencies.userInfoProvider, repository)
	}
}
