/*
 * MVP view contract for the E911 portal screen: load a form request, toggle progress and content,
 * show one of two errors, or report success.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.e911.E911FormRequestData

/**
 * Moxy default strategy for methods that carry no strategy annotation of their own.
 */
@StateStrategyType(value = SkipStrategy::class)
interface E911PortalView: MvpView {

    fun loadContent(requestData: E911FormRequestData)

    fun showProgress()

    fun showContent()

    fun showConnectionFailedError()

    fun showSomethingWentWrongError()

    fun success()

}
