/*
 * Passes each string and flag pair to the view's setChannelJoined; the nullable cast makes this do
 * nothing when no view is attached.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.channels.search.IFoundTopChannelsView

internal class JoinStateConsumer(private val presenter: FoundTopChannelsPresenter) :
    Consumer<Pair<String, Boolean>> {
    override fun accept(t: Pair<String, Boolean>) {
        (presenter.view as IFoundTopChannelsView?)
            ?.setChannelJoined(t.first, t.second)
    }
}
