/*
 * Dagger factory that builds a PrefsStorage from the provided Context and Gson, using the name
 * PREF_USER.
 */
package net.evvotec.anymeeting.meeting.di.modules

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
  val module: ContextModule,
  val contextProvider: Provider<Context>,
  val gsonProvider: Provider<Gson>
) : Factory<PrefsStorage> {
  override fun `get`(): PrefsStorage {
    val context = contextProvider.get()
    val gson = gsonProvider.get()
    // Each get() builds a new PrefsStorage and caches nothing; only this third argument differs
    // from the meeting and debug factories.
    return PrefsStorage(context, gson, "PREF_USER")
  }
}
