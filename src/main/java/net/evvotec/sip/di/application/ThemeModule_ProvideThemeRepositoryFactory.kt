/*
 * Dagger factory that builds a ThemeRepository for IThemeRepository requests, combining the
 * Android Context, the theme preferences and the remote config from three providers on each call.
 */
package net.evvotec.sip.di.application

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.storages.preferences.IThemePrefs
import net.evvotec.sip.data.repository.settings.theme.ThemeRepository
import net.evvotec.sip.domain.repository.settings.theme.IThemeRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ThemeModule_ProvideThemeRepositoryFactory(
    val module: ThemeModule,
    val contextProvider: Provider<Context>,
    val globalStorageProvider: Provider<IThemePrefs>,
    val remoteConfigProvider: Provider<IRemoteConfig>
) : Factory<IThemeRepository> {
    override fun get(): IThemeRepository {
        // The preferences come in through the provider named globalStorageProvider, typed
        // IThemePrefs, which ThemeModule_ProvideThemePrefsFactory resolves to the shared
        // preferences object.
        return ThemeRepository(
            contextProvider.get(),
            globalStorageProvider.get(),
            remoteConfigProvider.get()
        )
    }
}
