/*
 * Passes release notes from the presenter to every attached IReleaseNotesView, through a command
 * that first goes to mViewCommands.
 */
package net.evvotec.sip.ui.mvp.views.main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes

class `IReleaseNotesView$$State` : MvpViewState<IReleaseNotesView>(), IReleaseNotesView {
    override fun showReleaseNotes(releaseNotes: ReleaseNotes) {
        val command = ShowReleaseNotesCommand(releaseNotes)
        mViewCommands.beforeApply(command)
        mViews?.let { views -> if (views.isNotEmpty()) { views.forEach { view -> view.showReleaseNotes(releaseNotes) }
            mViewCommands.afterApply(command) } }
    }

    inner class ShowReleaseNotesCommand(val releaseNotes: ReleaseNotes) :
        ViewCommand<IReleaseNotesView>("showReleaseNotes", SkipStrategy::class.java) {
        override fun apply(view: IReleaseNotesView) {
            view.showReleaseNotes(releaseNotes)
        }
    }
}
