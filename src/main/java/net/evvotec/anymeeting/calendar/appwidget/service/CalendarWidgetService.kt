/*
 * Builds the calendar widget's list factories: onCreate injects the interactor once, and each
 * onGetViewFactory call passes it to a new CalendarRemoteViewsFactory.
 */
package net.evvotec.anymeeting.calendar.appwidget.service

import android.content.Intent
import android.widget.RemoteViewsService
import javax.inject.Inject
import net.evvotec.anymeeting.calendar.appwidget.service.adapter.CalendarRemoteViewsFactory
import net.evvotec.anymeeting.calendar.di.Component
import net.evvotec.anymeeting.calendar.domain.interactors.ICalendarWidgetInteractor

class CalendarWidgetService : RemoteViewsService() {

    @Inject
    lateinit var interactor: ICalendarWidgetInteractor

    override fun onCreate() {
        super.onCreate()
        Component.initFromContext(applicationContext)
        // The safe call skips injection when calendarComponent is null, which leaves interactor
        // unset.
        Component.calendarComponent?.injectCalendarWidgetService(this)
    }

    /**
     * The intent is not read, so every factory gets the same interactor.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return CalendarRemoteViewsFactory(applicationContext, interactor)
    }
}
