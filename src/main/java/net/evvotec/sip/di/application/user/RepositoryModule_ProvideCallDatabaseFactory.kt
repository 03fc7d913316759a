/*
 * Supplies the shared CallDatabase, which Room builds under the name CALLS_DB and which is cached
 * in CallDatabase.INSTANCE.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import androidx.room.Room
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.calls.CallDatabase

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public class RepositoryModule_ProvideCallDatabaseFactory(
  public val contextProvider: Provider<Context>,
) : Factory<CallDatabase> {
  public override fun `get`(): CallDatabase {
    val context: Context = contextProvider.get()
    // Builds the shared database once and reuses the cached instance afterwards.
    return synchronized(CallDatabase.LOCK) {
      // The check and the assignment both run inside LOCK, so concurrent first calls still produce
      // one database. Later calls skip Room entirely, and the context they pass goes unused.
      CallDatabase.INSTANCE
          ?: Room.databaseBuilder(context, CallDatabase::class.java, "CALLS_DB")
              .build()
              .also { CallDatabase.INSTANCE = it }
    }
  }
}
