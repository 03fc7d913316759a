package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import java.io.File

// Each command passes its strategy before and after it reaches the attached views.
class `IProfileView$$State` : MvpViewState<IProfileView>(), IProfileView {
    override fun showContactSettings(virtualNumber: String) {
        ShowContactSettingsCommand(virtualNumber).apply {
            // Runs before the empty check, so even with nothing in s this step still happens.
            f.a(this).b(f.a, this)
            // Null or empty s returns here, so the step after delivery runs only when some view
            // got the call.
            if (s.isNullOrEmpty()) return
            s.forEach {
                it.showContactSettings(virtualNumber)
            }
            f.a(this).a(f.a, this)
        }
    }

    override fun showEmail(to: String, subject: String, text: String, logFile: File?) {
        ShowEmailCommand(to, subject, text, logFile).apply {
            f.a(this).b(f.a, this)
            if (s.isNullOrEmpty()) return
            s.forEach {
                it.showEmail(to, subject, text, logFile)
            }
            f.a(this).a(f.a, this)
        }
    }

    /**
     * SkipStrategy keeps no copy, so a view attached after this call never opens contact settings.
     */
    inner class ShowContactSettingsCommand(
        val virtualNumber: String
    ) : ViewCommand<IProfileView>("showContactSettings", SkipStrategy::class.java) {

        override fun a(viewCommand: IProfileView) {
            viewCommand.showContactSettings(virtualNumber)
        }
    }

    /**
     * Also SkipStrategy: the email reaches only views attached now. logFile may be null and is
     * passed on as is.
     */
    inner class ShowEmailCommand(
        val to: String,
        val subject: String,
        val text: String,
        val logFile: File?
    ) : ViewCommand<IProfileView>("showEmail", SkipStrategy::class.java) {

        override fun a(viewCommand: IProfileView) {
            viewCommand.showEmail(to, subject, text, logFile)
        }
    }
}
