/*
 * Builds a FeatureStorage for Dagger from a JSON parser, a file-backed asset storage, the user's
 * toggle preferences and the app version code. The provide method belongs to the module's
 * companion, so no module instance is passed in. A new FeatureStorage is made on every get().
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.storages.FeatureStorage
import net.evvotec.sip.data.datasource.storages.file.FileStorage_Factory
import net.evvotec.sip.data.datasource.storages.preferences.IFeatureTogglesPrefs
import net.evvotec.sip.data.model.feature.FeatureJsonParser
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class FeatureTogglesModule_Companion_ProvideFeatureStorageFactory(
    parserProvider: Provider<FeatureJsonParser>,
    assetsStorageProvider: FileStorage_Factory,
    userPreferencesProvider: Provider<IFeatureTogglesPrefs>,
    systemRepositoryProvider: Provider<ISystemSettingsRepository>
) : Factory<FeatureStorage> {
    val parserProvider: Provider<FeatureJsonParser>
    val assetsStorageProvider: FileStorage_Factory
    val userPreferencesProvider: Provider<IFeatureTogglesPrefs>
    val systemRepositoryProvider: Provider<ISystemSettingsRepository>
    /**
     * Providers are resolved in argument order. The settings repository is used only to read
     * appVersionCode once, so that value stays fixed for the life of each returned FeatureStorage.
     */
    override fun get(): FeatureStorage {
        val jsonParser = parserProvider.get()
        // assetsStorageProvider is the concrete FileStorage_Factory rather than a generic
        // Provider, so its get() builds the file storage directly.
        val assetsStorage = assetsStorageProvider.get()
        val userPreferences = userPreferencesProvider.get()
        // The last argument is the installed app's version code.
        return FeatureStorage(jsonParser, assetsStorage, userPreferences, systemRepositoryProvider.get().appVersionCode)
    }

    init {
        this.parserProvider = parserProvider
        this.assetsStorageProvider = assetsStorageProvider
        this.userPreferencesProvider = userPreferencesProvider
        this.systemRepositoryProvider = systemRepositoryProvider
    }
}
