package net.evvotec.sip.domain.repository.messaging;

import java.util.HashSet;

import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.domain.model.messaging.ChannelProvisional;
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact;

import rx.Completable;
import rx.Single;

/**
 * Built on RxJava 1 (rx.Completable, rx.Single), unlike the RxJava 3 messaging repositories;
 * combining the two needs an interop adapter.
 */
public interface IManageChatRepository {
    /**
     * Both markChatPending and unmarkChatPending return void, so callers get no completion or
     * error signal.
     */
    void markChatPending(String chatJid);

    Completable clearProvisionalChannel();

    /**
     * The contacts picked for the channel being set up.
     */
    Single<HashSet<Contact>> getPickedContacts();

    Completable clearPickedContacts();

    Completable addContactToChannel(Contact contact);

    Completable addProvisionalContact(ProvisionalSmsChannelContact provisionalContact);

    Single<HashSet<ProvisionalSmsChannelContact>> loadProvisionalContacts();

    Completable removeProvisionalContact(ProvisionalSmsChannelContact provisionalContact);

    Completable removeContactFromChannel(String contactId);

    Completable clearProvisionalContacts();

    Completable saveChannelInfo(String name, String description, boolean isPublic);

    /**
     * The jid of the participant removed last; fails with ParticipantNotFound when none is kept.
     */
    Single<String> getDeletedParticipant();

    Completable setDeletedParticipant(String participantJid);

    Single<ChannelProvisional> getProvisionalChannel();

    void unmarkChatPending(String chatJid);
}
