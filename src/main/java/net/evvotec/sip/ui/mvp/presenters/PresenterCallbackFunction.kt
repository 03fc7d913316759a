/*
 * Runs a parameterless callback for one of three presenters, picked by caseIndex. Index 0 shows
 * the leaving progress dialog on the channel properties view. Index 1 resubscribes the company SMS
 * recent list and stops its refresh indicator, and any other index goes back from hunt groups.
 */
package net.evvotec.sip.ui.mvp.presenters

import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.views.IChatPropertiesView
import net.evvotec.sip.ui.mvp.views.ICompanySmsRecentView

class PresenterCallbackFunction(
    private val presenter: BasePresenter<*>,
    private val caseIndex: Int
) : Function0<Any?> {

    override operator fun invoke() {
        when (caseIndex) {
            0 -> (presenter as ChannelPropertiesPresenter).let {
                val view = it.view as IChatPropertiesView
                view.showProgressDialog(R.string.chat_properties_edit_status_selected_leaving)
            }

            1 -> (presenter as CompanySmsRecentPresenter).let {
                // The field is cleared before subscribeForEvents runs, so that call starts with no
                // stored subscription.
                it.chatsSubscription = null
                it.subscribeForEvents()

                val view = it.view as ICompanySmsRecentView?
                view?.stopLayoutRefresh()
            }

            else -> {
                val screenTransitions = (presenter as HuntGroupsPresenter).huntGroupsScreenTransitions
                screenTransitions.onBackClicked()
            }
        }
    }
}
