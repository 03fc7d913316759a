/*
 * Provides view state for the voicemail presenter and returns a new IVoicemailView$$State on every
 * getViewState call.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import net.evvotec.sip.ui.mvp.views.IVoicemailView
import net.evvotec.sip.ui.mvp.views.`IVoicemailView$$State`

class `VoicemailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<IVoicemailView> {
        return `IVoicemailView$$State`()
    }
}
