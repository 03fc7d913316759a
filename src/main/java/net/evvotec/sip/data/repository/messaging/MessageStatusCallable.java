/*
 * Runs one of two jobs chosen by constructor: the ChatChunksRepository constructor sets type 0,
 * which adds a message chunk through the chunk database manager, and the ChatRepository
 * constructor sets type 1, which reads a message's delivery status and converts it to the domain
 * MessageStatus. The two constructors take their string and long arguments in different orders.
 */
package net.evvotec.sip.data.repository.messaging;

import java.util.concurrent.Callable;

import net.evvotec.sip.data.datasource.db.IDataManagerChatChunks;
import net.evvotec.sip.data.model.messaging.db.MessageStatus;

public final class MessageStatusCallable implements Callable {

    public final int type;
    public final Object repository;
    public final String id;
    public final long timestamp;
    public final String secondaryId;

    public MessageStatusCallable(ChatChunksRepository chatChunksRepository, String str, long j, String str2) {
        this.type = 0;
        this.repository = chatChunksRepository;
        this.id = str;
        this.timestamp = j;
        this.secondaryId = str2;
    }

    public MessageStatusCallable(ChatRepository chatRepository, String str, String str2, long j) {
        this.type = 1;
        this.repository = chatRepository;
        this.id = str;
        this.secondaryId = str2;
        this.timestamp = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.type) {
            case 0:
                IDataManagerChatChunks iDataManagerChatChunks = ((ChatChunksRepository) this.repository).getDataManagerChatChunks();
                long j = this.timestamp;
                String str = this.secondaryId;
                return iDataManagerChatChunks.addMessageChunk(j, this.id, str);
            default:
                ChatRepository chatRepository = (ChatRepository) this.repository;
                String str2 = this.id;
                // A null id skips the DAO lookup, and a null result from either path falls back to
                // the data-layer DISPLAYED status on the next line.
                MessageStatus messageStatus = str2 != null ? chatRepository.deliveringDao.getMessageStatus(str2, this.secondaryId, (Long) this.timestamp) : null;
                MessageStatus messageStatus2 = messageStatus == null ? MessageStatus.DISPLAYED : messageStatus;
                chatRepository.messageDataMapper.getClass();
                // Conversion goes by the data-layer enum's ordinal: 1 gives SEND_ERROR, 2 gives
                // SENT, 3 gives DISPLAYED, and every other ordinal, including 0, gives NOT_SENT,
                // so reordering that enum changes the result.
                int ordinal = messageStatus2.ordinal();
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        return ordinal != 3 ? net.evvotec.sip.domain.model.messaging.MessageStatus.NOT_SENT : net.evvotec.sip.domain.model.messaging.MessageStatus.DISPLAYED;
                    }
                    return net.evvotec.sip.domain.model.messaging.MessageStatus.SENT;
                }
                return net.evvotec.sip.domain.model.messaging.MessageStatus.SEND_ERROR;
        }
    }
}
