/*
 * Dagger factory type for an IConditionChangeEventsProvider binding; it keeps no module reference
 * or providers, and its get() takes no inputs.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.utils.providers.IConditionChangeEventsProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConditionEventsProviderModule_ProvideNetworkConnectionChangeEventsProviderForWiFiOnlyFactory implements Factory<IConditionChangeEventsProvider> {
  @Override
  public IConditionChangeEventsProvider get() {
    throw null;
  }
}
