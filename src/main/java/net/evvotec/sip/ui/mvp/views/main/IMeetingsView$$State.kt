/*
 * Stands between the meetings presenter and its views. Each IMeetingsView call becomes a command
 * that stores its Bundle, if it has one. The command goes to mViewCommands through beforeApply,
 * reaches every attached view, and then goes to afterApply. Every command here uses
 * OneExecutionStateStrategy, so a navigation requested while no view is attached is kept, run once
 * on the next view that attaches, and then dropped.
 */
package net.evvotec.sip.ui.mvp.views.main

import android.os.Bundle
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

class `IMeetingsView$$State` : MvpViewState<IMeetingsView>(), IMeetingsView {
    override fun closeJoinScreen() {
        val command = CloseJoinScreenCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        // If no view is attached, both the forwarding and afterApply are skipped; the queued
        // command then reaches the next view that attaches.
        mViews?.let { views -> if (views.isNotEmpty()) { views.forEach { view -> view.closeJoinScreen() }
            mViewCommands.afterApply(command) } }
    }

    /**
     * The bundle may be null here and in openMeetingScreen; it is stored and passed on as given,
     * while the join and details screens require one.
     */
    override fun openCalendarScreen(bundle: Bundle?) {
        val command = OpenCalendarScreenCommand(bundle)
        mViewCommands.beforeApply(command)
        mViews?.let { views -> if (views.isNotEmpty()) { views.forEach { view -> view.openCalendarScreen(bundle) }
            mViewCommands.afterApply(command) } }
    }

    override fun openJoinScreen(bundle: Bundle) {
        val command = OpenJoinScreenCommand(bundle)
        mViewCommands.beforeApply(command)
        mViews?.let { views -> if (views.isNotEmpty()) { views.forEach { view -> view.openJoinScreen(bundle) }
            mViewCommands.afterApply(command) } }
    }

    override fun openMeetingDetailsScreen(bundle: Bundle) {
        val command = OpenMeetingDetailsScreenCommand(bundle)
        mViewCommands.beforeApply(command)
        mViews?.let { views -> if (views.isNotEmpty()) { views.forEach { view -> view.openMeetingDetailsScreen(bundle) }
            mViewCommands.afterApply(command) } }
    }

    override fun openMeetingScreen(bundle: Bundle?) {
        val command = OpenMeetingScreenCommand(bundle)
        mViewCommands.beforeApply(command)
        mViews?.let { views -> if (views.isNotEmpty()) { views.forEach { view -> view.openMeetingScreen(bundle) }
            mViewCommands.afterApply(command) } }
    }

    /**
     * The command classes keep the Bundle so apply can repeat the navigation on a view that
     * attaches after the call.
     */
    inner class OpenCalendarScreenCommand(val bundle: Bundle?) :
        ViewCommand<IMeetingsView>("openCalendarScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMeetingsView) {
            view.openCalendarScreen(bundle)
        }
    }

    inner class OpenJoinScreenCommand(val bundle: Bundle) :
        ViewCommand<IMeetingsView>("openJoinScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMeetingsView) {
            view.openJoinScreen(bundle)
        }
    }

    inner class OpenMeetingDetailsScreenCommand(val bundle: Bundle) :
        ViewCommand<IMeetingsView>("openMeetingDetailsScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMeetingsView) {
            view.openMeetingDetailsScreen(bundle)
        }
    }

    inner class OpenMeetingScreenCommand(val bundle: Bundle?) :
        ViewCommand<IMeetingsView>("openMeetingScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMeetingsView) {
            view.openMeetingScreen(bundle)
        }
    }

    /**
     * Unlike the other commands here, this one takes its strategy from the caller; closeJoinScreen
     * passes OneExecutionStateStrategy.
     */
    inner class CloseJoinScreenCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IMeetingsView>("closeJoinScreen", strategy) {
        override fun apply(view: IMeetingsView) {
            view.closeJoinScreen()
        }
    }
}
