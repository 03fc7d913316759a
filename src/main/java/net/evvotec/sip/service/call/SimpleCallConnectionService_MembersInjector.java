/*
 * Dagger members injector for the simple call connection service. Its injectMembers body is empty,
 * so it sets no fields.
 */
package net.evvotec.sip.service.call;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SimpleCallConnectionService_MembersInjector implements MembersInjector<SimpleCallConnectionService> {

    @Override // dagger.MembersInjector
    public void injectMembers(SimpleCallConnectionService simpleCallConnectionService) {
    }
}
