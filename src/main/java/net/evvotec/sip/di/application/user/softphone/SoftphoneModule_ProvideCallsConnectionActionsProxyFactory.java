/*
 * Gives the softphone graph an ICallsConnectionActionsProxy. get forwards to the static provide
 * method, which builds a fresh CallsConnectionActionsProxy with no dependencies, so each call
 * yields a separate proxy.
 */
package net.evvotec.sip.di.application.user.softphone;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.service.call.CallsConnectionActionsProxy;
import net.evvotec.sip.service.call.ICallsConnectionActionsProxy;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SoftphoneModule_ProvideCallsConnectionActionsProxyFactory implements Factory<ICallsConnectionActionsProxy> {
  /**
   * Held only so it can be passed along to the provide method.
   */
  private final SoftphoneModule module;

  public SoftphoneModule_ProvideCallsConnectionActionsProxyFactory(SoftphoneModule module) {
    this.module = module;
  }

  @Override
  public ICallsConnectionActionsProxy get() {
    return provideCallsConnectionActionsProxy(module);
  }

  public static SoftphoneModule_ProvideCallsConnectionActionsProxyFactory create(SoftphoneModule module) {
    return new SoftphoneModule_ProvideCallsConnectionActionsProxyFactory(module);
  }

  public static ICallsConnectionActionsProxy provideCallsConnectionActionsProxy(SoftphoneModule instance) {
    // The null check throws if it is handed null; a newly constructed object always passes it.
    return Preconditions.checkNotNullFromProvides(new CallsConnectionActionsProxy());
  }
}
