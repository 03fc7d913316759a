/*
 * Maps one upstream value to the next step of reactive message, chat, auth and attachment flows.
 * kind picks the branch, and target, firstArgument and secondArgument are cast to the types that
 * branch expects. Branches 0, 1 and the default return a CompletableFromAction whose action runs
 * only on subscription. Branches 3, 4, 6 and 8 return Singles, 2 and 5 return what their
 * repository call returns, and 7 returns the message itself. Branch 6 chains into a new instance
 * with kind 7. A cast that does not fit the chosen kind fails with ClassCastException inside
 * apply.
 */
package net.evvotec.sip.data.datasource.db

import flatmaps.ChatCompletableFunction
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import net.evvotec.sip.data.model.messaging.db.Mention
import net.evvotec.sip.data.model.messaging.db.MessageEntry
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sip.data.repository.auth.AuthRepository
import net.evvotec.sip.data.repository.messaging.ChatOperationFunction
import net.evvotec.sip.data.repository.messaging.ChatRepository
import net.evvotec.sip.data.repository.messaging.MentionJidPredicate
import net.evvotec.sip.domain.interactors.messaging.ChatInteractor
import net.evvotec.sip.domain.interactors.messaging.MessagingTaskAction
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.delta.DeltaOp
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageMention
import net.evvotec.sip.domain.model.messaging.MessageReply
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.attachments.LoadFileStatus
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import java.io.File
import java.util.Optional
import java.util.stream.Collectors

/**
 * Applies one of several pipeline steps, selected by [kind], using [target] and the two arguments.
 */
