/*
 * View state for a view declaring no methods, so nothing is ever queued.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState

class `IProfileActivityView$$State` : MvpViewState<IProfileActivityView>(), IProfileActivityView
