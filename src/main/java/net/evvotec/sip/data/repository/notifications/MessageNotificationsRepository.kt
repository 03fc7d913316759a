/*
 * Decides whether an incoming chat message should raise a notification, and builds, refreshes or
 * removes per-chat message notifications. Notification data lives in a cache keyed by chat JID.
 * The show and update paths first run a MessageNotificationAction, then read that cache and either
 * display its contents or dismiss the chat's notification when it is empty. Displaying goes
 * through prepareAndDisplayNotification, which gathers one avatar per participant JID, plus the
 * current user's, on the io scheduler and then hands messages and avatars to
 * DisplayMessageNotificationAction. Nothing runs until the returned Completable or Single is
 * subscribed.
 */
package net.evvotec.sip.data.repository.notifications

import android.content.Context
import android.util.Pair
import androidx.core.graphics.drawable.IconCompat
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import net.evvotec.sip.data.datasource.db.IDataManagerMessages
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache
import net.evvotec.sip.data.datasource.storages.cache.IMessageNotificationsCache
import net.evvotec.sip.data.model.notifications.MessageNotificationData
import net.evvotec.sip.data.model.notifications.builders.MessageNotificationsBuilder
import net.evvotec.sip.data.utils.notifications.INotificationManager
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageNotificationContent
import net.evvotec.sip.domain.model.messaging.MessageUpdate
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsCleaner
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsAvatarRepository
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import java.util.Optional

