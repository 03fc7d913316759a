/*
 * An RxJava 1 error callback that passes the Throwable to the logger with a null second argument.
 * Both kind branches do the same thing, so kind does not change the behaviour.
 */
package net.evvotec.sip.domain.interactors.messaging.reactions;

import net.evvotec.sipdata.utils.log.ILogger;

import rx.functions.Action1;

public final class ReactionErrorLogger implements Action1 {
    public final int kind;
    public final ILogger logger;

    public ReactionErrorLogger(ILogger iLogger, int i) {
        this.kind = i;
        this.logger = iLogger;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        switch (this.kind) {
            case 0:
                // Input that is not a Throwable fails this cast.
                Throwable it2 = (Throwable) obj;
                this.logger.logThrowable(it2, null);
                break;
            default:
                Throwable it3 = (Throwable) obj;
                this.logger.logThrowable(it3, null);
                break;
        }
    }
}
