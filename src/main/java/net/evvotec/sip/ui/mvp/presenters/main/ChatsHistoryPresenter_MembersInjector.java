/*
 * Fills ten fields of a ChatsHistoryPresenter. The first is an Android Context, followed by two
 * chat history interactors, three UI mappers (for chats, channel contacts and contacts), a
 * presence mapper, the chat features helper and two analytics helpers. Providers are captured at
 * construction and resolved only inside injectMembers, and each value goes through a static setter
 * that makes a single assignment. The setters are public, so individual fields can be replaced
 * without running the whole injection.
 */
package net.evvotec.sip.ui.mvp.presenters.main;

import android.content.Context;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper;
import net.evvotec.sip.domain.analytics.ChatsAnalyticsHelper;
import net.evvotec.sip.domain.interactors.chatshistory.IChatsHistoryInteractor;
import net.evvotec.sip.domain.interactors.chatshistory.IChatsHistoryProviderInteractor;
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper;
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper;
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatMapper;
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper;
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper;

/**
 * Dagger-generated injector: sets each injected member of ChatsHistoryPresenter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class ChatsHistoryPresenter_MembersInjector implements MembersInjector<ChatsHistoryPresenter> {
  /**
   * The Context comes from its provider like any other dependency. Which Context object arrives is
   * decided by the binding, not here.
   */
  private final Provider<Context> contextProvider;
  private final Provider<IChatsHistoryInteractor> chatsHistoryInteractorProvider;
  private final Provider<IChatsHistoryProviderInteractor> chatsHistoryProviderInteractorProvider;
  private final Provider<UiChatMapper> uiChatMapperProvider;
  /**
   * Named userContactsMapperProvider although it provides a UiChannelContactMapper. The matching
   * presenter field is userContactsMapper.
   */
  private final Provider<UiChannelContactMapper> userContactsMapperProvider;
  private final Provider<UiContactsDataMapper> uiContactsDataMapperProvider;
  private final Provider<UiPresenceDataMapper> uiPresenceDataMapperProvider;
  private final Provider<ChatFeaturesHelper> chatFeaturesHelperProvider;
  private final Provider<ChatsAnalyticsHelper> chatsAnalyticsHelperProvider;
  private final Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider;

  /**
   * Ten providers in field order. Each has a distinct type argument, so mixing up two positions is
   * caught at compile time.
   */
  public ChatsHistoryPresenter_MembersInjector(Provider<Context> contextProvider, Provider<IChatsHistoryInteractor> chatsHistoryInteractorProvider, Provider<IChatsHistoryProviderInteractor> chatsHistoryProviderInteractorProvider, Provider<UiChatMapper> uiChatMapperProvider, Provider<UiChannelContactMapper> userContactsMapperProvider, Provider<UiContactsDataMapper> uiContactsDataMapperProvider, Provider<UiPresenceDataMapper> uiPresenceDataMapperProvider, Provider<ChatFeaturesHelper> chatFeaturesHelperProvider, Provider<ChatsAnalyticsHelper> chatsAnalyticsHelperProvider, Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider) {
    this.contextProvider = contextProvider;
    this.chatsHistoryInteractorProvider = chatsHistoryInteractorProvider;
    this.chatsHistoryProviderInteractorProvider = chatsHistoryProviderInteractorProvider;
    this.uiChatMapperProvider = uiChatMapperProvider;
    this.userContactsMapperProvider = userContactsMapperProvider;
    this.uiContactsDataMapperProvider = uiContactsDataMapperProvider;
    this.uiPresenceDataMapperProvider = uiPresenceDataMapperProvider;
    this.chatFeaturesHelperProvider = chatFeaturesHelperProvider;
    this.chatsAnalyticsHelperProvider = chatsAnalyticsHelperProvider;
    this.analyticsParametersStorageProvider = analyticsParametersStorageProvider;
  }

  @Override
  public void injectMembers(ChatsHistoryPresenter instance) {
    // Context is injected first. If a provider further down throws, this field and any earlier
    // ones stay set while the rest stay untouched.
    injectContext(instance, contextProvider.get());
    injectChatsHistoryInteractor(instance, chatsHistoryInteractorProvider.get());
    // Two separate interactors are injected, IChatsHistoryInteractor and
    // IChatsHistoryProviderInteractor, each into its own field.
    injectChatsHistoryProviderInteractor(instance, chatsHistoryProviderInteractorProvider.get());
    injectUiChatMapper(instance, uiChatMapperProvider.get());
    injectUserContactsMapper(instance, userContactsMapperProvider.get());
    injectUiContactsDataMapper(instance, uiContactsDataMapperProvider.get());
    injectUiPresenceDataMapper(instance, uiPresenceDataMapperProvider.get());
    injectChatFeaturesHelper(instance, chatFeaturesHelperProvider.get());
    injectChatsAnalyticsHelper(instance, chatsAnalyticsHelperProvider.get());
    // Analytics parameter storage comes last. No setter reads another field, so this order is not
    // a dependency order.
    injectAnalyticsParametersStorage(instance, analyticsParametersStorageProvider.get());
  }

  /**
   * The string records the target presenter field for this setter.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter.context")
  public static void injectContext(ChatsHistoryPresenter instance, Context context) {
    // No null check is made; whatever the provider returned is stored unchanged.
    instance.context = context;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter.chatsHistoryInteractor")
  public static void injectChatsHistoryInteractor(ChatsHistoryPresenter instance, IChatsHistoryInteractor chatsHistoryInteractor) {
    instance.chatsHistoryInteractor = chatsHistoryInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter.chatsHistoryProviderInteractor")
  public static void injectChatsHistoryProviderInteractor(ChatsHistoryPresenter instance, IChatsHistoryProviderInteractor chatsHistoryProviderInteractor) {
    instance.chatsHistoryProviderInteractor = chatsHistoryProviderInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter.uiChatMapper")
  public static void injectUiChatMapper(ChatsHistoryPresenter instance, UiChatMapper uiChatMapper) {
    instance.uiChatMapper = uiChatMapper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter.userContactsMapper")
  public static void injectUserContactsMapper(ChatsHistoryPresenter instance, UiChannelContactMapper userContactsMapper) {
    // Writes the userContactsMapper field with the UiChannelContactMapper value, keeping a field
    // name that differs from its type.
    instance.userContactsMapper = userContactsMapper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter.uiContactsDataMapper")
  public static void injectUiContactsDataMapper(ChatsHistoryPresenter instance, UiContactsDataMapper uiContactsDataMapper) {
    instance.uiContactsDataMapper = uiContactsDataMapper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter.uiPresenceDataMapper")
  public static void injectUiPresenceDataMapper(ChatsHistoryPresenter instance, UiPresenceDataMapper uiPresenceDataMapper) {
    // The presence mapper is its own field, separate from the contacts data mapper set just above.
    instance.uiPresenceDataMapper = uiPresenceDataMapper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter.chatFeaturesHelper")
  public static void injectChatFeaturesHelper(ChatsHistoryPresenter instance, ChatFeaturesHelper chatFeaturesHelper) {
    instance.chatFeaturesHelper = chatFeaturesHelper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter.chatsAnalyticsHelper")
  public static void injectChatsAnalyticsHelper(ChatsHistoryPresenter instance, ChatsAnalyticsHelper chatsAnalyticsHelper) {
    // The two analytics helpers are kept apart: this setter writes chatsAnalyticsHelper, and the
    // next writes analyticsParametersStorage.
    instance.chatsAnalyticsHelper = chatsAnalyticsHelper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter.analyticsParametersStorage")
  public static void injectAnalyticsParametersStorage(ChatsHistoryPresenter instance, AnalyticsParametersStorageHelper analyticsParametersStorage) {
    instance.analyticsParametersStorage = analyticsParametersStorage;
  }
}
