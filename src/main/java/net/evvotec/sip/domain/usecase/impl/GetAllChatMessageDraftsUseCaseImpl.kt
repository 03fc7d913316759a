package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Attachment
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository
import net.evvotec.sip.domain.repository.messaging.IChatMessageDraftRepository
import net.evvotec.sip.domain.usecase.GetAllChatMessageDraftsUseCase
import net.evvotec.sip.utils.extensions.toRxJava3Single

@UserScope
class GetAllChatMessageDraftsUseCaseImpl(
    private val chatMessageDraftRepository: IChatMessageDraftRepository,
    private val attachmentsRepository: IAttachmentsRepository,
    private val contactRepository: IContactRepository,
) : GetAllChatMessageDraftsUseCase {

    override fun invoke(): Single<List<ChatMessageDraft>> {
        // Blocks the calling thread until the current user id is available.
        val userId = contactRepository.currentUserDelegate.blockingGet()

        // Attachments are parsed per draft and matched to drafts by list position. A draft with no
        // matching entry gets no attachments, and only AttachmentData entries are kept. The RxJava
        // 1 result is converted to RxJava 3 at the end.
        return chatMessageDraftRepository.getDraft(userId).flatMap { draftMessages ->
            draftMessages.attachmentsJson
                .mapToList {
                    attachmentsRepository.getAttachmentsFromString(it)
                }
                .map { attachmentsList ->
                    draftMessages.map { draftMessage ->
                        draftMessage.toDomain(
                            attachmentsList
                                .getOrElse(draftMessages.indexOf(draftMessage)) { emptyList() }
                                .filterIsInstance<Attachment.AttachmentData>(),
                        )
                    }
                }
        }.toRxJava3Single()
            .map { it }
    }
}
