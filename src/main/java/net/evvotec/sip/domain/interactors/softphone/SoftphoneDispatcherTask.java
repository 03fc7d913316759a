/*
 * A Kotlin Function0 task that detaches a SoftphoneDispatcher from its interactor and, for type 0,
 * also schedules a disconnect with zero delay. It always returns Unit.
 */
package net.evvotec.sip.domain.interactors.softphone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SoftphoneDispatcherTask implements Function0 {
    // Selects which action invoke() performs
    public final int type;
    public final SoftphoneDispatcher dispatcher;

    public SoftphoneDispatcherTask(SoftphoneDispatcher dispatcher, int type) {
        this.type = type;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                SoftphoneDispatcher softphoneDispatcher = this.dispatcher;
                // The dispatcher is passed as both arguments to removeCallback. The callback is
                // removed before the disconnect is scheduled, so the dispatcher is detached before
                // any disconnect is requested.
                softphoneDispatcher.interactor.removeCallback(softphoneDispatcher, softphoneDispatcher);
                softphoneDispatcher.interactor.scheduleDisconnect(0L);
                return Unit.INSTANCE;
            default:
                SoftphoneDispatcher dispatcher = this.dispatcher;
                dispatcher.interactor.removeCallback(dispatcher, dispatcher);
                return Unit.INSTANCE;
        }
    }
}
