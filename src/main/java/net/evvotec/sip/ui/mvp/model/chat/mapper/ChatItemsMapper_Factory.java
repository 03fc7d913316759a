/*
 * Dagger factory that assembles a ChatItemsMapper. Five dependencies come from providers and one
 * from DeltaUiMapper_Factory; SubjectUpdateMapper's shared INSTANCE is passed as well. Each get
 * asks every source once and passes the results to the constructor in its parameter order.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatItemsMapper_Factory implements Factory<ChatItemsMapper> {
  public final Provider<MessageStatusMapper> messageStatusMapperProvider;

  public final Provider<ReactionsMapper> reactionsMapperProvider;

  public final Provider<AttachmentsMapper> attachmentsMapperProvider;

  public final Provider<UiChatContactsMapper> uiChatContactsMapperProvider;

  /**
   * Held as the concrete DeltaUiMapper_Factory rather than a Provider. Its get builds a new
   * DeltaUiMapper, so each ChatItemsMapper receives its own.
   */
  public final DeltaUiMapper_Factory deltaUiMapperProvider;

  public final Provider<ICountryCodeRepository> countryCodeRepositoryProvider;

  public ChatItemsMapper_Factory(Provider<MessageStatusMapper> messageStatusMapperProvider,
      Provider<ReactionsMapper> reactionsMapperProvider,
      Provider<AttachmentsMapper> attachmentsMapperProvider,
      Provider<UiChatContactsMapper> uiChatContactsMapperProvider,
      DeltaUiMapper_Factory deltaUiMapperProvider,
      Provider<ICountryCodeRepository> countryCodeRepositoryProvider) {
    this.messageStatusMapperProvider = messageStatusMapperProvider;
    this.reactionsMapperProvider = reactionsMapperProvider;
    this.attachmentsMapperProvider = attachmentsMapperProvider;
    this.uiChatContactsMapperProvider = uiChatContactsMapperProvider;
    this.deltaUiMapperProvider = deltaUiMapperProvider;
    this.countryCodeRepositoryProvider = countryCodeRepositoryProvider;
  }

  /**
   * The constructor takes seven arguments in a fixed order. Swapping two of the same type would
   * still compile but would wire the wrong mapper.
   */
  @Override
  public ChatItemsMapper get() {
    // SubjectUpdateMapper is a singleton object, passed directly rather than taken from a provider.
    return new ChatItemsMapper(messageStatusMapperProvider.get(), reactionsMapperProvider.get(), attachmentsMapperProvider.get(), SubjectUpdateMapper.INSTANCE, uiChatContactsMapperProvider.get(), deltaUiMapperProvider.get(), countryCodeRepositoryProvider.get());
  }
}
