/*
 * Dagger-generated Factory typed to RxServiceBinderProxy parameterised with ICasGateway, so the
 * generic argument is fixed here; the class is final, has no fields or constructor arguments, and
 * its scope and qualifier metadata are empty.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.gateways.cas.ICasGateway;
import net.evvotec.sip.utils.rx.RxServiceBinderProxy;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideRxCasGatewayServiceBinderProxyFactory implements Factory<RxServiceBinderProxy<ICasGateway>> {
  @Override
  public RxServiceBinderProxy<ICasGateway> get() {
    throw null;
  }
}
