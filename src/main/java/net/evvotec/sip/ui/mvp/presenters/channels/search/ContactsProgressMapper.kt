/*
 * Turns a pair of content request progresses into a UI search result by passing both, together
 * with the interactor's current search query, to the presenter's found channels mapper.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.content.ContentRequestProgress
import net.evvotec.sip.ui.mvp.model.chat.search.FoundUiChannelsResult

internal class ContactsProgressMapper(private val presenter: FoundTopChannelsPresenter) :
    Function<Pair<ContentRequestProgress, ContentRequestProgress>, FoundUiChannelsResult> {
    override fun apply(t: Pair<ContentRequestProgress, ContentRequestProgress>): FoundUiChannelsResult {
        return presenter.foundChannelsMapper.map(t.first, t.second, presenter.channelSearchInteractor.getSearchQuery())
    }
}
