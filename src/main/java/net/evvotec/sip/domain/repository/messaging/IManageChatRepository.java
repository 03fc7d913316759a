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
     * Both setActiveChannel and selectChannel return void, so callers get no completion or error
     * signal.
     */
    void setActiveChannel(String channelId);

    Completable disconnectChannels();

    /**
     * The contacts picked for the channel being set up.
     */
    Single<HashSet<Contact>> getChannelCount();

    Completable deleteAllChannels();

    Completable addContactToChannel(Contact contact);

    Completable addProvisionalContact(ProvisionalSmsChannelContact provisionalContact);

    Single<HashSet<ProvisionalSmsChannelContact>> loadProvisionalContacts();

    Completable removeProvisionalContact(ProvisionalSmsChannelContact provisionalContact);

    Completable removeContactFromChannel(String contactId);

    Completable syncChannels();

    Completable saveChannelInfo(String name, String description, boolean isPublic);

    /**
     * The jid of the participant removed last; fails with ParticipantNotFound when none is kept.
     */
    Single<String> getDeletedParticipant();

    Completable setDeletedParticipant(String participantJid);

    Single<ChannelProvisional> getSmsChannels();

    void selectChannel(String channelId);
}
