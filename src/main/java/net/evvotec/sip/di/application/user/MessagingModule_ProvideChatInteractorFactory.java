/*
 * Supplies IChatInteractor by constructing a new ChatInteractor from twenty-nine dependencies: an
 * Android Context plus repositories, use cases, caches, a mapper and an attachment validator. The
 * constructor keeps one provider per dependency and resolves none of them. get() reads all
 * twenty-nine providers in the ChatInteractor constructor's order and passes the values, with the
 * module, to the static provideChatInteractor, which builds the interactor and rejects a null
 * result. The same dependency list appears in five places: the fields, the constructor, create(),
 * get() and the static method. Any change to ChatInteractor's constructor has to be mirrored in
 * all of them.
 */
package net.evvotec.sip.di.application.user;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache;
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper;
import net.evvotec.sip.domain.interactors.messaging.ChatInteractor;
import net.evvotec.sip.domain.interactors.messaging.IAttachmentValidator;
import net.evvotec.sip.domain.interactors.messaging.IChatInteractor;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCacheProvider;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository;
import net.evvotec.sip.domain.repository.messaging.IChatChunksRepositoryProxy;
import net.evvotec.sip.domain.repository.messaging.IChatMessageDraftRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatPinStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.ILocalFilesRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsRepository;
import net.evvotec.sip.domain.usecase.AddContactsToEmptyNameChatUseCase;
import net.evvotec.sip.domain.usecase.ApplyParticipantRestrictionsToChatUseCase;
import net.evvotec.sip.domain.usecase.GetChatMessageDraftUseCase;
import net.evvotec.sip.domain.usecase.GetOrCreateChatUseCase;
import net.evvotec.sip.domain.usecase.GetOrCreateOrRequestChatUseCase;
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase;
import net.evvotec.sip.domain.usecase.IsSmsEnabledUseCase;
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupRemovedUseCase;
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase;
import net.evvotec.sip.domain.usecase.ProcessChatDeletedEventUseCase;
import net.evvotec.sip.domain.usecase.SetMarkAsUnreadSignUseCase;
import net.evvotec.sip.domain.usecase.SetMuteChatUseCase;


