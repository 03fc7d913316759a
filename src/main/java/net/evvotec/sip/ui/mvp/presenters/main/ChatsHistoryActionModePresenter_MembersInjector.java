/*
 * Sets the chat history interactor and the chat features helper on an existing
 * ChatsHistoryActionModePresenter. injectMembers resolves both stored providers and passes each
 * value to its static setter.
 */
package net.evvotec.sip.ui.mvp.presenters.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.chatshistory.IChatsHistoryInteractor;
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper;

/**
 * Dagger-generated injector: sets each injected member of ChatsHistoryActionModePresenter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class ChatsHistoryActionModePresenter_MembersInjector implements MembersInjector<ChatsHistoryActionModePresenter> {
  private final Provider<IChatsHistoryInteractor> chatsHistoryInteractorProvider;
  private final Provider<ChatFeaturesHelper> chatFeaturesHelperProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public ChatsHistoryActionModePresenter_MembersInjector(Provider<IChatsHistoryInteractor> chatsHistoryInteractorProvider, Provider<ChatFeaturesHelper> chatFeaturesHelperProvider) {
    this.chatsHistoryInteractorProvider = chatsHistoryInteractorProvider;
    this.chatFeaturesHelperProvider = chatFeaturesHelperProvider;
  }

  @Override
  public void injectMembers(ChatsHistoryActionModePresenter instance) {
    // The interactor goes in before the features helper. The setters are independent, so the order
    // only matters if a provider's get() throws and leaves the later field unset.
    injectChatsHistoryInteractor(instance, chatsHistoryInteractorProvider.get());
    injectChatFeaturesHelper(instance, chatFeaturesHelperProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryActionModePresenter.chatsHistoryInteractor")
  public static void injectChatsHistoryInteractor(ChatsHistoryActionModePresenter instance, IChatsHistoryInteractor chatsHistoryInteractor) {
    // Plain assignment, so the presenter field has to be reachable from this package. The
    // annotation names that field.
    instance.chatsHistoryInteractor = chatsHistoryInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryActionModePresenter.chatFeaturesHelper")
  public static void injectChatFeaturesHelper(ChatsHistoryActionModePresenter instance, ChatFeaturesHelper chatFeaturesHelper) {
    instance.chatFeaturesHelper = chatFeaturesHelper;
  }
}
