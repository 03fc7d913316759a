/*
 * Routes the main meetings screen. When the first view attaches it opens the calendar screen with
 * no arguments, and join requests pass their Bundle unchanged to the view. A non-null
 * MainComponent injects the meetings interactor and marks the presenter active, though neither
 * shown method checks that flag.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import android.os.Bundle
import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.interactors.main.IMeetingsInteractor
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.main.IMeetingsView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class MeetingsPresenter constructor(component: MainComponent?) : BasePresenter<IMeetingsView>() {

    @Inject
    lateinit var meetingsInteractor: IMeetingsInteractor

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Meetings)

    init {
        logger.logMessage("[MeetingsPresenter]")
        if (component != null) {
            component.injectMeetingsPresenter(this)
            isActive = true
        }
    }

    /**
     * Moxy calls this once for the presenter's first view, so the calendar screen is opened once,
     * not on each reattach.
     */
    override fun onFirstViewAttach() {
        logger.logObjectDebug("[MeetingsPresenter.onOpenCalendarScreenEvent(), args:null]")
        viewState.openCalendarScreen(null)
    }

    fun onOpenJoinScreenEvent(args: Bundle) {
        logger.logObjectDebug("[MeetingsPresenter.onOpenJoinScreenEvent(), args:$args]")
        // The Bundle is forwarded as is, so any validation of its contents is left to the view.
        viewState.openJoinScreen(args)
    }
}
