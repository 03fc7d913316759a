/*
 * Sets or clears the mark-as-unread sign, either on Chat objects or on ChatLastItemInfo items. The
 * Chat overload returns the concrete type CompletableAndThenCompletable, which is a subclass of
 * Completable.
 */
package net.evvotec.sip.domain.usecase

import net.evvotec.sip.domain.model.messaging.ChatLastItemInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import net.evvotec.sip.domain.model.messaging.Chat

interface SetMarkAsUnreadSignUseCase {

    fun setMarkAsUnreadSign(chats: Collection<Chat>, markAsUnread: Boolean): CompletableAndThenCompletable

    fun setMarkAsUnreadSign(items: List<ChatLastItemInfo>, markAsUnread: Boolean): Completable
}
