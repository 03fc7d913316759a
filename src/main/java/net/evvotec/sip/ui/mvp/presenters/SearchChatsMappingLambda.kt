/*
 * Maps each chat and flag pair to a found channel item through the presenter's mapper, passing the
 * current search string and p1 along with the pair's flag. Kind 0 appends the presenter's footer
 * after the mapped items. Any other kind returns only the mapped items.
 */
package net.evvotec.sip.ui.mvp.presenters

import net.evvotec.sip.domain.model.messaging.ChatWithContact

class SearchChatsMappingLambda(val presenter: SearchCompanySmsChatsPresenter, private val kind: Int) :
    (List<Pair<ChatWithContact, Boolean>>, String?) -> Any? {
    override fun invoke(
        p0: List<Pair<ChatWithContact, Boolean>>,
        p1: String?
    ) =
        when (kind) {
            0 -> p0.map {
                presenter.foundChannelsMapper.mapSmsChatChannel(it.first, it.first.chatContact, presenter.searchString, p1, it.second)
            }.toMutableList<Any?>().apply { add(presenter.footer) }
            else -> p0.map {
                presenter.foundChannelsMapper.mapSmsChatChannel(it.first, it.first.chatContact, presenter.searchString, p1, it.second)
            }
        }
}
