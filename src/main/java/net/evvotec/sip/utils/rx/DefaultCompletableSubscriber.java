/*
 * Completable subscriber that only logs: completion as a debug message and errors as throwables,
 * skipping both when no logger was given.
 */
package net.evvotec.sip.utils.rx;

import net.evvotec.sipdata.utils.log.ILogger;

import rx.CompletableSubscriber;
import rx.Subscription;

public class DefaultCompletableSubscriber implements CompletableSubscriber {

    public final ILogger logger;

    public DefaultCompletableSubscriber(ILogger logger) {
        this.logger = logger;
    }

    @Override
    public void onSubscribe(Subscription d) {
    }

    @Override
    public void onCompleted() {
        if (logger != null) {
            logger.logObjectDebug("onCompleted", null);
        }
    }

    /**
     * Declared final so subclasses may change completion handling but not error logging.
     */
    @Override
    public final void onError(Throwable e) {
        if (logger != null) {
            logger.logThrowable(e, null);
        }
    }
}
