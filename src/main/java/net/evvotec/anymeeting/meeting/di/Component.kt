/*
 * Builds one process-wide MeetingComponent from MeetingDependencies found on an Android context,
 * copying its configuration and app name into EnvConfig first; meetingComponent stays null until
 * initialize succeeds.
 */
package net.evvotec.anymeeting.meeting.di

import android.content.Context
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.common.di.HasDependencies
import net.evvotec.anymeeting.meeting.api.MeetingDependencies
import net.evvotec.anymeeting.meeting.di.modules.ContextModule
import net.evvotec.anymeeting.meeting.di.modules.DependenciesModule

object Component {

    @JvmField
    var meetingComponent: MeetingComponent? = null

    @JvmStatic
    fun initialize(context: Context) {
        // Later calls keep the first component, even when given a different context.
        if (meetingComponent != null) {
            return
        }
        // Look the dependencies up on the given context first, then on the application context.
        val dependencies =
            (context as? HasDependencies)?.dependencies?.get(MeetingDependencies::class.java)
                    as? MeetingDependencies
                ?: (context.applicationContext as? HasDependencies)?.dependencies?.get(
                    MeetingDependencies::class.java
                ) as? MeetingDependencies
                ?: throw IllegalArgumentException(
                    "Dependencies not found for ${MeetingDependencies::class.java}"
                )

        EnvConfig.configuration = dependencies.configuration
        EnvConfig.defaultMeetingName = dependencies.appName

        // The module gets the application context, not the caller's context.
        meetingComponent = DaggerMeetingComponent.builder()
            .contextModule(ContextModule(context.applicationContext))
            .dependenciesModule(DependenciesModule(dependencies))
            .build()
    }

}
