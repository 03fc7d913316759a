/*
 * Fills four fields of an existing SmartRepliesChatViewModelFactory: the smart-replies interactor,
 * the config interactor, the analytics helper and the request filter. The constructor stores one
 * provider per field. injectMembers takes one value from each provider and passes it to the
 * matching static setter, in the order interactor, config interactor, analytics helper, request
 * filter. Any setter can also be called alone to set only its field.
 */
package net.evvotec.sip.ui.mvp.viewmodels;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.data.utils.smartreplies.SmartRepliesRequestFilter;
import net.evvotec.sip.domain.analytics.smartreplies.SmartRepliesAnalyticsHelper;
import net.evvotec.sip.domain.interactors.smartreplies.SmartRepliesConfigInteractor;
import net.evvotec.sip.domain.interactors.smartreplies.SmartRepliesInteractor;

/**
 * Dagger-generated injector: sets each injected member of SmartRepliesChatViewModelFactory from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class SmartRepliesChatViewModelFactory_MembersInjector implements MembersInjector<SmartRepliesChatViewModelFactory> {
  /**
   * Read once per injectMembers call, like the other three providers.
   */
  private final Provider<SmartRepliesInteractor> interactorProvider;
  private final Provider<SmartRepliesConfigInteractor> configInteractorProvider;
  private final Provider<SmartRepliesAnalyticsHelper> analyticsHelperProvider;
  private final Provider<SmartRepliesRequestFilter> requestFilterProvider;

  /**
   * Providers are kept as passed and unchecked; a null one fails only at its get() call.
   */
  public SmartRepliesChatViewModelFactory_MembersInjector(Provider<SmartRepliesInteractor> interactorProvider, Provider<SmartRepliesConfigInteractor> configInteractorProvider, Provider<SmartRepliesAnalyticsHelper> analyticsHelperProvider, Provider<SmartRepliesRequestFilter> requestFilterProvider) {
    this.interactorProvider = interactorProvider;
    this.configInteractorProvider = configInteractorProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.requestFilterProvider = requestFilterProvider;
  }

  @Override
  public void injectMembers(SmartRepliesChatViewModelFactory instance) {
    // The steps run in this order. If configInteractorProvider.get() throws, interactor is already
    // set and the analytics helper and request filter are not written.
    injectInteractor(instance, interactorProvider.get());
    injectConfigInteractor(instance, configInteractorProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectRequestFilter(instance, requestFilterProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.SmartRepliesChatViewModelFactory.interactor")
  public static void injectInteractor(SmartRepliesChatViewModelFactory instance, SmartRepliesInteractor interactor) {
    // Plain assignment, so the factory's interactor field must not be private.
    instance.interactor = interactor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.SmartRepliesChatViewModelFactory.configInteractor")
  public static void injectConfigInteractor(SmartRepliesChatViewModelFactory instance, SmartRepliesConfigInteractor configInteractor) {
    // Replaces any earlier config interactor; null is stored unchanged.
    instance.configInteractor = configInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.SmartRepliesChatViewModelFactory.analyticsHelper")
  public static void injectAnalyticsHelper(SmartRepliesChatViewModelFactory instance, SmartRepliesAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.SmartRepliesChatViewModelFactory.requestFilter")
  public static void injectRequestFilter(SmartRepliesChatViewModelFactory instance, SmartRepliesRequestFilter requestFilter) {
    // Writes the last field that injectMembers sets, replacing any earlier filter.
    instance.requestFilter = requestFilter;
  }
}
