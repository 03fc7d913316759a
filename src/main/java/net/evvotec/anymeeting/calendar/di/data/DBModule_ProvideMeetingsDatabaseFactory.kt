/*
 * Opens the MeetingsDatabase on each get() through MeetingsDatabase.build with a provided Context.
 * Because this factory caches nothing, every call runs build again.
 */
package net.evvotec.anymeeting.calendar.di.data

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.common.data.db.meeting.MeetingsDatabase

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DBModule_ProvideMeetingsDatabaseFactory(
  val module: DBModule,
  val contextProvider: Provider<Context>
) : Factory<MeetingsDatabase> {
  override fun `get`(): MeetingsDatabase {
    val context = contextProvider.get()
    val database = MeetingsDatabase.build(context)
    // Fails fast with NullPointerException if build returns null, so injected consumers never
    // receive a null database.
    Preconditions.checkNotNullFromProvides(database)
    return database
  }
}
