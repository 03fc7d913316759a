package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Attachment
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository
import net.evvotec.sip.domain.repository.messaging.IChatMessageDraftRepository
import net.evvotec.sip.domain.usecase.GetChatMessageDraftUseCase
import net.evvotec.sip.utils.extensions.toRxJava3Single

@UserScope
class GetChatMessageDraftUseCaseImpl(
    private val chatMessageDraftRepository: IChatMessageDraftRepository,
    private val attachmentsRepository: IAttachmentsRepository,
    private val contactRepository: IContactRepository,
) : GetChatMessageDraftUseCase {

    override fun getChatMessageDraft(chatJid: String): Single<ChatMessageDraft?> {
        // Blocks the calling thread until the current user id is available.
        val userId = contactRepository.currentUserDelegate.blockingGet()
        return chatMessageDraftRepository.getDraftText(
            chatJid,
            userId,
        ).flatMap { draft ->
            if (draft == null) {
                // This chain is RxJava 1, so "no draft for this chat and user" is emitted as null
                // and converted to RxJava 3 at the end.
                rx.Single.just<ChatMessageDraft?>(null)
            } else {
                draft.attachmentsJson.mapToOne {
                    attachmentsRepository.getAttachmentsFromString(it)
                }.map { attachments: List<Attachment> ->
                    val attachmentsData = attachments.filterIsInstance<Attachment.AttachmentData>()
                    // Only AttachmentData entries are kept, and other attachment kinds are
                    // dropped.
                    draft.toDomain(attachmentsData)
                }
            }
        }.toRxJava3Single()
    }
}
