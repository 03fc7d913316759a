/*
 * Declares the singleton dependency graph for the calendar feature, assembled from context,
 * host-supplied dependencies, domain, data, REST API and database modules. It hands out nothing
 * directly: each method fills the injected members of an object the caller already holds.
 */
package net.evvotec.anymeeting.calendar.di

import javax.inject.Singleton

import net.evvotec.anymeeting.calendar.appwidget.provider.AppWidgetViewProvider
import net.evvotec.anymeeting.calendar.appwidget.service.CalendarWidgetService
import net.evvotec.anymeeting.calendar.di.application.CalendarDependenciesModule
import net.evvotec.anymeeting.calendar.di.application.ContextModule
import net.evvotec.anymeeting.calendar.di.application.DataModule
import net.evvotec.anymeeting.calendar.di.application.DomainModule
import net.evvotec.anymeeting.calendar.di.data.DBModule
import net.evvotec.anymeeting.calendar.di.data.RestApiModule
import net.evvotec.anymeeting.calendar.ui.fragment.schedule.ScheduleFragment
import net.evvotec.anymeeting.calendar.ui.util.FragmentViewModelFactory

/**
 * The scope ties singleton-scoped bindings in these modules to the lifetime of one built component
 * instance.
 */
@Singleton
@dagger.Component(modules = [ContextModule::class, CalendarDependenciesModule::class, DomainModule::class, DataModule::class, RestApiModule::class, DBModule::class])
interface CalendarComponent {
    fun injectScheduleFragment(fragment: ScheduleFragment)
    fun injectAppWidgetProvider(appWidgetProvider: AppWidgetViewProvider)
    fun injectCalendarWidgetService(calendarWidgetService: CalendarWidgetService)
    fun injectFragmentViewModelFactory(fragmentViewModelFactory: FragmentViewModelFactory)
}
