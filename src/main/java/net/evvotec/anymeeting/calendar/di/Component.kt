/*
 * Keeps the calendar feature's single CalendarComponent in a process-wide object and builds it
 * from CalendarDependencies found through HasDependencies. initFromContext and initFromFragment
 * skip the work when a component exists, locate the dependencies, then call init. init copies
 * configuration into EnvConfig before building the graph.
 */
package net.evvotec.anymeeting.calendar.di

import android.content.Context

import androidx.fragment.app.Fragment

import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.calendar.api.CalendarDependencies
import net.evvotec.anymeeting.calendar.di.application.CalendarDependenciesModule
import net.evvotec.anymeeting.calendar.di.application.ContextModule
import net.evvotec.anymeeting.common.di.HasDependencies

object Component {

    /**
     * Null until an init method runs, and public, so any code can replace or clear it.
     */
    var calendarComponent: CalendarComponent? = null

    /** The sign-out clears the graph under this name, so the next sign-in builds a new one. */
    var instance: CalendarComponent?
        get() = calendarComponent
        set(value) { calendarComponent = value }

    fun init(
        context: Context,
        dependencies: CalendarDependencies
    ) {
        // init has no existing-component check, so calling it directly overwrites EnvConfig and
        // the graph.
        EnvConfig.configuration = dependencies.configuration
        EnvConfig.defaultMeetingName = dependencies.appName
        // Only the application context goes into the graph, so it keeps no activity alive.
        calendarComponent = DaggerCalendarComponent.builder()
            .contextModule(ContextModule(context.applicationContext))
            .calendarDependenciesModule(CalendarDependenciesModule(dependencies))
            .build()
    }

    fun initFromContext(context: Context) {
        if (calendarComponent != null) return

        // The context is tried first, then its application context; if neither yields
        // CalendarDependencies, it throws.
        val dependencies = (context as? HasDependencies)?.let { hasDependencies ->
            hasDependencies.dependencies?.get(CalendarDependencies::class.java) as? CalendarDependencies
        } ?: ((context.applicationContext as? HasDependencies)?.dependencies?.get(CalendarDependencies::class.java)
            as? CalendarDependencies) ?: throw IllegalArgumentException("Dependencies not found for ${CalendarDependencies::class.java}")

        init(context, dependencies)
    }

    fun initFromFragment(fragment: Fragment) {
        if (calendarComponent != null) return

        val context = fragment.requireContext()
        // The activity-path exception becomes null here, so the parent-fragment search can still
        // run.
        val dependencies = try {
            fragment.activity?.let { activity ->
                (activity as? HasDependencies)?.let {
                    it.dependencies?.get(CalendarDependencies::class.java) as? CalendarDependencies
                } ?: ((activity.applicationContext as? HasDependencies)?.dependencies?.get(CalendarDependencies::class.java)
                    as? CalendarDependencies) ?: throw IllegalArgumentException("Dependencies not found for ${CalendarDependencies::class.java}")
            }
        } catch (ignore: IllegalArgumentException) {
            null
        } ?: run {
            // Falls back to the parent fragments when the activity provides no dependencies
            var parentFragment = fragment.parentFragment
            var parentDependencies: CalendarDependencies? = null
            // Climbs parent by parent, stopping at the first one that supplies
            // CalendarDependencies or at the top.
            while (parentDependencies == null && parentFragment != null) {
                parentDependencies = (parentFragment as? HasDependencies)?.let {
                    it.dependencies?.get(CalendarDependencies::class.java) as? CalendarDependencies
                }
                parentFragment = parentFragment.parentFragment
            }
            parentDependencies
        } ?: throw IllegalArgumentException("Dependencies not found for ${CalendarDependencies::class.java}")

        init(context, dependencies)
    }
}
