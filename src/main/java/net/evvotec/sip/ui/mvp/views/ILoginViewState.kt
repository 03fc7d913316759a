/*
 * Buffers and forwards every ILoginView call. Each method wraps its arguments in a command, lets
 * the command queue record it under that command's strategy, calls every attached view, then
 * reports the command as applied. AddToEndSingle commands keep only the newest per tag and are
 * replayed to views attaching later, while OneExecution commands stay queued only until a view has
 * run them once.
 */
package net.evvotec.sip.ui.mvp.views

import android.content.Intent
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

open class `ILoginView$$State` : MvpViewState<ILoginView>(), ILoginView {

    /**
     * beforeApply runs before the loop, so the command is recorded even with no view attached; a
     * null or empty mViews skips both the loop and afterApply, leaving the command queued for the
     * next view.
     */
    override fun setLoginEnabled(loginEnabled: Boolean) {
        val command = SetLoginEnabledCommand(loginEnabled)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.setLoginEnabled(loginEnabled)
            }
            // Reached only after at least one view ran the call; for OneExecution commands this is
            // where the queued copy is dropped, so a later view does not repeat it.
            mViewCommands.afterApply(command)
        }
    }

    /**
     * With AddToEndSingle, a second call replaces the first in the queue: calling with true and
     * then false replays only false to a view that attaches afterwards.
     */
    override fun setLoginError(loginError: Boolean) {
        val command = SetLoginErrorCommand(loginError)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.setLoginError(loginError)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The latest progress flag survives view re-creation through replay.
     */
    override fun setProgressShown(progressShown: Boolean) {
        val command = SetProgressShownCommand(progressShown)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.setProgressShown(progressShown)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun setWebViewShown(webViewShown: Boolean) {
        val command = SetWebViewShownCommand(webViewShown)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.setWebViewShown(webViewShown)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The command holds the Intent reference until applied, so a view attaching late still gets
     * this Intent.
     */
    override fun startActivityAndFinish(intent: Intent) {
        val command = StartActivityAndFinishCommand(intent)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.startActivityAndFinish(intent)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Queued like startActivityAndFinish and removed once a view has run it.
     */
    override fun setLoginResultAndFinish(intent: Intent) {
        val command = SetLoginResultAndFinishCommand(intent)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.setLoginResultAndFinish(intent)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * A null errorType is stored and replayed like any other value.
     */
    override fun setErrorShown(errorType: ILoginView.LoginErrorType?) {
        val command = SetErrorShownCommand(errorType)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.setErrorShown(errorType)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * OneExecution, so a reload requested with no view attached runs once on the next attach.
     */
    override fun startWebViewReload() {
        val command = StartWebViewReloadCommand()
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.startWebViewReload()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The url travels inside the command, so a late view loads the same address.
     */
    override fun startWebViewLoad(url: String) {
        val command = StartWebViewLoadCommand(url)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.startWebViewLoad(url)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun stopWebViewLoad() {
        val command = StopWebViewLoadCommand()
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.stopWebViewLoad()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The tag string identifies the command to its strategy; AddToEndSingle drops earlier queued
     * commands with the same tag, so each tag must stay unique to its method.
     */
    open inner class SetLoginEnabledCommand(val loginEnabled: Boolean) : ViewCommand<ILoginView>("setLoginEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.setLoginEnabled(loginEnabled)
        }
    }

    open inner class SetLoginErrorCommand(val loginError: Boolean) : ViewCommand<ILoginView>("setLoginError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.setLoginError(loginError)
        }
    }

    open inner class SetProgressShownCommand(val progressShown: Boolean) : ViewCommand<ILoginView>("setProgressShown", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.setProgressShown(progressShown)
        }
    }

    open inner class SetWebViewShownCommand(val webViewShown: Boolean) : ViewCommand<ILoginView>("setWebViewShown", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.setWebViewShown(webViewShown)
        }
    }

    /**
     * Uses OneExecution instead of the interface default, so starting an activity and finishing is
     * never replayed after it has run.
     */
    open inner class StartActivityAndFinishCommand(val intent: Intent) : ViewCommand<ILoginView>("startActivityAndFinish", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.startActivityAndFinish(intent)
        }
    }

    open inner class SetLoginResultAndFinishCommand(val intent: Intent) : ViewCommand<ILoginView>("setLoginResultAndFinish", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.setLoginResultAndFinish(intent)
        }
    }

    open inner class SetErrorShownCommand(val errorType: ILoginView.LoginErrorType?) : ViewCommand<ILoginView>("setErrorShown", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.setErrorShown(errorType)
        }
    }

    open inner class StartWebViewReloadCommand : ViewCommand<ILoginView>("startWebViewReload", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.startWebViewReload()
        }
    }

    open inner class StartWebViewLoadCommand(val url: String) : ViewCommand<ILoginView>("startWebViewLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.startWebViewLoad(url)
        }
    }

    open inner class StopWebViewLoadCommand : ViewCommand<ILoginView>("stopWebViewLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.stopWebViewLoad()
        }
    }
}
