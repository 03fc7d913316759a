/*
 * Converts message database results into domain values inside RxJava chains, with an int type set
 * at construction choosing the conversion. Type 0 maps an SMS group, 1 a list of message entries,
 * 2 status rows into a map keyed by message id, 3 reactions, 4 participant jids, 5 chat entries,
 * and any other type reaction authors. Types 1 and 5 pass a null jid to the mapper.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.evvotec.sip.data.model.messaging.db.MessageEntry;
import net.evvotec.sip.data.model.messaging.db.RecentMessageStatusesResult;
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity;
import net.evvotec.sip.domain.model.messaging.MessageStatus;

public final class MessageMappingFunction implements Function {
    public final int type;
    public final DbMessageDataMapper mapper;

    public MessageMappingFunction(DbMessageDataMapper dbMessageDataMapper, int type) {
        this.type = type;
        this.mapper = dbMessageDataMapper;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        List list;
        DbMessageDataMapper dbMessageDataMapper = this.mapper;
        switch (this.type) {
            case 0:
                return dbMessageDataMapper.toCompanySmsGroup((CompanySmsGroupEntity.Group) obj);
            case 1:
                List entries = (List) obj;
                list = new ArrayList();
                Iterator it = entries.iterator();
                while (it.hasNext()) {
                    // Messages are mapped one by one in list order with no jid; this branch breaks
                    // to the shared return below rather than returning here.
                    list.add(dbMessageDataMapper.toMessage((MessageEntry) it.next(), null));
                }
                break;
            case 2:
                List statuses = (List) obj;
                HashMap hashMap = new HashMap();
                Iterator it2 = statuses.iterator();
                while (it2.hasNext()) {
                    RecentMessageStatusesResult recentMessageStatusesResult = (RecentMessageStatusesResult) it2.next();
                    // Stored status ordinals map onto domain statuses; anything else counts as not sent
                    int ordinal = recentMessageStatusesResult.getMessageStatus().ordinal();
                    // For example, ordinal 2 gives SENT, while ordinal 0 fails every test and
                    // falls through to NOT_SENT.
                    MessageStatus status = ordinal != 1
                            ? ordinal != 2 ? ordinal != 3 ? MessageStatus.NOT_SENT : MessageStatus.DISPLAYED
                            : MessageStatus.SENT : MessageStatus.SEND_ERROR;
                    // If two rows share a message id, the later row in the list overwrites the
                    // earlier status.
                    hashMap.put(recentMessageStatusesResult.getMessageId(), status);
                }
                return hashMap;
            case 3:
                List reactions = (List) obj;
                return DbMessageDataMapper.Companion.toReactions(reactions);
            case 4:
                List authors = (List) obj;
                return DbMessageDataMapper.Companion.extractParticipantJids(authors);
            case 5:
                return dbMessageDataMapper.toChats(null, (List) obj);
            default:
                List items = (List) obj;
                return DbMessageDataMapper.Companion.toReactionAuthors(items);
        }
        return list;
    }
}
