/*
 * Builds a PrefsStorage under the name PREF_USER from the graph's Context and Gson. Only the name
 * differs from the debug and meeting factories.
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
class ContextModule_ProvideUserPrefsStorageFactory(
	private val module: ContextModule,
	private val contextProvider: Provider<Context>,
	private val gsonProvider: Provider<Gson>
) : Factory<PrefsStorage> {
	override fun get(): PrefsStorage {
		val context = contextProvider.get()
		val gson = gsonProvider.get()
		// Every call returns a newly constructed storage object, because this class holds no
		// instance.
		return PrefsStorage(context, gson, "PREF_USER")
	}
}
