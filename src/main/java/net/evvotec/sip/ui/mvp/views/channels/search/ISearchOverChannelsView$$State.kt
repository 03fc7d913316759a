/*
 * Empty view state: the view declares no methods, so nothing is queued or replayed.
 */
package net.evvotec.sip.ui.mvp.views.channels.search

import com.arellomobile.mvp.viewstate.MvpViewState

class `ISearchOverChannelsView$$State` : MvpViewState<ISearchOverChannelsView>(), ISearchOverChannelsView
