/*
 * Dagger factory declared to provide ReportCountPerCallSessionRepository; it holds no dependency
 * providers, and get() is its only method.
 */
package net.evvotec.sip.data.repository.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportCountPerCallSessionRepository_Factory implements Factory<ReportCountPerCallSessionRepository> {
  @Override
  public ReportCountPerCallSessionRepository get() {
    throw null;
  }
}
