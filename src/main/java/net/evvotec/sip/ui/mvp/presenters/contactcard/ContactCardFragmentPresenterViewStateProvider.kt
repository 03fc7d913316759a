package net.evvotec.sip.ui.mvp.presenters.contactcard

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import net.evvotec.sip.ui.mvp.views.`IContactCardView$$State`

/**
 * Each call to a() returns a new IContactCardView state instance, never a shared one.
 */
class ContactCardFragmentPresenterViewStateProvider : ViewStateProvider() {
    override fun a(): MvpViewState<*> = `IContactCardView$$State`()
}