@UserScope
internal class MessageNotificationsRepository(
    private val context: Context,
    internal val notificationManager: INotificationManager,
    internal val globalStorage: IGlobalStorage,
    private val interactingChatsCache: IInteractingChatsCache,
    internal val messageNotificationsCache: IMessageNotificationsCache,
    internal val builder: MessageNotificationsBuilder,
    private val avatarRepository: INotificationsAvatarRepository,
    private val dataManagerMessages: IDataManagerMessages,
    private val appStateRepository: IAppStateRepository
) : IMessageNotificationsRepository, IMessageNotificationsCleaner {

    /**
     * Dismissal uses chatJid.hashCode() as the notification id. With ignoreUnreadNotifications
     * false and unread entries cached for the chat, the call leaves both the shown notification
     * and the cache untouched.
     */
    override fun updateChatNotification(chatJid: String, ignoreUnreadNotifications: Boolean) {
        if (ignoreUnreadNotifications || !messageNotificationsCache.hasUnreadNotifications(chatJid)) {
            notificationManager.dismiss(chatJid.hashCode())
            messageNotificationsCache.removeNotifications(chatJid)
        }
    }

    /**
     * Each cached chat is dismissed with the ignore flag set, so unread entries never keep a
     * notification alive here. The cache is then emptied as a whole.
     */
    override fun clearNotifications() {
        for (chatJid in messageNotificationsCache.getChatJids()) {
            updateChatNotification(chatJid, true)
        }
        messageNotificationsCache.clearAll()
    }

    /**
     * Returns true only when the message passes the read check and every settings check, and is
     * not for a chat marked active while the app is in the foreground.
     */
    override fun shouldNotify(message: Message): Boolean {
        if (!message.isRead) return false

        // All three settings must pass. A group chat also needs group notifications to be enabled.
        with(globalStorage) {
            if (!isSmsEnabled() ||
                !isChatNotificationsEnabled() ||
                message.chatSubType.isGroup() && !isChatGroupNotificationsEnabled()
            ) {
                return false
            }
        }

        // In the background the active-chat check is skipped, so an open chat still notifies once
        // the app is hidden.
        if (!appStateRepository.getVisibility().isBackground) {
            if (interactingChatsCache.hasActiveChats() &&
                interactingChatsCache.isActive(message.chatJid)
            ) {
                return false
            }
        }

        return true
    }

    /**
     * The returned Completable is cold. On subscription the action runs first, and only after it
     * completes (via andThen) is the cache read and the result displayed or dismissed.
     */
    override fun showNotification(content: MessageNotificationContent): SingleFlatMapCompletable<Collection<MessageNotificationData>> {
        val chatJid = content.message.chatJid
        val messageNotificationsSingle = Completable.fromAction(MessageNotificationAction(this, content, 0))
            .andThen(Single.fromCallable<Collection<MessageNotificationData>> {
                messageNotificationsCache.getNotifications(chatJid)
            })
        return SingleFlatMapCompletable(
            messageNotificationsSingle,
            Function<Collection<MessageNotificationData>, Completable> { messageNotifications ->
                if (messageNotifications.isNotEmpty()) {
                    // The unread message count is used as the notification id, and the fast-reply
                    // flag is passed as forceUpdate.
                    prepareAndDisplayNotification(
                        chatJid = content.message.chatJid,
                        messageNotifications = messageNotifications,
                        notificationId = content.unreadMessageCount,
                        withSound = false,
                        forceUpdate = content.isFastReplyResponse
                    )
                } else {
                    Completable.fromAction { updateChatNotification(content.message.chatJid, true) }
                }
            }
        )
    }

    /**
     * Same pipeline as showNotification; the only difference is that withSound is true here.
     */
    override fun updateNotification(content: MessageNotificationContent): SingleFlatMapCompletable<Collection<MessageNotificationData>> {
        val chatJid = content.message.chatJid
        val messageNotificationsSingle = Completable.fromAction(MessageNotificationAction(this, content, 0))
            .andThen(Single.fromCallable<Collection<MessageNotificationData>> {
                messageNotificationsCache.getNotifications(chatJid)
            })
        return SingleFlatMapCompletable(
            messageNotificationsSingle,
            Function<Collection<MessageNotificationData>, Completable> { messageNotifications ->
                if (messageNotifications.isNotEmpty()) {
                    prepareAndDisplayNotification(
                        chatJid = content.message.chatJid,
                        messageNotifications = messageNotifications,
                        notificationId = content.unreadMessageCount,
                        withSound = true,
                        forceUpdate = content.isFastReplyResponse
                    )
                } else {
                    Completable.fromAction { updateChatNotification(content.message.chatJid, true) }
                }
            }
        )
    }

    /**
     * Emits true when the builder reports a change and the notification was redisplayed, and false
     * otherwise. The same collection read from the cache is given to the builder and then
     * displayed, with forceUpdate always true.
     */
    override fun handleMessageUpdate(
        messageUpdate: MessageUpdate,
        unreadMessageCount: Int
    ): SingleFlatMap<Collection<MessageNotificationData>, Boolean> {
        val messageNotificationsSingle = Single.fromCallable<Collection<MessageNotificationData>> {
            messageNotificationsCache.getNotifications(messageUpdate.chatJid)
        }
        return SingleFlatMap(
            messageNotificationsSingle,
            Function<Collection<MessageNotificationData>, Single<Boolean>> { messageNotifications ->
                Single.fromCallable {
                    builder.updateMessageNotification(
                        notificationData = messageNotifications,
                        messageUpdate = messageUpdate
                    )
                }
                    .flatMap { isUpdated ->
                        if (isUpdated) {
                            prepareAndDisplayNotification(
                                chatJid = messageUpdate.chatJid,
                                messageNotifications = messageNotifications,
                                notificationId = unreadMessageCount,
                                withSound = true,
                                forceUpdate = true
                            ).toSingleDefault(true)
                        } else {
                            // Nothing is redisplayed when the builder reports no change.
                            Single.just(false)
                        }
                    }
            }
        )
    }

    /**
     * Builds a map from participant JID to avatar icon, then displays the notification only after
     * every avatar has loaded.
     */
    private fun prepareAndDisplayNotification(
        chatJid: String,
        messageNotifications: Collection<MessageNotificationData>,
        notificationId: Int,
        withSound: Boolean,
        forceUpdate: Boolean
    ): SingleFlatMapCompletable<Map<String, IconCompat>> {
        val avatarsSingle = Observable.just(messageNotifications)
            .subscribeOn(Rx3Schedulers.io())
            .map { notificationsData ->
                val photos = LinkedHashMap<String, String?>()
                // A JID seen twice keeps its first position in the LinkedHashMap but takes the
                // later photoUri. For example, two notifications from one sender with uris a then
                // b yield a single entry with b.
                for (data in notificationsData) {
                    photos[data.userJid] = data.photoUri
                }
                photos
            }
            .flatMap { photos ->
                // The current user's avatar is added to the participants' photos
                val selfDisplayName = globalStorage.getDisplayName()
                (if (selfDisplayName != null && JidUtils.isValidJid(selfDisplayName)) {
                    (dataManagerMessages.queryContactChat(selfDisplayName) as Single<Optional<*>>).map { avatarId ->
                        if (avatarId.isPresent) {
                            // If the current user's display name equals a participant JID, this
                            // overwrites that participant's uri.
                            photos[selfDisplayName] =
                                "https://api.provider.example/address-book/v3/avatars/" + avatarId.get()
                        } else {
                            // A missing avatar id still stores a null entry, so the loader is
                            // asked for an avatar for the current user anyway.
                            photos[selfDisplayName] = null
                        }
                        photos
                    }.toObservable()
                } else {
                    // Without a valid self JID, the participants' map passes through unchanged.
                    Observable.just(photos)
                }).map { it }
            }
            .flatMapIterable { it.entries }
            .flatMapSingle { (jid, uri) ->
                // 2131231801 is a drawable resource id
                avatarRepository.loadAvatar(2131231801, uri)
                    .map { Pair(jid, IconCompat.createWithBitmap(it)) }
            }
            .reduce(LinkedHashMap<String, IconCompat>()) { result, jidAndAvatar ->
                result[jidAndAvatar.first] = jidAndAvatar.second
                // flatMapSingle does not keep source order, so entries reach the result map in the
                // order the avatar loads finish. A single failed load fails the whole Single, and
                // then nothing is displayed. With no entries at all, reduce emits the empty seed
                // map.
                result
            }
            .map<Map<String, IconCompat>> { it }
        // The display action runs inside Completable.fromAction on whichever thread delivers the
        // reduced avatar map.
        return SingleFlatMapCompletable(
            avatarsSingle,
            Function<Map<String, IconCompat>, Completable> { avatars ->
                Completable.fromAction(
                    DisplayMessageNotificationAction(
                        repository = this,
                        conversationId = chatJid,
                        messages = messageNotifications,
                        notificationId = notificationId,
                        avatars = avatars,
                        silent = withSound,
                        alertOnce = forceUpdate
                    )
                )
            }
        )
    }
}
