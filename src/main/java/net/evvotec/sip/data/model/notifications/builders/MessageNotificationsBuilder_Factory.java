/*
 * Builds MessageNotificationsBuilder objects for Dagger from four providers: an Android Context,
 * the notifications data mapper, the chat contacts mapper from the UI layer and the country code
 * repository. The constructor only stores the providers, so no dependency is created until get
 * runs. Each get call asks every provider once, in field order, and hands the results to a new
 * builder.
 */
package net.evvotec.sip.data.model.notifications.builders;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.notifications.manager.NotificationsDataMapper;
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository;
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessageNotificationsBuilder_Factory
        implements Factory<MessageNotificationsBuilder> {
    /**
     * Kept as a Provider, so the Context is fetched on each get call rather than taken when the
     * factory is constructed.
     */
    public final Provider<Context> contextProvider;

    public final Provider<NotificationsDataMapper> notificationsDataMapperProvider;

    public final Provider<UiChatContactsMapper> contactsMapperProvider;

    public final Provider<ICountryCodeRepository> countryCodeRepositoryProvider;

    public MessageNotificationsBuilder_Factory(Provider<Context> contextProvider,
                                               Provider<NotificationsDataMapper> notificationsDataMapperProvider,
                                               Provider<UiChatContactsMapper> contactsMapperProvider,
                                               Provider<ICountryCodeRepository> countryCodeRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.notificationsDataMapperProvider = notificationsDataMapperProvider;
        this.contactsMapperProvider = contactsMapperProvider;
        this.countryCodeRepositoryProvider = countryCodeRepositoryProvider;
    }

    @Override
    public MessageNotificationsBuilder get() {
        return new MessageNotificationsBuilder(contextProvider.get(), notificationsDataMapperProvider.get(),
                contactsMapperProvider.get(), countryCodeRepositoryProvider.get());
    }
}
