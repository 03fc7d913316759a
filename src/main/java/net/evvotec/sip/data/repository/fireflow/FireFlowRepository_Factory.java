/*
 * Dagger factory class for FireFlowRepository, annotated with scope and qualifier metadata, that
 * declares no provider fields and no constructor.
 */
package net.evvotec.sip.data.repository.fireflow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FireFlowRepository_Factory implements Factory<FireFlowRepository> {
  @Override
  public final FireFlowRepository get() {
    throw null;
  }
}
