/*
 * Wraps a FirebaseRemoteConfig and a FirebaseRemoteConfigMapper in a new RemoteConfig, exposed as
 * IRemoteConfig. get() resolves both providers on every call and builds a new wrapper each time.
 * The Firebase instance goes first and the mapper second, matching the RemoteConfig constructor
 * call shown.
 */
package net.evvotec.sip.di.application

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfig
import net.evvotec.sip.data.datasource.remoteconfig.mapper.FirebaseRemoteConfigMapper

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class FirebaseRemoteConfigModule_ProvidesRemoteConfigFactory(
    val firebaseRemoteConfigModule: FirebaseRemoteConfigModule,
    val firebaseRemoteConfigProvider: Provider<FirebaseRemoteConfig>,
    val remoteConfigMapperProvider: Provider<FirebaseRemoteConfigMapper>
) : Factory<IRemoteConfig> {
    override fun get(): IRemoteConfig {
        return RemoteConfig(firebaseRemoteConfigProvider.get(), remoteConfigMapperProvider.get())
    }
}