class ChatPipelineFunction(
    val target: Any?,
    val firstArgument: Any?,
    val secondArgument: Any?,
    val kind: Int,
) : Function<Any, Any> {

    /**
     * This constructor stores its String parameter in secondArgument even though it is the second
     * parameter. A String in that position is more specific than Any?, so ChatPipelineFunction(t,
     * "x", a, k) resolves here and gives secondArgument = "x" and firstArgument = a.
     */
    constructor(target: Any?, secondArgument: String, firstArgument: Any?, kind: Int) :
        this(target, firstArgument, secondArgument, kind)

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        // Branches 4 and 6 leave apply through an early return, while the others yield their when
        // arm. Any kind outside 0..8, negatives included, falls into the else arm.
        return when (kind) {
            0 -> {
                val stored = value as Collection<Any?>
                val dataManagerMessages = target as DataManagerMessages
                // Only candidates that pass NotContainsPredicate(3) against the upstream stored
                // collection are kept. The filtering happens now, but DataManagerAction mode 4
                // runs only when the Completable is subscribed.
                val filteredCandidates = (firstArgument as Collection<Any?>).stream()
                    .filter(NotContainsPredicate(3, stored))
                    .collect(Collectors.toList())
                CompletableFromAction(
                    DataManagerAction(dataManagerMessages, filteredCandidates, secondArgument as String, 4)
                )
            }

            1 -> {
                val stored = value as Collection<Any?>
                val dataManagerMessages = target as DataManagerMessages
                val candidates = firstArgument as ArrayList<Any?>
                // Each side is filtered against the other: stored entries with mode 2 and
                // candidates with mode 4. Both results then go to one DataManagerUpdateAction.
                val filteredStored = stored.stream()
                    .filter(NotContainsPredicate(2, candidates))
                    .collect(Collectors.toList())
                val filteredCandidates = candidates.stream()
                    .filter(NotContainsPredicate(4, stored))
                    .collect(Collectors.toList())
                CompletableFromAction(
                    DataManagerUpdateAction(
                        0,
                        secondArgument as String,
                        dataManagerMessages,
                        filteredStored,
                        filteredCandidates
                    )
                )
            }

            2 -> {
                // The upstream value becomes the assertion, the last argument, and firstArgument
                // and secondArgument fill the other request fields.
                val assertion = value as String
                (target as AuthRepository).authApi.getApiToken(
                    "urn:ietf:params:oauth:grant-type:jwt-bearer",
                    secondArgument as String,
                    "CLIENT_ID_PLACEHOLDER",
                    "CLIENT_SECRET_PLACEHOLDER",
                    firstArgument as String,
                    assertion
                )
            }

            3 -> {
                val entry = value as MessageEntry
                val message = (target as ChatRepository).messageDataMapper.toMessage(entry, secondArgument as String)
                // The mapper's mentions are overwritten by the list in firstArgument before the
                // message is emitted.
                message.mentions = firstArgument as List<Nothing>
                Single.just(message)
            }

            4 -> {
                val chat = value as Chat
                val chatRepository = target as ChatRepository
                val message = firstArgument as Message
                // The chat is reloaded only when this message is the chat's latest and none of its
                // mentions matches userJid. For example, timestamps 1000 and 1000 with no matching
                // mention call loadChat, while 1000 and 999 go straight to Single.just.
                if (chat.lastMessageTimestamp == message.timestamp) {
                    val userJid = secondArgument as String
                    if (!message.mentions.stream().anyMatch(MentionJidPredicate(userJid))) {
                        val chatSingle = chatRepository.loadChat(chat.jid)
                        // The message is emitted only after ChatCompletableFunction(5) completes
                        // on the reloaded chat. An error from either step is emitted instead of
                        // the message.
                        return SingleFlatMapCompletable(
                            chatSingle,
                            ChatCompletableFunction(5, chatRepository, chat)
                        ).toSingleDefault(message)
                    }
                }
                Single.just(message)
            }

            5 -> {
                val enabled = value as Boolean
                val interactor = target as ChatInteractor
                val record = firstArgument as UploadFileRecord
                val fileId = record.mediaContentInfo?.contentType
                val fileSize = record.fileSize
                // The slot is asked for the record's file name, size and content type.
                interactor.messagingRepository.requestSlotForAttachment(record.fileName, fileSize, fileId, enabled)
            }

            6 -> {
                val interactor = target as ChatInteractor
                val reply = firstArgument as MessageReply?
                val message = secondArgument as Message
                // Without a reply or a reply attachment, the message passes through unchanged.
                // Otherwise the local file size, looked up by attachment URL, feeds branch 7,
                // which updates the attachment.
                if (reply != null) {
                    val attachment = reply.messageAttachment
                    if (attachment != null) {
                        return interactor.localFilesRepository.getFileSize(attachment.url)
                            .map(ChatPipelineFunction(interactor, attachment, message, 7))
                    }
                }
                Single.just(message)
            }

            7 -> {
                val optional = value as Optional<*>
                val interactor = target as ChatInteractor
                // An empty Optional leaves loadFileStatus untouched, and the message is still
                // returned.
                if (optional.isPresent) {
                    val path = optional.get() as String
                    val file = File(path)
                    val exists = file.exists()
                    val attachment = firstArgument as MessageAttachment
                    // The file counts as loaded only if it exists, is a regular file and its
                    // length equals attachment.size. For size 2048, a 2048-byte file gives LOADED,
                    // while a 1024-byte file falls back to the repository status, or IDLE when
                    // there is none.
                    if (exists && file.isFile && file.length() == attachment.size) {
                        attachment.loadFileStatus = LoadFileStatus(LoadFileStatus.State.LOADED, -1)
                    } else {
                        val status = interactor.attachmentsRepository.getLoadFileStatus(attachment.url)
                        if (status == null) {
                            attachment.loadFileStatus = LoadFileStatus(LoadFileStatus.State.IDLE, -1)
                        } else {
                            attachment.loadFileStatus = status
                        }
                    }
                }
                secondArgument as Message
            }

            8 -> {
                val message = value as Message
                val interactor = target as ChatInteractor
                // A message already marked read emits false without touching the database. For an
                // unread one, the stored status is fetched by timestamp, chat and user, and
                // ChatOperationFunction(2) turns it into the Boolean.
                if (message.isRead) {
                    Single.just(false)
                } else {
                    val chatRepository = interactor.chatRepository
                    val chatJid = secondArgument as String
                    val userJid = firstArgument as String
                    val source = chatRepository.readMessageFromDb(message.timestamp, chatJid, userJid)
                    SingleFlatMap<MessageStatus, Boolean>(
                        source,
                        ChatOperationFunction(interactor, chatJid, userJid, message, 2) as Function<MessageStatus, SingleSource<Boolean>>
                    )
                }
            }

            else -> {
                val message = value as Message
                val interactor = target as ChatInteractor
                val mapper = interactor.messageDataMapper
                val items = firstArgument as ArrayList<Mention>
                val mentions = XmppLibMessageDataMapper.toMessageMentions(items)
                val text = secondArgument as String
                // Spans are built from the raw Mention items and the new text, while mentions
                // holds their converted form. MessagingTaskAction(1) receives the copy on
                // subscription.
                val textSpans = mapper.transformMentionsToDeltaOps(text, items)
                val updatedMessage = message.copy(
                    text = text,
                    textSpans = textSpans,
                    mentions = mentions
                )
                CompletableFromAction(MessagingTaskAction(1, interactor, updatedMessage))
            }
        }
    }
}

/**
 * Builds a new Message that keeps every other field of the receiver and replaces only text,
 * textSpans and mentions.
 */
private fun Message.copy(text: String, textSpans: List<DeltaOp>, mentions: List<MessageMention?>): Message = Message(
    uid, chatJid, id, timestamp, userJid, resource, text, isRead, chatSubType, messageSubType,
    attachment, reply, messageUpdates, textSpans, mentions, isVisible, reactions
)
