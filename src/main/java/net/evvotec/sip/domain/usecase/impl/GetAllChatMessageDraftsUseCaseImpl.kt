package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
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
        // The repository already maps each stored draft (with its reply) to the domain model; the
        // RxJava 1 result is converted to RxJava 3 at the end.
        return chatMessageDraftRepository.observeDrafts().first().toSingle()
            .map { drafts -> drafts.values.toList() }
            .toRxJava3Single()
            .map { it!! }
    }
}
