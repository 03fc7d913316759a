/*
 * Records the three meeting view calls in Moxy's view state and forwards them, so that a view
 * attaching later can still receive them. Each override wraps its call in a command and lets the
 * strategy register it. It then passes the call to every attached view and lets the strategy
 * finish it. Every command here uses OneExecutionStateStrategy, so it stays queued only until some
 * view has run it once.
 */
package net.evvotec.sip.ui.mvp.views.meeting

import android.os.Bundle
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

open class `IMeetingView$$State`: MvpViewState<IMeetingView>(), IMeetingView {

    final override fun openMeetingScreen(bundle: Bundle?) {
        val command = OpenMeetingScreenCommand(bundle)
        mViewCommands.beforeApply(command)

        // With no attached view, afterApply is skipped, so the one-execution command stays queued.
        // It runs once when a view next attaches, for example openMeetingScreen(bundle) called
        // while detached.
        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.openMeetingScreen(bundle) }

        mViewCommands.afterApply(command)
    }

    open inner class OpenMeetingScreenCommand(val bundle: Bundle?) :
        ViewCommand<IMeetingView>("openMeetingScreen", OneExecutionStateStrategy::class.java) {
        final override fun apply(view: IMeetingView) {
            view.openMeetingScreen(bundle)
        }
    }

    final override fun closeMeetingScreen() {
        // The strategy is a constructor argument rather than fixed in the class, and its only
        // caller passes OneExecutionStateStrategy.
        val command = CloseMeetingScreenCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach(IMeetingView::closeMeetingScreen)

        mViewCommands.afterApply(command)
    }

    open inner class CloseMeetingScreenCommand(strategy: Class<out StateStrategy>) : ViewCommand<IMeetingView>("closeMeetingScreen", strategy) {
        final override fun apply(view: IMeetingView) {
            view.closeMeetingScreen()
        }
    }

    final override fun setPictureInPictureEnabled() {
        val command = SetPictureInPictureEnabledCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach(IMeetingView::setPictureInPictureEnabled)

        mViewCommands.afterApply(command)
    }

    open inner class SetPictureInPictureEnabledCommand(strategy: Class<out StateStrategy>) : ViewCommand<IMeetingView>("setPictureInPictureEnabled", strategy) {
        final override fun apply(view: IMeetingView) {
            view.setPictureInPictureEnabled()
        }
    }
}
