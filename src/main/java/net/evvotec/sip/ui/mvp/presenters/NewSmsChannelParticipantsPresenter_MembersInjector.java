/*
 * Dagger members injector for NewSmsChannelParticipantsPresenter. injectMembers resolves the SMS
 * recipients interactor, the contacts data mapper and the screen transitions from three providers.
 * It writes each into the presenter through its own static setter, in that order.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.interactors.messaging.ISmsRecipientsInteractor;
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper;
import net.evvotec.sip.ui.mvp.transitions.managechat.NewSmsChannelParticipantsScreenTransitions;

@DaggerGenerated
@QualifierMetadata
public final class NewSmsChannelParticipantsPresenter_MembersInjector implements MembersInjector<NewSmsChannelParticipantsPresenter> {
    private final Provider<ISmsRecipientsInteractor> smsRecipientsInteractorProvider;
    private final Provider<UiContactsDataMapper> contactsDataMapperProvider;
    /**
     * All three providers are held unresolved; none is queried until injectMembers runs.
     */
    private final Provider<NewSmsChannelParticipantsScreenTransitions> screenTransitionsProvider;

    public NewSmsChannelParticipantsPresenter_MembersInjector(Provider<ISmsRecipientsInteractor> smsRecipientsInteractorProvider,
            Provider<UiContactsDataMapper> contactsDataMapperProvider,
            Provider<NewSmsChannelParticipantsScreenTransitions> screenTransitionsProvider) {
        this.smsRecipientsInteractorProvider = smsRecipientsInteractorProvider;
        this.contactsDataMapperProvider = contactsDataMapperProvider;
        this.screenTransitionsProvider = screenTransitionsProvider;
    }

    @Override
    public void injectMembers(NewSmsChannelParticipantsPresenter instance) {
        // Each value is fetched just before it is assigned, so if a later provider throws, the
        // earlier fields stay set and the rest are left untouched.
        injectSmsRecipientsInteractor(instance, smsRecipientsInteractorProvider.get());
        injectContactsDataMapper(instance, contactsDataMapperProvider.get());
        injectScreenTransitions(instance, screenTransitionsProvider.get());
    }

    public static void injectSmsRecipientsInteractor(NewSmsChannelParticipantsPresenter instance, ISmsRecipientsInteractor smsRecipientsInteractor) {
        instance.smsRecipientsInteractor = smsRecipientsInteractor;
    }

    public static void injectContactsDataMapper(NewSmsChannelParticipantsPresenter instance, UiContactsDataMapper contactsDataMapper) {
        // Static setters let one field be set alone, without an injector instance.
        instance.contactsDataMapper = contactsDataMapper;
    }

    public static void injectScreenTransitions(NewSmsChannelParticipantsPresenter instance, NewSmsChannelParticipantsScreenTransitions screenTransitions) {
        // Plain field write with no null check.
        instance.screenTransitions = screenTransitions;
    }
}
