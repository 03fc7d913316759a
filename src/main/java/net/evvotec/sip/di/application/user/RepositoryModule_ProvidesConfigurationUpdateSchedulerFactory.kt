/*
 * Creates the configuration update scheduler from the WorkManager and the app config repository.
 * Background scheduling of configuration updates goes through the WorkManager given here.
 */
package net.evvotec.sip.di.application.user

import androidx.work.WorkManager

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.data.repository.configuration.ConfigurationUpdateScheduler
import net.evvotec.sip.data.repository.configuration.IConfigurationUpdateScheduler
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class RepositoryModule_ProvidesConfigurationUpdateSchedulerFactory(
    irModule: RepositoryModule,
    private val workManagerProvider: Provider<WorkManager>,
    private val appConfigRepositoryProvider: Provider<IAppConfigRepository>
) : Factory<IConfigurationUpdateScheduler> {

    /**
     * The WorkManager is passed first and the app config repository second. Each call builds a new
     * ConfigurationUpdateScheduler.
     */
    override fun get(): IConfigurationUpdateScheduler {
        return ConfigurationUpdateScheduler(
            workManagerProvider.get(),
            appConfigRepositoryProvider.get()
        )
    }
}
