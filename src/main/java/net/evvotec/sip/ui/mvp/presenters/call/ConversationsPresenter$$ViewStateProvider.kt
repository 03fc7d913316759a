/*
 * Supplies the Moxy view state for ConversationsPresenter by creating a new
 * IConversationsView$$State on each request.
 */
package net.evvotec.sip.ui.mvp.presenters.call

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import net.evvotec.sip.ui.mvp.views.call.`IConversationsView$$State`

class `ConversationsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IConversationsView$$State`()
    }
}
