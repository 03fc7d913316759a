/*
 * Declares the calls a blocked-number search screen accepts: the result list and empty-result
 * visibility.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi

interface ISearchCallBlockingView : MvpView {
    fun setChats(chats: List<CallBlockingUi.BlockedPhoneNumberUi>)

    fun showEmptyResultViews(isVisible: Boolean)
}
