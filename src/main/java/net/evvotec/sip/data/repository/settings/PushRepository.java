/*
 * Registers a device push token. registerPushToken wraps the token in a PushData and returns the
 * Completable from the push service gateway's updatePushData unchanged. The class is annotated
 * @UserScope and receives its gateway through the constructor.
 */
package net.evvotec.sip.data.repository.settings;

import io.reactivex.rxjava3.core.Completable;

import net.evvotec.sip.data.datasource.rest.gateways.voice.IPushServiceGateway;
import net.evvotec.sip.data.model.settings.PushData;
import net.evvotec.sip.di.application.user.UserScope;
import net.evvotec.sip.domain.repository.settings.IPushRepository;

@UserScope
public class PushRepository implements IPushRepository {

    public final IPushServiceGateway pushServiceGateway;

    public PushRepository(IPushServiceGateway pushServiceGateway) {
        this.pushServiceGateway = pushServiceGateway;
    }

    @Override // net.evvotec.sip.domain.repository.settings.IPushRepository
    public final Completable registerPushToken(String token) {
        PushData pushData = new PushData(token);
        return this.pushServiceGateway.updatePushData(pushData);
    }
}
