/*
 * Computes one value on demand from the type code's target: the chat jids drained from the chunk
 * cache's boundaries, whether a status update is DISPLAYED, the size of the chat files directory,
 * the jid of the last deleted chat participant, or the stored SMS domain.
 */
package net.evvotec.sip.data.repository.messaging;

import java.util.concurrent.Callable;

import net.evvotec.sip.domain.model.messaging.MessageStatus;
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate;
import net.evvotec.sip.domain.model.messaging.exceptions.ParticipantNotFound;
import net.evvotec.sip.utils.extensions.AndroidExtensionsKt;

public final class MessagingValueCallable implements Callable {

    public final int type;
    public final Object target;

    public MessagingValueCallable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws ParticipantNotFound {
        switch (this.type) {
            case 0:
                return ((ChatChunksRepository) this.target).getChunksCache().drainBoundaryChatJids();
            case 1:
                return Boolean.valueOf(((MessageStatusUpdate) this.target).status.equals(MessageStatus.DISPLAYED));
            case 2:
                return AndroidExtensionsKt.calculateFileSize(((LocalFilesRepository) this.target).getChatFilesDirectory());
            case 3:
                String jid = ((ManageChatRepository) this.target).manageChatCache.getDeletedParticipantJid();
                if (jid != null) {
                    return jid;
                }
                // A missing jid is reported as a ParticipantNotFound error instead of a null
                // value, thrown through call's declared exception.
                throw new ParticipantNotFound("Last deleted participant jid is empty");
            default:
                String domain = ((MessagingRepository) this.target).ipsDomainStorage.getSmsDomain();
                // A missing SMS domain is returned as an empty string, so callers never receive
                // null from this branch.
                return domain == null ? "" : domain;
        }
    }
}
