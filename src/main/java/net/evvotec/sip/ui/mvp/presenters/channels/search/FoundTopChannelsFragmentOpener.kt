/*
 * Turns a tap in the top-channels section into opening a full search fragment. Each branch looks
 * up the section index by fragment name and passes that index, the fragment class name and an
 * optional flag to the sections' fragment callback. When that callback is null nothing opens.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import net.evvotec.sip.ui.fragments.channels.search.FoundChannelsFragment
import net.evvotec.sip.ui.fragments.channels.search.FoundContactsChannelsFragment
import net.evvotec.sip.ui.mvp.model.chat.search.SearchOverChannelsSections

/**
 * Opens a search section of [FoundTopChannelsPresenter]; [caseIndex] selects the section.
 */
public class FoundTopChannelsFragmentOpener public constructor(public val presenter: FoundTopChannelsPresenter, public val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val expanded = true
            // The expanded state is pushed to channelSubject before the fragment opens, so
            // subscribers see it even when no fragment callback is set; the same true flag is then
            // handed to the fragment.
            presenter.foundChannelsSubscriber.channelSubject.onNext(expanded)
            presenter.searchOverChannelsSections.fragment?.invoke(
                SearchOverChannelsSections.indexOfSection("FoundChannelsFragment"),
                FoundChannelsFragment::class.java.name, expanded)
            Unit
        }
        1 -> {
            // The contacts section is opened without any flag.
            presenter.searchOverChannelsSections.fragment?.invoke(
                SearchOverChannelsSections.indexOfSection("FoundContactsChannelsFragment"),
                FoundContactsChannelsFragment::class.java.name, null)
            Unit
        }
        else -> {
            // The default branch opens the same channel fragment as branch 0 but passes null and
            // does not touch channelSubject.
            presenter.searchOverChannelsSections.fragment?.invoke(
                SearchOverChannelsSections.indexOfSection("FoundChannelsFragment"),
                FoundChannelsFragment::class.java.name, null)
            Unit
        }
    }
}
