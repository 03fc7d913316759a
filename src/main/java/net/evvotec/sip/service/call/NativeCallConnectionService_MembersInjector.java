/*
 * Dagger members injector for the native call connection service. Its injectMembers body is empty,
 * so it sets no fields.
 */
package net.evvotec.sip.service.call;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NativeCallConnectionService_MembersInjector implements MembersInjector<NativeCallConnectionService> {

    @Override // dagger.MembersInjector
    public void injectMembers(NativeCallConnectionService nativeCallConnectionService) {
    }
}
