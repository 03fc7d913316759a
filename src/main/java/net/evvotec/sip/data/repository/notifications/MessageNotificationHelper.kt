/*
 * Builds and refreshes the notification for a chat's unread messages as chains of RxJava
 * Completable and Single steps. showMessageNotification and updateNotificationIfExists each run a
 * DelayedDownloadAction first, then load the chat's unread MessageNotificationData list, and pass
 * it to prepareAndDisplayNotification. That method gathers a photo URL for each sender and for the
 * current user, turns each URL into an IconCompat with a default avatar as fallback, and folds the
 * results into a map keyed by jid. It then hands that map to DisplayNotificationAction.
 * dismissChatNotification cancels a chat's notification and clears that chat's stored
 * notifications.
 */
package net.evvotec.sip.data.repository.notifications

import android.content.Context
import android.graphics.Bitmap
import android.util.Pair
import androidx.core.graphics.drawable.IconCompat
import net.evvotec.sip.data.datasource.db.DelayedDownloadAction
import net.evvotec.sip.data.datasource.db.IDataManagerMessages
import net.evvotec.sip.data.datasource.db.newcontacts.ad.DiffOnSubscribe
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache
import net.evvotec.sip.data.model.notifications.MessageNotificationData
import net.evvotec.sip.data.model.notifications.manager.NotificationsMapper
import net.evvotec.sip.domain.model.messaging.MessageNotificationContent
import net.evvotec.sip.domain.model.messaging.MessageUpdate
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.utils.messaging.JidUtils
import rx.Completable
import rx.Observable
import rx.Single
import rx.internal.operators.OnSubscribeFlatMapSingle
import rx.internal.operators.OnSubscribeFlattenIterable
import rx.internal.operators.OnSubscribeReduceSeed
import rx.internal.util.RxRingBuffer
import rx.internal.util.ScalarSynchronousObservable
import rx.internal.util.ScalarSynchronousSingle
import rx.schedulers.Schedulers

/**
 * The context is used here only to build the default avatar icon from the app's resources, and
 * notificationManager only to cancel a chat's notification; the helper passes itself into the
 * action objects it creates.
 */
