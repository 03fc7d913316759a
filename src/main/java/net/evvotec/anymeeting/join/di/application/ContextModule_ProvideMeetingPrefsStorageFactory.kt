/*
 * Builds a PrefsStorage under the name PREF_MEETING from the Context and Gson providers. Only the
 * name differs from the debug and user factories.
 */
package net.evvotec.anymeeting.join.di.application

import android.content.Context
import com.google.gson.Gson
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.common.data.cache.PrefsStorage

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ContextModule_ProvideMeetingPrefsStorageFactory(
	private val module: ContextModule,
	private val contextProvider: Provider<Context>,
	private val gsonProvider: Provider<Gson>
) : Factory<PrefsStorage> {
	override fun get(): PrefsStorage {
		val context = contextProvider.get()
		val gson = gsonProvider.get()
		// Each get call constructs a fresh instance, because nothing is stored between calls.
		return PrefsStorage(context, gson, "PREF_MEETING")
	}
}
