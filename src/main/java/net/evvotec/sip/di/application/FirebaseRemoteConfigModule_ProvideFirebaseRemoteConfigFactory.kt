/*
 * Sets up and returns the default FirebaseRemoteConfig. get() reads the defaults map and builds
 * settings with a minimum fetch interval. It then applies both to the shared instance and returns
 * that instance.
 */
package net.evvotec.sip.di.application

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class FirebaseRemoteConfigModule_ProvideFirebaseRemoteConfigFactory(
    val firebaseRemoteConfigModule: FirebaseRemoteConfigModule,
    val defaultsMapProvider: Provider<Map<String, String>>
) : Factory<FirebaseRemoteConfig> {
    override fun get(): FirebaseRemoteConfig {
        val defaultsMap = defaultsMapProvider.get()
        // Fetch at most every 12 hours.
        val settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(43200L)
            .build()
        // getInstance returns the same default-app singleton each time, so every get() call
        // reapplies settings and defaults to one shared object.
        val instance: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Both setters return Tasks that are not awaited here, so the instance can be returned
        // before either has taken effect.
        instance.setConfigSettingsAsync(settings)
        instance.setDefaultsAsync(defaultsMap)
        return instance
    }
}
