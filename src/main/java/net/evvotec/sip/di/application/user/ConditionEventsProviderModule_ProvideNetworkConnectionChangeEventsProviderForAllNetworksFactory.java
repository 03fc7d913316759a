/*
 * A Dagger factory supplies IConditionChangeEventsProvider. get() pulls the Context and
 * INetworkUtils from their providers and constructs NetworkConnectionChangeEventsProvider directly
 * with false, so events follow overall connectivity. It does not call the stored module's method,
 * so a change to that method's arguments must be repeated here to keep the two in step.
 */
package net.evvotec.sip.di.application.user;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import net.evvotec.sip.data.utils.providers.IConditionChangeEventsProvider;
import net.evvotec.sip.data.utils.providers.NetworkConnectionChangeEventsProvider;
import net.evvotec.sip.utils.network.INetworkUtils;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class ConditionEventsProviderModule_ProvideNetworkConnectionChangeEventsProviderForAllNetworksFactory implements Factory<IConditionChangeEventsProvider> {
  private final ConditionEventsProviderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<INetworkUtils> networkUtilsProvider;

  public ConditionEventsProviderModule_ProvideNetworkConnectionChangeEventsProviderForAllNetworksFactory(
      ConditionEventsProviderModule module, Provider<Context> contextProvider,
      Provider<INetworkUtils> networkUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public IConditionChangeEventsProvider get() {
    Context context = contextProvider.get();
    INetworkUtils networkUtils = networkUtilsProvider.get();
    // false selects the isConnected flag rather than isConnectedWifi in the receiver.
    return new NetworkConnectionChangeEventsProvider(context, networkUtils, false);
  }
}
