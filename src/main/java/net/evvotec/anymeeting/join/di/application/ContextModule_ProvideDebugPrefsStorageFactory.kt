/*
 * Builds a PrefsStorage under the name PREF_DEBUG from the graph's Context and Gson. It matches
 * the meeting and user factories except for that name.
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
class ContextModule_ProvideDebugPrefsStorageFactory(
	private val module: ContextModule,
	private val contextProvider: Provider<Context>,
	private val gsonProvider: Provider<Gson>
) : Factory<PrefsStorage> {
	override fun get(): PrefsStorage {
		val context = contextProvider.get()
		val gson = gsonProvider.get()
		// A new instance is created on every get call, because this class keeps no cached copy.
		return PrefsStorage(context, gson, "PREF_DEBUG")
	}
}
