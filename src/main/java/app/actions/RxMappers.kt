/*
 * Turns one value from an Rx stream into another, and the type given to the constructor chooses
 * which conversion runs. Many branches map a stream element to one of its fields or to a wrapper.
 * The branches that take a Throwable act as error handlers: some replace the error with a fallback
 * value or an empty result, and others wrap it again as a domain exception. No state is kept
 * between calls, so one instance can serve every element of a stream.
 */
package app.actions

import android.util.Base64
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.ByteArrayInputStream
import java.util.LinkedList
import java.util.Optional
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPNNs
import net.evvotec.sip.data.model.contact.ContactAvatar
import net.evvotec.sip.data.model.contact.ContactEntity
import net.evvotec.sip.data.model.contact.ContactResultsEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactPPNsEntity
import net.evvotec.sip.data.model.messaging.db.ChatEntry
import net.evvotec.sip.data.model.messaging.db.IChatJidProvider
import net.evvotec.sip.data.model.messaging.db.MentionChatMarkerEntity
import net.evvotec.sip.data.model.messaging.db.MessageEntry
import net.evvotec.sip.data.model.messaging.db.UploadFileRecordEntry
import net.evvotec.sip.data.model.messaging.db.isUnreadMessage
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.voicemail.TotalUnread
import net.evvotec.sip.data.model.voicemail.Usage
import net.evvotec.sip.domain.model.contact.ContactNotFoundException
import net.evvotec.sip.domain.model.messaging.ConnectionStatus
import net.evvotec.sip.domain.model.messaging.MentionChatMarker
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageReaction
import net.evvotec.sip.domain.model.messaging.MessageReactionUpdate
import net.evvotec.sip.domain.model.messaging.exceptions.ChatNotFoundException
import net.evvotec.sip.domain.model.messaging.exceptions.ChatOperationException
import net.evvotec.sip.domain.model.messaging.exceptions.NotParticipantException
import net.evvotec.sip.utils.extensions.isConflictError
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.StanzaError

/**
 * The type picks one conversion. Each branch casts t to the shape it needs, so input of another
 * shape throws ClassCastException.
 * The app creates types 0, 1, 11, 14 to 17, 19 to 25, 27 and 28 (repositories and interactors); the
 * others are app mappings too whose creators were rewritten, so all are kept; none is a library's.
 */