/**
 * No scope or qualifier is recorded, and the factory keeps nothing between calls, so each request
 * yields a new ChatInteractor. Anything two interactors share comes from the objects the providers
 * return.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvideChatInteractorFactory implements Factory<IChatInteractor> {
  private final MessagingModule module;

  /**
   * The binding behind this provider decides which Context arrives. The factory does not choose
   * between an application context and any other.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IMessagingRepository> messagingRepositoryProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  /**
   * Typed IChatChunksRepositoryProxy although the field is named like a plain repository.
   * ChatInteractor receives this proxy type as its chatChunksRepository argument.
   */
  private final Provider<IChatChunksRepositoryProxy> chatChunksRepositoryProvider;

  private final Provider<IContactRepository> contactRepositoryProvider;

  private final Provider<IMessageNotificationsRepository> messageNotificationsRepositoryProvider;

  private final Provider<IGlobalStorage> globalStorageProvider;

  /**
   * The IInteractingChatsCache is obtained through a provider. Whether two interactors see the
   * same cache depends on that cache's own binding.
   */
  private final Provider<IInteractingChatsCache> interactingChatsCacheProvider;

  private final Provider<ILocalFilesRepository> localFilesRepositoryProvider;

  private final Provider<IAttachmentsRepository> attachmentsRepositoryProvider;

  private final Provider<IAppConfigRepository> appConfigRepositoryProvider;

  /**
   * Holds IChatMessageDraftRepository. GetChatMessageDraftUseCase arrives separately through
   * getDraftUseCaseProvider, so ChatInteractor gets both a repository and a use case for drafts.
   */
  private final Provider<IChatMessageDraftRepository> draftRepositoryProvider;

  /**
   * IAttachmentValidator is resolved through the graph like the repositories. Changing which
   * validator is used means changing its binding, not this factory.
   */
  private final Provider<IAttachmentValidator> attachmentValidatorProvider;

  /**
   * IChatMuteStatusRepository is passed alongside SetMuteChatUseCase, which comes from
   * setMuteChatUseCaseProvider. Both reach ChatInteractor as separate arguments.
   */
  private final Provider<IChatMuteStatusRepository> muteStatusRepositoryProvider;

  /**
   * Holds XmppLibMessageDataMapper. Like several fields here, the name drops part of the type
   * name.
   */
  private final Provider<XmppLibMessageDataMapper> messageDataMapperProvider;

  /**
   * Holds ObserveXmppAuthenticationChangesUseCase. Because of shortened names like this one,
   * addContactsToChatUseCaseProvider for AddContactsToEmptyNameChatUseCase and
   * applyRestrictionsUseCaseProvider for ApplyParticipantRestrictionsToChatUseCase, identify each
   * dependency by its type, not its field name.
   */
  private final Provider<ObserveXmppAuthenticationChangesUseCase> observeAuthChangesUseCaseProvider;

  /**
   * GetOrCreateChatUseCase and GetOrCreateOrRequestChatUseCase are distinct dependencies. They are
   * passed next to each other, in this order, in every argument list.
   */
  private final Provider<GetOrCreateChatUseCase> getOrCreateChatUseCaseProvider;

  private final Provider<GetOrCreateOrRequestChatUseCase> getOrCreateOrRequestChatUseCaseProvider;

  private final Provider<AddContactsToEmptyNameChatUseCase> addContactsToChatUseCaseProvider;

  private final Provider<ApplyParticipantRestrictionsToChatUseCase> applyRestrictionsUseCaseProvider;

  /**
   * The pin-status repository sits apart from the mute-status repository because every list
   * follows the ChatInteractor constructor order, not grouping by kind.
   */
  private final Provider<IChatPinStatusRepository> pinStatusRepositoryProvider;

  private final Provider<IsSmsEnabledUseCase> isSmsEnabledUseCaseProvider;

  /**
   * Holds GetSingleContactByJidUseCase under a shortened name.
   */
  private final Provider<GetSingleContactByJidUseCase> getContactByJidUseCaseProvider;

  private final Provider<ObserveCompanySmsGroupRemovedUseCase> observeSmsGroupRemovedUseCaseProvider;

  private final Provider<SetMuteChatUseCase> setMuteChatUseCaseProvider;

  private final Provider<GetChatMessageDraftUseCase> getDraftUseCaseProvider;

  /**
   * Holds SetMarkAsUnreadSignUseCase under a shortened name.
   */
  private final Provider<SetMarkAsUnreadSignUseCase> setMarkAsUnreadUseCaseProvider;

  /**
   * A provider of IContactsCacheProvider, which explains the doubled name. Calling get() on it
   * returns the IContactsCacheProvider object itself, and that object, not a further provider, is
   * what ChatInteractor receives.
   */
  private final Provider<IContactsCacheProvider> contactsCacheProviderProvider;

  /**
   * Holds the last of the twenty-nine dependencies, ProcessChatDeletedEventUseCase. Its place at
   * the end of every argument list mirrors its place in the ChatInteractor constructor.
   */
  private final Provider<ProcessChatDeletedEventUseCase> processChatDeletedUseCaseProvider;

  /**
   * Stores references only. No provider is called, so creating the factory does not create or
   * start any repository, use case or observation.
   */
  public MessagingModule_ProvideChatInteractorFactory(MessagingModule module, Provider<Context> contextProvider, Provider<IMessagingRepository> messagingRepositoryProvider, Provider<IChatRepository> chatRepositoryProvider, Provider<IChatChunksRepositoryProxy> chatChunksRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<IMessageNotificationsRepository> messageNotificationsRepositoryProvider, Provider<IGlobalStorage> globalStorageProvider, Provider<IInteractingChatsCache> interactingChatsCacheProvider, Provider<ILocalFilesRepository> localFilesRepositoryProvider, Provider<IAttachmentsRepository> attachmentsRepositoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<IChatMessageDraftRepository> draftRepositoryProvider, Provider<IAttachmentValidator> attachmentValidatorProvider, Provider<IChatMuteStatusRepository> muteStatusRepositoryProvider, Provider<XmppLibMessageDataMapper> messageDataMapperProvider, Provider<ObserveXmppAuthenticationChangesUseCase> observeAuthChangesUseCaseProvider, Provider<GetOrCreateChatUseCase> getOrCreateChatUseCaseProvider, Provider<GetOrCreateOrRequestChatUseCase> getOrCreateOrRequestChatUseCaseProvider, Provider<AddContactsToEmptyNameChatUseCase> addContactsToChatUseCaseProvider, Provider<ApplyParticipantRestrictionsToChatUseCase> applyRestrictionsUseCaseProvider, Provider<IChatPinStatusRepository> pinStatusRepositoryProvider, Provider<IsSmsEnabledUseCase> isSmsEnabledUseCaseProvider, Provider<GetSingleContactByJidUseCase> getContactByJidUseCaseProvider, Provider<ObserveCompanySmsGroupRemovedUseCase> observeSmsGroupRemovedUseCaseProvider, Provider<SetMuteChatUseCase> setMuteChatUseCaseProvider, Provider<GetChatMessageDraftUseCase> getDraftUseCaseProvider, Provider<SetMarkAsUnreadSignUseCase> setMarkAsUnreadUseCaseProvider, Provider<IContactsCacheProvider> contactsCacheProviderProvider, Provider<ProcessChatDeletedEventUseCase> processChatDeletedUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.chatChunksRepositoryProvider = chatChunksRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.messageNotificationsRepositoryProvider = messageNotificationsRepositoryProvider;
    this.globalStorageProvider = globalStorageProvider;
    this.interactingChatsCacheProvider = interactingChatsCacheProvider;
    this.localFilesRepositoryProvider = localFilesRepositoryProvider;
    this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.draftRepositoryProvider = draftRepositoryProvider;
    this.attachmentValidatorProvider = attachmentValidatorProvider;
    this.muteStatusRepositoryProvider = muteStatusRepositoryProvider;
    this.messageDataMapperProvider = messageDataMapperProvider;
    this.observeAuthChangesUseCaseProvider = observeAuthChangesUseCaseProvider;
    this.getOrCreateChatUseCaseProvider = getOrCreateChatUseCaseProvider;
    this.getOrCreateOrRequestChatUseCaseProvider = getOrCreateOrRequestChatUseCaseProvider;
    this.addContactsToChatUseCaseProvider = addContactsToChatUseCaseProvider;
    this.applyRestrictionsUseCaseProvider = applyRestrictionsUseCaseProvider;
    this.pinStatusRepositoryProvider = pinStatusRepositoryProvider;
    this.isSmsEnabledUseCaseProvider = isSmsEnabledUseCaseProvider;
    this.getContactByJidUseCaseProvider = getContactByJidUseCaseProvider;
    this.observeSmsGroupRemovedUseCaseProvider = observeSmsGroupRemovedUseCaseProvider;
    this.setMuteChatUseCaseProvider = setMuteChatUseCaseProvider;
    this.getDraftUseCaseProvider = getDraftUseCaseProvider;
    this.setMarkAsUnreadUseCaseProvider = setMarkAsUnreadUseCaseProvider;
    this.contactsCacheProviderProvider = contactsCacheProviderProvider;
    this.processChatDeletedUseCaseProvider = processChatDeletedUseCaseProvider;
  }

  @Override
  public IChatInteractor get() {
    // All twenty-nine providers are read on every call, left to right, and every dependency is
    // obtained before ChatInteractor is constructed. An exception from any provider ends the call
    // before the interactor exists, and the providers after it are not read.
    return provideChatInteractor(module, contextProvider.get(), messagingRepositoryProvider.get(), chatRepositoryProvider.get(), chatChunksRepositoryProvider.get(), contactRepositoryProvider.get(), messageNotificationsRepositoryProvider.get(), globalStorageProvider.get(), interactingChatsCacheProvider.get(), localFilesRepositoryProvider.get(), attachmentsRepositoryProvider.get(), appConfigRepositoryProvider.get(), draftRepositoryProvider.get(), attachmentValidatorProvider.get(), muteStatusRepositoryProvider.get(), messageDataMapperProvider.get(), observeAuthChangesUseCaseProvider.get(), getOrCreateChatUseCaseProvider.get(), getOrCreateOrRequestChatUseCaseProvider.get(), addContactsToChatUseCaseProvider.get(), applyRestrictionsUseCaseProvider.get(), pinStatusRepositoryProvider.get(), isSmsEnabledUseCaseProvider.get(), getContactByJidUseCaseProvider.get(), observeSmsGroupRemovedUseCaseProvider.get(), setMuteChatUseCaseProvider.get(), getDraftUseCaseProvider.get(), setMarkAsUnreadUseCaseProvider.get(), contactsCacheProviderProvider.get(), processChatDeletedUseCaseProvider.get());
  }

  /**
   * create() mirrors the constructor argument for argument and adds nothing. The two stay
   * interchangeable only while their parameter lists match.
   */
  public static MessagingModule_ProvideChatInteractorFactory create(MessagingModule module, Provider<Context> contextProvider, Provider<IMessagingRepository> messagingRepositoryProvider, Provider<IChatRepository> chatRepositoryProvider, Provider<IChatChunksRepositoryProxy> chatChunksRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<IMessageNotificationsRepository> messageNotificationsRepositoryProvider, Provider<IGlobalStorage> globalStorageProvider, Provider<IInteractingChatsCache> interactingChatsCacheProvider, Provider<ILocalFilesRepository> localFilesRepositoryProvider, Provider<IAttachmentsRepository> attachmentsRepositoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<IChatMessageDraftRepository> draftRepositoryProvider, Provider<IAttachmentValidator> attachmentValidatorProvider, Provider<IChatMuteStatusRepository> muteStatusRepositoryProvider, Provider<XmppLibMessageDataMapper> messageDataMapperProvider, Provider<ObserveXmppAuthenticationChangesUseCase> observeAuthChangesUseCaseProvider, Provider<GetOrCreateChatUseCase> getOrCreateChatUseCaseProvider, Provider<GetOrCreateOrRequestChatUseCase> getOrCreateOrRequestChatUseCaseProvider, Provider<AddContactsToEmptyNameChatUseCase> addContactsToChatUseCaseProvider, Provider<ApplyParticipantRestrictionsToChatUseCase> applyRestrictionsUseCaseProvider, Provider<IChatPinStatusRepository> pinStatusRepositoryProvider, Provider<IsSmsEnabledUseCase> isSmsEnabledUseCaseProvider, Provider<GetSingleContactByJidUseCase> getContactByJidUseCaseProvider, Provider<ObserveCompanySmsGroupRemovedUseCase> observeSmsGroupRemovedUseCaseProvider, Provider<SetMuteChatUseCase> setMuteChatUseCaseProvider, Provider<GetChatMessageDraftUseCase> getDraftUseCaseProvider, Provider<SetMarkAsUnreadSignUseCase> setMarkAsUnreadUseCaseProvider, Provider<IContactsCacheProvider> contactsCacheProviderProvider, Provider<ProcessChatDeletedEventUseCase> processChatDeletedUseCaseProvider) {
    return new MessagingModule_ProvideChatInteractorFactory(module, contextProvider, messagingRepositoryProvider, chatRepositoryProvider, chatChunksRepositoryProvider, contactRepositoryProvider, messageNotificationsRepositoryProvider, globalStorageProvider, interactingChatsCacheProvider, localFilesRepositoryProvider, attachmentsRepositoryProvider, appConfigRepositoryProvider, draftRepositoryProvider, attachmentValidatorProvider, muteStatusRepositoryProvider, messageDataMapperProvider, observeAuthChangesUseCaseProvider, getOrCreateChatUseCaseProvider, getOrCreateOrRequestChatUseCaseProvider, addContactsToChatUseCaseProvider, applyRestrictionsUseCaseProvider, pinStatusRepositoryProvider, isSmsEnabledUseCaseProvider, getContactByJidUseCaseProvider, observeSmsGroupRemovedUseCaseProvider, setMuteChatUseCaseProvider, getDraftUseCaseProvider, setMarkAsUnreadUseCaseProvider, contactsCacheProviderProvider, processChatDeletedUseCaseProvider);
  }

  /**
   * Lets callers that already hold all twenty-nine values build the interactor without providers.
   */
  public static IChatInteractor provideChatInteractor(MessagingModule instance, Context context, IMessagingRepository messagingRepository, IChatRepository chatRepository, IChatChunksRepositoryProxy chatChunksRepository, IContactRepository contactRepository, IMessageNotificationsRepository messageNotificationsRepository, IGlobalStorage globalStorage, IInteractingChatsCache interactingChatsCache, ILocalFilesRepository localFilesRepository, IAttachmentsRepository attachmentsRepository, IAppConfigRepository appConfigRepository, IChatMessageDraftRepository draftRepository, IAttachmentValidator attachmentValidator, IChatMuteStatusRepository muteStatusRepository, XmppLibMessageDataMapper messageDataMapper, ObserveXmppAuthenticationChangesUseCase observeAuthChangesUseCase, GetOrCreateChatUseCase getOrCreateChatUseCase, GetOrCreateOrRequestChatUseCase getOrCreateOrRequestChatUseCase, AddContactsToEmptyNameChatUseCase addContactsToChatUseCase, ApplyParticipantRestrictionsToChatUseCase applyRestrictionsUseCase, IChatPinStatusRepository pinStatusRepository, IsSmsEnabledUseCase isSmsEnabledUseCase, GetSingleContactByJidUseCase getContactByJidUseCase, ObserveCompanySmsGroupRemovedUseCase observeSmsGroupRemovedUseCase, SetMuteChatUseCase setMuteChatUseCase, GetChatMessageDraftUseCase getDraftUseCase, SetMarkAsUnreadSignUseCase setMarkAsUnreadUseCase, IContactsCacheProvider contactsCacheProvider, ProcessChatDeletedEventUseCase processChatDeletedUseCase) {
    // The arguments follow the ChatInteractor constructor's order exactly.
    // checkNotNullFromProvides throws NullPointerException if construction returns null, so no
    // injection site receives null.
    return Preconditions.checkNotNullFromProvides(new ChatInteractor(context, messagingRepository, chatRepository, chatChunksRepository, contactRepository, messageNotificationsRepository, globalStorage, interactingChatsCache, localFilesRepository, attachmentsRepository, appConfigRepository, draftRepository, attachmentValidator, muteStatusRepository, messageDataMapper, observeAuthChangesUseCase, getOrCreateChatUseCase, getOrCreateOrRequestChatUseCase, addContactsToChatUseCase, applyRestrictionsUseCase, pinStatusRepository, isSmsEnabledUseCase, getContactByJidUseCase, observeSmsGroupRemovedUseCase, setMuteChatUseCase, getDraftUseCase, setMarkAsUnreadUseCase, contactsCacheProvider, processChatDeletedUseCase));
  }
}
