package net.evvotec.sip.domain.repository.messaging;

import net.evvotec.sip.domain.model.contact.newcontact.Contact;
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

    Single getChannelCount();

    Completable deleteAllChannels();

    Completable addContactToChannel(Contact contact);

    Completable addProvisionalContact(ProvisionalSmsChannelContact provisionalContact);

    Single loadProvisionalContacts();

    Completable removeProvisionalContact(ProvisionalSmsChannelContact provisionalContact);

    Completable removeContact(String contactId);

    Completable syncChannels();

    Completable createSmsChannel(String name, String number, boolean isDefault);

    Completable removeChannel(String channelId);

    Single getActiveChannel();

    Single getSmsChannels();

    void selectChannel(String channelId);
}
