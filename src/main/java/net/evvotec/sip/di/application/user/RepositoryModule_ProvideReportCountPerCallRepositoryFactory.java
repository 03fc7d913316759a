/*
 * Dagger-generated Factory with no fields or constructor arguments that creates a new
 * ReportCountPerCallSessionRepository on each get() and returns it as
 * IReportCountPerCallSessionRepository; nothing is cached, so repeated calls give distinct
 * objects.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.call.ReportCountPerCallSessionRepository;
import net.evvotec.sip.domain.repository.call.IReportCountPerCallSessionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideReportCountPerCallRepositoryFactory implements Factory<IReportCountPerCallSessionRepository> {
  @Override
  public IReportCountPerCallSessionRepository get() {
    return new ReportCountPerCallSessionRepository();
  }
}
