/*
 * Dagger members injector for CasGatewayService whose injectMembers has an empty body, so calling
 * it leaves the instance unchanged.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas.impl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CasGatewayService_MembersInjector implements MembersInjector<CasGatewayService> {
    // CasGatewayService has no injected members.
    @Override // dagger.MembersInjector
    public void injectMembers(CasGatewayService casGatewayService) {
    }
}
