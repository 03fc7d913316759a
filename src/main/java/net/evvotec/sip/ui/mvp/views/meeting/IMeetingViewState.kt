package net.evvotec.sip.ui.mvp.views.meeting

import android.os.Bundle
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

open class `IMeetingView$$State`: MvpViewState<IMeetingView>(), IMeetingView {

    /**
     * The first f.a chain runs before s is checked, so the command is still handed over while s is
     * null or empty. The second chain runs only after each element of s was called.
     */
    final override fun openMeetingScreen(bundle: Bundle) {
        val command = OpenMeetingScreenCommand(bundle)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach { it.openMeetingScreen(bundle) }

        f.a(command).a(f.a, command)
    }

    /**
     * Holds the bundle it was built with, and passes that same bundle to openMeetingScreen when
     * applied.
     */
    open inner class OpenMeetingScreenCommand(val bundle: Bundle) :
        ViewCommand<IMeetingView>(OneExecutionStateStrategy::class.java) {
        /**
         * The cast throws ClassCastException for any MvpView that does not implement IMeetingView.
         */
        final override fun a(view: MvpView) {
            (view as IMeetingView).openMeetingScreen(bundle)
        }
    }

    final override fun closeMeetingScreen() {
        val command = CloseMeetingScreenCommand(OneExecutionStateStrategy::class.java)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach(IMeetingView::closeMeetingScreen)

        f.a(command).a(f.a, command)
    }

    open inner class CloseMeetingScreenCommand(strategy: Class<out StateStrategy>) : ViewCommand<IMeetingView>(strategy) {
        final override fun a(view: MvpView) {
            (view as IMeetingView).closeMeetingScreen()
        }
    }

    final override fun setPictureInPictureEnabled() {
        val command = SetPictureInPictureEnabledCommand(OneExecutionStateStrategy::class.java)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach(IMeetingView::setPictureInPictureEnabled)

        f.a(command).a(f.a, command)
    }

    open inner class SetPictureInPictureEnabledCommand(strategy: Class<out StateStrategy>) : ViewCommand<IMeetingView>(strategy) {
        final override fun a(view: MvpView) {
            (view as IMeetingView).setPictureInPictureEnabled()
        }
    }
}
