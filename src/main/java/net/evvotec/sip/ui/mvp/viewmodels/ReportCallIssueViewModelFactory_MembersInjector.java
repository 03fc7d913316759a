/*
 * Gives a ReportCallIssueViewModelFactory its report-call-issue interactor. The constructor keeps
 * the provider, and each injectMembers call reads it once and passes the value to the static
 * setter.
 */
package net.evvotec.sip.ui.mvp.viewmodels;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.call.IReportCallIssueInteractor;

/**
 * Dagger-generated injector: sets each injected member of ReportCallIssueViewModelFactory from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class ReportCallIssueViewModelFactory_MembersInjector implements MembersInjector<ReportCallIssueViewModelFactory> {
  private final Provider<IReportCallIssueInteractor> reportCallIssueInteractorProvider;

  public ReportCallIssueViewModelFactory_MembersInjector(Provider<IReportCallIssueInteractor> reportCallIssueInteractorProvider) {
    this.reportCallIssueInteractorProvider = reportCallIssueInteractorProvider;
  }

  @Override
  public void injectMembers(ReportCallIssueViewModelFactory instance) {
    // Runs on every call, so injecting twice replaces the field with the provider's latest value.
    injectReportCallIssueInteractor(instance, reportCallIssueInteractorProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.ReportCallIssueViewModelFactory.reportCallIssueInteractor")
  public static void injectReportCallIssueInteractor(ReportCallIssueViewModelFactory instance, IReportCallIssueInteractor reportCallIssueInteractor) {
    // A direct write that needs the factory field to be non-private.
    instance.reportCallIssueInteractor = reportCallIssueInteractor;
  }
}
