package net.evvotec.sip.data.datasource.storages.cache;

import java.util.HashSet;

import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.domain.model.messaging.ChannelProvisional;
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact;

/**
 * Holds in-memory chat state: the provisional channel and contacts, the pending chat id,
 * interacting chats and message notifications. Each piece has its own add, remove or reset call.
 */
public interface IManageChatCache {
    void clearCache();

    void clearProvisionalChannel();

    void resetPendingContact();

    ChannelProvisional getProvisionalChannel();

    HashSet<Contact> getInteractingChats();

    void addProvisionalSmsContact(ProvisionalSmsChannelContact contact);

    void addProvisionalChannel(String externalId, String name, boolean isOwnerIncluded);

    void removeInteractingChat(String chatId);

    String getPendingChatId();

    void addProvisionalContact(Contact contact);

    void setPendingChatId(String id);

    void removeProvisionalSmsContact(ProvisionalSmsChannelContact contact);

    HashSet<ProvisionalSmsChannelContact> getMessageNotifications();
}
