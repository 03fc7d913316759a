/*
 * Dagger factory that satisfies IIncomingCallWaiter with an IncomingCallWaiter built from its
 * no-argument constructor.
 */
package net.evvotec.sip.di.application.user.softphone;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.softphone.IIncomingCallWaiter;
import net.evvotec.sip.domain.interactors.softphone.IncomingCallWaiter;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SoftphoneModule_ProvideIncomingCallWaiterFactory implements Factory<IIncomingCallWaiter> {
  public final SoftphoneModule module;

  public SoftphoneModule_ProvideIncomingCallWaiterFactory(SoftphoneModule module) {
    this.module = module;
  }

  @Override
  public IIncomingCallWaiter get() {
    // Nothing is cached here, so each get() hands out a separate waiter; sharing one instance
    // would have to come from scoping applied around this factory.
    return new IncomingCallWaiter();
  }
}
