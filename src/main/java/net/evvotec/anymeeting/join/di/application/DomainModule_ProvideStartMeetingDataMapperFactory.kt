/*
 * Creates a StartMeetingDataMapper from the graph's Context and the host held in EnvConfig.
 */
package net.evvotec.anymeeting.join.di.application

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
	private val module: DomainModule,
	private val contextProvider: Provider<Context>
) : Factory<StartMeetingDataMapper> {
	override fun get(): StartMeetingDataMapper {
		val context = contextProvider.get()
		// EnvConfig.host is read on each get call, so a later change to it reaches mappers built
		// after that change.
		return StartMeetingDataMapper(context, EnvConfig.host)
	}
}
