/*
 * Supplies the process-wide BlockedPhoneNumbersDatabase. It opens the database with Room under the
 * name BLOCKED_NUMBERS_DB and stores it in the class's INSTANCE field.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import androidx.room.Room
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumbersDatabase

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public class RepositoryModule_ProvideBlockedPhoneNumbersDatabaseFactory(
  public val contextProvider: Provider<Context>,
) : Factory<BlockedPhoneNumbersDatabase> {
  public override fun `get`(): BlockedPhoneNumbersDatabase {
    // The context is used only when no instance exists yet; once INSTANCE is set, the context
    // passed to later calls is ignored.
    val context: Context = contextProvider.get()
    // Builds the shared database once and reuses the cached instance afterwards.
    return synchronized(BlockedPhoneNumbersDatabase.LOCK) {
      // LOCK is held across the null check and the assignment, so two concurrent callers cannot
      // each build a database. Room treats the name string as the database file, so changing it
      // would open a different, empty database.
      BlockedPhoneNumbersDatabase.INSTANCE
          ?: Room.databaseBuilder(context, BlockedPhoneNumbersDatabase::class.java, "BLOCKED_NUMBERS_DB")
              .build()
              .also { BlockedPhoneNumbersDatabase.INSTANCE = it }
    }
  }
}
