/*
 * Queues browseUri calls for IDummyMeetingsView and forwards them to attached views; with
 * SkipStrategy nothing is kept, so a URI reaches only views attached at the moment of the call.
 */
package net.evvotec.sip.ui.mvp.views.main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import net.evvotec.sip.domain.model.main.FriendAppUri

class `IDummyMeetingsView$$State` : MvpViewState<IDummyMeetingsView>(), IDummyMeetingsView {

    override fun browseUri(uri: FriendAppUri) {
        val command = BrowseUriCommand(uri)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.browseUri(uri) }
                mViewCommands.afterApply(command)
            }
        }
    }

    inner class BrowseUriCommand(
        val uri: FriendAppUri
    ) : ViewCommand<IDummyMeetingsView?>("browseUri", SkipStrategy::class.java) {

        /**
         * apply unwraps the view with !!, so a null view throws NullPointerException.
         */
        override fun apply(view: IDummyMeetingsView?) {
            view!!.browseUri(uri)
        }
    }
}
