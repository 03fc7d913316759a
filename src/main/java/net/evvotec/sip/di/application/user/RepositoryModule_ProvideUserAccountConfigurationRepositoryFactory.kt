/*
 * Supplies the user account configuration binding by constructing
 * DefaultUserAccountConfigurationRepository from the configuration API and the user configuration
 * storage.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.data.datasource.rest.apis.api.ConfigurationApi
import net.evvotec.sip.data.datasource.storages.IUserConfigurationStorage
import net.evvotec.sip.data.repository.configuration.DefaultUserAccountConfigurationRepository
import net.evvotec.sip.data.repository.configuration.UserAccountConfigurationRepository

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class RepositoryModule_ProvideUserAccountConfigurationRepositoryFactory(
    irModule: RepositoryModule,
    private val configurationApiProvider: Provider<ConfigurationApi>,
    private val userConfigurationStorageProvider: Provider<IUserConfigurationStorage>
) : Factory<UserAccountConfigurationRepository> {

    /**
     * The concrete Default implementation is returned under the UserAccountConfigurationRepository
     * type. Swapping the implementation only requires changing this constructor call, as long as
     * it keeps that type.
     */
    override fun get(): UserAccountConfigurationRepository {
        return DefaultUserAccountConfigurationRepository(
            configurationApiProvider.get(),
            userConfigurationStorageProvider.get()
        )
    }
}
