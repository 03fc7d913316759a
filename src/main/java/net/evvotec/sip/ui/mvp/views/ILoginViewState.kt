package net.evvotec.sip.ui.mvp.views

import android.content.Intent
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * Every method follows the same order. It builds the command and passes it to f.b. Then, only when
 * s holds at least one view, it calls each view directly and passes the same command to f.a.
 */
open class `ILoginView$$State` : MvpViewState<ILoginView>(), ILoginView {

    override fun setLoginEnabled(loginEnabled: Boolean) {
        val command = SetLoginEnabledCommand(loginEnabled)
        f.b(command)
        // takeIf turns an empty s into null. So with s null or empty, only f.b runs, and no view
        // call or f.a happens.
        s?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.setLoginEnabled(loginEnabled)
            }
            f.a(command)
        }
    }

    override fun setLoginError(loginError: Boolean) {
        val command = SetLoginErrorCommand(loginError)
        f.b(command)
        s?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.setLoginError(loginError)
            }
            f.a(command)
        }
    }

    override fun setProgressShown(progressShown: Boolean) {
        val command = SetProgressShownCommand(progressShown)
        f.b(command)
        s?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.setProgressShown(progressShown)
            }
            f.a(command)
        }
    }

    override fun setWebViewShown(webViewShown: Boolean) {
        val command = SetWebViewShownCommand(webViewShown)
        f.b(command)
        s?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.setWebViewShown(webViewShown)
            }
            f.a(command)
        }
    }

    override fun startActivityAndFinish(intent: Intent) {
        val command = StartActivityAndFinishCommand(intent)
        f.b(command)
        s?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.startActivityAndFinish(intent)
            }
            f.a(command)
        }
    }

    override fun setLoginResultAndFinish(intent: Intent) {
        val command = SetLoginResultAndFinishCommand(intent)
        f.b(command)
        s?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.setLoginResultAndFinish(intent)
            }
            f.a(command)
        }
    }

    override fun setErrorShown(errorType: ILoginView.LoginErrorType) {
        val command = SetErrorShownCommand(errorType)
        f.b(command)
        s?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.setErrorShown(errorType)
            }
            f.a(command)
        }
    }

    override fun startWebViewReload() {
        val command = StartWebViewReloadCommand()
        f.b(command)
        s?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.startWebViewReload()
            }
            f.a(command)
        }
    }

    override fun startWebViewLoad(url: String) {
        val command = StartWebViewLoadCommand(url)
        f.b(command)
        s?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.startWebViewLoad(url)
            }
            f.a(command)
        }
    }

    override fun stopWebViewLoad() {
        val command = StopWebViewLoadCommand()
        f.b(command)
        s?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.stopWebViewLoad()
            }
            f.a(command)
        }
    }

    /**
     * With AddToEndSingleStrategy, only the latest command of this type is kept for replay. For
     * example, after setLoginEnabled(false) and then setLoginEnabled(true), a view that attaches
     * later receives only true.
     */
    open inner class SetLoginEnabledCommand(val loginEnabled: Boolean) : ViewCommand<ILoginView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: ILoginView) {
            view.setLoginEnabled(loginEnabled)
        }
    }

    open inner class SetLoginErrorCommand(val loginError: Boolean) : ViewCommand<ILoginView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: ILoginView) {
            view.setLoginError(loginError)
        }
    }

    open inner class SetProgressShownCommand(val progressShown: Boolean) : ViewCommand<ILoginView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: ILoginView) {
            view.setProgressShown(progressShown)
        }
    }

    open inner class SetWebViewShownCommand(val webViewShown: Boolean) : ViewCommand<ILoginView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: ILoginView) {
            view.setWebViewShown(webViewShown)
        }
    }

    /**
     * OneExecutionStateStrategy runs the command once and does not replay it. Reattaching a view
     * therefore does not start the activity and finish again.
     */
    open inner class StartActivityAndFinishCommand(val intent: Intent) : ViewCommand<ILoginView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: ILoginView) {
            view.startActivityAndFinish(intent)
        }
    }

    /**
     * This is one-shot as well, so the login result is set and the screen finished once, not again
     * on reattach.
     */
    open inner class SetLoginResultAndFinishCommand(val intent: Intent) : ViewCommand<ILoginView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: ILoginView) {
            view.setLoginResultAndFinish(intent)
        }
    }

    open inner class SetErrorShownCommand(val errorType: ILoginView.LoginErrorType) : ViewCommand<ILoginView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: ILoginView) {
            view.setErrorShown(errorType)
        }
    }

    /**
     * Web view reload, load and stop are one-shot. Replaying them on reattach would restart or
     * cancel a load again.
     */
    open inner class StartWebViewReloadCommand : ViewCommand<ILoginView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: ILoginView) {
            view.startWebViewReload()
        }
    }

    open inner class StartWebViewLoadCommand(val url: String) : ViewCommand<ILoginView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: ILoginView) {
            view.startWebViewLoad(url)
        }
    }

    open inner class StopWebViewLoadCommand : ViewCommand<ILoginView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: ILoginView) {
            view.stopWebViewLoad()
        }
    }
}
