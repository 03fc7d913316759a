/*
 * Reads the app's remote config defaults XML resource with Firebase's DefaultsXmlParser. It
 * returns the entries as a set of String key/value pairs, the same element type that
 * FirebaseRemoteConfigModule_ProvideDefaultsMapFactory turns into a map.
 */
package net.evvotec.sip.di.application

import android.content.Context
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.R

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class FirebaseRemoteConfigModule_ProvideRemoteConfigDefaultsFactory(
    val firebaseRemoteConfigModule: FirebaseRemoteConfigModule,
    val contextProvider: Provider<Context>
) : Factory<Set<Pair<String, String>>> {
    override fun get(): Set<Pair<String, String>> {
        val context = contextProvider.get()
        // The parsed result is a map, so its keys are unique and toSet drops no entry.
        return DefaultsXmlParser.getDefaultsFromXml(context, R.xml.remote_config_defaults).map {
            it.key to it.value
        }.toSet()
    }
}
