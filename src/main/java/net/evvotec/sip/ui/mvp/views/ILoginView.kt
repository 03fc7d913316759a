/*
 * Lists the calls made on the login screen: toggling login, progress and web view, showing a typed
 * error, driving the web view and finishing with an Intent.
 */
package net.evvotec.sip.ui.mvp.views

import android.content.Intent
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * By default the newest call of each method is kept and replayed to a view that attaches later.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ILoginView : MvpView {

    fun setLoginEnabled(loginEnabled: Boolean)

    fun setLoginError(loginError: Boolean)

    fun setProgressShown(progressShown: Boolean)

    fun setWebViewShown(webViewShown: Boolean)

    fun startActivityAndFinish(intent: Intent)

    fun setLoginResultAndFinish(intent: Intent)

    fun setErrorShown(errorType: LoginErrorType?)

    fun startWebViewReload()

    fun startWebViewLoad(url: String)

    fun stopWebViewLoad()

    enum class LoginErrorType {
        AUTH,
        DEVICES_LIMIT,
        NETWORK,
        UNKNOWN
    }
}
