/*
 * Collapses the provided set of String pairs into a Map of defaults; an empty set gives an empty
 * map.
 */
package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import dagger.internal.SetFactory

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class FirebaseRemoteConfigModule_ProvideDefaultsMapFactory(
    val firebaseRemoteConfigModule: FirebaseRemoteConfigModule,
    val entriesProvider: SetFactory<Pair<String, String>>
) : Factory<Map<String, String>> {
    override fun get(): Map<String, String> {
        // On a repeated key, toMap keeps the pair that is iterated last.
        return entriesProvider.get().toMap()
    }
}
