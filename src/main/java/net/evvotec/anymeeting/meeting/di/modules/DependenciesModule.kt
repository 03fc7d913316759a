/*
 * Dagger module that holds the MeetingDependencies passed at construction.
 */
package net.evvotec.anymeeting.meeting.di.modules

import dagger.Module
import net.evvotec.anymeeting.meeting.api.MeetingDependencies

@Module
class DependenciesModule(val meetingDependencies: MeetingDependencies) {

}