class MessageNotificationHelper(
    private val context: Context,
    private val notificationManager: NotificationManagerWrapper,
    private val globalStorage: IGlobalStorage,
    private val interactingChatsCache: IInteractingChatsCache,
    private val notificationsMapper: NotificationsMapper,
    private val dataManagerMessages: IDataManagerMessages,
    private val appStateRepository: IAppStateRepository
) {
    fun showMessageNotification(content: MessageNotificationContent, forceNotification: Boolean): Completable {
        val chatId = content.notificationData.chatJid
        val delayMessageNotificationsDisplayingObservable = Completable.q(DelayedDownloadAction(10, this, content))
        val flattenedSeqFileNamesObservable = Single.j(com.google.firebase.remoteconfig.a_2(12, this, chatId))

        return delayMessageNotificationsDisplayingObservable.b(flattenedSeqFileNamesObservable).h(FunctionAdapter({ unreadMessagesNotificationDataList: List<MessageNotificationData> ->
            if (unreadMessagesNotificationDataList.isNotEmpty()) {
                val chatNotificationData = content.notificationData
                // forceNotification is passed on as showLowPriorityNotification, and
                // isMessageStatusUpdates is false, whereas updateNotificationIfExists passes true
                // for both flags.
                prepareAndDisplayNotification(content.notificationId, chatNotificationData.chatJid, unreadMessagesNotificationDataList, forceNotification, false)
            } else {
                val chatId = content.notificationData.chatJid
                // With an empty unread list nothing is displayed, and only the chat jid is handed
                // to a DelayedDownloadAction.
                Completable.q(DelayedDownloadAction(9, this, chatId))
            }
        }, 5))
    }

    /**
     * Produces a map from jid to icon covering every sender in unreadMessagesList plus the current
     * user, then displays the notification through DisplayNotificationAction. For example, two
     * messages from A with URL u1 and one from B with a null URL give {A: u1, B: null}. The
     * current user is added to that map, and each entry becomes an icon, which is the default
     * avatar wherever no bitmap is loaded.
     */
    fun prepareAndDisplayNotification(
        notificationId: Int,
        chatId: String,
        unreadMessagesList: List<MessageNotificationData>,
        showLowPriorityNotification: Boolean,
        isMessageStatusUpdates: Boolean,
    ): Completable {
        val userPhotosObservable = ScalarSynchronousObservable(unreadMessagesList)
            .C(Schedulers.c())
            .r(FunctionAdapter({ chatNotifications: List<MessageNotificationData> ->
                val userPhotos = LinkedHashMap<String, String?>()
                // The LinkedHashMap keeps senders in order of first appearance. A sender with
                // several messages ends up with the URL of its last message, because put
                // overwrites the earlier value.
                chatNotifications.forEach { notificationData ->
                    userPhotos.put(notificationData.senderJid, notificationData.senderAvatarUrl)
                }
                userPhotos
            }, 7))
            .l(FunctionAdapter({ userPhotos: MutableMap<String, String?> ->
                val currentAccount = globalStorage.getCurrentUserJid()
                (
                    // The current user's own avatar is added to the participants' photos
                    if (currentAccount != null && JidUtils.isValidJid(currentAccount)) {
                        // The current user is added only when a jid is stored and passes
                        // JidUtils.isValidJid; otherwise the map passes on unchanged.
                        Single.a(
                            dataManagerMessages.getAvatarFileName(currentAccount)
                                .k(
                                    FunctionAdapter({ avatarFileName: String? ->
                                        if (avatarFileName == null) {
                                            // A missing avatar file name still adds the user, with
                                            // a null URL, so the user gets the default avatar
                                            // later rather than being left out.
                                            userPhotos.put(currentAccount, null)
                                        } else {
                                            // The avatar URL is the fixed avatars path with the
                                            // file name appended.
                                            userPhotos.put(
                                                currentAccount,
                                                "https://api.contacts.example/address-book/v3/avatars/$avatarFileName"
                                            )
                                        }
                                        userPhotos
                                    }, 3)
                                )
                        )
                    } else {
                        ScalarSynchronousObservable(userPhotos)
                    }
                ).r(
                    FunctionAdapter({ photos: Any? ->
                        photos as Map<String, String?>
                    }, 4)
                )
            }, 8))

        // The map is split into its entries so that each participant's photo is loaded as a
        // separate item.
        val userPhotoEntriesObservable = OnSubscribeFlattenIterable.a(
            userPhotosObservable,
            FunctionAdapter({ photos: Map<String, String?> -> photos.entries }, 9),
            RxRingBuffer.A
        )

        val userIconsObservable = Observable.H(
            OnSubscribeFlatMapSingle(
                userPhotoEntriesObservable,
                FunctionAdapter({ userPhotoEntry: Map.Entry<String, String?> ->
                    val userPhotoUrl: String? = userPhotoEntry.value
                    // The entry's URL, which may be null, is handed to an action built around
                    // notificationsMapper to obtain the Bitmap; the entry's key stays as the jid
                    // for the resulting pair.
                    Single.j(
                        com.google.firebase.remoteconfig.a_2(
                            9,
                            notificationsMapper,
                            userPhotoUrl
                        )
                    ).r(Schedulers.c())
                        .n(com.google.android.datatransport.runtime.a_2())
                        .k(FunctionAdapter({ userPhoto: Bitmap? ->
                            val userJid: String = userPhotoEntry.key
                            // Participants without a loaded photo get the default avatar
                            if (userPhoto == null) {
                                // The default avatar comes from the app's own drawable resource,
                                // so it can be built without any loading.
                                val iconCompat = IconCompat.createWithResource(
                                    context.resources,
                                    context.packageName,
                                    net.serverdata.ringscape.R.drawable.ic_main_avatar
                                )
                                Pair(userJid, iconCompat)
                            } else {
                                Pair(userJid, IconCompat.b(userPhoto))
                            }
                        }, 0))
                }, 10)
            )
        )

        // Collects the jid and icon pairs into a single map
        return Observable.H(
            OnSubscribeReduceSeed(
                userIconsObservable,
                LinkedHashMap<String, IconCompat>(),
                FunctionAdapter({ result: MutableMap<String, IconCompat>, jidAndAvatar: Pair<String, IconCompat>? ->
                    if (jidAndAvatar != null) {
                        // Null pairs are skipped. Keys come from a map, so each jid is written at
                        // most once.
                        result.put(jidAndAvatar.first, jidAndAvatar.second)
                    }
                    result
                }, 12)
            )
        )
            .r(FunctionAdapter({ photos: Any? -> photos as Map<String, IconCompat> }, 11))
            .G()
            .h(FunctionAdapter({ userPhotosWithJid: Map<String, IconCompat> ->
                Completable.q(
                    DisplayNotificationAction(
                        this,
                        chatId,
                        unreadMessagesList,
                        notificationId,
                        userPhotosWithJid,
                        showLowPriorityNotification,
                        isMessageStatusUpdates
                    )
                )
            }, 2))
    }

    /**
     * Loads the chat's unread notification data and lets DiffOnSubscribe decide whether
     * messageUpdate changed it. Only when it did is the notification rebuilt and shown; otherwise
     * the Single yields false and nothing is displayed.
     */
    fun updateNotificationIfExists(messageUpdate: MessageUpdate, notificationId: Int): Single<Boolean> {
        val delayMessageNotificationsDisplayingObservable = Completable.q(DelayedDownloadAction(4, this, messageUpdate))
        val flattenedSeqFileNamesObservable =
            Single.j(com.google.firebase.remoteconfig.a_2(7, this, messageUpdate.chatJid))
        return delayMessageNotificationsDisplayingObservable.b(flattenedSeqFileNamesObservable).g(
            FunctionAdapter({ unreadNotifications: List<MessageNotificationData> ->
                Single.j(DiffOnSubscribe(unreadNotifications, this, messageUpdate))
                    .g(FunctionAdapter({ isUpdated: Boolean ->
                        if (isUpdated) {
                            // Both flags are true here: the notification is shown even at low
                            // priority and is marked as a status update.
                            prepareAndDisplayNotification(
                                notificationId,
                                messageUpdate.chatJid,
                                unreadNotifications,
                                true,
                                true
                            ).D(true)
                        } else {
                            ScalarSynchronousSingle(false)
                        }
                    }, 1))
            }, 15)
        )
    }

    fun dismissChatNotification(chatJid: String) {
        // Chat notifications use the hash of the chat jid as their id
        notificationManager.dismissNotification(chatJid.hashCode())
        // The visible notification is cancelled before the chat's stored notification data is
        // cleared.
        globalStorage.clearChatNotifications(chatJid)
    }
}
