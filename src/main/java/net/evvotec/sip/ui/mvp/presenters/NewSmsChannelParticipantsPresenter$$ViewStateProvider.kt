/*
 * Gives Moxy the view state for NewSmsChannelParticipantsPresenter: each getViewState() call
 * builds a new INewSmsChannelParticipantsView$$State.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import net.evvotec.sip.ui.mvp.views.`INewSmsChannelParticipantsView$$State`

class `NewSmsChannelParticipantsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> {
        return `INewSmsChannelParticipantsView$$State`()
    }
}
