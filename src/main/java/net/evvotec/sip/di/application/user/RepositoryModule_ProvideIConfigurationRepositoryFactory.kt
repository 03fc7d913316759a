/*
 * Assembles the IConfigurationRepository binding as a ConfigurationRepository that draws on nine
 * dependencies. These are configuration storage, user configuration storage, the refresh token
 * repository, the SIP configuration gateway, a configurations mapper, app config, an update
 * scheduler, the SMS-enabled provider and the user account configuration repository. Only
 * providers are stored, so each dependency is looked up when get runs, and every call yields a new
 * repository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.gateways.voice.ISipConfigurationGateway
import net.evvotec.sip.data.datasource.storages.IConfigurationStorage
import net.evvotec.sip.data.datasource.storages.IUserConfigurationStorage
import net.evvotec.sip.data.model.configuration.mapper.ConfigurationsDataMapper
import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository
import net.evvotec.sip.data.repository.configuration.ConfigurationRepository
import net.evvotec.sip.data.repository.configuration.IConfigurationUpdateScheduler
import net.evvotec.sip.data.repository.configuration.IsSmsEnabledProvider
import net.evvotec.sip.data.repository.configuration.UserAccountConfigurationRepository
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideIConfigurationRepositoryFactory(
    module: RepositoryModule,
    private val configurationStorage: Provider<IConfigurationStorage>,
    private val refreshTokenRepository: Provider<IRefreshTokenRepository>,
    private val sipConfigurationGateway: Provider<ISipConfigurationGateway>,
    private val configurationsDataMapper: Provider<ConfigurationsDataMapper>,
    private val appConfigRepository: Provider<IAppConfigRepository>,
    private val configurationUpdateScheduler: Provider<IConfigurationUpdateScheduler>,
    private val userConfigurationStorage: Provider<IUserConfigurationStorage>,
    private val isSmsEnabledProvider: Provider<IsSmsEnabledProvider>,
    private val userAccountConfigurationRepository: Provider<
            UserAccountConfigurationRepository>
) : Factory<IConfigurationRepository> {

    /**
     * Arguments are passed positionally, two per line, in the order the ConfigurationRepository
     * constructor declares them. Adding a dependency means adding both a constructor property
     * above and an argument here. Providers are evaluated left to right, so the first one that
     * throws stops construction.
     */
    override fun get(): IConfigurationRepository =
        ConfigurationRepository(
            configurationStorage.get(), refreshTokenRepository.get(),
            sipConfigurationGateway.get(), configurationsDataMapper.get(),
            appConfigRepository.get(), configurationUpdateScheduler.get(),
            userConfigurationStorage.get(), isSmsEnabledProvider.get(),
            userAccountConfigurationRepository.get()
        )
}
