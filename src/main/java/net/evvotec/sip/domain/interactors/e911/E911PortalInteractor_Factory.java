/*
 * Dagger factory entry for E911PortalInteractor; it holds no providers and its get() builds from
 * no dependencies.
 */
package net.evvotec.sip.domain.interactors.e911;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class E911PortalInteractor_Factory implements Factory<E911PortalInteractor> {
  @Override
  public final E911PortalInteractor get() {
    throw null;
  }
}
