package net.evvotec.sip.data.datasource.storages.cache;

import java.util.HashSet;

import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.domain.model.messaging.ChannelProvisional;
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact;

/**
 * Holds in-memory chat state: the provisional channel, the picked contacts, the provisional SMS
 * contacts and the jid of the participant deleted last. Each piece has its own add, remove or
 * reset call.
 */
public interface IManageChatCache {
    void clearPickedContacts();

    void clearProvisionalChannel();

    void clearProvisionalSmsContacts();

    ChannelProvisional getProvisionalChannel();

    HashSet<Contact> getPickedContacts();

    void addProvisionalSmsContact(ProvisionalSmsChannelContact contact);

    void updateProvisionalChannel(String text, String subject, boolean isReady);

    void removePickedContact(String contactJid);

    String getDeletedParticipantJid();

    void addPickedContact(Contact contact);

    void setDeletedParticipantJid(String jid);

    void removeProvisionalSmsContact(ProvisionalSmsChannelContact contact);

    HashSet<ProvisionalSmsChannelContact> getProvisionalSmsContacts();
}
