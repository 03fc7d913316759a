/*
 * Gives Moxy a new SipSettingsView$$State on every request, to buffer the SipSettingsView calls
 * made through viewState.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import net.evvotec.sip.ui.mvp.views.`SipSettingsView$$State`

open class `SipSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> {
        return `SipSettingsView$$State`()
    }
}
