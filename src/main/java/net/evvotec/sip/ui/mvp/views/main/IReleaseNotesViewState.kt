package net.evvotec.sip.ui.mvp.views.main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes

class IReleaseNotesViewState : MvpViewState<IReleaseNotesView>(), IReleaseNotesView {
    override fun showReleaseNotes(releaseNotes: ReleaseNotes) {
        val command = ShowReleaseNotesCommand(releaseNotes)
        viewCommands.beforeApply(command)
        // With SkipStrategy, beforeApply queues nothing, so when views is null or empty the notes
        // are dropped.
        views?.let { views -> if (views.isNotEmpty()) { views.forEach { view -> view.showReleaseNotes(releaseNotes) }
            viewCommands.afterApply(command) } }
    }

    /**
     * The strategy must match the SkipStrategy annotation on showReleaseNotes.
     */
    inner class ShowReleaseNotesCommand(val releaseNotes: ReleaseNotes) :
        ViewCommand<IReleaseNotesView>(SkipStrategy::class.java) {
        override fun apply(view: IReleaseNotesView) {
            view.showReleaseNotes(releaseNotes)
        }
    }
}
