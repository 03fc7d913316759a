package net.evvotec.sip.ui.mvp.presenters.contactcard

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import net.evvotec.sip.ui.mvp.views.`IContactCardView$$State`

/**
 * Each call to getViewState() returns a new IContactCardView state instance, never a shared one.
 */
class `ContactCardFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = `IContactCardView$$State`()
}
