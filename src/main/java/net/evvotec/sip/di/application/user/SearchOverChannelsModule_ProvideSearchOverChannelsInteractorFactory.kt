/*
 * Builds the search-over-channels interactor for Dagger. Each of twelve untyped providers is asked
 * for one dependency, and the result is cast to the type the interactor needs. All twelve values
 * are passed to the SearchOverChannelsInteractor constructor, and the interactor is returned
 * through the ISearchOverChannelsInteractor interface. Nothing is cached here, so every get call
 * asks all providers again and yields a new interactor.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.analytics.SearchOverChannelsAnalyticsHelper
import net.evvotec.sip.domain.content.ContentRequestProcessorProvider
import net.evvotec.sip.domain.interactors.messaging.search.ISearchOverChannelsInteractor
import net.evvotec.sip.domain.interactors.messaging.search.SearchOverChannelsInteractor
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCacheProvider
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.AddContactsToEmptyNameChatUseCase
import net.evvotec.sip.domain.usecase.GetChatMessageDraftUseCase
import net.evvotec.sip.ui.component.adapters.subscribers.FoundChannelsSubscriber

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SearchOverChannelsModule_ProvideSearchOverChannelsInteractorFactory(
    module: SearchOverChannelsModule?,
    private val contentRequestProcessorProvider: Provider<*>,
    private val appConfigRepository: Provider<*>,
    private val configurationRepository: Provider<*>,
    private val chatRepository: Provider<*>,
    private val messagingRepository: Provider<*>,
    private val contactRepository: Provider<*>,
    private val foundChannelsSubscriber: Provider<*>,
    private val contactsFilterFactory: Provider<*>,
    private val addContactsToEmptyNameChatUseCase: Provider<*>,
    private val getChatMessageDraftUseCase: Provider<*>,
    private val contactsCacheProvider: Provider<*>,
    private val searchOverChannelsAnalyticsHelper: Provider<*>
) : Factory<ISearchOverChannelsInteractor> {
    override fun get(): ISearchOverChannelsInteractor {
        // Dependencies are resolved in provider order; the interactor takes the contact repository before the messaging one.
        val processorProvider = contentRequestProcessorProvider.get() as ContentRequestProcessorProvider
        val appConfig = appConfigRepository.get() as IAppConfigRepository
        val configuration = configurationRepository.get() as IConfigurationRepository
        val chat = chatRepository.get() as IChatRepository
        val messaging = messagingRepository.get() as IMessagingRepository
        val contacts = contactRepository.get() as IContactRepository
        val subscriber = foundChannelsSubscriber.get() as FoundChannelsSubscriber
        val filterFactory = contactsFilterFactory.get() as ContactsFilterFactory
        val addContactsUseCase = addContactsToEmptyNameChatUseCase.get() as AddContactsToEmptyNameChatUseCase
        val draftUseCase = getChatMessageDraftUseCase.get() as GetChatMessageDraftUseCase
        val cacheProvider = contactsCacheProvider.get() as IContactsCacheProvider
        val analyticsHelper = searchOverChannelsAnalyticsHelper.get() as SearchOverChannelsAnalyticsHelper
        // The local is typed as the concrete class, but get returns the interface, so callers see
        // only ISearchOverChannelsInteractor members.
        val instance: SearchOverChannelsInteractor = SearchOverChannelsInteractor(
            processorProvider,
            appConfig,
            configuration,
            chat,
            contacts,
            messaging,
            subscriber,
            filterFactory,
            addContactsUseCase,
            draftUseCase,
            cacheProvider,
            analyticsHelper
        )
        return instance
    }
}
