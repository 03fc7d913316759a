/*
 * Builds a new PrefsStorage on each get() from a Context and a Gson. Both are resolved from their
 * providers at call time.
 */
package net.evvotec.anymeeting.calendar.di.application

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
class DataModule_ProvideUserPrefsStorageFactory(
  val contextProvider: Provider<Context>,
  val gsonProvider: Provider<Gson>
) : Factory<PrefsStorage> {
  override fun `get`(): PrefsStorage {
    val context = contextProvider.get()
    val gson = gsonProvider.get()
    // The name argument is the fixed literal PREF_USER, so every instance built here is given the
    // same name.
    return PrefsStorage(context, gson, "PREF_USER")
  }
}
