package net.evvotec.sip.domain.interactors.contactsearch

import net.evvotec.sip.domain.extensions.jid
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapPublisher
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactMatchSearchPatternTransformingFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory
import net.evvotec.sip.domain.model.contact.newcontact.filters.FieldsSearchPatternMatcher
import net.evvotec.sip.domain.model.contact.newcontact.filters.FieldsSearchStringMatcher
import net.evvotec.sip.domain.model.contactsearch.ContactSearchResult
import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase
import net.evvotec.sip.utils.regexp.RegexpHelper
import net.evvotec.sip.utils.rx.Rx3Schedulers

class ContactsSearchInteractor(
    private val contactRepository: IContactRepository,
    private val observePresenceUseCase: ObservePresenceUseCase,
    private val filterFactory: ContactsFilterFactory,
    private val appConfigRepository: IAppConfigRepository,
    private val configurationRepository: IConfigurationRepository,
    private val regexpHelper: RegexpHelper,
    private val featuresRepository: IFeaturesRepository,
    private val chatRepository: IChatRepository,
    private val countryCodeRepository: ICountryCodeRepository
) : IContactsSearchInteractor {

    override fun getMaxSearchResults(): Int {
        val extensionLength = configurationRepository.getExtensionLength()
        // Falls back to 6 when the configuration holds no value
        return if (extensionLength != 0) extensionLength
        else 6
    }

    override fun getCountryCode(): String {
        return countryCodeRepository.getDetectedCountryCode().orEmpty()
    }

    override fun observePresence(jid: String, includeXa: Boolean): Observable<*> {
        return observePresenceUseCase.observePresence(jid, includeXa)
    }

    override fun observeChatFeature(): Observable<Feature> =
        featuresRepository.getFeature("features.chat")

    override fun isContactSyncEnabled() =
        configurationRepository.isJapaneseLocale()

    override fun isLocalSearchEnabled() =
        configurationRepository.isCacheValid()

    override fun searchContacts(
        searchStringObservable: Observable<String>,
        isPatternSearch: Boolean
    ): SingleFlatMapPublisher<ActiveDirectoryContact, ContactSearchResult> {
        return SingleFlatMapPublisher(
            contactRepository.getCurrentUser(),
            Function { selfContact: ActiveDirectoryContact ->
                val computationScheduler = Rx3Schedulers.getComputationScheduler()
                searchStringObservable.debounce(
                    200L,
                    TimeUnit.MILLISECONDS,
                    computationScheduler
                )
                    .toFlowable(BackpressureStrategy.LATEST)
                    .map { searchString: String ->
                        var searchPattern: Pattern?
                        if (isPatternSearch) {
                            // An invalid expression leaves the search to plain string matching
                            searchPattern = try {
                                Pattern.compile(
                                    regexpHelper.buildPhoneRegex(searchString),
                                    Pattern.CASE_INSENSITIVE
                                )
                            } catch (e: PatternSyntaxException) {
                                null
                            }
                        } else searchPattern = null
                        Pair(searchString, searchPattern)
                    }
                    .switchMap { searchPatternPair: Pair<String, Pattern?> ->
                        val searchString = searchPatternPair.first
                        val searchPattern = searchPatternPair.second

                        if (searchString.isBlank()) {
                            Flowable.just(
                                ContactSearchResult(
                                    currentUser = selfContact,
                                    foundContacts = emptyList(),
                                    searchString = searchString,
                                    searchPattern = searchPattern,
                                    unreadCountersByJid = emptyMap<String, Int>()
                                )
                            )
                        } else {
                            val filter = if (searchPattern == null) {
                                ContactMatchSearchPatternTransformingFilter(
                                    FieldsSearchStringMatcher(searchString)
                                )
                            } else {
                                ContactMatchSearchPatternTransformingFilter(
                                    FieldsSearchPatternMatcher(searchPattern)
                                )
                            }
                            contactRepository
                                .observeContactsByPattern(filter)
                                .map { foundContacts ->
                                    ContactSearchResult(
                                        currentUser = selfContact,
                                        foundContacts = foundContacts,
                                        searchString = searchString,
                                        searchPattern = searchPattern,
                                        unreadCountersByJid = emptyMap<String, Int>()
                                    )
                                }
                        }
                    }
                    .flatMapSingle { result ->
                        val ids = result.foundContacts.map { fields ->
                            fields.contact.jid
                        }
                        chatRepository.getUnreadCountByChatJids(ids)
                            .map { counters ->
                                result.copy(unreadCountersByJid = counters)
                            }
                    }
            }
        )
    }

    override fun observeUnreadCount(): Observable<*> =
        chatRepository.getUnreadCountObservable()
}
