/*
 * Dagger factory type for ICallConnectionInteractor bindings on the Oreo path; unlike the sibling
 * GSM monitor factory, it holds no module reference and no dependency providers.
 */
package net.evvotec.sip.di.application.user.calls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.call.ICallConnectionInteractor;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallsModule_ProvideCallConnectionInteractorOreoFactory implements Factory<ICallConnectionInteractor> {
  @Override
  public ICallConnectionInteractor get() {
    throw null;
  }
}
