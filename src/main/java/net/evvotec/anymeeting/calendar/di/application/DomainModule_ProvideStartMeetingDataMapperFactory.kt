/*
 * Creates a new StartMeetingDataMapper on each get() from a provided Context and the host read
 * from EnvConfig.
 */
package net.evvotec.anymeeting.calendar.di.application

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.meeting.ui.model.StartMeetingDataMapper

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DomainModule_ProvideStartMeetingDataMapperFactory(
  val module: DomainModule,
  val contextProvider: Provider<Context>
) : Factory<StartMeetingDataMapper> {
  override fun `get`(): StartMeetingDataMapper {
    val context = contextProvider.get()
    // EnvConfig.host is read on each call rather than stored when the factory is constructed.
    return StartMeetingDataMapper(context, EnvConfig.host)
  }
}
