/*
 * Either logs a recents error and falls back to the chats given at construction, or runs each of
 * those chats through a CompanySmsChatLoader that uses the argument as its group map. The second
 * path collects the chats into an RxJava 1 Single of the list.
 */
package net.evvotec.sip.domain.interactors.messaging

import net.evvotec.sip.domain.model.messaging.Chat

import rx.Observable
import rx.Single

class CompanySmsRecentsErrorHandler(
    private val chats: Collection<Chat>,
    private val interactor: CompanySmsRecentInteractor,
    private val selector: Int
) : (Any) -> Any {

    constructor(interactor: CompanySmsRecentInteractor, chats: Collection<Chat>) : this(chats, interactor, 0)

    override fun invoke(t: Any): Any {
        return when (selector) {
            0 -> {
                interactor.logger
                    .logError(t as Throwable, "There was an error during company recents querying.", null)
                chats
            }
            1 -> {
                val loader = CompanySmsChatLoader(interactor, t as Map<*, *>, 0)
                // The list follows completion order, not the chats' order; per-chat failures
                // already fall back inside the loader.
                Observable.from(chats).flatMapSingle { chat -> loader(chat) as Single<Chat> }.toList().toSingle()
            }
            else -> {
                val loader = CompanySmsChatLoader(interactor, t as Map<*, *>, 1)
                Observable.from(chats).flatMapSingle { chat -> loader(chat) as Single<Chat> }.toList().toSingle()
            }
        }
    }
}
