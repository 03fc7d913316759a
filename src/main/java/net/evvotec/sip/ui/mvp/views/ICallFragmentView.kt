/*
 * Declares the four calls a presenter can make on this view: extension number, flip-and-more
 * button state, wireless routing notice and carrier switch prompt.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView

interface ICallFragmentView : MvpView {
    fun setCurrentUserExtensionNumber(currentUserExtensionNumber: String?)

    fun showCallRoutedToWireless()

    fun setFlipAndMoreButtonEnabled(flipAndMoreButtonEnabled: Boolean)

    fun showSwitchToCarrier(phoneNumber: String?)
}