class RxMappers(private val type: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(t: Any): Any {
        when (type) {
            0 -> {
                return (t as Usage).mUsedPercent
            }
            1 -> {
                return (t as TotalUnread).mCount
            }
            2 -> {
                // An empty Optional becomes a failing Completable carrying a NullPointerException,
                // so a chain that waits on the token stops instead of going on without one.
                return if ((t as Optional<String>).isPresent) {
                    Completable.complete()
                } else {
                    Completable.error(NullPointerException("Empty token"))
                }
            }
            3 -> {
                return (t as IChatJidProvider).chatJid
            }
            4 -> {
                // Builds the marker from the chat's own jid and its unread check; branch 7 below
                // does the same conversion.
                t as ChatEntry
                return Observable.just(MentionChatMarkerEntity(t.chatJid, t.isUnreadMessage()))
            }
            5 -> {
                return Optional.of(t as UploadFileRecordEntry)
            }
            6 -> {
                // Any error becomes an empty Optional, the same shape branch 5 gives for a found
                // record, so downstream code only has to check isPresent.
                t as Throwable
                return Optional.empty<UploadFileRecordEntry?>()
            }
            7 -> {
                t as ChatEntry
                return Observable.just(MentionChatMarkerEntity(t.chatJid, t.isUnreadMessage()))
            }
            8 -> {
                return (t as ChatEntry).unreadCount
            }
            9 -> {
                t as Throwable
                return ContactResultsEntity(emptyArray())
            }
            10 -> {
                t as Throwable
                // Only errors for which isConflictError returns true count as success; every other
                // error is passed on unchanged.
                return if (t.isConflictError()) {
                    Completable.complete()
                } else {
                    Completable.error(t)
                }
            }
            11 -> {
                // The avatar text is decoded as Base64 with default flags and wrapped as a stream;
                // Base64.decode throws IllegalArgumentException if the text is not valid Base64.
                return ByteArrayInputStream(Base64.decode((t as ContactAvatar).avatarBase64.toByteArray(), Base64.DEFAULT))
            }
            12 -> {
                t as Throwable
                return emptyList<ContactEntity>()
            }
            13 -> {
                // The input is an array of results, as a zip combiner receives it. Elements that
                // are not ContactFavoritesAndPNNs are skipped, and the rest are merged in order,
                // so two results with 2 and 3 favorites give one result with 5 favorites.
                val favorites = LinkedList<ContactFavoritesEntity>()
                val pnns = LinkedList<ContactPPNsEntity>()
                (t as Array<Any>).toList()
                    .filterIsInstance<ContactFavoritesAndPNNs>()
                    .forEach { items -> favorites.addAll(items.favorites); pnns.addAll(items.ppns) }
                return ContactFavoritesAndPNNs(favorites, pnns)
            }
            14 -> {
                return t as Collection<*>
            }
            15 -> {
                return (t as MentionChatMarkerEntity).run { MentionChatMarker(chatJid, isMentioned) }
            }
            16 -> {
                // Only the first jid is used. An empty list becomes ChatNotFoundException, and a
                // first element that is not a String throws ClassCastException.
                t as List<*> // participantsJids
                return if (t.isEmpty()) Single.error<Any>(ChatNotFoundException("No chat found for the given participants jids"))
                else Single.just(t[0] as String)
            }
            17 -> {
                t as Throwable
                return Single.error<Any>(ChatOperationException(""))
            }
            18 -> {
                return Observable.fromIterable(t as List<Any>)
            }
            19 -> {
                t as Throwable
                return Single.error<Any>(ChatOperationException(""))
            }
            20 -> {
                // Copying into a HashSet drops duplicates and loses order, so [a, b, a] becomes
                // {a, b}.
                return HashSet(t as Collection<*>)
            }
            21 -> {
                return (t as MessageReaction.Reaction).messageId
            }
            22 -> {
                t as Throwable
                return false
            }
            23 -> {
                // Message ids are deduplicated before they are emitted, so an update with three
                // reactions on two messages emits two ids, in no fixed order.
                return Observable.fromIterable((t as MessageReactionUpdate).reactions
                    .map { it.messageId }
                    .toHashSet())
            }
            24 -> {
                t as Message
                return true
            }
            25 -> {
                t as Throwable
                return Single.just(true)
            }
            26 -> {
                // Only a synced entry yields its time, and a missing or unsynced entry yields 0L;
                // for example, a synced entry at time 1500 gives 1500, while an unsynced one gives
                // 0.
                val dbEntry = (t as Optional<MessageEntry>).orElse(null)
                return if (dbEntry != null && dbEntry.isSynced) {
                    dbEntry.time
                } else {
                    0L
                }
            }
            27 -> {
                return (t as ConnectionStatus).isAuthenticated
            }
            28 -> {
                t as Throwable
                // Only an XmppOperationException whose cause is an XMPPErrorException with
                // condition service_unavailable becomes NotParticipantException. Any other error,
                // including other conditions, is emitted again as it is.
                return if (t is XmppOperationException) {
                    when (val cause = t.cause) {
                        is XMPPException.XMPPErrorException -> {
                            if (cause.stanzaError.condition == StanzaError.Condition.service_unavailable) {
                                return Single.error<Any>(NotParticipantException(""))
                            } else {
                                return Single.error<Any>(t)
                            }
                        }
                        else -> {
                            return Single.error<Any>(t)
                        }
                    }
                } else {
                    Single.error<Any>(t)
                }
            }
            else -> {
                // Every type not matched above ends here and expects a Throwable.
                // ContactNotFoundException becomes a pair of nulls so the stream goes on with an
                // empty result, while other errors are emitted again.
                t as Throwable
                return if (t is ContactNotFoundException)
                    Observable.just(Pair(null, null))
                else Observable.error<Any>(t)
            }
        }
    }
}
