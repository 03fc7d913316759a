/*
 * Callbacks a presenter drives during a call-through request: progress bar, retry and success.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView

interface ICallThroughView : MvpView {
    fun dismissCallThroughProgressBar()
    fun onRetryRequest(retryValue: String?)
    fun showCallThroughProgressBar()
    fun onRequestSuccess()
}
