/*
 * Contract for a screen that shows the current list of calls.
 */
package net.evvotec.sip.ui.mvp.views.call

import com.arellomobile.mvp.MvpView

interface IConversationsView : MvpView {
    fun updateCalls(calls: List<*>)
}
