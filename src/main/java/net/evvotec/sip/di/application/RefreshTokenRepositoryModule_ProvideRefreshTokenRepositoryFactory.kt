/*
 * Assembles the refresh token repository. get() resolves eight dependencies: LoginApi,
 * FirebirdApi, StsApi, the login data mapper, the system settings repository, the token provider,
 * the logout helper and shared prefs. It passes them to a new RefreshTokenRepository, returned as
 * IRefreshTokenRepository. Each call builds a new repository, and the module instance is unused.
 */
package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.api.FirebirdApi
import net.evvotec.sip.data.datasource.rest.apis.api.LoginApi
import net.evvotec.sip.data.datasource.rest.apis.sts.StsApi
import net.evvotec.sip.data.datasource.storages.cache.ITokenProvider
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs
import net.evvotec.sip.data.model.login.mapper.LoginDataMapper
import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository
import net.evvotec.sip.data.repository.auth.RefreshTokenRepository
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.utils.ILogoutHelper

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RefreshTokenRepositoryModule_ProvideRefreshTokenRepositoryFactory(
    val refreshTokenRepositoryModule: RefreshTokenRepositoryModule,
    val loginApiProvider: Provider<LoginApi>,
    val firebirdApiProvider: Provider<FirebirdApi>,
    val stsApiProvider: Provider<StsApi>,
    val loginDataMapperProvider: Provider<LoginDataMapper>,
    val systemSettingsRepositoryProvider: Provider<ISystemSettingsRepository>,
    val tokenProviderProvider: Provider<ITokenProvider>,
    val logoutHelperProvider: Provider<ILogoutHelper>,
    val sharedPrefsProvider: Provider<ISharedPrefs>
) : Factory<IRefreshTokenRepository> {
    override fun get(): IRefreshTokenRepository {
        val loginApi = loginApiProvider.get()
        val firebirdApi = firebirdApiProvider.get()
        val stsApi = stsApiProvider.get()
        val loginDataMapper = loginDataMapperProvider.get()
        val systemSettingsRepository = systemSettingsRepositoryProvider.get()
        val tokenProvider = tokenProviderProvider.get()
        val logoutHelper = logoutHelperProvider.get()
        val sharedPrefs = sharedPrefsProvider.get()
        // The constructor takes the mapper sixth, after the settings repository and the token
        // provider, not in the order the providers are read. Follow RefreshTokenRepository's
        // parameter order when adding or moving arguments.
        return RefreshTokenRepository(
            loginApi,
            firebirdApi,
            stsApi,
            systemSettingsRepository,
            tokenProvider,
            loginDataMapper,
            logoutHelper,
            sharedPrefs
        )
    }
}
