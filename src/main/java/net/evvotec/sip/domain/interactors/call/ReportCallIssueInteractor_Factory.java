/*
 * Dagger factory type for ReportCallIssueInteractor; it holds no providers or state, and its scope
 * and qualifier metadata are empty.
 */
package net.evvotec.sip.domain.interactors.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportCallIssueInteractor_Factory implements Factory<ReportCallIssueInteractor> {
    @Override
    public ReportCallIssueInteractor get() {
        throw null;
    }
}
