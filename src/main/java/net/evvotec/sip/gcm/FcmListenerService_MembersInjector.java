/*
 * Dagger members injector for the FCM listener service. Its injectMembers body is empty, so it
 * sets no fields.
 */
package net.evvotec.sip.gcm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FcmListenerService_MembersInjector implements MembersInjector<FcmListenerService> {

    @Override // dagger.MembersInjector
    public void injectMembers(FcmListenerService fcmListenerService) {
    }
}
