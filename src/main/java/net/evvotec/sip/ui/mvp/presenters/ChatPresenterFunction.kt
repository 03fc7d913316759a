/*
 * Packs several unrelated RxJava mapping steps of the chat screen into one Function class. Each
 * instance is fixed to an index at construction, and apply picks its step by that index, reading
 * and updating state on the ChatPresenter it holds. Input and output are both untyped, so each
 * step casts its argument. The caller must cast the result to what that step returns: a stream, a
 * Completable, a chat item or a pair.
 */
package net.evvotec.sip.ui.mvp.presenters

import androidx.core.util.Pair
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.ChatInteraction
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdateWithContact
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult
import net.evvotec.sip.domain.model.messaging.MessageHistoryResultWithContacts
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdateWithContact
import net.evvotec.sip.domain.model.messaging.MessageWithContact
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItemsList
import net.evvotec.sip.ui.mvp.model.chat.UiChatInteractionHolder
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.SubjectUpdateMapper
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sipdata.utils.TextUtil

class ChatPresenterFunction(val presenter: ChatPresenter, private val index: Int) :
    Function<Any?, Any?> {

    /**
     * Indexes 0 to 9 select the steps below. Any other value, negative ones included, falls to the
     * interaction mapping at the end.
     */
    override fun apply(t: Any?): Any? {
        return when (index) {
            // Steps 0 and 2 both start a history load for the chat id passed as the argument.
            0 -> {
                presenter.chatInteractor.loadHistory(t as String).q()
            }

            1 -> {
                // Builds a ChatItemsList from the messages, subject and affiliation updates, own
                // id and contacts cache, plus the mapped message statuses and the result's
                // timestamp. It is then paired with the latest reaction timestamp.
                val result = t as MessageHistoryResultWithContacts?
                val list =
                    if (result != null) MessageStatusMapper.mapToStatusItems(result.messageStatuses)
                        .run {
                            ChatItemsList(
                                presenter.chatItemsMapper.buildItemsList(
                                    result.messages,
                                    result.subjectUpdates,
                                    result.affiliationUpdates,
                                    presenter.chatInteractor.getOwnId(),
                                    result.contactsCache
                                ),
                                this,
                                result.timestamp
                            )
                        } else ChatItemsList()
                Pair(list, result!!.getLatestReactionTimestamp())
            }

            2 -> {
                presenter.chatInteractor.loadHistory(t as String).q()
            }

            3 -> {
                t as MessageWithContact
                presenter.chatItemsMapper.createMessageItem(
                    t.message,
                    presenter.chatInteractor.getOwnId(),
                    t.contactsCache
                )
            }

            4 -> {
                t as MessageAffiliationUpdateWithContact
                presenter.chatItemsMapper.createAffiliationUpdateItem(
                    t.update,
                    t.participant,
                    t.author,
                    presenter.chatInteractor.getOwnId()
                )
            }

            5 -> {
                t as MessageSubjectUpdateWithContact
                val update = t.update
                // Emits nothing when both the subject and its text already match the chat, so a
                // repeated update yields no item. Otherwise the chat takes only the non-null
                // fields and the update is passed on. For example, chat subject "A" and update
                // subject "B" stores "B" and emits the update.
                val subjectEquality = presenter.chat.subject == update.subject
                val subjectTextEquality = presenter.chat.subjectText == update.subjectText
                if (subjectEquality && subjectTextEquality) {
                    ObservableEmpty.INSTANCE
                } else {
                    update.subject?.let(presenter.chat::setSubject)
                    update.subjectText?.let(presenter.chat::setSubjectText)
                    Observable.just(t)
                }
            }

            6 -> {
                t as MessageSubjectUpdateWithContact
                presenter.chatItemsMapper.createSubjectUpdateItem(t.update, t.author)
            }

            7 -> {
                // Wraps the single item in a list because the expander works on lists.
                SubjectUpdateMapper.expandSubjectUpdateItems(listOf(t as ChatItem))
            }

            // Empty or null text completes at once without sending anything.
            8 -> if (!TextUtil.isEmpty(t as String?)) {
                presenter.chatInteractor.sendMessage(presenter.chatId, t, null)
            } else {
                CompletableEmpty.INSTANCE
            }

            9 -> {
                // Merges one page of search results by dropping items already held before
                // appending. Search results [a, b] and a page [b, c] become [a, b, c]. The Boolean
                // records whether more pages exist.
                val pair = t as kotlin.Pair<MessageHistoryResult, Boolean>
                val result = pair.first.messages
                presenter.hasSearchMore = pair.second
                result.removeAll(presenter.searchResults)
                presenter.searchResults.addAll(result)
                CompletableEmpty.INSTANCE
            }

            else -> {
                val pair = t as kotlin.Pair<ChatInteraction, Contact>
                val contact = UiContactsDataMapper.toUiChatContact(pair.second)
                UiChatInteractionHolder(pair.first, contact)
            }
        }
    }
}
