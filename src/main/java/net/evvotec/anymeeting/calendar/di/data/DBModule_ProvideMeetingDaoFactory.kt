/*
 * Resolves the MeetingsDao on each get() by asking the MeetingsDatabase obtained from its provider
 * for meetingDao().
 */
package net.evvotec.anymeeting.calendar.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.common.data.db.meeting.MeetingsDatabase
import net.evvotec.anymeeting.common.data.db.meeting.dao.MeetingsDao

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DBModule_ProvideMeetingDaoFactory(
  val module: DBModule,
  val databaseProvider: Provider<MeetingsDatabase>
) : Factory<MeetingsDao> {
  override fun `get`(): MeetingsDao {
    val database = databaseProvider.get()
    val dao = database.meetingDao()
    // A null DAO raises NullPointerException here rather than reaching the class it is injected
    // into.
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
