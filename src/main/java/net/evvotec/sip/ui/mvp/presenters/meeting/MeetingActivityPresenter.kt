package net.evvotec.sip.ui.mvp.presenters.meeting

import com.arellomobile.mvp.InjectViewState
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.meeting.IMeetingView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Presenter of MeetingActivity, built by its binder with no arguments. The activity drives the
 * meeting screens through this presenter's view state (open, picture-in-picture, close), so the
 * commands are kept for a recreated activity; the presenter itself holds no state.
 */
@InjectViewState
class MeetingActivityPresenter : BasePresenter<IMeetingView>() {

    /** The activity logs its presenter events through this logger. */
    val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Meetings)
}
