/*
 * Gives the main fragment presenter's view state slot a newly built IMainView$$State on each call
 * to getViewState.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import net.evvotec.sip.ui.mvp.views.main.`IMainView$$State`

open class `MainFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    final override fun getViewState(): MvpViewState<*> = `IMainView$$State`()
}
