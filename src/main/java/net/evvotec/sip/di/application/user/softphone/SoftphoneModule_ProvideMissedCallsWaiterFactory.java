/*
 * Supplies IMissedCallsWaiter to the softphone graph. Each get builds a new MissedCallsWaiter
 * through the static provide method, which needs nothing but the module reference, so separate
 * calls share no state.
 */
package net.evvotec.sip.di.application.user.softphone;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.interactors.softphone.IMissedCallsWaiter;
import net.evvotec.sip.domain.interactors.softphone.MissedCallsWaiter;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SoftphoneModule_ProvideMissedCallsWaiterFactory implements Factory<IMissedCallsWaiter> {
  private final SoftphoneModule module;

  public SoftphoneModule_ProvideMissedCallsWaiterFactory(SoftphoneModule module) {
    this.module = module;
  }

  @Override
  public IMissedCallsWaiter get() {
    return provideMissedCallsWaiter(module);
  }

  public static SoftphoneModule_ProvideMissedCallsWaiterFactory create(SoftphoneModule module) {
    return new SoftphoneModule_ProvideMissedCallsWaiterFactory(module);
  }

  public static IMissedCallsWaiter provideMissedCallsWaiter(SoftphoneModule instance) {
    // checkNotNullFromProvides enforces that a provides method returns a value by throwing on
    // null; a new instance always passes.
    return Preconditions.checkNotNullFromProvides(new MissedCallsWaiter());
  }
}
