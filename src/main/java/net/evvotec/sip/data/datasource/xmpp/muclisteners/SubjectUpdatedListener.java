/*
 * Listens on a connection for room subject messages and publishes each one as a domain
 * MessageSubjectUpdate. A matched stanza is mapped to a SubjectUpdateEntity stamped with the time
 * from getServerTime, logged by the gateway, mapped to the domain type and pushed onto the
 * gateway's reactionSubject. It has to be attached through the inherited register so that
 * getServerTime can reach the time manager; otherwise the local clock is used.
 */
package net.evvotec.sip.data.datasource.xmpp.muclisteners;

import net.evvotec.sip.data.datasource.xmpp.gateways.MultiUserChatGateway;
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper;
import net.evvotec.sip.data.model.messaging.xmpp.SubjectUpdateEntity;
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.MessageWithSubjectFilter;
import org.jivesoftware.smack.filter.NotFilter;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

public class SubjectUpdatedListener extends BaseGlobalMucListener {
    /**
     * Matches messages that carry a subject, excluding error-type messages.
     */
    public static final AndFilter SUBJECT_FILTER = new AndFilter(MessageWithSubjectFilter.INSTANCE, new NotFilter(MessageTypeFilter.ERROR));
    public final String accountJid;
    public final MultiUserChatGateway gateway;
    public final XmppLibMessageDataMapper mapper;
    public final Logger logger;

    public interface ISubjectUpdatedListener {
    }

    @Override
    public final void processStanza(Stanza stanza) {
        this.logger.d("[packet:" + stanza + "]", null);
        MultiUserChatGateway multiUserChatGateway = this.gateway;
        // A null gateway, or a stanza without an id, drops the stanza after it has been logged.
        if (multiUserChatGateway != null && stanza.getStanzaId() != null) {
            // The subject filter passes only Message stanzas, so this cast holds while getFilter
            // returns SUBJECT_FILTER.
            Message message = (Message) stanza;
            long serverTime = getServerTime();
            XmppLibMessageDataMapper xmppLibMessageDataMapper = this.mapper;
            SubjectUpdateEntity subjectUpdateEntity = xmppLibMessageDataMapper.getEntityMapper().toSubjectUpdateEntityWithTime(message, this.accountJid, serverTime);
            // A null entity from the mapper is dropped without notifying subscribers.
            if (subjectUpdateEntity != null) {
                multiUserChatGateway.log.d(subjectUpdateEntity.toString(), null);
                MessageSubjectUpdate update = multiUserChatGateway.messageMapper.getDomainMapper().toSubjectUpdate(subjectUpdateEntity);
                // onNext runs on the thread that calls processStanza.
                multiUserChatGateway.reactionSubject.onNext(update);
            }
        }
    }

    public SubjectUpdatedListener(XmppLibMessageDataMapper xmppLibMessageDataMapper, String str, MultiUserChatGateway multiUserChatGateway) {
        this.mapper = xmppLibMessageDataMapper;
        this.accountJid = str;
        this.gateway = multiUserChatGateway;
        this.logger = LoggerFactory.getLogger(AppSoftwareLevel.DataSource.Network.Protocol.XMPP.INSTANCE, AppFeature.User.Messaging.INSTANCE);
    }

    @Override
    public final StanzaFilter getFilter() {
        return SUBJECT_FILTER;
    }
}
