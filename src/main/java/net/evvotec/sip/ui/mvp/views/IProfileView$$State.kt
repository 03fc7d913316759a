/*
 * Forwards one-off profile actions, opening contact settings and composing an email, to attached
 * views. Both commands use SkipStrategy, so beforeApply does not queue them and nothing is
 * replayed to a view that attaches later.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import java.io.File

// Each command passes its strategy before and after it reaches the attached views.
class `IProfileView$$State` : MvpViewState<IProfileView>(), IProfileView {
    override fun showContactSettings(virtualNumber: String) {
        ShowContactSettingsCommand(virtualNumber).apply {
            mViewCommands.beforeApply(this)
            // With SkipStrategy nothing was queued, so a call made while no view is attached is
            // dropped entirely rather than delivered later.
            if (mViews.isNullOrEmpty()) return
            mViews.forEach {
                it.showContactSettings(virtualNumber)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * logFile may be null; it is passed unchanged to each view and stored as nullable in the
     * command.
     */
    override fun showEmail(to: String, subject: String, text: String, logFile: File?) {
        ShowEmailCommand(to, subject, text, logFile).apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return
            mViews.forEach {
                it.showEmail(to, subject, text, logFile)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowContactSettingsCommand(
        val virtualNumber: String
    ) : ViewCommand<IProfileView>("showContactSettings", SkipStrategy::class.java) {

        override fun apply(viewCommand: IProfileView) {
            viewCommand.showContactSettings(virtualNumber)
        }
    }

    /**
     * All four arguments are kept only for apply, which passes them to a view in the same order.
     */
    inner class ShowEmailCommand(
        val to: String,
        val subject: String,
        val text: String,
        val logFile: File?
    ) : ViewCommand<IProfileView>("showEmail", SkipStrategy::class.java) {

        override fun apply(viewCommand: IProfileView) {
            viewCommand.showEmail(to, subject, text, logFile)
        }
    }
}
