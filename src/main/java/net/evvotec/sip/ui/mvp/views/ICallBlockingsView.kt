/*
 * Declares what the call-blocking list screen can be told: show the list and its empty, refreshing
 * and progress states, selection action mode, search, toasts and an undo action.
 * ICallBlockingsView$$State implements it to queue and replay these calls.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi

@Suppress("TooManyFunctions")
interface ICallBlockingsView : MvpView {
    fun showList(list: List<CallBlockingUi>)

    fun updateRefreshingState(isRefreshing: Boolean)

    fun showEmptyState(isShow: Boolean)

    fun setListEnabled(state: Boolean)

    fun askPhoneNumberDialog()

    fun showToast(toastResId: Int)

    fun showProgress(isShow: Boolean)

    fun stopActionMode()

    fun startActionMode()

    fun setSelectedCountText(selectedCount: Int)

    fun setActionsEnabled(enable: Boolean)

    fun openSearchScreen()

    fun showSearchMenu(isShown: Boolean)

    fun showHeaderHint(canShow: Boolean)

    fun showUndoAction(actionList: () -> Unit)
}
